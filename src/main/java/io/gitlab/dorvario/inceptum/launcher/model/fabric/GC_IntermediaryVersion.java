/*
 * Serializes and parses IntermediaryVersion records as JSON objects with the keys maven, version
 * and stable. Two core methods carry the logic: write(value, JsonWriter) and read(JsonReader). The
 * remaining overloads open a Reader, Writer, file or tree, configure the JsonReader, JsonWriter or
 * tree adapter they create via GsonPreset.Api, and hand off to those two.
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

public class GC_IntermediaryVersion {
    /**
     * A null record writes a JSON null. The two strings are optional keys, omitted when null
     * unless the writer serializes nulls. stable is a primitive and is written every time, so with
     * nulls off a record with null maven and version still yields a single stable key.
     */
    public static void write(IntermediaryVersion value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        java.lang.String maven = value.maven();
        if (maven != null || writer.getSerializeNulls()) {
            writer.name("maven");
            if (maven == null) {
                writer.nullValue();
            } else {
                writer.value(maven);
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
        writer.name("stable");
        writer.value(value.stable());
        writer.endObject();
    }

    /**
     * Missing keys fall back to null strings and false, so an empty object {} reads as a record of
     * null, null and false. Unknown keys are skipped and the last duplicate wins.
     */
    public static IntermediaryVersion read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        java.lang.String _maven = null;
        boolean __maven_set = false;
        java.lang.String _version = null;
        boolean __version_set = false;
        boolean _stable = false;
        boolean __stable_set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "maven" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _maven = null;
                    } else {
                        _maven = reader.nextString();
                    }
                    __maven_set = true;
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
                case "stable" -> {
                    // nextBoolean needs a true or false literal; a quoted or null value fails the
                    // read instead of defaulting.
                    _stable = reader.nextBoolean();
                    __stable_set = true;
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return new IntermediaryVersion(_maven, _version, _stable);
    }

    /**
     * This is the only text entry point that creates a JsonReader, so read(String) and read(Path)
     * get their configuration here.
     */
    public static IntermediaryVersion read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static IntermediaryVersion read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Lets callers decode a JsonElement they already hold without printing it back to text.
     */
    public static IntermediaryVersion read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static IntermediaryVersion read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * try-with-resources closes the JsonWriter before returning, ending the document before
     * write(value, Path) moves its temp file.
     */
    public static void write(IntermediaryVersion value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * The target is overwritten by a move only after the full JSON has reached the temp file. A
     * failure while writing leaves the target untouched, and the finally block removes the temp
     * file.
     */
    public static void write(IntermediaryVersion value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static java.lang.String toJson(IntermediaryVersion value) throws IOException {
        try (StringWriter out = new StringWriter()) {
            write(value, out);
            return out.toString();
        }
    }

    /**
     * Collects the output into a JsonElement returned by get().
     */
    public static JsonElement toJsonTree(IntermediaryVersion value) throws IOException {
        try (JsonTreeWriter out = new JsonTreeWriter()) {
            GsonPreset.Api.configure(out);
            write(value, out);
            return out.get();
        }
    }
}
