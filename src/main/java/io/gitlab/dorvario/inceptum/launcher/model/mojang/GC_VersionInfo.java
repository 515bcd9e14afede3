/*
 * Converts the launcher's VersionInfo model and its nested Arguments, AssetIndex, Downloads,
 * JavaVersion and Library types to and from JSON with the streaming JsonReader and JsonWriter.
 * Each type gets a write that emits its keys in a fixed order and a read that accepts keys in any
 * order, skips unknown ones and reads a JSON null for a reference field as Java null. Reading and
 * writing both descend from the top-level VersionInfo methods into the nested converters, and into
 * GC_MinecraftArgument, GC_MojangFileDownload and GC_Rules for the values those handle. Overloads
 * wrap Reader, String, JsonElement and Path sources and Writer, Path, String and tree targets,
 * applying GsonPreset.Api.configure before delegating to the stream methods.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only static methods; each nested class carries the same read and write set for the
 * VersionInfo nested type of the same name, and the outer methods handle VersionInfo itself.
 */
public class GC_VersionInfo {

    /**
     * Serialises a whole VersionInfo at the writer's current position, and a null value becomes
     * the JSON literal null rather than an empty object. Each reference field is written under its
     * key only when it is non-null or the writer serialises nulls, so with serializeNulls off a
     * VersionInfo with only id set produces an object holding just the id member. Keys always come
     * out in this fixed order, whatever order the input had when it was read.
     */
    public static void write(VersionInfo value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // With serializeNulls on, a null arguments field still emits the key followed by null, so
        // in that mode every one of these keys is always present in the output; a non-null value
        // goes through the nested Arguments writer.
        if (value.arguments != null || writer.getSerializeNulls()) {
            writer.name("arguments");
            if (value.arguments == null) {
                writer.nullValue();
            } else {
                GC_VersionInfo.Arguments.write(value.arguments, writer);
            }
        }
        if (value.assetIndex != null || writer.getSerializeNulls()) {
            writer.name("assetIndex");
            if (value.assetIndex == null) {
                writer.nullValue();
            } else {
                GC_VersionInfo.AssetIndex.write(value.assetIndex, writer);
            }
        }
        // assets is written as a plain JSON string, unlike assetIndex above, which is a nested
        // object produced by the AssetIndex writer.
        if (value.assets != null || writer.getSerializeNulls()) {
            writer.name("assets");
            if (value.assets == null) {
                writer.nullValue();
            } else {
                writer.value(value.assets);
            }
        }
        if (value.downloads != null || writer.getSerializeNulls()) {
            writer.name("downloads");
            if (value.downloads == null) {
                writer.nullValue();
            } else {
                GC_VersionInfo.Downloads.write(value.downloads, writer);
            }
        }
        if (value.javaVersion != null || writer.getSerializeNulls()) {
            writer.name("javaVersion");
            if (value.javaVersion == null) {
                writer.nullValue();
            } else {
                GC_VersionInfo.JavaVersion.write(value.javaVersion, writer);
            }
        }
        if (value.libraries != null || writer.getSerializeNulls()) {
            writer.name("libraries");
            if (value.libraries == null) {
                writer.nullValue();
            } else {
                // Array elements that are null are dropped when serializeNulls is off, so a list
                // [a, null, b] is written with two entries and reads back as two; with it on, the
                // null stays in place and read$libraries keeps it as a null entry.
                writer.beginArray();
                for (VersionInfo.Library _libraries : value.libraries) {
                    if (_libraries == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        GC_VersionInfo.Library.write(_libraries, writer);
                    }
                }
                writer.endArray();
            }
        }
        if (value.mainClass != null || writer.getSerializeNulls()) {
            writer.name("mainClass");
            if (value.mainClass == null) {
                writer.nullValue();
            } else {
                writer.value(value.mainClass);
            }
        }
        if (value.minecraftArguments != null || writer.getSerializeNulls()) {
            writer.name("minecraftArguments");
            if (value.minecraftArguments == null) {
                writer.nullValue();
            } else {
                writer.value(value.minecraftArguments);
            }
        }
        // minimumLauncherVersion is a boxed number, so it can be unset; an unset value is left out
        // the same way as the string fields.
        if (value.minimumLauncherVersion != null || writer.getSerializeNulls()) {
            writer.name("minimumLauncherVersion");
            if (value.minimumLauncherVersion == null) {
                writer.nullValue();
            } else {
                writer.value(value.minimumLauncherVersion);
            }
        }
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
        // Dates are stored as strings formatted by ISO8601Utils.format; read turns them back into
        // Date objects through parseDate, which uses ISO8601Utils.parse.
        if (value.time != null || writer.getSerializeNulls()) {
            writer.name("time");
            if (value.time == null) {
                writer.nullValue();
            } else {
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
        // This top-level sha1 is separate from the sha1 keys that AssetIndex and Artifact write
        // inside their own nested objects.
        if (value.sha1 != null || writer.getSerializeNulls()) {
            writer.name("sha1");
            if (value.sha1 == null) {
                writer.nullValue();
            } else {
                writer.value(value.sha1);
            }
        }
        // complianceLevel is boxed like minimumLauncherVersion, so a null value means the key is
        // left out unless nulls are serialised.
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
     * Converters for VersionInfo.Arguments, whose two lists are reached through the game() and
     * jvm() accessors on write and passed to its two-argument constructor on read.
     */
    public static class Arguments {

        /**
         * Writes an object with a game array and then a jvm array, each element handed to
         * GC_MinecraftArgument.write; a null Arguments becomes JSON null.
         */
        public static void write(VersionInfo.Arguments value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // The accessor result is kept in a local so the null test and the loop see the same
            // list with a single call.
            List<MinecraftArgument> $game = value.game();
            if ($game != null || writer.getSerializeNulls()) {
                writer.name("game");
                if ($game == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (MinecraftArgument _game : $game) {
                        // As with libraries, null elements vanish from the array unless
                        // serializeNulls is on, so the written array can be shorter than the list.
                        if (_game == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                        } else {
                            GC_MinecraftArgument.write(_game, writer);
                        }
                    }
                    writer.endArray();
                }
            }
            List<MinecraftArgument> $jvm = value.jvm();
            if ($jvm != null || writer.getSerializeNulls()) {
                writer.name("jvm");
                if ($jvm == null) {
                    writer.nullValue();
                } else {
                    writer.beginArray();
                    for (MinecraftArgument _jvm : $jvm) {
                        if (_jvm == null) {
                            if (writer.getSerializeNulls()) {
                                writer.nullValue();
                            }
                        } else {
                            GC_MinecraftArgument.write(_jvm, writer);
                        }
                    }
                    writer.endArray();
                }
            }
            writer.endObject();
        }

        /**
         * Reads the game list. Under a lenient reader a value that is not an array, such as a
         * single object, is read as one argument and wrapped into a one-element list; under a
         * strict reader beginArray requires an array and fails on anything else. Null elements
         * inside an array are kept as null entries.
         */
        private static List<MinecraftArgument> read$game(JsonReader reader) throws IOException {
            List<MinecraftArgument> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != io.gitlab.dorvario.gson.stream.JsonToken.BEGIN_ARRAY) {
                list.add(GC_MinecraftArgument.read(reader));
                return list;
            } else {
                reader.beginArray();
                while (reader.hasNext()) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        list.add(null);
                    } else {
                        list.add(GC_MinecraftArgument.read(reader));
                    }
                }
                reader.endArray();
                return list;
            }
        }
        /**
         * Same shape as read$game, used for the jvm key so the two lists are read independently of
         * each other.
         */
        private static List<MinecraftArgument> read$jvm(JsonReader reader) throws IOException {
            List<MinecraftArgument> list = new ArrayList<>();
            if (reader.isLenient() && reader.peek() != io.gitlab.dorvario.gson.stream.JsonToken.BEGIN_ARRAY) {
                list.add(GC_MinecraftArgument.read(reader));
                return list;
            } else {
                reader.beginArray();
                while (reader.hasNext()) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        list.add(null);
                    } else {
                        list.add(GC_MinecraftArgument.read(reader));
                    }
                }
                reader.endArray();
                return list;
            }
        }
        /**
         * Reads an Arguments object. A JSON null at the current position is consumed and yields
         * null, so callers may pass a reader positioned on either null or an object.
         */
        public static VersionInfo.Arguments read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            // Both locals start at null, so an absent key and an explicit JSON null give the
            // constructor the same null list.
            List<MinecraftArgument> _game = null;
            boolean has_game = false;
            List<MinecraftArgument> _jvm = null;
            boolean has_jvm = false;

            reader.beginObject();
            while (reader.hasNext()) {
                // Keys may arrive in any order; unknown keys are skipped with skipValue, and a
                // repeated key overwrites the earlier value, so two game members leave only the
                // second list.
                switch (reader.nextName()) {
                case "game":
                    // JSON null is handled here rather than in read$game, which under a strict
                    // reader calls beginArray and so expects an array.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _game = null;
                    } else {
                        _game = read$game(reader);
                    }
                    has_game = true;
                    continue;
                case "jvm":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _jvm = null;
                    } else {
                        _jvm = read$jvm(reader);
                    }
                    has_jvm = true;
                    continue;
                default:
                    reader.skipValue();
                    continue;
                }
            }
            reader.endObject();

            return new VersionInfo.Arguments(_game, _jvm);
        }

        /**
         * Wraps the character stream in a JsonReader configured by GsonPreset.Api;
         * try-with-resources closes the JsonReader, which closes in as well, so the caller's
         * Reader is closed afterwards.
         */
        public static VersionInfo.Arguments read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses a JSON string by feeding it through the Reader overload, so it gets the same
         * reader configuration as stream input.
         */
        public static VersionInfo.Arguments read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads from an already parsed JsonElement: JsonTreeReader walks the tree as a token
         * stream, so one streaming read serves both text and trees.
         */
        public static VersionInfo.Arguments read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Opens the file with Files.newBufferedReader, which decodes UTF-8, and delegates to the
         * Reader overload; the file is closed on return or on error.
         */
        public static VersionInfo.Arguments read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes one complete JSON document to out through a JsonWriter configured by
         * GsonPreset.Api; closing the JsonWriter at the end closes out too.
         */
        public static void write(VersionInfo.Arguments value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Writes to a fresh temporary file first and only then moves it over path, so an exception
         * while writing leaves any existing file at path as it was.
         */
        public static void write(VersionInfo.Arguments value, Path path) throws IOException {
            final Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                // By this point the inner write has closed its JsonWriter and with it this
                // BufferedWriter, so the temp file is complete before the move; REPLACE_EXISTING
                // lets the move overwrite an existing target.
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                // Removes the temp file when writing or moving failed; after a successful move the
                // temp path no longer exists and this call does nothing.
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Renders the value as a JSON string via the Writer overload, and a null value gives the
         * text null. StringWriter keeps its content after being closed, so toString still works
         * here.
         */
        public static String toJson(VersionInfo.Arguments value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Builds an in-memory JsonElement instead of text; JsonTreeWriter collects the written
         * tokens and get returns the finished tree.
         */
        public static JsonElement toJsonTree(VersionInfo.Arguments value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Converters for VersionInfo.AssetIndex, whose fields are assigned directly on a new instance
     * rather than passed to a constructor.
     */
    public static class AssetIndex {

        /**
         * Writes id, totalSize, sha1, size and url in that order; a null AssetIndex becomes JSON
         * null.
         */
        public static void write(VersionInfo.AssetIndex value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            if (value.id != null || writer.getSerializeNulls()) {
                writer.name("id");
                if (value.id == null) {
                    writer.nullValue();
                } else {
                    writer.value(value.id);
                }
            }
            // totalSize and size are ints with no null state, so they are always written, as 0
            // when never set, regardless of serializeNulls.
            writer.name("totalSize");
            writer.value(value.totalSize);
            if (value.sha1 != null || writer.getSerializeNulls()) {
                writer.name("sha1");
                if (value.sha1 == null) {
                    writer.nullValue();
                } else {
                    writer.value(value.sha1);
                }
            }
            writer.name("size");
            writer.value(value.size);
            if (value.url != null || writer.getSerializeNulls()) {
                writer.name("url");
                if (value.url == null) {
                    writer.nullValue();
                } else {
                    writer.value(value.url);
                }
            }
            writer.endObject();
        }


        /**
         * Reads an AssetIndex from an object. Values are first held in locals and copied into a
         * new AssetIndex only for keys that were present, so an absent key keeps whatever value
         * the no-argument constructor gives that field instead of being overwritten with null or
         * 0.
         */
        public static VersionInfo.AssetIndex read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            String _id = null;
            boolean has_id = false;
            int _totalSize = 0;
            boolean has_totalSize = false;
            String _sha1 = null;
            boolean has_sha1 = false;
            int _size = 0;
            boolean has_size = false;
            String _url = null;
            boolean has_url = false;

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
                // totalSize has no null branch because it is an int: the value must be a number
                // nextInt can return as an int, such as 12345, while a fraction such as 1.5 is
                // rejected by the reader.
                case "totalSize":
                    _totalSize = reader.nextInt();
                    has_totalSize = true;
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
                case "size":
                    _size = reader.nextInt();
                    has_size = true;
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
                default:
                    reader.skipValue();
                    continue;
                }
            }
            reader.endObject();

            // The has_ flags decide which fields are copied; a key given as JSON null still counts
            // as present and sets the field to null.
            VersionInfo.AssetIndex result = new VersionInfo.AssetIndex();
            if (has_id) {
                result.id = _id;
            }
            if (has_totalSize) {
                result.totalSize = _totalSize;
            }
            if (has_sha1) {
                result.sha1 = _sha1;
            }
            if (has_size) {
                result.size = _size;
            }
            if (has_url) {
                result.url = _url;
            }

            return result;
        }

        /**
         * Reader entry point for AssetIndex: configures the JsonReader with GsonPreset.Api and
         * closes it, and with it in, on exit.
         */
        public static VersionInfo.AssetIndex read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses an AssetIndex from a JSON string through the Reader overload, so string and
         * stream input share one configuration.
         */
        public static VersionInfo.AssetIndex read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads an AssetIndex from a JsonElement tree via JsonTreeReader, configured the same way
         * as text input.
         */
        public static VersionInfo.AssetIndex read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads an AssetIndex from a UTF-8 file, delegating to the Reader overload and closing the
         * file afterwards.
         */
        public static VersionInfo.AssetIndex read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes an AssetIndex as a full document to out and closes out when done.
         */
        public static void write(VersionInfo.AssetIndex value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Saves an AssetIndex through a temporary file that is moved over path only after the
         * write has finished; the finally block deletes the temp file if it is still there.
         */
        public static void write(VersionInfo.AssetIndex value, Path path) throws IOException {
            final Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns the AssetIndex as JSON text, or the text null for a null value.
         */
        public static String toJson(VersionInfo.AssetIndex value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns the AssetIndex as a JsonElement tree built by JsonTreeWriter instead of as text.
         */
        public static JsonElement toJsonTree(VersionInfo.AssetIndex value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Converters for VersionInfo.Downloads, whose four file entries are read through accessors on
     * write and passed to its four-argument constructor on read.
     */
    public static class Downloads {

        /**
         * Writes client, client_mappings, server and server_mappings in that order, each as an
         * object produced by GC_MojangFileDownload.write; entries that are null are left out
         * unless serializeNulls is on.
         */
        public static void write(VersionInfo.Downloads value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            MojangFileDownload $client = value.client();
            if ($client != null || writer.getSerializeNulls()) {
                writer.name("client");
                if ($client == null) {
                    writer.nullValue();
                } else {
                    GC_MojangFileDownload.write($client, writer);
                }
            }
            MojangFileDownload $client_mappings = value.client_mappings();
            if ($client_mappings != null || writer.getSerializeNulls()) {
                writer.name("client_mappings");
                if ($client_mappings == null) {
                    writer.nullValue();
                } else {
                    GC_MojangFileDownload.write($client_mappings, writer);
                }
            }
            MojangFileDownload $server = value.server();
            if ($server != null || writer.getSerializeNulls()) {
                writer.name("server");
                if ($server == null) {
                    writer.nullValue();
                } else {
                    GC_MojangFileDownload.write($server, writer);
                }
            }
            MojangFileDownload $server_mappings = value.server_mappings();
            if ($server_mappings != null || writer.getSerializeNulls()) {
                writer.name("server_mappings");
                if ($server_mappings == null) {
                    writer.nullValue();
                } else {
                    GC_MojangFileDownload.write($server_mappings, writer);
                }
            }
            writer.endObject();
        }


        /**
         * Reads a Downloads object; each of the four known keys is passed to
         * GC_MojangFileDownload.read unless its value is JSON null, and any other key is skipped.
         */
        public static VersionInfo.Downloads read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            // Each local starts at null, so a missing key and an explicit null both reach the
            // constructor as null.
            MojangFileDownload _client = null;
            boolean has_client = false;
            MojangFileDownload _client_mappings = null;
            boolean has_client_mappings = false;
            MojangFileDownload _server = null;
            boolean has_server = false;
            MojangFileDownload _server_mappings = null;
            boolean has_server_mappings = false;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                case "client":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _client = null;
                    } else {
                        _client = GC_MojangFileDownload.read(reader);
                    }
                    has_client = true;
                    continue;
                case "client_mappings":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _client_mappings = null;
                    } else {
                        _client_mappings = GC_MojangFileDownload.read(reader);
                    }
                    has_client_mappings = true;
                    continue;
                case "server":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _server = null;
                    } else {
                        _server = GC_MojangFileDownload.read(reader);
                    }
                    has_server = true;
                    continue;
                case "server_mappings":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _server_mappings = null;
                    } else {
                        _server_mappings = GC_MojangFileDownload.read(reader);
                    }
                    has_server_mappings = true;
                    continue;
                default:
                    reader.skipValue();
                    continue;
                }
            }
            reader.endObject();

            // Arguments go to the constructor in the order client, client_mappings, server,
            // server_mappings; all four share one type, so swapping two here would exchange
            // entries without any compile error.
            return new VersionInfo.Downloads(_client, _client_mappings, _server, _server_mappings);
        }

        /**
         * Reader entry point for Downloads; the configured JsonReader is closed on exit, which
         * also closes in.
         */
        public static VersionInfo.Downloads read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses a Downloads value from a JSON string by way of the Reader overload.
         */
        public static VersionInfo.Downloads read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads a Downloads value from a JsonElement tree, with the same GsonPreset.Api setup as
         * text input.
         */
        public static VersionInfo.Downloads read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads a Downloads value from a UTF-8 file through the Reader overload.
         */
        public static VersionInfo.Downloads read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes a Downloads value as a complete document to out, closing out at the end.
         */
        public static void write(VersionInfo.Downloads value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Saves a Downloads value to a temporary file and moves it over path after the write
         * finishes; a failure leaves path untouched and the finally block removes the temp file.
         */
        public static void write(VersionInfo.Downloads value, Path path) throws IOException {
            final Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns a Downloads value as JSON text; a null value gives the text null.
         */
        public static String toJson(VersionInfo.Downloads value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns a Downloads value as a JsonElement tree rather than text.
         */
        public static JsonElement toJsonTree(VersionInfo.Downloads value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Converters for VersionInfo.JavaVersion, a component string plus an int majorVersion, rebuilt
     * through its two-argument constructor.
     */
    public static class JavaVersion {

        /**
         * Writes component first, left out when null unless nulls are serialised; a null
         * JavaVersion becomes JSON null.
         */
        public static void write(VersionInfo.JavaVersion value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            String $component = value.component();
            if ($component != null || writer.getSerializeNulls()) {
                writer.name("component");
                if ($component == null) {
                    writer.nullValue();
                } else {
                    writer.value($component);
                }
            }
            // majorVersion is an int, so it is always written, even when 0.
            writer.name("majorVersion");
            writer.value(value.majorVersion());
            writer.endObject();
        }


        /**
         * Reads a JavaVersion; a missing majorVersion reaches the constructor as 0 and a missing
         * component as null, since the locals keep their starting values.
         */
        public static VersionInfo.JavaVersion read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            String _component = null;
            boolean has_component = false;
            int _majorVersion = 0;
            boolean has_majorVersion = false;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                case "component":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _component = null;
                    } else {
                        _component = reader.nextString();
                    }
                    has_component = true;
                    continue;
                // majorVersion has no null branch: nextInt must be able to return the value as an
                // int, such as 17.
                case "majorVersion":
                    _majorVersion = reader.nextInt();
                    has_majorVersion = true;
                    continue;
                default:
                    reader.skipValue();
                    continue;
                }
            }
            reader.endObject();

            // Unlike AssetIndex, presence is not tracked into the result; both values go straight
            // to the constructor.
            return new VersionInfo.JavaVersion(_component, _majorVersion);
        }

        /**
         * Reader entry point for JavaVersion; closes the configured JsonReader and the underlying
         * in when done.
         */
        public static VersionInfo.JavaVersion read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses a JavaVersion from a JSON string through the Reader overload.
         */
        public static VersionInfo.JavaVersion read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads a JavaVersion from a JsonElement tree using the same streaming read as text.
         */
        public static VersionInfo.JavaVersion read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads a JavaVersion from a UTF-8 file, closing the file on return or on error.
         */
        public static VersionInfo.JavaVersion read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes a JavaVersion as one document to out and closes out.
         */
        public static void write(VersionInfo.JavaVersion value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Saves a JavaVersion via a temporary file moved over path once written; the finally block
         * deletes the temp file if the move did not happen.
         */
        public static void write(VersionInfo.JavaVersion value, Path path) throws IOException {
            final Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns a JavaVersion as JSON text, or the text null for a null value.
         */
        public static String toJson(VersionInfo.JavaVersion value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns a JavaVersion as a JsonElement tree.
         */
        public static JsonElement toJsonTree(VersionInfo.JavaVersion value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Converters for VersionInfo.Library and its nested Downloads and Artifact types; Library
     * values are read through accessors and rebuilt through a four-argument constructor.
     */
    public static class Library {

        /**
         * Writes downloads, name, natives and rules in that order; downloads goes through the
         * nested Downloads writer and rules through GC_Rules.write, and a null Library becomes
         * JSON null.
         */
        public static void write(VersionInfo.Library value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            VersionInfo.Library.Downloads $downloads = value.downloads();
            if ($downloads != null || writer.getSerializeNulls()) {
                writer.name("downloads");
                if ($downloads == null) {
                    writer.nullValue();
                } else {
                    GC_VersionInfo.Library.Downloads.write($downloads, writer);
                }
            }
            String $name = value.name();
            if ($name != null || writer.getSerializeNulls()) {
                writer.name("name");
                if ($name == null) {
                    writer.nullValue();
                } else {
                    writer.value($name);
                }
            }
            // natives is written as a JSON object with one string member per map entry, in the
            // map's iteration order.
            Map<String, String> $natives = value.natives();
            if ($natives != null || writer.getSerializeNulls()) {
                writer.name("natives");
                if ($natives == null) {
                    writer.nullValue();
                } else {
                    writer.beginObject();
                    for (Map.Entry<String, String> _natives : $natives.entrySet()) {
                        // An entry with a null key or a null value is skipped when serializeNulls
                        // is off. With it on, Objects.toString turns a null key into the member
                        // name "null" and a null value is written as JSON null, so a map with key
                        // null and value x becomes a member named "null" holding "x".
                        if ((_natives.getKey() == null || _natives.getValue() == null) && !writer.getSerializeNulls()) {
                            continue;
                        }
                        writer.name(Objects.toString(_natives.getKey()));
                        String value_natives = _natives.getValue();
                        if (value_natives == null) {
                            writer.nullValue();
                        } else {
                            writer.value(value_natives);
                        }
                    }
                    writer.endObject();
                }
            }
            // rules is passed whole to GC_Rules.write, and a null rules field follows the same
            // omit-unless-serializeNulls rule as the other members.
            Rules $rules = value.rules();
            if ($rules != null || writer.getSerializeNulls()) {
                writer.name("rules");
                if ($rules == null) {
                    writer.nullValue();
                } else {
                    GC_Rules.write($rules, writer);
                }
            }
            writer.endObject();
        }

        /**
         * Converters for VersionInfo.Library.Downloads: one main artifact plus a classifiers map
         * from names to further artifacts, all artifacts going through the nested Artifact
         * converters.
         */
        public static class Downloads {

            /**
             * Writes artifact and then classifiers; a null Downloads becomes JSON null.
             */
            public static void write(VersionInfo.Library.Downloads value, JsonWriter writer) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginObject();
                VersionInfo.Library.Downloads.Artifact $artifact = value.artifact();
                if ($artifact != null || writer.getSerializeNulls()) {
                    writer.name("artifact");
                    if ($artifact == null) {
                        writer.nullValue();
                    } else {
                        GC_VersionInfo.Library.Downloads.Artifact.write($artifact, writer);
                    }
                }
                // The classifiers map becomes a JSON object keyed by the map keys, each value
                // written as an Artifact object.
                Map<String, VersionInfo.Library.Downloads.Artifact> $classifiers = value.classifiers();
                if ($classifiers != null || writer.getSerializeNulls()) {
                    writer.name("classifiers");
                    if ($classifiers == null) {
                        writer.nullValue();
                    } else {
                        writer.beginObject();
                        // Map entries follow the same null rule as natives: skipped when the key
                        // or value is null and nulls are not serialised, otherwise a null key is
                        // written as the name "null".
                        for (Map.Entry<String, VersionInfo.Library.Downloads.Artifact> _classifiers : $classifiers.entrySet()) {
                            if ((_classifiers.getKey() == null || _classifiers.getValue() == null) && !writer.getSerializeNulls()) {
                                continue;
                            }
                            writer.name(Objects.toString(_classifiers.getKey()));
                            VersionInfo.Library.Downloads.Artifact value_classifiers = _classifiers.getValue();
                            if (value_classifiers == null) {
                                writer.nullValue();
                            } else {
                                GC_VersionInfo.Library.Downloads.Artifact.write(value_classifiers, writer);
                            }
                        }
                        writer.endObject();
                    }
                }
                writer.endObject();
            }

            /**
             * Converters for VersionInfo.Library.Downloads.Artifact, a file entry whose path,
             * sha1, size and url are assigned as fields.
             */
            public static class Artifact {

                /**
                 * Writes path, sha1, size and url in that order; a null Artifact becomes JSON
                 * null.
                 */
                public static void write(VersionInfo.Library.Downloads.Artifact value, JsonWriter writer) throws IOException {
                    if (value == null) {
                        writer.nullValue();
                        return;
                    }
                    writer.beginObject();
                    if (value.path != null || writer.getSerializeNulls()) {
                        writer.name("path");
                        if (value.path == null) {
                            writer.nullValue();
                        } else {
                            writer.value(value.path);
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
                    // size is an int and so is always written, as 0 when unset.
                    writer.name("size");
                    writer.value(value.size);
                    if (value.url != null || writer.getSerializeNulls()) {
                        writer.name("url");
                        if (value.url == null) {
                            writer.nullValue();
                        } else {
                            writer.value(value.url);
                        }
                    }
                    writer.endObject();
                }


                /**
                 * Reads an Artifact. As with AssetIndex, values are copied into a new Artifact
                 * only for keys that appeared, so fields whose keys are absent keep the values the
                 * no-argument constructor leaves.
                 */
                public static VersionInfo.Library.Downloads.Artifact read(JsonReader reader) throws IOException {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        return null;
                    }

                    String _path = null;
                    boolean has_path = false;
                    String _sha1 = null;
                    boolean has_sha1 = false;
                    int _size = 0;
                    boolean has_size = false;
                    String _url = null;
                    boolean has_url = false;

                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                        case "path":
                            if (reader.peek() == JsonToken.NULL) {
                                reader.nextNull();
                                _path = null;
                            } else {
                                _path = reader.nextString();
                            }
                            has_path = true;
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
                        // size is read with nextInt and has no null case; a value beyond the int
                        // range, such as 3000000000, cannot be read here.
                        case "size":
                            _size = reader.nextInt();
                            has_size = true;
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
                        default:
                            reader.skipValue();
                            continue;
                        }
                    }
                    reader.endObject();

                    // A present key with JSON null still sets the field to null, because each flag
                    // records presence rather than value.
                    VersionInfo.Library.Downloads.Artifact result = new VersionInfo.Library.Downloads.Artifact();
                    if (has_path) {
                        result.path = _path;
                    }
                    if (has_sha1) {
                        result.sha1 = _sha1;
                    }
                    if (has_size) {
                        result.size = _size;
                    }
                    if (has_url) {
                        result.url = _url;
                    }

                    return result;
                }

                /**
                 * Reader entry point for Artifact; closing the configured JsonReader on exit also
                 * closes in.
                 */
                public static VersionInfo.Library.Downloads.Artifact read(Reader in) throws IOException {
                    try (JsonReader reader = new JsonReader(in)) {
                        GsonPreset.Api.configure(reader);
                        return read(reader);
                    }
                }

                /**
                 * Parses an Artifact from a JSON string through the Reader overload.
                 */
                public static VersionInfo.Library.Downloads.Artifact read(String json) throws IOException {
                    try (StringReader reader = new StringReader(json)) {
                        return read(reader);
                    }
                }

                /**
                 * Reads an Artifact from a JsonElement tree with the same configuration as text
                 * input.
                 */
                public static VersionInfo.Library.Downloads.Artifact read(JsonElement tree) throws IOException {
                    try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                        GsonPreset.Api.configure(reader);
                        return read(reader);
                    }
                }

                /**
                 * Reads an Artifact from a UTF-8 file via the Reader overload.
                 */
                public static VersionInfo.Library.Downloads.Artifact read(Path path) throws IOException {
                    try (BufferedReader reader = Files.newBufferedReader(path)) {
                        return read(reader);
                    }
                }

                /**
                 * Writes an Artifact as a complete document to out, then closes out.
                 */
                public static void write(VersionInfo.Library.Downloads.Artifact value, Writer out) throws IOException {
                    try (JsonWriter writer = new JsonWriter(out)) {
                        GsonPreset.Api.configure(writer);
                        write(value, writer);
                    }
                }

                /**
                 * Saves an Artifact through a temporary file that replaces path only after the
                 * write finishes; the temp file is deleted in finally if still present.
                 */
                public static void write(VersionInfo.Library.Downloads.Artifact value, Path path) throws IOException {
                    final Path temp = Files.createTempFile("gsoncompile-", ".json");
                    try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                        write(value, writer);
                        Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                    } finally {
                        Files.deleteIfExists(temp);
                    }
                }

                /**
                 * Returns an Artifact as JSON text; a null value gives the text null.
                 */
                public static String toJson(VersionInfo.Library.Downloads.Artifact value) throws IOException {
                    try (StringWriter writer = new StringWriter()) {
                        write(value, writer);
                        return writer.toString();
                    }
                }

                /**
                 * Returns an Artifact as a JsonElement tree.
                 */
                public static JsonElement toJsonTree(VersionInfo.Library.Downloads.Artifact value) throws IOException {
                    try (JsonTreeWriter writer = new JsonTreeWriter()) {
                        GsonPreset.Api.configure(writer);
                        write(value, writer);
                        return writer.get();
                    }
                }
            }


            /**
             * Reads a Library.Downloads object; artifact goes through the Artifact reader and
             * classifiers through read$classifiers, while JSON null for either is handled here.
             */
            public static VersionInfo.Library.Downloads read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }

                VersionInfo.Library.Downloads.Artifact _artifact = null;
                boolean has_artifact = false;
                Map<String, VersionInfo.Library.Downloads.Artifact> _classifiers = null;
                boolean has_classifiers = false;

                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                    case "artifact":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _artifact = null;
                        } else {
                            _artifact = GC_VersionInfo.Library.Downloads.Artifact.read(reader);
                        }
                        has_artifact = true;
                        continue;
                    case "classifiers":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _classifiers = null;
                        } else {
                            _classifiers = read$classifiers(reader);
                        }
                        has_classifiers = true;
                        continue;
                    default:
                        reader.skipValue();
                        continue;
                    }
                }
                reader.endObject();

                // An absent artifact or classifiers key reaches the constructor as null, the same
                // as an explicit JSON null.
                return new VersionInfo.Library.Downloads(_artifact, _classifiers);
            }

            /**
             * Reads the classifiers object into a LinkedHashMap so the map iterates in the order
             * the names appeared, and write later emits them in that order. A JSON null member is
             * stored as a null value, and a repeated name keeps the last artifact because put
             * replaces the earlier one.
             */
            private static Map<String, VersionInfo.Library.Downloads.Artifact> read$classifiers(JsonReader reader) throws IOException {
                Map<String, VersionInfo.Library.Downloads.Artifact> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        map.put(name, null);
                    } else {
                        map.put(name, GC_VersionInfo.Library.Downloads.Artifact.read(reader));
                    }
                }
                reader.endObject();
                return map;
            }

            /**
             * Reader entry point for Library.Downloads; the configured JsonReader is closed on
             * exit along with in.
             */
            public static VersionInfo.Library.Downloads read(Reader in) throws IOException {
                try (JsonReader reader = new JsonReader(in)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Parses a Library.Downloads value from a JSON string through the Reader overload.
             */
            public static VersionInfo.Library.Downloads read(String json) throws IOException {
                try (StringReader reader = new StringReader(json)) {
                    return read(reader);
                }
            }

            /**
             * Reads a Library.Downloads value from a JsonElement tree.
             */
            public static VersionInfo.Library.Downloads read(JsonElement tree) throws IOException {
                try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Reads a Library.Downloads value from a UTF-8 file.
             */
            public static VersionInfo.Library.Downloads read(Path path) throws IOException {
                try (BufferedReader reader = Files.newBufferedReader(path)) {
                    return read(reader);
                }
            }

            /**
             * Writes a Library.Downloads value as a complete document to out and closes out.
             */
            public static void write(VersionInfo.Library.Downloads value, Writer out) throws IOException {
                try (JsonWriter writer = new JsonWriter(out)) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                }
            }

            /**
             * Saves a Library.Downloads value through a temporary file that is moved over path
             * once written; the finally block removes any leftover temp file.
             */
            public static void write(VersionInfo.Library.Downloads value, Path path) throws IOException {
                final Path temp = Files.createTempFile("gsoncompile-", ".json");
                try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, writer);
                    Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    Files.deleteIfExists(temp);
                }
            }

            /**
             * Returns a Library.Downloads value as JSON text.
             */
            public static String toJson(VersionInfo.Library.Downloads value) throws IOException {
                try (StringWriter writer = new StringWriter()) {
                    write(value, writer);
                    return writer.toString();
                }
            }

            /**
             * Returns a Library.Downloads value as a JsonElement tree.
             */
            public static JsonElement toJsonTree(VersionInfo.Library.Downloads value) throws IOException {
                try (JsonTreeWriter writer = new JsonTreeWriter()) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                    return writer.get();
                }
            }
        }


        /**
         * Reads the natives object into a LinkedHashMap in document order; each non-null member is
         * read with nextString, JSON null members are stored as null values, and a repeated name
         * keeps its last value.
         */
        private static Map<String, String> read$natives(JsonReader reader) throws IOException {
            Map<String, String> map = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    map.put(name, null);
                } else {
                    map.put(name, reader.nextString());
                }
            }
            reader.endObject();
            return map;
        }
        /**
         * Reads one Library object, delegating downloads to the nested Downloads reader and rules
         * to GC_Rules.read, while name and natives are read directly; unknown keys are skipped and
         * a JSON null is read as a null Library.
         */
        public static VersionInfo.Library read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            VersionInfo.Library.Downloads _downloads = null;
            boolean has_downloads = false;
            String _name = null;
            boolean has_name = false;
            Map<String, String> _natives = null;
            boolean has_natives = false;
            Rules _rules = null;
            boolean has_rules = false;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                case "downloads":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _downloads = null;
                    } else {
                        _downloads = GC_VersionInfo.Library.Downloads.read(reader);
                    }
                    has_downloads = true;
                    continue;
                case "name":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _name = null;
                    } else {
                        _name = reader.nextString();
                    }
                    has_name = true;
                    continue;
                case "natives":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _natives = null;
                    } else {
                        _natives = read$natives(reader);
                    }
                    has_natives = true;
                    continue;
                case "rules":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _rules = null;
                    } else {
                        _rules = GC_Rules.read(reader);
                    }
                    has_rules = true;
                    continue;
                default:
                    reader.skipValue();
                    continue;
                }
            }
            reader.endObject();

            // All four values go to the constructor in the order downloads, name, natives, rules;
            // absent keys contribute null.
            return new VersionInfo.Library(_downloads, _name, _natives, _rules);
        }

        /**
         * Reader entry point for Library; configures the JsonReader with GsonPreset.Api and closes
         * it, and in, on exit.
         */
        public static VersionInfo.Library read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses a Library from a JSON string through the Reader overload.
         */
        public static VersionInfo.Library read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads a Library from a JsonElement tree with the same configuration as text input.
         */
        public static VersionInfo.Library read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads a Library from a UTF-8 file, closing the file afterwards.
         */
        public static VersionInfo.Library read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes a Library as a complete document to out, closing out at the end.
         */
        public static void write(VersionInfo.Library value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Saves a Library through a temporary file that replaces path only once writing has
         * finished; the temp file is deleted in finally if it is still there.
         */
        public static void write(VersionInfo.Library value, Path path) throws IOException {
            final Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns a Library as JSON text, or the text null for a null value.
         */
        public static String toJson(VersionInfo.Library value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns a Library as a JsonElement tree.
         */
        public static JsonElement toJsonTree(VersionInfo.Library value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Reads the libraries array for the top-level read. Under a lenient reader a single non-array
     * value is read as one Library and wrapped into a one-element list; otherwise the value must
     * be an array, and its null elements are kept as null entries in the list.
     */
    private static List<VersionInfo.Library> read$libraries(JsonReader reader) throws IOException {
        List<VersionInfo.Library> list = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != io.gitlab.dorvario.gson.stream.JsonToken.BEGIN_ARRAY) {
            list.add(GC_VersionInfo.Library.read(reader));
            return list;
        } else {
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    list.add(null);
                } else {
                    list.add(GC_VersionInfo.Library.read(reader));
                }
            }
            reader.endArray();
            return list;
        }
    }
    /**
     * Turns a timestamp string into a Date with ISO8601Utils.parse, starting at position 0. A
     * ParseException is wrapped in a JsonSyntaxException that quotes the text and keeps the
     * original as its cause; the read methods declare only IOException, so the checked
     * ParseException could not pass through them.
     */
    private static Date parseDate(String date) {
        try {
            return ISO8601Utils.parse(date, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
        }
    }
    /**
     * Reads a full VersionInfo, and a JSON null is consumed and gives null. Every known key is
     * read into a local with a has_ flag, unknown keys are skipped, and after the object ends only
     * the present fields are copied onto a new VersionInfo, so an absent key leaves that field at
     * the value the no-argument constructor gives it.
     */
    public static VersionInfo read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // minimumLauncherVersion and complianceLevel use Integer rather than int so that a JSON
        // null can be held for them.
        VersionInfo.Arguments _arguments = null;
        boolean has_arguments = false;
        VersionInfo.AssetIndex _assetIndex = null;
        boolean has_assetIndex = false;
        String _assets = null;
        boolean has_assets = false;
        VersionInfo.Downloads _downloads = null;
        boolean has_downloads = false;
        VersionInfo.JavaVersion _javaVersion = null;
        boolean has_javaVersion = false;
        List<VersionInfo.Library> _libraries = null;
        boolean has_libraries = false;
        String _mainClass = null;
        boolean has_mainClass = false;
        String _minecraftArguments = null;
        boolean has_minecraftArguments = false;
        Integer _minimumLauncherVersion = null;
        boolean has_minimumLauncherVersion = false;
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
            // Key order in the input does not matter, and a repeated key replaces the earlier
            // value; for example two id members leave the second id.
            switch (reader.nextName()) {
            case "arguments":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _arguments = null;
                } else {
                    // Nested objects are read by the nested converters, which consume the whole
                    // object, so the loop can go on to the next name.
                    _arguments = GC_VersionInfo.Arguments.read(reader);
                }
                has_arguments = true;
                continue;
            case "assetIndex":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _assetIndex = null;
                } else {
                    _assetIndex = GC_VersionInfo.AssetIndex.read(reader);
                }
                has_assetIndex = true;
                continue;
            case "assets":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _assets = null;
                } else {
                    _assets = reader.nextString();
                }
                has_assets = true;
                continue;
            case "downloads":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _downloads = null;
                } else {
                    _downloads = GC_VersionInfo.Downloads.read(reader);
                }
                has_downloads = true;
                continue;
            case "javaVersion":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _javaVersion = null;
                } else {
                    _javaVersion = GC_VersionInfo.JavaVersion.read(reader);
                }
                has_javaVersion = true;
                continue;
            case "libraries":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _libraries = null;
                } else {
                    // read$libraries is reached only for non-null values; a JSON null for
                    // libraries sets the field to null rather than to an empty list.
                    _libraries = read$libraries(reader);
                }
                has_libraries = true;
                continue;
            case "mainClass":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _mainClass = null;
                } else {
                    _mainClass = reader.nextString();
                }
                has_mainClass = true;
                continue;
            case "minecraftArguments":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _minecraftArguments = null;
                } else {
                    _minecraftArguments = reader.nextString();
                }
                has_minecraftArguments = true;
                continue;
            case "minimumLauncherVersion":
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    _minimumLauncherVersion = null;
                } else {
                    // The int from nextInt is boxed into the Integer local; a value that nextInt
                    // cannot return as an int fails here.
                    _minimumLauncherVersion = reader.nextInt();
                }
                has_minimumLauncherVersion = true;
                continue;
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
                    // Timestamps are read as strings and converted by parseDate, so malformed text
                    // raises a JsonSyntaxException from there.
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
                    _complianceLevel = reader.nextInt();
                }
                has_complianceLevel = true;
                continue;
            default:
                reader.skipValue();
                continue;
            }
        }
        reader.endObject();

        // Fields are copied only when present: a key given as JSON null sets the field to null,
        // while a missing key leaves it untouched.
        VersionInfo result = new VersionInfo();
        if (has_arguments) {
            result.arguments = _arguments;
        }
        if (has_assetIndex) {
            result.assetIndex = _assetIndex;
        }
        if (has_assets) {
            result.assets = _assets;
        }
        if (has_downloads) {
            result.downloads = _downloads;
        }
        if (has_javaVersion) {
            result.javaVersion = _javaVersion;
        }
        if (has_libraries) {
            result.libraries = _libraries;
        }
        if (has_mainClass) {
            result.mainClass = _mainClass;
        }
        if (has_minecraftArguments) {
            result.minecraftArguments = _minecraftArguments;
        }
        if (has_minimumLauncherVersion) {
            result.minimumLauncherVersion = _minimumLauncherVersion;
        }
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
     * Top-level Reader entry point: configures the JsonReader with GsonPreset.Api, reads one
     * VersionInfo and closes the JsonReader, which also closes in.
     */
    public static VersionInfo read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Parses a VersionInfo from a JSON string through the Reader overload, so it shares that
     * configuration.
     */
    public static VersionInfo read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Reads a VersionInfo from an already parsed JsonElement by streaming over the tree with
     * JsonTreeReader.
     */
    public static VersionInfo read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Reads a VersionInfo from a UTF-8 file through the Reader overload; the file is closed on
     * return or on error.
     */
    public static VersionInfo read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * Writes a VersionInfo as one complete document to out through a configured JsonWriter;
     * closing that writer closes out as well.
     */
    public static void write(VersionInfo value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Saves a VersionInfo to a temporary file and then moves it over path with REPLACE_EXISTING,
     * so a failed write leaves any existing file at path as it was; the finally block removes the
     * temp file when the move did not happen.
     */
    public static void write(VersionInfo value, Path path) throws IOException {
        final Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns a VersionInfo as JSON text; a null value gives the text null.
     */
    public static String toJson(VersionInfo value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Returns a VersionInfo as a JsonElement tree collected by JsonTreeWriter, configured like the
     * text writers.
     */
    public static JsonElement toJsonTree(VersionInfo value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
}
