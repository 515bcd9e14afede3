/*
 * Converts JvmFileInfo, its nested File and File.Downloads values to and from JSON by hand,
 * walking the stream token by token. Each of the three classes has the same set of methods: a core
 * write and read over a JsonWriter or JsonReader, plus overloads for Reader, String, JsonElement
 * and Path that open a stream, apply GsonPreset.Api's configuration and call the core method. Data
 * flows top down: the outer object holds a "files" map whose values go through File, whose
 * "downloads" goes through Downloads, which hands its lzma and raw entries to
 * GC_MojangFileDownload. The only shared state is the reader or writer passed down, so each core
 * method must consume or produce exactly one JSON value and leave the stream right after it.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only static methods; the nested File and Downloads classes give each nesting level of
 * JvmFileInfo its own entry points.
 */
@SuppressWarnings("all")
public class GC_JvmFileInfo {
    /**
     * Writes one JSON value: null for a null argument, otherwise an object with at most the single
     * key "files". A null map is written as an explicit null only when the writer serializes nulls
     * and is left out otherwise, so {} and {"files":null} are the two forms a null map can take.
     */
    public static void write(JvmFileInfo value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        Map<String, JvmFileInfo.File> files = value.files();
        if (files != null || writer.getSerializeNulls()) {
            writer.name("files");
            if (files == null) {
    	        writer.nullValue();
            } else {
            	writer.beginObject();
                for (Map.Entry<String, JvmFileInfo.File> entry : files.entrySet()) {
                	// Entries with a null key or null value are dropped unless nulls are
                	// serialized. Example: with nulls off, {"a"→f, null→g} gives {"a":{...}}; with
                	// nulls on both are written, the null key as the text "null" via
                	// Objects.toString, which reads back as the string key "null" rather than a
                	// null key.
                	if ((entry.getKey() == null || entry.getValue() == null) && !writer.getSerializeNulls()) continue;
                    writer.name(Objects.toString(entry.getKey()));
		            JvmFileInfo.File entryValue = entry.getValue();
                   	// Reached only when nulls are serialized, since the check above skips null
                   	// values otherwise; continue keeps File.write from being called for it.
                   	if (entryValue == null) {
	                    writer.nullValue();
            	        continue;
                    }
                    File.write(entryValue, writer);
                }
                writer.endObject();
            }
        }
        writer.endObject();
    }

    /**
     * Expects the reader to be at the opening brace of the files object. A LinkedHashMap keeps the
     * key order of the document; a repeated key keeps its first position but takes the later
     * value, because put replaces in place.
     */
    private static Map<String, JvmFileInfo.File> readFiles(JsonReader reader) throws IOException {
        Map<String, JvmFileInfo.File> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null value is kept as a null entry rather than skipped, so the key still
            // appears in the map.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                map.put(name, null);
                continue;
            }
            map.put(name, File.read(reader));
        }
        reader.endObject();
        return map;
    }

    /**
     * Consumes exactly one value from the reader, so it works both at top level and nested in a
     * larger document. A JSON null gives a null result; an object gives a JvmFileInfo whose files
     * is null when the key is missing or null.
     */
    public static JvmFileInfo read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        Map<String, JvmFileInfo.File> files = null;
        boolean hasFiles = false;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys other than "files" are skipped whole with skipValue, so unknown fields, nested
            // or not, don't break parsing; if "files" appears twice, the later one wins.
            switch (reader.nextName()) {
                case "files": {
               		if (reader.peek() == JsonToken.NULL) {
               		    reader.nextNull();
               		    files = null;
                    } else {
                        files = readFiles(reader);
                    }
                    hasFiles = true;
                    break;
                }
                default:
                    reader.skipValue();
            }
        }
        // The closing brace must be consumed after the loop, leaving the reader at the next value
        // for a caller reading a larger document.
        reader.endObject();
        return new JvmFileInfo(files);
    }
    
    /**
     * Of the outer readers, only this overload and the tree overload configure a reader; the
     * String and Path overloads funnel through here so every text source gets the same settings.
     * The try block closes the JsonReader when done.
     */
    public static JvmFileInfo read(Reader in) throws IOException {
        try(JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Wraps the text in a StringReader and reuses the Reader overload.
     */
    public static JvmFileInfo read(String json) throws IOException {
        try(StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Reads from an already parsed tree instead of text; configure is applied here too because
     * this path doesn't go through the Reader overload.
     */
    public static JvmFileInfo read(JsonElement tree) throws IOException {
        try(JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8 before handing it to the Reader overload.
     */
    public static JvmFileInfo read(Path path) throws IOException {
        try(BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }
    
    /**
     * Configures a fresh JsonWriter, so the serialize-nulls flag the core write checks is whatever
     * the writer holds after GsonPreset.Api.configure.
     */
    public static void write(JvmFileInfo value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Writes to a temporary file first and moves it over the target only after the whole write has
     * returned, so a failed write leaves path untouched. The finally block removes the temporary
     * file when the move was not reached; after a successful move deleteIfExists finds nothing.
     */
    public static void write(JvmFileInfo value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Collects the output of the Writer overload into a string, read only after that overload has
     * finished the value and closed its JsonWriter.
     */
    public static String toJson(JvmFileInfo value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * get() is taken inside the try, after write has produced the single value, so the tree is
     * complete when returned.
     */
    public static JsonElement toJsonTree(JvmFileInfo value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
    /**
     * Same read and write set for one value of the files map.
     */
    public static class File {
        /**
         * Fields go out in the order downloads, executable, type. executable is a primitive
         * boolean and always written; the other two are omitted when null unless nulls are
         * serialized. Example with nulls off: downloads null, executable true, type "file" gives
         * {"executable":true,"type":"file"}, which reads back to the same three values.
         */
        public static void write(JvmFileInfo.File value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            JvmFileInfo.File.Downloads downloads = value.downloads();
            if (downloads != null || writer.getSerializeNulls()) {
                writer.name("downloads");
                if (downloads == null) {
    	            writer.nullValue();
                } else {
                    Downloads.write(downloads, writer);
                }
            }
            writer.name("executable");
            writer.value(value.executable());
            String type = value.type();
            if (type != null || writer.getSerializeNulls()) {
                writer.name("type");
                if (type == null) {
    	            writer.nullValue();
                } else {
                    writer.value(type);
                }
            }
            writer.endObject();
        }
        /**
         * A missing field keeps its starting value: null for downloads and type, false for
         * executable, so {} reads as a File with no downloads, not executable and no type.
         */
        public static JvmFileInfo.File read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            JvmFileInfo.File.Downloads downloads = null;
            boolean hasDownloads = false;
            boolean executable = false;
            boolean hasExecutable = false;
            String type = null;
            boolean hasType = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "downloads": {
                   		if (reader.peek() == JsonToken.NULL) {
                   		    reader.nextNull();
                   		    downloads = null;
                        } else {
                            downloads = Downloads.read(reader);
                        }
                        hasDownloads = true;
                        break;
                    }
                    // Unlike downloads and type there is no null branch here; the token goes
                    // straight to nextBoolean.
                    case "executable": {
                        executable = reader.nextBoolean();
                        hasExecutable = true;
                        break;
                    }
                    case "type": {
                   		if (reader.peek() == JsonToken.NULL) {
                   		    reader.nextNull();
                   		    type = null;
                        } else {
                            type = reader.nextString();
                        }
                        hasType = true;
                        break;
                    }
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Field order in the document doesn't matter, since values are collected first and the
            // File is built once after the closing brace.
            return new JvmFileInfo.File(downloads, executable, type);
        }
        
        public static JvmFileInfo.File read(Reader in) throws IOException {
            try(JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }
    
        public static JvmFileInfo.File read(String json) throws IOException {
            try(StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }
    
        public static JvmFileInfo.File read(JsonElement tree) throws IOException {
            try(JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }
    
        public static JvmFileInfo.File read(Path path) throws IOException {
            try(BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }
        
        public static void write(JvmFileInfo.File value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }
    
        /**
         * Same temp-file-then-move steps as the outer Path writer, so path is replaced only after
         * a complete write.
         */
        public static void write(JvmFileInfo.File value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }
    
        public static String toJson(JvmFileInfo.File value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }
    
        public static JsonElement toJsonTree(JvmFileInfo.File value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
        /**
         * Handles the downloads object, whose two entries are each a MojangFileDownload passed to
         * GC_MojangFileDownload.
         */
        public static class Downloads {
            /**
             * Writes lzma before raw; each is left out when null unless nulls are serialized, so a
             * Downloads with both null gives {} with nulls off and {"lzma":null,"raw":null} with
             * them on.
             */
            public static void write(JvmFileInfo.File.Downloads value, JsonWriter writer) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginObject();
                MojangFileDownload lzma = value.lzma();
                if (lzma != null || writer.getSerializeNulls()) {
                    writer.name("lzma");
                    if (lzma == null) {
        	            writer.nullValue();
                    } else {
                        GC_MojangFileDownload.write(lzma, writer);
                    }
                }
                MojangFileDownload raw = value.raw();
                if (raw != null || writer.getSerializeNulls()) {
                    writer.name("raw");
                    if (raw == null) {
        	            writer.nullValue();
                    } else {
                        GC_MojangFileDownload.write(raw, writer);
                    }
                }
                writer.endObject();
            }
            /**
             * Both entries are optional and independent: a missing or null key leaves that side
             * null, and a repeated key takes its last value. GC_MojangFileDownload.read must
             * consume exactly the nested value for this loop to stay in step with the object.
             */
            public static JvmFileInfo.File.Downloads read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                MojangFileDownload lzma = null;
                boolean hasLzma = false;
                MojangFileDownload raw = null;
                boolean hasRaw = false;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "lzma": {
                       		if (reader.peek() == JsonToken.NULL) {
                       		    reader.nextNull();
                       		    lzma = null;
                            } else {
                                lzma = GC_MojangFileDownload.read(reader);
                            }
                            hasLzma = true;
                            break;
                        }
                        case "raw": {
                       		if (reader.peek() == JsonToken.NULL) {
                       		    reader.nextNull();
                       		    raw = null;
                            } else {
                                raw = GC_MojangFileDownload.read(reader);
                            }
                            hasRaw = true;
                            break;
                        }
                        default:
                            reader.skipValue();
                    }
                }
                // Consuming the closing brace here lets the enclosing File.read loop continue with
                // its next name.
                reader.endObject();
                return new JvmFileInfo.File.Downloads(lzma, raw);
            }
            
            public static JvmFileInfo.File.Downloads read(Reader in) throws IOException {
                try(JsonReader reader = new JsonReader(in)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }
        
            public static JvmFileInfo.File.Downloads read(String json) throws IOException {
                try(StringReader reader = new StringReader(json)) {
                    return read(reader);
                }
            }
        
            public static JvmFileInfo.File.Downloads read(JsonElement tree) throws IOException {
                try(JsonTreeReader reader = new JsonTreeReader(tree)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }
        
            public static JvmFileInfo.File.Downloads read(Path path) throws IOException {
                try(BufferedReader reader = Files.newBufferedReader(path)) {
                    return read(reader);
                }
            }
            
            public static void write(JvmFileInfo.File.Downloads value, Writer out) throws IOException {
                try (JsonWriter writer = new JsonWriter(out)) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                }
            }
        
            /**
             * Replaces path only after the whole value has been written to the temporary file; the
             * finally block removes that file if the move was not reached.
             */
            public static void write(JvmFileInfo.File.Downloads value, Path path) throws IOException {
                Path temp = Files.createTempFile("gsoncompile-", ".json");
                try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, writer);
                    Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    Files.deleteIfExists(temp);
                }
            }
        
            public static String toJson(JvmFileInfo.File.Downloads value) throws IOException {
                try (StringWriter writer = new StringWriter()) {
                    write(value, writer);
                    return writer.toString();
                }
            }
        
            /**
             * As with the other tree writers, get() runs after write and before the writer is
             * closed.
             */
            public static JsonElement toJsonTree(JvmFileInfo.File.Downloads value) throws IOException {
                try (JsonTreeWriter writer = new JsonTreeWriter()) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                    return writer.get();
                }
            }
        }
    }
}
