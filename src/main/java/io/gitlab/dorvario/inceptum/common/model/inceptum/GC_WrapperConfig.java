/*
 * Converts WrapperConfig records to and from JSON with the streaming JsonReader and JsonWriter, in
 * the same way as GC_UpdateMetadata but with the GsonPreset.Config settings. write(WrapperConfig,
 * JsonWriter) and read(JsonReader) carry the logic for the three collection fields: libraries,
 * repositories and natives. Every other overload only opens a reader or writer over a string,
 * file, character stream or tree and delegates to them. JSON arrays become insertion-ordered sets,
 * and the natives object becomes an insertion-ordered map of sets.
 */
package io.gitlab.dorvario.inceptum.common.model.inceptum;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class GC_WrapperConfig {
    /**
     * A null record becomes JSON null. Any of the three fields may be null, and a null field is
     * written only when the writer serializes nulls. With serializeNulls off, a record whose
     * fields are all null is written as {}.
     */
    public static void write(WrapperConfig value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        var libraries = value.libraries();
        if (libraries != null || writer.getSerializeNulls()) {
            writer.name("libraries");
            if (libraries == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var arrElem : libraries) {
                    // Null members are skipped unless nulls are serialized, so a set holding "a"
                    // and null is written as ["a"] when they are not.
                    if (arrElem == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(arrElem);
                }
                writer.endArray();
            }
        }
        var repositories = value.repositories();
        if (repositories != null || writer.getSerializeNulls()) {
            writer.name("repositories");
            if (repositories == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var arrElem : repositories) {
                    if (arrElem == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(arrElem);
                }
                writer.endArray();
            }
        }
        var natives = value.natives();
        if (natives != null || writer.getSerializeNulls()) {
            writer.name("natives");
            if (natives == null) {
                writer.nullValue();
            } else {
                writer.beginObject();
                for (var entry : natives.entrySet()) {
                    // With serializeNulls off, entries with a null key or a null value are
                    // omitted. With it on, they are kept and a null key is written as the name
                    // "null".
                    if ((entry.getKey() == null || entry.getValue() == null) && !writer.getSerializeNulls()) continue;
                    writer.name(Objects.toString(entry.getKey()));
                    var inner = entry.getValue();
                    if (inner == null) {
                        writer.nullValue();
                    } else {
                        writer.beginArray();
                        for (var arrElem2 : inner) {
                            if (arrElem2 == null) {
                                if (writer.getSerializeNulls()) {
                                    writer.nullValue();
                                }
                                continue;
                            }
                            writer.value(arrElem2);
                        }
                        writer.endArray();
                    }
                }
                writer.endObject();
            }
        }
        writer.endObject();
    }
    /**
     * Collects a JSON string array into a LinkedHashSet, keeping first-seen order and dropping
     * repeats, so ["b","a","b"] gives {b, a}. JSON null members become a single null member.
     */
    private static Set<String> readLibraries(JsonReader reader) throws IOException {
        var list = new LinkedHashSet<String>();
        // Only a lenient reader accepts a bare string where an array is expected and returns a
        // one-element set. A strict reader goes on to beginArray, which rejects the value.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
            } else {
                list.add(reader.nextString());
            }
        }
        reader.endArray();
        return list;
    }
    /**
     * Same logic as readLibraries, applied to the repositories array.
     */
    private static Set<String> readRepositories(JsonReader reader) throws IOException {
        var list = new LinkedHashSet<String>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
            } else {
                list.add(reader.nextString());
            }
        }
        reader.endArray();
        return list;
    }
    /**
     * Same logic as readLibraries, applied to each value inside the natives object.
     */
    private static Set<String> readNativeLibraries(JsonReader reader) throws IOException {
        var list = new LinkedHashSet<String>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
            } else {
                list.add(reader.nextString());
            }
        }
        reader.endArray();
        return list;
    }
    /**
     * Maps each key of the natives object to its string set, in key order. A JSON null value stays
     * a null entry, and a repeated key overwrites the earlier set.
     */
    private static Map<String, Set<String>> readNatives(JsonReader reader) throws IOException {
        var map = new LinkedHashMap<String, Set<String>>();
        reader.beginObject();
        while (reader.hasNext()) {
            var name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                map.put(name, null);
            } else {
                map.put(name, readNativeLibraries(reader));
            }
        }
        reader.endObject();
        return map;
    }
    /**
     * A JSON null returns a null record. Absent keys leave their field null, so {} reads as a
     * WrapperConfig with all three fields null.
     */
    public static WrapperConfig read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        Set<String> libraries = null;
        boolean librariesPresent = false;
        Set<String> repositories = null;
        boolean repositoriesPresent = false;
        Map<String, Set<String>> natives = null;
        boolean nativesPresent = false;
        reader.beginObject();
        // Fields may arrive in any order, and a key that appears again later wins. Unrecognized
        // keys are consumed by skipValue, so extra content is ignored rather than rejected.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "libraries" -> {
                    // An explicit null is consumed here, because readLibraries expects an array
                    // or, when the reader is lenient, a string.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        libraries = null;
                    } else {
                        libraries = readLibraries(reader);
                    }
                    librariesPresent = true;
                }
                case "repositories" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        repositories = null;
                    } else {
                        repositories = readRepositories(reader);
                    }
                    repositoriesPresent = true;
                }
                case "natives" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        natives = null;
                    } else {
                        natives = readNatives(reader);
                    }
                    nativesPresent = true;
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return new WrapperConfig(libraries, repositories, natives);
    }
    /**
     * Parses character input with a JsonReader that the Config preset sets up before the first
     * token is read.
     */
    public static WrapperConfig read(Reader in) throws IOException {
        try (var reader = new JsonReader(in)) {
            GsonPreset.Config.configure(reader);
            return GC_WrapperConfig.read(reader);
        }
    }
    /**
     * Goes through read(Reader), so string input gets the Config preset too.
     */
    public static WrapperConfig read(String json) throws IOException {
        try (var reader = new StringReader(json)) {
            return GC_WrapperConfig.read(reader);
        }
    }
    /**
     * Reads from an existing JsonElement tree with the same preset and field rules as text input.
     */
    public static WrapperConfig read(JsonElement tree) throws IOException {
        try (var reader = new JsonTreeReader(tree)) {
            GsonPreset.Config.configure(reader);
            return GC_WrapperConfig.read(reader);
        }
    }
    /**
     * Decodes the file as UTF-8 through Files.newBufferedReader and parses it with read(Reader).
     */
    public static WrapperConfig read(Path path) throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
            return GC_WrapperConfig.read(reader);
        }
    }
    /**
     * Wraps out in a JsonWriter configured by the Config preset and writes exactly one value.
     */
    public static void write(WrapperConfig value, Writer out) throws IOException {
        try (var writer = new JsonWriter(out)) {
            GsonPreset.Config.configure(writer);
            GC_WrapperConfig.write(value, writer);
        }
    }
    /**
     * Serializes into a new temporary file and moves it over path only after writing has
     * succeeded. A serialization failure therefore leaves the current file as it was.
     */
    public static void write(WrapperConfig value, Path path) throws IOException {
        var temp = Files.createTempFile("gsoncompile-", ".json");
        try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            GC_WrapperConfig.write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // Deletes the temporary file if the move never happened. After a successful move the
            // file is already gone, so this call does nothing.
            Files.deleteIfExists(temp);
        }
    }
    /**
     * Produces JSON text through write(value, Writer). A null record gives the text null.
     */
    public static String toJson(WrapperConfig value) throws IOException {
        try (var writer = new StringWriter()) {
            GC_WrapperConfig.write(value, writer);
            return writer.toString();
        }
    }
    /**
     * Configures the tree writer with the Config preset itself, because this path does not go
     * through write(value, Writer).
     */
    public static JsonElement toJsonTree(WrapperConfig value) throws IOException {
        try (var writer = new JsonTreeWriter()) {
            GsonPreset.Config.configure(writer);
            GC_WrapperConfig.write(value, writer);
            return writer.get();
        }
    }
}
