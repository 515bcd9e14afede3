/*
 * Streaming serializer for VersionsListInfo. read(JsonReader) and write(VersionsListInfo,
 * JsonWriter) do the field-by-field work, and the other overloads only open a source or sink,
 * apply GsonPreset.Api and delegate. Every entry point that builds its own reader or writer
 * therefore parses leniently and leaves out null fields, while the two core methods use whatever
 * configuration the caller passes in. Dates travel as ISO 8601 strings through ISO8601Utils in
 * both directions. Writing to a path goes through a temporary file that replaces the target only
 * after the write has returned.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.JsonSyntaxException;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.gson.util.ISO8601Utils;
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
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public class GC_VersionsListInfo {

    /**
     * Only the seven fields declared on VersionsListInfo are written, even when the value is a
     * VersionInfo. A null value writes a JSON null instead of an object.
     */
    public static void write(VersionsListInfo value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Name and value are written together or not at all. With serializeNulls off, a null id
        // leaves no "id" key.
        if (value.id != null || writer.getSerializeNulls()) {
            writer.name("id");
            if (value.id == null) {
                writer.nullValue();
            } else {
                writer.value(value.id);
            }
        }
        if (value.type != null || writer.getSerializeNulls()) {
            writer.name("type");
            if (value.type == null) {
                writer.nullValue();
            } else {
                writer.value(value.type);
            }
        }
        if (value.url != null || writer.getSerializeNulls()) {
            writer.name("url");
            if (value.url == null) {
                writer.nullValue();
            } else {
                writer.value(value.url);
            }
        }
        if (value.time != null || writer.getSerializeNulls()) {
            writer.name("time");
            if (value.time == null) {
                writer.nullValue();
            } else {
                // Formatting with ISO8601Utils matches parseDate on the read side, so a written
                // time reads back as a Date.
                writer.value(ISO8601Utils.format(value.time));
            }
        }
        if (value.releaseTime != null || writer.getSerializeNulls()) {
            writer.name("releaseTime");
            if (value.releaseTime == null) {
                writer.nullValue();
            } else {
                writer.value(ISO8601Utils.format(value.releaseTime));
            }
        }
        if (value.sha1 != null || writer.getSerializeNulls()) {
            writer.name("sha1");
            if (value.sha1 == null) {
                writer.nullValue();
            } else {
                writer.value(value.sha1);
            }
        }
        if (value.complianceLevel != null || writer.getSerializeNulls()) {
            writer.name("complianceLevel");
            if (value.complianceLevel == null) {
                writer.nullValue();
            } else {
                writer.value(value.complianceLevel);
            }
        }
        writer.endObject();
    }

    /**
     * Parsing starts at position 0 of the text. ParseException is rethrown as JsonSyntaxException
     * carrying the offending text, so a bad date aborts the whole read with one exception type.
     */
    private static Date parseDate(String date) {
        try {
            return ISO8601Utils.parse(date, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
        }
    }
    /**
     * A JSON null gives null. Otherwise each known key overwrites its local, so a repeated key
     * keeps its last value, and an explicit JSON null sets the field to null.
     */
    public static VersionsListInfo read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // Each has_ flag records whether its key appeared at all. Only present keys are copied
        // into the result; absent ones keep the constructor defaults, which are null for every
        // field here.
        String _id = null;
        boolean has_id = false;
        String _type = null;
        boolean has_type = false;
        String _url = null;
        boolean has_url = false;
        Date _time = null;
        boolean has_time = false;
        Date _releaseTime = null;
        boolean has_releaseTime = false;
        String _sha1 = null;
        boolean has_sha1 = false;
        Integer _complianceLevel = null;
        boolean has_complianceLevel = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
            case "id":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _id = null;
                } else {
                    _id = reader.nextString();
                }
                has_id = true;
                continue;
            case "type":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _type = null;
                } else {
                    _type = reader.nextString();
                }
                has_type = true;
                continue;
            case "url":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _url = null;
                } else {
                    _url = reader.nextString();
                }
                has_url = true;
                continue;
            case "time":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _time = null;
                } else {
                    _time = parseDate(reader.nextString());
                }
                has_time = true;
                continue;
            case "releaseTime":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _releaseTime = null;
                } else {
                    _releaseTime = parseDate(reader.nextString());
                }
                has_releaseTime = true;
                continue;
            case "sha1":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _sha1 = null;
                } else {
                    _sha1 = reader.nextString();
                }
                has_sha1 = true;
                continue;
            case "complianceLevel":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _complianceLevel = null;
                } else {
                    // complianceLevel must be an integer token; a value nextInt cannot read as int
                    // fails the read.
                    _complianceLevel = reader.nextInt();
                }
                has_complianceLevel = true;
                continue;
            default:
                // Unknown keys, such as the extra ones a full version document carries, are
                // consumed so the reader stays positioned for the next name.
                reader.skipValue();
                continue;
            }
        }
        reader.endObject();

        // The result is built only after endObject succeeds, so a malformed object never yields a
        // partly filled instance.
        VersionsListInfo result = new VersionsListInfo();
        if (has_id) {
            result.id = _id;
        }
        if (has_type) {
            result.type = _type;
        }
        if (has_url) {
            result.url = _url;
        }
        if (has_time) {
            result.time = _time;
        }
        if (has_releaseTime) {
            result.releaseTime = _releaseTime;
        }
        if (has_sha1) {
            result.sha1 = _sha1;
        }
        if (has_complianceLevel) {
            result.complianceLevel = _complianceLevel;
        }

        return result;
    }

    /**
     * Applies the lenient Api preset; try-with-resources closes the JsonReader when the read ends
     * or fails.
     */
    public static VersionsListInfo read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Goes through read(Reader), so the Api preset applies here too.
     */
    public static VersionsListInfo read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Reads from an already parsed JsonElement through JsonTreeReader, with the same preset.
     */
    public static VersionsListInfo read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8 before read(Reader) parses it.
     */
    public static VersionsListInfo read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * Output is compact, with null fields left out, because of the Api preset.
     */
    public static void write(VersionsListInfo value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * The JSON goes to a new file in the default temp directory and is moved over the target with
     * REPLACE_EXISTING only after write returns. If writing fails, the target is untouched and the
     * finally block removes the leftover temp file; after a successful move, deleteIfExists finds
     * nothing.
     */
    public static void write(VersionsListInfo value, Path path) throws IOException {
        final Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns the same compact text that write(value, Writer) produces; a null value gives "null".
     */
    public static String toJson(VersionsListInfo value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds the JSON as a JsonElement tree, and get() returns the root once write has finished.
     */
    public static JsonElement toJsonTree(VersionsListInfo value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
}
