/*
 * Converts a GetModDescriptionResponse to and from a JSON object whose only member is "data", a
 * string or null. The two stream methods do the work. The Reader, Writer and tree overloads apply
 * GsonPreset.Api to the reader or writer they create, and the String and Path overloads route
 * through those, so they get the same settings. A JsonReader or JsonWriter passed in directly
 * keeps the caller's own settings.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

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

public class GC_GetModDescriptionResponse {
    /**
     * A null record is written as JSON null. Otherwise "data" is left out when null, unless the
     * writer serializes nulls, so both {"data":null} and {} stand for a null description.
     */
    public static void write(GetModDescriptionResponse value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String data = value.data();
        if (data != null || writer.getSerializeNulls()) {
            writer.name("data");
            if (data == null) {
                writer.nullValue();
            } else {
                writer.value(data);
            }
        }
        writer.endObject();
    }

    /**
     * A JSON null yields a null record. For an object, the record takes the last "data" string
     * seen, or null if that key is absent or null. Other keys are skipped whatever type their
     * value has.
     */
    public static GetModDescriptionResponse read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        
        String data = null;
        boolean hasData = false;

        reader.beginObject();
        
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "data" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        data = null;
                    } else {
                        data = reader.nextString();
                    }
                    hasData = true;
                }
                default -> reader.skipValue();
            }
        }
        
        reader.endObject();
        
        return new GetModDescriptionResponse(
            data
        );
    }

    /**
     * The preset is applied before the first peek, so it governs the whole read.
     */
    public static GetModDescriptionResponse read(Reader in) throws IOException {
        try (var reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static GetModDescriptionResponse read(String json) throws IOException {
        // Delegates to read(Reader) so the preset settings still apply.
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static GetModDescriptionResponse read(JsonElement tree) throws IOException {
        try (var reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static GetModDescriptionResponse read(Path path) throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    public static void write(GetModDescriptionResponse value, Writer out) throws IOException {
        try (var writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    public static void write(GetModDescriptionResponse value, Path path) throws IOException {
        // Writes to a temp file first and moves it over the target only after write returns, so a
        // failed write leaves the existing target untouched. The finally block removes the temp
        // file when the move never ran, and does nothing after a successful move.
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static String toJson(GetModDescriptionResponse value) throws IOException {
        // Goes through write(value, Writer), so the text uses the preset settings; a null value is
        // written as a JSON null.
        try (var writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds an in-memory tree instead of text; get returns the element once configure and write
     * have completed.
     */
    public static JsonElement toJsonTree(GetModDescriptionResponse value) throws IOException {
        try (var writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
}
