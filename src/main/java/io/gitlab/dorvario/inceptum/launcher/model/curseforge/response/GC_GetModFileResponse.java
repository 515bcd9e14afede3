/*
 * Turns a GetModFileResponse into JSON and back, using an object whose single "data" member holds
 * a file object that GC_CurseforgeFile reads and writes on the same stream. The Reader, Writer and
 * tree overloads apply GsonPreset.Api to the reader or writer they create, and the String and Path
 * overloads delegate to those. A JsonReader or JsonWriter handed in directly is used as is.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;
import io.gitlab.dorvario.inceptum.launcher.model.curseforge.CurseforgeFile;
import io.gitlab.dorvario.inceptum.launcher.model.curseforge.GC_CurseforgeFile;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class GC_GetModFileResponse {
    /**
     * A null response becomes JSON null. A null file is left out entirely unless the writer
     * serializes nulls; otherwise the nested file object is written inline on this writer.
     */
    public static void write(GetModFileResponse value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        CurseforgeFile data = value.data();
        if (data != null || writer.getSerializeNulls()) {
            writer.name("data");
            if (data == null) {
                writer.nullValue();
            } else {
                GC_CurseforgeFile.write(data, writer);
            }
        }
        writer.endObject();
    }

    /**
     * A top-level null returns null. Inside the object, a null "data" is consumed here, so
     * GC_CurseforgeFile.read is called only on a non-null value. An absent or null "data" leaves
     * the file null, and other keys are skipped.
     */
    public static GetModFileResponse read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        
        CurseforgeFile data = null;
        boolean hasData = false;

        reader.beginObject();
        
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "data" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        data = null;
                    } else {
                        data = GC_CurseforgeFile.read(reader);
                    }
                    hasData = true;
                }
                default -> reader.skipValue();
            }
        }
        
        reader.endObject();
        
        return new GetModFileResponse(
            data
        );
    }

    public static GetModFileResponse read(Reader in) throws IOException {
        // Applies the preset before the first token is read, which matters because the nested file
        // read uses this same reader.
        try (var reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static GetModFileResponse read(String json) throws IOException {
        // Delegates to read(Reader) so the preset still applies.
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static GetModFileResponse read(JsonElement tree) throws IOException {
        try (var reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static GetModFileResponse read(Path path) throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    public static void write(GetModFileResponse value, Writer out) throws IOException {
        try (var writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    public static void write(GetModFileResponse value, Path path) throws IOException {
        // Writes into a fresh temp file and moves it onto the target only after writing returns.
        // If writing throws, the old target remains and the finally block removes the temp file,
        // which after a successful move is already gone.
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static String toJson(GetModFileResponse value) throws IOException {
        // Returns the JSON text built through write(value, Writer), with the preset settings
        // applied.
        try (var writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    public static JsonElement toJsonTree(GetModFileResponse value) throws IOException {
        // Produces a JsonElement tree rather than text, configured with the same preset.
        try (var writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
}
