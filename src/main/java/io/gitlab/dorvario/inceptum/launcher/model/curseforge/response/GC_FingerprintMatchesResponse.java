/*
 * Converts the FingerprintMatchesResponse records to and from JSON by hand, with one nested helper
 * class per record level. Each level has a core write(value, JsonWriter) and read(JsonReader), and
 * the outer level delegates the data field to Result, which delegates each list element to Match,
 * which hands file objects to GC_CurseforgeFile. The remaining overloads (Reader, String,
 * JsonElement, Path, toJson, toJsonTree) open a stream, apply GsonPreset.Api where they create a
 * JSON reader or writer, and then call the core method. Null fields and null list elements are
 * written only when the writer's serializeNulls setting is on. When reading, unknown keys are
 * skipped and missing keys leave null, false or 0.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for the whole response; its static methods handle the outer object whose only field
 * is data.
 */
public class GC_FingerprintMatchesResponse {
    /**
     * Serialises the data record: one boolean flag and five lists, two of which hold Match objects
     * and three of which hold integer fingerprints.
     */
    public static class Result {
        /**
         * Writes the Result as a JSON object in a fixed key order, or a JSON null when value is
         * null. The caller owns the writer and its serializeNulls setting.
         */
        public static void write(FingerprintMatchesResponse.Result value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();
            // The primitive flag is always written, even when false, because it cannot be null.
            writer.name("isCacheBuilt");
            writer.value(value.isCacheBuilt());
            List<FingerprintMatchesResponse.Result.Match> exactMatches = value.exactMatches();
            // A null list is left out entirely unless serializeNulls is on; then the key is
            // written with a null value. An empty list is written as [].
            if (exactMatches != null || writer.getSerializeNulls()) {
                writer.name("exactMatches");
                if (exactMatches == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (FingerprintMatchesResponse.Result.Match match : exactMatches) {
                        // Null elements are dropped from the array when serializeNulls is off, so
                        // [m1, null, m2] is written as [m1, m2] and later indexes shift down by
                        // one.
                        if (match == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                            continue;
                        }
                        Match.write(match, writer);
                    }
                    writer.endArray();
                }
            }
            // Integer lists follow the same null rules as the match lists; each non-null element
            // is written as a JSON number.
            List<Integer> exactFingerprints = value.exactFingerprints();
            if (exactFingerprints != null || writer.getSerializeNulls()) {
                writer.name("exactFingerprints");
                if (exactFingerprints == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (Integer fingerprint : exactFingerprints) {
                        if (fingerprint == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                            continue;
                        }
                        writer.value(fingerprint);
                    }
                    writer.endArray();
                }
            }
            // Same handling as exactMatches, with each element delegated to Match.write.
            List<FingerprintMatchesResponse.Result.Match> partialMatches = value.partialMatches();
            if (partialMatches != null || writer.getSerializeNulls()) {
                writer.name("partialMatches");
                if (partialMatches == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (FingerprintMatchesResponse.Result.Match match : partialMatches) {
                        if (match == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                            continue;
                        }
                        Match.write(match, writer);
                    }
                    writer.endArray();
                }
            }
            // Same null rules as exactFingerprints.
            List<Integer> installedFingerprints = value.installedFingerprints();
            if (installedFingerprints != null || writer.getSerializeNulls()) {
                writer.name("installedFingerprints");
                if (installedFingerprints == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (Integer fingerprint : installedFingerprints) {
                        if (fingerprint == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                            continue;
                        }
                        writer.value(fingerprint);
                    }
                    writer.endArray();
                }
            }
            // Same null rules as exactFingerprints; this is the last key before the object is
            // closed.
            List<Integer> unmatchedFingerprints = value.unmatchedFingerprints();
            if (unmatchedFingerprints != null || writer.getSerializeNulls()) {
                writer.name("unmatchedFingerprints");
                if (unmatchedFingerprints == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (Integer fingerprint : unmatchedFingerprints) {
                        if (fingerprint == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                            continue;
                        }
                        writer.value(fingerprint);
                    }
                    writer.endArray();
                }
            }
            writer.endObject();
        }

        /**
         * Reads the exactMatches value into a new mutable list. The caller has already consumed a
         * JSON null, so a non-null value is expected here.
         */
        private static List<FingerprintMatchesResponse.Result.Match> readExactMatches(JsonReader reader) throws IOException {
            List<FingerprintMatchesResponse.Result.Match> list = new ArrayList<>();
            // When the reader is lenient and the value is not an array, a single object is
            // accepted and wrapped into a one-element list. For example, "exactMatches": {...}
            // yields a list of size 1.
            if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                list.add(Match.read(reader));
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                // JSON nulls inside the array are kept as null entries, so the list length matches
                // the array length.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(Match.read(reader));
            }
            reader.endArray();
            return list;
        }

        /**
         * Integer counterpart of readExactMatches. With a lenient reader, "exactFingerprints": 42
         * yields [42], and [1, null, 3] yields a three-element list with a null in the middle.
         */
        private static List<Integer> readExactFingerprints(JsonReader reader) throws IOException {
            List<Integer> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                list.add(reader.nextInt());
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(reader.nextInt());
            }
            reader.endArray();
            return list;
        }

        /**
         * Same logic as readExactMatches, applied to the partialMatches key.
         */
        private static List<FingerprintMatchesResponse.Result.Match> readPartialMatches(JsonReader reader) throws IOException {
            List<FingerprintMatchesResponse.Result.Match> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                list.add(Match.read(reader));
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(Match.read(reader));
            }
            reader.endArray();
            return list;
        }

        /**
         * Same logic as readExactFingerprints, applied to the installedFingerprints key.
         */
        private static List<Integer> readInstalledFingerprints(JsonReader reader) throws IOException {
            List<Integer> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                list.add(reader.nextInt());
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(reader.nextInt());
            }
            reader.endArray();
            return list;
        }

        /**
         * Same logic as readExactFingerprints, applied to the unmatchedFingerprints key.
         */
        private static List<Integer> readUnmatchedFingerprints(JsonReader reader) throws IOException {
            List<Integer> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                list.add(reader.nextInt());
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(reader.nextInt());
            }
            reader.endArray();
            return list;
        }

        /**
         * Reads one Result object, or returns null when the next token is JSON null, consuming
         * that null so the enclosing reader stays in step.
         */
        public static FingerprintMatchesResponse.Result read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            // These defaults apply when a key is absent: false for the flag and null for every
            // list. The $set flags record which keys appeared but do not affect the result.
            boolean isCacheBuilt = false;
            boolean isCacheBuilt$set = false;
            List<FingerprintMatchesResponse.Result.Match> exactMatches = null;
            boolean exactMatches$set = false;
            List<Integer> exactFingerprints = null;
            boolean exactFingerprints$set = false;
            List<FingerprintMatchesResponse.Result.Match> partialMatches = null;
            boolean partialMatches$set = false;
            List<Integer> installedFingerprints = null;
            boolean installedFingerprints$set = false;
            List<Integer> unmatchedFingerprints = null;
            boolean unmatchedFingerprints$set = false;
            reader.beginObject();
            while (reader.hasNext()) {
                // Keys may arrive in any order. If a key repeats, the later value overwrites the
                // earlier one.
                switch (reader.nextName()) {
                    case "isCacheBuilt":
                        isCacheBuilt = reader.nextBoolean();
                        isCacheBuilt$set = true;
                        break;
                    case "exactMatches":
                        // An explicit JSON null is consumed here and stored as null, so the list
                        // helpers only ever see a non-null value.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            exactMatches = null;
                        } else {
                            exactMatches = readExactMatches(reader);
                        }
                        exactMatches$set = true;
                        break;
                    case "exactFingerprints":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            exactFingerprints = null;
                        } else {
                            exactFingerprints = readExactFingerprints(reader);
                        }
                        exactFingerprints$set = true;
                        break;
                    case "partialMatches":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            partialMatches = null;
                        } else {
                            partialMatches = readPartialMatches(reader);
                        }
                        partialMatches$set = true;
                        break;
                    case "installedFingerprints":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            installedFingerprints = null;
                        } else {
                            installedFingerprints = readInstalledFingerprints(reader);
                        }
                        installedFingerprints$set = true;
                        break;
                    case "unmatchedFingerprints":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            unmatchedFingerprints = null;
                        } else {
                            unmatchedFingerprints = readUnmatchedFingerprints(reader);
                        }
                        unmatchedFingerprints$set = true;
                        break;
                    // Unknown keys have their whole value skipped, including nested objects and
                    // arrays, so new server fields do not break parsing.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // The record is built only after endObject, so a truncated or malformed object throws
            // before any Result is returned.
            return new FingerprintMatchesResponse.Result(isCacheBuilt, exactMatches, exactFingerprints, partialMatches, installedFingerprints, unmatchedFingerprints);
        }

        /**
         * Wraps the character stream in a JsonReader configured by GsonPreset.Api. Closing the
         * JsonReader at the end of the try block also ends use of the stream.
         */
        public static FingerprintMatchesResponse.Result read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses a JSON string through the Reader overload, so it gets the same GsonPreset.Api
         * configuration.
         */
        public static FingerprintMatchesResponse.Result read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads from an in-memory JSON tree instead of text, using the same preset configuration
         * and core read logic.
         */
        public static FingerprintMatchesResponse.Result read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Opens the file with Files.newBufferedReader, which decodes it as UTF-8, and parses it
         * through the Reader overload.
         */
        public static FingerprintMatchesResponse.Result read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes to any character stream using a JsonWriter configured by GsonPreset.Api; the
         * preset decides whether nulls are emitted.
         */
        public static void write(FingerprintMatchesResponse.Result value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Writes the JSON to a temporary file first and then moves it over the target, so the
         * target file is touched only after the write has finished.
         */
        public static void write(FingerprintMatchesResponse.Result value, Path path) throws IOException {
            // The temp file is created in the default temporary directory, not next to the target,
            // so the move may cross file systems.
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                // REPLACE_EXISTING lets the move overwrite an existing target file; without it the
                // move would fail when the target already exists.
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                // After a successful move the temp path no longer exists and this does nothing. If
                // writing or moving threw, it removes the leftover temp file.
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Builds the JSON text in memory through the Writer overload, so the output uses the
         * preset's formatting and null rules.
         */
        public static String toJson(FingerprintMatchesResponse.Result value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Produces a JsonElement tree instead of text; writer.get() returns the tree that was
         * built once write completes.
         */
        public static JsonElement toJsonTree(FingerprintMatchesResponse.Result value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }

        /**
         * Serialises one match entry: an integer id, a single file and a list of latest files.
         * Both file kinds are delegated to GC_CurseforgeFile.
         */
        public static class Match {
            /**
             * Writes a Match object, or JSON null for a null value; the key order is id, file,
             * latestFiles.
             */
            public static void write(FingerprintMatchesResponse.Result.Match value, JsonWriter writer) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }

                writer.beginObject();
                // The id is always written, so an id of 0 appears in the output instead of being
                // left out.
                writer.name("id");
                writer.value(value.id());
                CurseforgeFile file = value.file();
                // A null file is left out unless serializeNulls is on, in the same way as the
                // Result lists.
                if (file != null || writer.getSerializeNulls()) {
                    writer.name("file");
                    if (file == null) {
                        writer.nullValue();
                    } else {
                        GC_CurseforgeFile.write(file, writer);
                    }
                }
                List<CurseforgeFile> latestFiles = value.latestFiles();
                if (latestFiles != null || writer.getSerializeNulls()) {
                    writer.name("latestFiles");
                    if (latestFiles == null) {
                        writer.nullValue();
                    } else {
                        writer.beginArray();
                        for (CurseforgeFile latestFile : latestFiles) {
                            // Null entries in latestFiles are dropped when serializeNulls is off,
                            // just as in the Result arrays.
                            if (latestFile == null) {
                                if (writer.getSerializeNulls()) {
                                    writer.nullValue();
                                }
                                continue;
                            }
                            GC_CurseforgeFile.write(latestFile, writer);
                        }
                        writer.endArray();
                    }
                }
                writer.endObject();
            }

            /**
             * Reads latestFiles into a new list. With a lenient reader a single file object is
             * wrapped into a one-element list, and JSON nulls inside an array are kept as null
             * entries.
             */
            private static List<CurseforgeFile> readLatestFiles(JsonReader reader) throws IOException {
                List<CurseforgeFile> list = new ArrayList<>();
                if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                    list.add(GC_CurseforgeFile.read(reader));
                    return list;
                }
                reader.beginArray();
                while (reader.hasNext()) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        list.add(null);
                        continue;
                    }
                    list.add(GC_CurseforgeFile.read(reader));
                }
                reader.endArray();
                return list;
            }

            /**
             * Reads one Match object, or consumes a JSON null and returns null; Result's list
             * readers call this for each element.
             */
            public static FingerprintMatchesResponse.Result.Match read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }

                // A missing id key leaves 0, and missing file or latestFiles keys leave null; the
                // $set flags are tracked but not checked.
                int id = 0;
                boolean id$set = false;
                CurseforgeFile file = null;
                boolean file$set = false;
                List<CurseforgeFile> latestFiles = null;
                boolean latestFiles$set = false;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "id":
                            id = reader.nextInt();
                            id$set = true;
                            break;
                        case "file":
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                file = null;
                            } else {
                                // A non-null file object is parsed entirely by GC_CurseforgeFile,
                                // which must consume exactly that one value so the key loop stays
                                // aligned.
                                file = GC_CurseforgeFile.read(reader);
                            }
                            file$set = true;
                            break;
                        case "latestFiles":
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                latestFiles = null;
                            } else {
                                latestFiles = readLatestFiles(reader);
                            }
                            latestFiles$set = true;
                            break;
                        default:
                            // Unknown keys inside a match are skipped whole.
                            reader.skipValue();
                    }
                }
                reader.endObject();
                // Fields found in the object are passed to the record in declaration order: id,
                // file, latestFiles.
                return new FingerprintMatchesResponse.Result.Match(id, file, latestFiles);
            }

            /**
             * Creates and configures its own JsonReader, so it suits a stream that holds a single
             * Match document.
             */
            public static FingerprintMatchesResponse.Result.Match read(Reader in) throws IOException {
                try (JsonReader reader = new JsonReader(in)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Parses a string holding a single Match document through the Reader overload.
             */
            public static FingerprintMatchesResponse.Result.Match read(String json) throws IOException {
                try (StringReader reader = new StringReader(json)) {
                    return read(reader);
                }
            }

            /**
             * Reads a Match from an already parsed JSON tree with the same preset.
             */
            public static FingerprintMatchesResponse.Result.Match read(JsonElement tree) throws IOException {
                try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Reads a Match from a UTF-8 file through the Reader overload.
             */
            public static FingerprintMatchesResponse.Result.Match read(Path path) throws IOException {
                try (BufferedReader reader = Files.newBufferedReader(path)) {
                    return read(reader);
                }
            }

            /**
             * Writes a standalone Match document with preset settings applied to a new JsonWriter.
             */
            public static void write(FingerprintMatchesResponse.Result.Match value, Writer out) throws IOException {
                try (JsonWriter writer = new JsonWriter(out)) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                }
            }

            /**
             * Uses the same temp-file-then-move steps as Result's Path overload, and deletes the
             * temp file in finally when the move did not happen.
             */
            public static void write(FingerprintMatchesResponse.Result.Match value, Path path) throws IOException {
                Path temp = Files.createTempFile("gsoncompile-", ".json");
                try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, writer);
                    Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    Files.deleteIfExists(temp);
                }
            }

            /**
             * Returns the Match as JSON text built through the Writer overload.
             */
            public static String toJson(FingerprintMatchesResponse.Result.Match value) throws IOException {
                try (StringWriter writer = new StringWriter()) {
                    write(value, writer);
                    return writer.toString();
                }
            }

            /**
             * Returns the Match as a JsonElement tree built with preset settings.
             */
            public static JsonElement toJsonTree(FingerprintMatchesResponse.Result.Match value) throws IOException {
                try (JsonTreeWriter writer = new JsonTreeWriter()) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                    return writer.get();
                }
            }
        }
    }

    /**
     * Writes the outer object, whose only key is data, or JSON null when the response itself is
     * null.
     */
    public static void write(FingerprintMatchesResponse value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        FingerprintMatchesResponse.Result data = value.data();
        // A null data field is left out unless serializeNulls is on, so an empty response with
        // nulls off is written as {}.
        if (data != null || writer.getSerializeNulls()) {
            writer.name("data");
            if (data == null) {
                writer.nullValue();
            } else {
                Result.write(data, writer);
            }
        }
        writer.endObject();
    }

    /**
     * Reads the outer object, or consumes a JSON null and returns null; every key other than data
     * is skipped.
     */
    public static FingerprintMatchesResponse read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        FingerprintMatchesResponse.Result data = null;
        boolean data$set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "data":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        data = null;
                    } else {
                        // A non-null data value is parsed by Result.read, which in turn reads each
                        // match through Match.read.
                        data = Result.read(reader);
                    }
                    data$set = true;
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // A missing or null data key still yields a non-null response whose data() is null, so
        // callers must check data before using it.
        return new FingerprintMatchesResponse(data);
    }

    /**
     * Main text entry point: configures the reader with GsonPreset.Api and parses one whole
     * response.
     */
    public static FingerprintMatchesResponse read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Parses a response held in a string, for example an HTTP body already read into memory.
     */
    public static FingerprintMatchesResponse read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Parses a response from a JSON tree using the same preset as the text path.
     */
    public static FingerprintMatchesResponse read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Parses a response saved in a UTF-8 file.
     */
    public static FingerprintMatchesResponse read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * Writes the full response to a character stream with preset settings.
     */
    public static void write(FingerprintMatchesResponse value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Saves the full response through a temporary file that is then moved over the target,
     * removing the temp file if the move did not happen.
     */
    public static void write(FingerprintMatchesResponse value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns the full response as a JSON string.
     */
    public static String toJson(FingerprintMatchesResponse value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Returns the full response as a JsonElement tree, built with the same preset and null rules
     * as the text output.
     */
    public static JsonElement toJsonTree(FingerprintMatchesResponse value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
}
