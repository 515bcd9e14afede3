/*
 * Converts ModrinthModpackManifest records and their nested File, File.Env and Dependencies
 * records to and from JSON by walking a streaming JsonReader or JsonWriter one field at a time.
 * The outer class and each nested class follow one pattern. A core write(value, JsonWriter) and
 * read(JsonReader) hold the field mapping. The other overloads only open a reader or writer over a
 * String, Reader, Path or JsonElement tree, apply the GsonPreset.Api settings, and delegate to
 * that core pair. Nested records are handled by the parent calling the child's core method on the
 * same stream, so a whole manifest is read or written in one pass. Writing to a Path first fills a
 * temporary file and then moves it onto the target.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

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
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields. Every method works only on the value, reader or writer passed in.
 */
public class GC_ModrinthModpackManifest {
    /**
     * Writes one manifest as a JSON object at the writer's current position. A null manifest
     * becomes a JSON null, so the call also works inside an array or after a name. Field order is
     * fixed: formatVersion, game, versionId, name, summary, files, dependencies. The caller owns
     * the writer and is responsible for closing it.
     */
    public static void write(ModrinthModpackManifest value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // formatVersion is a primitive int, so it has no null case and is always written, even
        // when it is 0.
        writer.name("formatVersion");
        writer.value(value.formatVersion());
        String game = value.game();
        // Every nullable field follows one rule. When the field is null, it is left out entirely
        // unless the writer's serializeNulls setting is on, and then it appears as a key with a
        // null value. For example, a null game with serializeNulls off produces no game key at
        // all.
        if (game != null || writer.getSerializeNulls()) {
            writer.name("game");
            if (game == null) {
                writer.nullValue();
            }
            else {
                writer.value(game);
            }
        }
        String versionId = value.versionId();
        if (versionId != null || writer.getSerializeNulls()) {
            writer.name("versionId");
            if (versionId == null) {
                writer.nullValue();
            }
            else {
                writer.value(versionId);
            }
        }
        String name = value.name();
        if (name != null || writer.getSerializeNulls()) {
            writer.name("name");
            if (name == null) {
                writer.nullValue();
            }
            else {
                writer.value(name);
            }
        }
        String summary = value.summary();
        if (summary != null || writer.getSerializeNulls()) {
            writer.name("summary");
            if (summary == null) {
                writer.nullValue();
            }
            else {
                writer.value(summary);
            }
        }
        List<ModrinthModpackManifest.File> files = value.files();
        if (files != null || writer.getSerializeNulls()) {
            writer.name("files");
            if (files == null) {
                writer.nullValue();
            }
            else {
                writer.beginArray();
                // Null entries in the list are dropped unless serializeNulls is on. With it off, a
                // three-entry list with one null is written as a two-element array and later
                // indices shift. read keeps nulls, so a round trip does not restore the dropped
                // entries.
                for (ModrinthModpackManifest.File file : files) {
                    if (file == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    // File here is the nested codec class below, not java.io.File. It writes the
                    // element object into the array that is already open.
                    File.write(file, writer);
                }
                writer.endArray();
            }
        }
        ModrinthModpackManifest.Dependencies dependencies = value.dependencies();
        if (dependencies != null || writer.getSerializeNulls()) {
            writer.name("dependencies");
            if (dependencies == null) {
                writer.nullValue();
            }
            else {
                // The nested object is written directly after the "dependencies" name emitted
                // above, on the same writer.
                Dependencies.write(dependencies, writer);
            }
        }
        writer.endObject();
    }

    /**
     * Builds a new mutable ArrayList from the files value. The caller only calls this after
     * peeking a non-null token, so a top-level null never reaches here.
     */
    private static List<ModrinthModpackManifest.File> readFiles(JsonReader reader) throws IOException {
        List<ModrinthModpackManifest.File> list = new ArrayList<>();
        // In lenient mode, a bare object where an array is expected is accepted as a one-element
        // list, so "files": {...} yields a list of size 1. In strict mode, beginArray rejects
        // anything but an array.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(File.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            // A null element is kept as a null entry, so the list length matches the JSON array.
            // For example, [{...}, null] gives a list of two whose second entry is null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(File.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Reads one manifest object from the reader's current position and leaves the reader just
     * after the closing brace, so it works inside a larger document. A leading JSON null returns
     * null instead of a manifest. Keys that never appear leave formatVersion at 0 and every
     * reference field null.
     */
    public static ModrinthModpackManifest read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        int formatVersion = 0;
        boolean hasFormatVersion = false;
        String game = null;
        boolean hasGame = false;
        String versionId = null;
        boolean hasVersionId = false;
        String name = null;
        boolean hasName = false;
        String summary = null;
        boolean hasSummary = false;
        List<ModrinthModpackManifest.File> files = null;
        boolean hasFiles = false;
        ModrinthModpackManifest.Dependencies dependencies = null;
        boolean hasDependencies = false;
        reader.beginObject();
        // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
        // occurrence wins.
        while (reader.hasNext()) {
            // Each matched case ends with continue, which returns to the while loop and bypasses
            // the skipValue below. Only names with no matching case fall out of the switch.
            switch (reader.nextName()) {
                case "formatVersion": {
                    // There is no null check here. A JSON null for formatVersion, or any value
                    // that cannot be read as an int, makes nextInt throw.
                    formatVersion = reader.nextInt();
                    hasFormatVersion = true;
                    continue;
                }
                case "game": {
                    // The string fields peek for NULL first because nextString does not consume a
                    // null token. The explicit null assignment matters when a duplicate key resets
                    // a field that an earlier occurrence had set.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        game = null;
                    }
                    else {
                        game = reader.nextString();
                    }
                    hasGame = true;
                    continue;
                }
                case "versionId": {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        versionId = null;
                    }
                    else {
                        versionId = reader.nextString();
                    }
                    hasVersionId = true;
                    continue;
                }
                case "name": {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        name = null;
                    }
                    else {
                        name = reader.nextString();
                    }
                    hasName = true;
                    continue;
                }
                case "summary": {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        summary = null;
                    }
                    else {
                        summary = reader.nextString();
                    }
                    hasSummary = true;
                    continue;
                }
                case "files": {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        files = null;
                    }
                    else {
                        // The nested readers consume the entire files array or dependencies
                        // object, leaving the reader at the next name.
                        files = readFiles(reader);
                    }
                    hasFiles = true;
                    continue;
                }
                case "dependencies": {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        dependencies = null;
                    }
                    else {
                        dependencies = Dependencies.read(reader);
                    }
                    hasDependencies = true;
                    continue;
                }
            }
            // An unknown key has its whole value skipped, including any nested objects or arrays,
            // so extra fields in the JSON are tolerated and discarded.
            reader.skipValue();
        }
        reader.endObject();
        return new ModrinthModpackManifest(formatVersion, game, versionId, name, summary, files, dependencies);
    }

    /**
     * Wraps a character stream in a JsonReader, applies the preset settings, and reads one
     * manifest. Closing the JsonReader at the end of the try block also closes the given Reader,
     * so the caller cannot reuse it. Text after the first complete value is not examined.
     */
    public static ModrinthModpackManifest read(java.io.Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Goes through the Reader overload, so a string gets the same reader settings as any other
     * stream.
     */
    public static ModrinthModpackManifest read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Reads from an already parsed JsonElement. JsonTreeReader walks the element in place of
     * character input and is configured the same way as the text path.
     */
    public static ModrinthModpackManifest read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8. The BufferedReader is closed both by the
     * inner JsonReader and by this try block, and a second close of it has no effect.
     */
    public static ModrinthModpackManifest read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * Wraps the Writer in a configured JsonWriter and writes one manifest. Closing the JsonWriter
     * flushes and closes out, so nothing more can be written to out afterwards.
     */
    public static void write(ModrinthModpackManifest value, java.io.Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * The manifest goes to a new temporary file in the default temp directory first and is then
     * moved onto path, replacing any existing file. A failure during serialization therefore
     * leaves an existing target unchanged. write(value, writer) already closes, and so flushes,
     * the BufferedWriter through its JsonWriter before the move. The finally block removes the
     * temp file if the write or the move failed. After a successful move, the temp file is gone
     * and deleteIfExists does nothing.
     */
    public static void write(ModrinthModpackManifest value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        }
        finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * StringWriter.close has no effect, so toString still returns the text after write has closed
     * it through the JsonWriter. A null value yields the text null.
     */
    public static String toJson(ModrinthModpackManifest value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds a JsonElement instead of text. After write finishes, get returns the element the tree
     * writer assembled. read(JsonElement) is the matching inverse.
     */
    public static JsonElement toJsonTree(ModrinthModpackManifest value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }

    /**
     * Codec for one entry of the manifest's files array. It offers the same set of entry points as
     * the outer class.
     */
    public static class File {
        /**
         * Field order is path, hashes, env, downloads, fileSize. hashes is delegated to
         * GC_ModrinthHashes and env to the nested Env codec, and both write on this same writer.
         */
        public static void write(ModrinthModpackManifest.File value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            String path = value.path();
            if (path != null || writer.getSerializeNulls()) {
                writer.name("path");
                if (path == null) {
                    writer.nullValue();
                }
                else {
                    writer.value(path);
                }
            }
            ModrinthHashes hashes = value.hashes();
            if (hashes != null || writer.getSerializeNulls()) {
                writer.name("hashes");
                if (hashes == null) {
                    writer.nullValue();
                }
                else {
                    GC_ModrinthHashes.write(hashes, writer);
                }
            }
            ModrinthModpackManifest.File.Env env = value.env();
            if (env != null || writer.getSerializeNulls()) {
                writer.name("env");
                if (env == null) {
                    writer.nullValue();
                }
                else {
                    Env.write(env, writer);
                }
            }
            List<String> downloads = value.downloads();
            if (downloads != null || writer.getSerializeNulls()) {
                writer.name("downloads");
                if (downloads == null) {
                    writer.nullValue();
                }
                else {
                    writer.beginArray();
                    // The downloads list follows the same null rule as files in the outer class.
                    // Null strings are omitted unless serializeNulls is on, so positions in the
                    // written array can differ from the list.
                    for (String download : downloads) {
                        if (download == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                            continue;
                        }
                        writer.value(download);
                    }
                    writer.endArray();
                }
            }
            // fileSize is a primitive long and is always written, including when it is 0.
            writer.name("fileSize");
            writer.value(value.fileSize());
            writer.endObject();
        }

        /**
         * Uses the same lenient rule as readFiles. In lenient mode a single string where an array
         * is expected becomes a one-element list, so "downloads": "x" reads as a list holding x.
         * Null elements are kept as null entries.
         */
        private static List<String> readDownloads(JsonReader reader) throws IOException {
            List<String> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
                list.add(reader.nextString());
                return list;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                    continue;
                }
                list.add(reader.nextString());
            }
            reader.endArray();
            return list;
        }

        /**
         * Reads one file entry and leaves the reader after its closing brace. A missing fileSize
         * reads as 0, and a missing path, hashes, env or downloads reads as null.
         */
        public static ModrinthModpackManifest.File read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String path = null;
            boolean hasPath = false;
            ModrinthHashes hashes = null;
            boolean hasHashes = false;
            ModrinthModpackManifest.File.Env env = null;
            boolean hasEnv = false;
            List<String> downloads = null;
            boolean hasDownloads = false;
            long fileSize = 0;
            boolean hasFileSize = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "path": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            path = null;
                        }
                        else {
                            path = reader.nextString();
                        }
                        hasPath = true;
                        continue;
                    }
                    case "hashes": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            hashes = null;
                        }
                        else {
                            // GC_ModrinthHashes.read consumes the nested hashes object from this
                            // same reader position.
                            hashes = GC_ModrinthHashes.read(reader);
                        }
                        hasHashes = true;
                        continue;
                    }
                    case "env": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            env = null;
                        }
                        else {
                            env = Env.read(reader);
                        }
                        hasEnv = true;
                        continue;
                    }
                    case "downloads": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            downloads = null;
                        }
                        else {
                            downloads = readDownloads(reader);
                        }
                        hasDownloads = true;
                        continue;
                    }
                    case "fileSize": {
                        // There is no null check here. A JSON null for fileSize, or a number
                        // outside the long range, makes nextLong throw instead of wrapping around.
                        fileSize = reader.nextLong();
                        hasFileSize = true;
                        continue;
                    }
                }
                // Unknown keys inside a file entry are skipped whole, just as at the top level.
                reader.skipValue();
            }
            reader.endObject();
            return new ModrinthModpackManifest.File(path, hashes, env, downloads, fileSize);
        }

        /**
         * Closing the JsonReader closes the given Reader as well.
         */
        public static ModrinthModpackManifest.File read(java.io.Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * The String overload reaches the configured JsonReader through the Reader overload.
         */
        public static ModrinthModpackManifest.File read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads a single file entry from an element that is already parsed, for example one
         * element of a files array.
         */
        public static ModrinthModpackManifest.File read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static ModrinthModpackManifest.File read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * The JsonWriter's close also closes out.
         */
        public static void write(ModrinthModpackManifest.File value, java.io.Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Uses the same temp-file-then-move sequence as the outer class. A failed write leaves any
         * existing target in place, and the finally block cleans up the temp file.
         */
        public static void write(ModrinthModpackManifest.File value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            }
            finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns the text null for a null value, because write emits a JSON null.
         */
        public static String toJson(ModrinthModpackManifest.File value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * The returned element can be fed back into read(JsonElement).
         */
        public static JsonElement toJsonTree(ModrinthModpackManifest.File value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }

        /**
         * Codec for a file's client and server requirement values. Each value is held as a
         * ModrinthDependencyType constant and written as that constant's exact name.
         */
        public static class Env {
            public static void write(ModrinthModpackManifest.File.Env value, JsonWriter writer) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginObject();
                ModrinthDependencyType client = value.client();
                if (client != null || writer.getSerializeNulls()) {
                    writer.name("client");
                    if (client == null) {
                        writer.nullValue();
                    }
                    else {
                        // Constants are written by name(), so the JSON string is the Java constant
                        // name as declared. Renaming a constant changes the output and stops older
                        // JSON from matching when it is read.
                        writer.value(client.name());
                    }
                }
                ModrinthDependencyType server = value.server();
                if (server != null || writer.getSerializeNulls()) {
                    writer.name("server");
                    if (server == null) {
                        writer.nullValue();
                    }
                    else {
                        writer.value(server.name());
                    }
                }
                writer.endObject();
            }

            /**
             * Maps a string back to the constant whose name() equals it exactly, using a linear
             * search over values(). A string that matches no constant, including one that differs
             * only in case, gives null rather than an exception.
             */
            private static ModrinthDependencyType readClient(String value) {
                for (ModrinthDependencyType t : ModrinthDependencyType.values()) if (t.name().equals(value)) return t;
                return null;
            }

            /**
             * Uses the same lookup as readClient, applied to the server field. Both lookups must
             * keep matching the names that write emits.
             */
            private static ModrinthDependencyType readServer(String value) {
                for (ModrinthDependencyType t : ModrinthDependencyType.values()) if (t.name().equals(value)) return t;
                return null;
            }

            /**
             * Reads the env object. A missing key and an explicit null both leave that field null.
             */
            public static ModrinthModpackManifest.File.Env read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                ModrinthDependencyType client = null;
                boolean hasClient = false;
                ModrinthDependencyType server = null;
                boolean hasServer = false;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "client": {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                client = null;
                            }
                            else {
                                // An unrecognised client string is stored as null, the same as an
                                // explicit JSON null, so the two cases cannot be told apart after
                                // reading.
                                client = readClient(reader.nextString());
                            }
                            hasClient = true;
                            continue;
                        }
                        case "server": {
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                server = null;
                            }
                            else {
                                // An unrecognised server string also becomes null here. Writing
                                // the record back then drops the key, unless serializeNulls is on.
                                server = readServer(reader.nextString());
                            }
                            hasServer = true;
                            continue;
                        }
                    }
                    // Keys other than client and server are skipped.
                    reader.skipValue();
                }
                reader.endObject();
                return new ModrinthModpackManifest.File.Env(client, server);
            }

            public static ModrinthModpackManifest.File.Env read(java.io.Reader in) throws IOException {
                try (JsonReader reader = new JsonReader(in)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            public static ModrinthModpackManifest.File.Env read(String json) throws IOException {
                try (StringReader reader = new StringReader(json)) {
                    return read(reader);
                }
            }

            public static ModrinthModpackManifest.File.Env read(JsonElement tree) throws IOException {
                try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            public static ModrinthModpackManifest.File.Env read(Path path) throws IOException {
                try (BufferedReader reader = Files.newBufferedReader(path)) {
                    return read(reader);
                }
            }

            public static void write(ModrinthModpackManifest.File.Env value, java.io.Writer out) throws IOException {
                try (JsonWriter writer = new JsonWriter(out)) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                }
            }

            /**
             * Uses the same temporary-file write and move onto path as the other codecs.
             */
            public static void write(ModrinthModpackManifest.File.Env value, Path path) throws IOException {
                Path temp = Files.createTempFile("gsoncompile-", ".json");
                try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, writer);
                    Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                }
                finally {
                    Files.deleteIfExists(temp);
                }
            }

            public static String toJson(ModrinthModpackManifest.File.Env value) throws IOException {
                try (StringWriter writer = new StringWriter()) {
                    write(value, writer);
                    return writer.toString();
                }
            }

            public static JsonElement toJsonTree(ModrinthModpackManifest.File.Env value) throws IOException {
                try (JsonTreeWriter writer = new JsonTreeWriter()) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                    return writer.get();
                }
            }
        }
    }

    /**
     * Codec for the dependencies object, which maps the game and each loader to a version string.
     * All four fields are optional strings.
     */
    public static class Dependencies {
        /**
         * Writes the keys minecraft, forge, fabric-loader and quilt-loader in that order. Null
         * fields are omitted unless serializeNulls is on.
         */
        public static void write(ModrinthModpackManifest.Dependencies value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            String minecraft = value.minecraft();
            if (minecraft != null || writer.getSerializeNulls()) {
                writer.name("minecraft");
                if (minecraft == null) {
                    writer.nullValue();
                }
                else {
                    writer.value(minecraft);
                }
            }
            String forge = value.forge();
            if (forge != null || writer.getSerializeNulls()) {
                writer.name("forge");
                if (forge == null) {
                    writer.nullValue();
                }
                else {
                    writer.value(forge);
                }
            }
            String fabricLoader = value.fabricLoader();
            if (fabricLoader != null || writer.getSerializeNulls()) {
                // The JSON key is hyphenated while the accessor is camel case. read matches the
                // same literal key, so the two must be changed together.
                writer.name("fabric-loader");
                if (fabricLoader == null) {
                    writer.nullValue();
                }
                else {
                    writer.value(fabricLoader);
                }
            }
            String quiltLoader = value.quiltLoader();
            if (quiltLoader != null || writer.getSerializeNulls()) {
                // Follows the same hyphenated-key rule as fabric-loader, with a matching case in
                // read.
                writer.name("quilt-loader");
                if (quiltLoader == null) {
                    writer.nullValue();
                }
                else {
                    writer.value(quiltLoader);
                }
            }
            writer.endObject();
        }

        /**
         * Reads the dependencies object. Keys other than the four known ones are skipped and lost,
         * so writing the result back drops them.
         */
        public static ModrinthModpackManifest.Dependencies read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String minecraft = null;
            boolean hasMinecraft = false;
            String forge = null;
            boolean hasForge = false;
            String fabricLoader = null;
            boolean hasFabricLoader = false;
            String quiltLoader = null;
            boolean hasQuiltLoader = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "minecraft": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            minecraft = null;
                        }
                        else {
                            minecraft = reader.nextString();
                        }
                        hasMinecraft = true;
                        continue;
                    }
                    case "forge": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            forge = null;
                        }
                        else {
                            forge = reader.nextString();
                        }
                        hasForge = true;
                        continue;
                    }
                    // This literal must match the key that write emits, or fabricLoader would
                    // always read as null.
                    case "fabric-loader": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            fabricLoader = null;
                        }
                        else {
                            fabricLoader = reader.nextString();
                        }
                        hasFabricLoader = true;
                        continue;
                    }
                    case "quilt-loader": {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            quiltLoader = null;
                        }
                        else {
                            quiltLoader = reader.nextString();
                        }
                        hasQuiltLoader = true;
                        continue;
                    }
                }
                // Skipping keeps the reader aligned when an unknown key holds an object or an
                // array.
                reader.skipValue();
            }
            reader.endObject();
            // An empty object {} yields a record whose four fields are all null, not a null
            // record. Only a JSON null in place of the object returns null.
            return new ModrinthModpackManifest.Dependencies(minecraft, forge, fabricLoader, quiltLoader);
        }

        /**
         * Closing the JsonReader also closes the given Reader.
         */
        public static ModrinthModpackManifest.Dependencies read(java.io.Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static ModrinthModpackManifest.Dependencies read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        public static ModrinthModpackManifest.Dependencies read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * The path is read as UTF-8 through the Reader overload, so the preset settings apply.
         */
        public static ModrinthModpackManifest.Dependencies read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        public static void write(ModrinthModpackManifest.Dependencies value, java.io.Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Uses the same temp-file-then-move sequence, so an existing file at path is replaced only
         * after serialization succeeds.
         */
        public static void write(ModrinthModpackManifest.Dependencies value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            }
            finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(ModrinthModpackManifest.Dependencies value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * The tree writer is configured like the text writer, so the element matches what toJson
         * would produce as text.
         */
        public static JsonElement toJsonTree(ModrinthModpackManifest.Dependencies value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }
}
