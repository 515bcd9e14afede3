/*
 * Maps FabricModJson records to and from JSON objects holding four string keys. write(value,
 * JsonWriter) and read(JsonReader) do the actual work. Every other overload adapts a Reader,
 * String, Path, JsonElement or Writer to them, first configuring any JsonReader, JsonWriter or
 * tree adapter it creates with GsonPreset.Api. Because all four components are reference strings,
 * each key is optional in both directions.
 */
package io.gitlab.dorvario.inceptum.launcher.model.fabric;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class GC_FabricModJson {
    /**
     * Writes id, name, description and version in that order, or a JSON null for a null record. A
     * null component is omitted unless getSerializeNulls is true, so with nulls off a record whose
     * four components are all null serializes as an empty object.
     */
    public static void write(FabricModJson value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        java.lang.String id = value.id();
        // Entering this branch when serializeNulls is on is what lets the inner null check write
        // an explicit null.
        if (id != null || writer.getSerializeNulls()) {
            writer.name("id");
            if (id == null) {
                writer.nullValue();
            } else {
                writer.value(id);
            }
        }
        java.lang.String name = value.name();
        if (name != null || writer.getSerializeNulls()) {
            writer.name("name");
            if (name == null) {
                writer.nullValue();
            } else {
                writer.value(name);
            }
        }
        java.lang.String description = value.description();
        if (description != null || writer.getSerializeNulls()) {
            writer.name("description");
            if (description == null) {
                writer.nullValue();
            } else {
                writer.value(description);
            }
        }
        java.lang.String version = value.version();
        if (version != null || writer.getSerializeNulls()) {
            writer.name("version");
            if (version == null) {
                writer.nullValue();
            } else {
                writer.value(version);
            }
        }
        writer.endObject();
    }

    /**
     * Returns null for a JSON null. Otherwise each recognized key overwrites its local, so
     * duplicates resolve to the last one and keys missing from the input stay null. An explicit
     * JSON null is consumed with nextNull rather than nextString.
     */
    public static FabricModJson read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        java.lang.String _id = null;
        boolean __id_set = false;
        java.lang.String _name = null;
        boolean __name_set = false;
        java.lang.String _description = null;
        boolean __description_set = false;
        java.lang.String _version = null;
        boolean __version_set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id" -> {
                    // Peeking first is needed because nextString does not accept a null token.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _id = null;
                    } else {
                        _id = reader.nextString();
                    }
                    __id_set = true;
                }
                case "name" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _name = null;
                    } else {
                        _name = reader.nextString();
                    }
                    __name_set = true;
                }
                case "description" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _description = null;
                    } else {
                        _description = reader.nextString();
                    }
                    __description_set = true;
                }
                case "version" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _version = null;
                    } else {
                        _version = reader.nextString();
                    }
                    __version_set = true;
                }
                // Unknown keys are consumed whole, so extra fields in the input, for example an
                // authors array, are ignored without error.
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return new FabricModJson(_id, _name, _description, _version);
    }

    public static FabricModJson read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static FabricModJson read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static FabricModJson read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Decodes the file as UTF-8 and closes it when parsing ends or fails.
     */
    public static FabricModJson read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * try-with-resources closes the JsonWriter before returning, which write(value, Path) relies
     * on to finish the temp file before moving it.
     */
    public static void write(FabricModJson value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Serializes into a temporary file first and replaces the target with it only after writing
     * has finished. If serialization throws, the target keeps its old content and the finally
     * block deletes the leftover temp file.
     */
    public static void write(FabricModJson value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns the JSON as text, in the form set by the preset applied inside write(value, Writer).
     */
    public static java.lang.String toJson(FabricModJson value) throws IOException {
        try (StringWriter out = new StringWriter()) {
            write(value, out);
            return out.toString();
        }
    }

    /**
     * Produces an in-memory JsonElement. The preset is applied to the tree adapter here because
     * this path bypasses write(value, Writer).
     */
    public static JsonElement toJsonTree(FabricModJson value) throws IOException {
        try (JsonTreeWriter out = new JsonTreeWriter()) {
            GsonPreset.Api.configure(out);
            write(value, out);
            return out.get();
        }
    }
}
