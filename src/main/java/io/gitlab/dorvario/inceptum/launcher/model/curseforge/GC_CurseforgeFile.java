/*
 * Converts CurseforgeFile records, and the Module, Hash, GameVersion and Dependency records nested
 * inside them, to and from JSON one field at a time over a streaming JsonReader or JsonWriter.
 * Each of the five classes has one core read(JsonReader) and one core write(value, JsonWriter).
 * Every other overload opens a reader or writer on a Reader, String, JsonElement tree or Path and
 * delegates; where it creates the JSON stream itself, it first applies GsonPreset.Api.configure.
 * The top-level read and write pass their own stream to the nested classes' core methods for each
 * element of the hashes, sortableGameVersions, dependencies and modules arrays, so the whole
 * object tree goes through one stream. Dates cross as ISO 8601 strings through ISO8601Utils in
 * both directions.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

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
import java.util.List;

/**
 * Holds no state of its own: every method is static, and everything a call needs arrives through
 * its parameters.
 */
public class GC_CurseforgeFile {
    /**
     * Emits one JSON object with its keys in the fixed order below. A null value becomes a JSON
     * null literal, so this method also works in array slots and nested positions. Primitive
     * components are always written, even when 0 or false. Reference components are written only
     * when non-null or when the writer's serializeNulls flag is on. With the flag off, a null
     * displayName produces no "displayName" key at all, and read then leaves it null anyway.
     */
    public static void write(CurseforgeFile value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.id());
        writer.name("gameId");
        writer.value(value.gameId());
        writer.name("modId");
        writer.value(value.modId());
        writer.name("isAvailable");
        writer.value(value.isAvailable());
        // Name and value are skipped together when the value is null and nulls are not serialized;
        // a JsonWriter expects every name to be followed by exactly one value.
        String $displayName = value.displayName();
        if ($displayName != null || writer.getSerializeNulls()) {
            writer.name("displayName");
            if ($displayName == null) {
                writer.nullValue();
            } else {
                writer.value($displayName);
            }
        }
        String $fileName = value.fileName();
        if ($fileName != null || writer.getSerializeNulls()) {
            writer.name("fileName");
            if ($fileName == null) {
                writer.nullValue();
            } else {
                writer.value($fileName);
            }
        }
        writer.name("releaseType");
        writer.value(value.releaseType());
        writer.name("fileStatus");
        writer.value(value.fileStatus());
        // With serializeNulls off, null elements inside the list are dropped rather than written.
        // For example, [h1, null, h2] comes out as a two-element array and reads back with size 2,
        // not 3.
        List<CurseforgeFile.Hash> $hashes = value.hashes();
        if ($hashes != null || writer.getSerializeNulls()) {
            writer.name("hashes");
            if ($hashes == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (CurseforgeFile.Hash _hashes : $hashes) {
                    if (_hashes == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    // Hash.write receives this same writer, so the nested object is emitted inline
                    // as the next array element rather than as a separate document.
                    Hash.write(_hashes, writer);
                }
                writer.endArray();
            }
        }
        // The date is written as an ISO 8601 string through ISO8601Utils.format; parseDate reads
        // it back with the same utility class.
        Date $fileDate = value.fileDate();
        if ($fileDate != null || writer.getSerializeNulls()) {
            writer.name("fileDate");
            if ($fileDate == null) {
                writer.nullValue();
            } else {
                writer.value(ISO8601Utils.format($fileDate));
            }
        }
        // fileLength is an int, while downloadCount and fileFingerprint below are long; read must
        // use nextInt and nextLong to match these widths.
        writer.name("fileLength");
        writer.value(value.fileLength());
        writer.name("downloadCount");
        writer.value(value.downloadCount());
        String $downloadUrl = value.downloadUrl();
        if ($downloadUrl != null || writer.getSerializeNulls()) {
            writer.name("downloadUrl");
            if ($downloadUrl == null) {
                writer.nullValue();
            } else {
                writer.value($downloadUrl);
            }
        }
        // Game versions are plain strings, so each element is written directly without a nested
        // write call.
        List<String> $gameVersions = value.gameVersions();
        if ($gameVersions != null || writer.getSerializeNulls()) {
            writer.name("gameVersions");
            if ($gameVersions == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (String _gameVersions : $gameVersions) {
                    if (_gameVersions == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(_gameVersions);
                }
                writer.endArray();
            }
        }
        // Each element is a structured GameVersion object, unlike the plain strings in
        // gameVersions above, so it goes through GameVersion.write.
        List<CurseforgeFile.GameVersion> $sortableGameVersions = value.sortableGameVersions();
        if ($sortableGameVersions != null || writer.getSerializeNulls()) {
            writer.name("sortableGameVersions");
            if ($sortableGameVersions == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (CurseforgeFile.GameVersion _sortableGameVersions : $sortableGameVersions) {
                    if (_sortableGameVersions == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    GameVersion.write(_sortableGameVersions, writer);
                }
                writer.endArray();
            }
        }
        // Dependency elements are delegated to Dependency.write, which always writes both of its
        // int keys.
        List<CurseforgeFile.Dependency> $dependencies = value.dependencies();
        if ($dependencies != null || writer.getSerializeNulls()) {
            writer.name("dependencies");
            if ($dependencies == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (CurseforgeFile.Dependency _dependencies : $dependencies) {
                    if (_dependencies == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    Dependency.write(_dependencies, writer);
                }
                writer.endArray();
            }
        }
        // These three primitives have no null state, so they are written unconditionally, e.g.
        // alternateFileId 0 still appears as "alternateFileId":0.
        writer.name("alternateFileId");
        writer.value(value.alternateFileId());
        writer.name("isServerPack");
        writer.value(value.isServerPack());
        writer.name("fileFingerprint");
        writer.value(value.fileFingerprint());
        // Modules follow the same null and element rules as hashes: a null list is omitted unless
        // nulls are serialized, and null elements are dropped in that case too.
        List<CurseforgeFile.Module> $modules = value.modules();
        if ($modules != null || writer.getSerializeNulls()) {
            writer.name("modules");
            if ($modules == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (CurseforgeFile.Module _modules : $modules) {
                    if (_modules == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    Module.write(_modules, writer);
                }
                writer.endArray();
            }
        }
        // Every branch above writes either a name together with its value or nothing, so the
        // object closes cleanly here.
        writer.endObject();
    }

    /**
     * Reads the hashes value; the caller has already consumed a JSON null, so this method never
     * sees one at its start. In lenient mode a lone object in place of an array is accepted and
     * wrapped, e.g. "hashes": {"algo":1} yields a one-element list. In strict mode beginArray
     * rejects anything but an array. Null elements are kept as null entries, so [null, {"algo":1}]
     * yields a list of size 2 whose first item is null.
     */
    private static List<CurseforgeFile.Hash> read$hashes(JsonReader reader) throws IOException {
        List<CurseforgeFile.Hash> list = new ArrayList<>();
        // peek is evaluated only when the reader is lenient, and it does not consume the token, so
        // beginArray below still sees the opening bracket.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(Hash.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(Hash.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Parses from position 0 of the string. A ParseException from ISO8601Utils is rethrown as
     * JsonSyntaxException carrying the offending text, so a malformed date surfaces as a JSON
     * error and aborts the whole read.
     */
    private static Date parseDate(String date) {
        try {
            return ISO8601Utils.parse(date, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
        }
    }

    /**
     * Same shape as read$hashes, but elements are read with nextString. In lenient mode a single
     * string in place of an array becomes a one-element list.
     */
    private static List<String> read$gameVersions(JsonReader reader) throws IOException {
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
     * Lenient single-object wrapping and null-element handling match read$hashes; each object is
     * parsed by GameVersion.read on the shared reader.
     */
    private static List<CurseforgeFile.GameVersion> read$sortableGameVersions(JsonReader reader) throws IOException {
        List<CurseforgeFile.GameVersion> list = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(GameVersion.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(GameVersion.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Same list rules as read$hashes, with each element parsed by Dependency.read.
     */
    private static List<CurseforgeFile.Dependency> read$dependencies(JsonReader reader) throws IOException {
        List<CurseforgeFile.Dependency> list = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(Dependency.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(Dependency.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Same list rules as read$hashes, with each element parsed by Module.read on the shared
     * reader.
     */
    private static List<CurseforgeFile.Module> read$modules(JsonReader reader) throws IOException {
        List<CurseforgeFile.Module> list = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(Module.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(Module.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Returns null for a JSON null. Every key is optional: a missing key leaves its local at the
     * Java default, so {"id":5} yields id 5, gameId 0, isAvailable false and hashes null. Keys may
     * arrive in any order. A repeated key overwrites the earlier value, so the last one wins.
     * Unknown keys are consumed by skipValue together with any nested object or array, which keeps
     * the reader positioned on the next name.
     */
    public static CurseforgeFile read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Each local starts at the value the record receives when its key is absent: 0, 0L, false
        // or null.
        int _id = 0;
        boolean has_id = false;
        int _gameId = 0;
        boolean has_gameId = false;
        int _modId = 0;
        boolean has_modId = false;
        boolean _isAvailable = false;
        boolean has_isAvailable = false;
        String _displayName = null;
        boolean has_displayName = false;
        String _fileName = null;
        boolean has_fileName = false;
        int _releaseType = 0;
        boolean has_releaseType = false;
        int _fileStatus = 0;
        boolean has_fileStatus = false;
        List<CurseforgeFile.Hash> _hashes = null;
        boolean has_hashes = false;
        Date _fileDate = null;
        boolean has_fileDate = false;
        int _fileLength = 0;
        boolean has_fileLength = false;
        long _downloadCount = 0L;
        boolean has_downloadCount = false;
        String _downloadUrl = null;
        boolean has_downloadUrl = false;
        List<String> _gameVersions = null;
        boolean has_gameVersions = false;
        List<CurseforgeFile.GameVersion> _sortableGameVersions = null;
        boolean has_sortableGameVersions = false;
        List<CurseforgeFile.Dependency> _dependencies = null;
        boolean has_dependencies = false;
        int _alternateFileId = 0;
        boolean has_alternateFileId = false;
        boolean _isServerPack = false;
        boolean has_isServerPack = false;
        long _fileFingerprint = 0L;
        boolean has_fileFingerprint = false;
        List<CurseforgeFile.Module> _modules = null;
        boolean has_modules = false;
        // Reached only when the token is not NULL; beginObject throws if the value is an array,
        // string or number instead of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            // Each case must consume exactly one value after nextName, or the following nextName
            // call would find a value where it expects a name.
            switch (reader.nextName()) {
                case "id":
                    _id = reader.nextInt();
                    has_id = true;
                    break;
                case "gameId":
                    _gameId = reader.nextInt();
                    has_gameId = true;
                    break;
                case "modId":
                    _modId = reader.nextInt();
                    has_modId = true;
                    break;
                case "isAvailable":
                    _isAvailable = reader.nextBoolean();
                    has_isAvailable = true;
                    break;
                case "displayName":
                    // An explicit JSON null is consumed with nextNull; calling nextString on a
                    // NULL token would throw instead of yielding null.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _displayName = null;
                    } else {
                        _displayName = reader.nextString();
                    }
                    has_displayName = true;
                    break;
                case "fileName":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _fileName = null;
                    } else {
                        _fileName = reader.nextString();
                    }
                    has_fileName = true;
                    break;
                case "releaseType":
                    _releaseType = reader.nextInt();
                    has_releaseType = true;
                    break;
                case "fileStatus":
                    _fileStatus = reader.nextInt();
                    has_fileStatus = true;
                    break;
                // The null check happens here and not in read$hashes. Because of this, a lenient
                // reader never wraps a JSON null into a one-element list [null]; a null hashes key
                // gives a null list.
                case "hashes":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _hashes = null;
                    } else {
                        _hashes = read$hashes(reader);
                    }
                    has_hashes = true;
                    break;
                // The string is parsed at once, so a malformed date fails the whole read instead
                // of producing a partly filled object.
                case "fileDate":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _fileDate = null;
                    } else {
                        _fileDate = parseDate(reader.nextString());
                    }
                    has_fileDate = true;
                    break;
                case "fileLength":
                    // nextInt rejects numbers that do not fit an int, so a length above 2147483647
                    // fails the read instead of wrapping to a negative value.
                    _fileLength = reader.nextInt();
                    has_fileLength = true;
                    break;
                case "downloadCount":
                    // downloadCount is read as a long, matching the long written by write.
                    _downloadCount = reader.nextLong();
                    has_downloadCount = true;
                    break;
                case "downloadUrl":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _downloadUrl = null;
                    } else {
                        _downloadUrl = reader.nextString();
                    }
                    has_downloadUrl = true;
                    break;
                case "gameVersions":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _gameVersions = null;
                    } else {
                        _gameVersions = read$gameVersions(reader);
                    }
                    has_gameVersions = true;
                    break;
                case "sortableGameVersions":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _sortableGameVersions = null;
                    } else {
                        _sortableGameVersions = read$sortableGameVersions(reader);
                    }
                    has_sortableGameVersions = true;
                    break;
                case "dependencies":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _dependencies = null;
                    } else {
                        _dependencies = read$dependencies(reader);
                    }
                    has_dependencies = true;
                    break;
                case "alternateFileId":
                    _alternateFileId = reader.nextInt();
                    has_alternateFileId = true;
                    break;
                case "isServerPack":
                    _isServerPack = reader.nextBoolean();
                    has_isServerPack = true;
                    break;
                // Read as a long, so values beyond the int range are kept intact.
                case "fileFingerprint":
                    _fileFingerprint = reader.nextLong();
                    has_fileFingerprint = true;
                    break;
                case "modules":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _modules = null;
                    } else {
                        _modules = read$modules(reader);
                    }
                    has_modules = true;
                    break;
                // Skipping unknown keys lets this reader accept payloads that carry more fields
                // than the record has.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The arguments are positional, and several neighbours share a type: id, gameId and modId
        // are all int. Reordering them would still compile but would silently swap values, so this
        // order must track the record's component order.
        return new CurseforgeFile(_id, _gameId, _modId, _isAvailable, _displayName, _fileName, _releaseType, _fileStatus, _hashes, _fileDate, _fileLength, _downloadCount, _downloadUrl, _gameVersions, _sortableGameVersions, _dependencies, _alternateFileId, _isServerPack, _fileFingerprint, _modules);
    }

    /**
     * The JsonReader is configured before the first token is read. Closing it through
     * try-with-resources also closes in. Only one top-level value is read; nothing after it is
     * checked.
     */
    public static CurseforgeFile read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Goes through read(Reader), so a string input gets the same GsonPreset.Api configuration as a
     * stream.
     */
    public static CurseforgeFile read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Walks an already parsed JsonElement tree instead of text, with the same configuration
     * applied before reading.
     */
    public static CurseforgeFile read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8. A missing file surfaces as an IOException
     * from here, before any parsing starts.
     */
    public static CurseforgeFile read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * Closing the JsonWriter at the end of the try block also closes out, so callers must not
     * expect to keep writing to out afterwards.
     */
    public static void write(CurseforgeFile value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Serializes into a fresh temporary file in the default temp directory, then moves it over
     * path with REPLACE_EXISTING. If serialization throws, the move is never reached and path
     * keeps its previous contents. The finally block removes the temp file after such a failure;
     * after a successful move the temp file no longer exists, so deleteIfExists does nothing.
     */
    public static void write(CurseforgeFile value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            // write(value, Writer) closes its JsonWriter and, through it, this BufferedWriter,
            // which flushes it. The temp file is therefore complete before move runs, even though
            // this try block has not ended yet.
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Returns the JSON text built in memory. A null value yields the literal text null.
     */
    public static String toJson(CurseforgeFile value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds the JSON as an in-memory element tree instead of text. get() returns the finished
     * root after write has closed the top-level object.
     */
    public static JsonElement toJsonTree(CurseforgeFile value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }

    /**
     * Serializes a module entry made of a nullable name and a long fingerprint; it offers the same
     * overloads as the outer class.
     */
    public static class Module {
        public static void write(CurseforgeFile.Module value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // name is omitted when null unless nulls are serialized; fingerprint is a primitive
            // and is always written.
            String $name = value.name();
            if ($name != null || writer.getSerializeNulls()) {
                writer.name("name");
                if ($name == null) {
                    writer.nullValue();
                } else {
                    writer.value($name);
                }
            }
            writer.name("fingerprint");
            writer.value(value.fingerprint());
            writer.endObject();
        }

        /**
         * Missing keys default to a null name and fingerprint 0L. Unknown keys are skipped, and a
         * repeated key keeps its last value.
         */
        public static CurseforgeFile.Module read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String _name = null;
            boolean has_name = false;
            long _fingerprint = 0L;
            boolean has_fingerprint = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "name":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _name = null;
                        } else {
                            _name = reader.nextString();
                        }
                        has_name = true;
                        break;
                    case "fingerprint":
                        // The fingerprint is read with nextLong to match the long that write
                        // emits.
                        _fingerprint = reader.nextLong();
                        has_fingerprint = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new CurseforgeFile.Module(_name, _fingerprint);
        }

        /**
         * Configures the new JsonReader before delegating; closing it also closes in.
         */
        public static CurseforgeFile.Module read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Delegates to read(Reader), which applies the configuration.
         */
        public static CurseforgeFile.Module read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads from a parsed tree with the same configuration.
         */
        public static CurseforgeFile.Module read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Opens the file as UTF-8 text and delegates to read(Reader).
         */
        public static CurseforgeFile.Module read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Configures the JsonWriter, writes, and closes out when done.
         */
        public static void write(CurseforgeFile.Module value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Same temp-file-then-move sequence as the outer write(value, Path): a failed write leaves
         * path untouched and the finally block deletes the leftover temp file.
         */
        public static void write(CurseforgeFile.Module value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Builds the JSON text in memory; a null module gives the text null.
         */
        public static String toJson(CurseforgeFile.Module value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns the module as a JsonElement tree, built through a configured JsonTreeWriter.
         */
        public static JsonElement toJsonTree(CurseforgeFile.Module value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializes a hash entry made of a nullable string value and an int algo.
     */
    public static class Hash {
        public static void write(CurseforgeFile.Hash value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // The value key is skipped when null unless nulls are serialized; algo follows
            // unconditionally.
            String $value = value.value();
            if ($value != null || writer.getSerializeNulls()) {
                writer.name("value");
                if ($value == null) {
                    writer.nullValue();
                } else {
                    writer.value($value);
                }
            }
            writer.name("algo");
            writer.value(value.algo());
            writer.endObject();
        }

        /**
         * A missing value key leaves it null, and a missing algo leaves it 0; unknown keys are
         * skipped.
         */
        public static CurseforgeFile.Hash read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String _value = null;
            boolean has_value = false;
            int _algo = 0;
            boolean has_algo = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "value":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _value = null;
                        } else {
                            _value = reader.nextString();
                        }
                        has_value = true;
                        break;
                    case "algo":
                        // nextInt fails if algo is not an integer that fits an int.
                        _algo = reader.nextInt();
                        has_algo = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new CurseforgeFile.Hash(_value, _algo);
        }

        /**
         * Configures the reader before the first token and closes in on exit.
         */
        public static CurseforgeFile.Hash read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Delegates through read(Reader) for the same configuration.
         */
        public static CurseforgeFile.Hash read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads from an already parsed tree, configured the same way.
         */
        public static CurseforgeFile.Hash read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Decodes the file as UTF-8 and delegates to read(Reader).
         */
        public static CurseforgeFile.Hash read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Closing the configured JsonWriter also closes out.
         */
        public static void write(CurseforgeFile.Hash value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Writes to a temp file and moves it over path only after the write succeeded; the finally
         * block removes any leftover temp file.
         */
        public static void write(CurseforgeFile.Hash value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns the JSON text; a null hash gives the text null.
         */
        public static String toJson(CurseforgeFile.Hash value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns the hash as a JsonElement tree.
         */
        public static JsonElement toJsonTree(CurseforgeFile.Hash value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializes a game-version entry made of three nullable strings, a nullable release date and
     * an int type id.
     */
    public static class GameVersion {
        public static void write(CurseforgeFile.GameVersion value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            // Each of the three strings is omitted when null unless nulls are serialized, and each
            // is written as a plain string.
            String $gameVersionName = value.gameVersionName();
            if ($gameVersionName != null || writer.getSerializeNulls()) {
                writer.name("gameVersionName");
                if ($gameVersionName == null) {
                    writer.nullValue();
                } else {
                    writer.value($gameVersionName);
                }
            }
            String $gameVersionPadded = value.gameVersionPadded();
            if ($gameVersionPadded != null || writer.getSerializeNulls()) {
                writer.name("gameVersionPadded");
                if ($gameVersionPadded == null) {
                    writer.nullValue();
                } else {
                    writer.value($gameVersionPadded);
                }
            }
            String $gameVersion = value.gameVersion();
            if ($gameVersion != null || writer.getSerializeNulls()) {
                writer.name("gameVersion");
                if ($gameVersion == null) {
                    writer.nullValue();
                } else {
                    writer.value($gameVersion);
                }
            }
            // The release date is written in ISO 8601 form, the form parseDate expects on the way
            // back.
            Date $gameVersionReleaseDate = value.gameVersionReleaseDate();
            if ($gameVersionReleaseDate != null || writer.getSerializeNulls()) {
                writer.name("gameVersionReleaseDate");
                if ($gameVersionReleaseDate == null) {
                    writer.nullValue();
                } else {
                    writer.value(ISO8601Utils.format($gameVersionReleaseDate));
                }
            }
            // gameVersionTypeId is primitive and is always written, even when 0.
            writer.name("gameVersionTypeId");
            writer.value(value.gameVersionTypeId());
            writer.endObject();
        }

        /**
         * Applies the same parsing from position 0 and the same JsonSyntaxException wrapping as
         * the outer class's parseDate, here for gameVersionReleaseDate.
         */
        private static Date parseDate(String date) {
            try {
                return ISO8601Utils.parse(date, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
            }
        }

        /**
         * Missing keys leave the strings and the date null and the type id 0; unknown keys are
         * skipped.
         */
        public static CurseforgeFile.GameVersion read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String _gameVersionName = null;
            boolean has_gameVersionName = false;
            String _gameVersionPadded = null;
            boolean has_gameVersionPadded = false;
            String _gameVersion = null;
            boolean has_gameVersion = false;
            Date _gameVersionReleaseDate = null;
            boolean has_gameVersionReleaseDate = false;
            int _gameVersionTypeId = 0;
            boolean has_gameVersionTypeId = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "gameVersionName":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _gameVersionName = null;
                        } else {
                            _gameVersionName = reader.nextString();
                        }
                        has_gameVersionName = true;
                        break;
                    case "gameVersionPadded":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _gameVersionPadded = null;
                        } else {
                            _gameVersionPadded = reader.nextString();
                        }
                        has_gameVersionPadded = true;
                        break;
                    case "gameVersion":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _gameVersion = null;
                        } else {
                            _gameVersion = reader.nextString();
                        }
                        has_gameVersion = true;
                        break;
                    case "gameVersionReleaseDate":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _gameVersionReleaseDate = null;
                        } else {
                            // An explicit null was handled above; any other value must be a
                            // parseable ISO 8601 string, or the whole read fails.
                            _gameVersionReleaseDate = parseDate(reader.nextString());
                        }
                        has_gameVersionReleaseDate = true;
                        break;
                    case "gameVersionTypeId":
                        // nextInt rejects values that are not integers within the int range.
                        _gameVersionTypeId = reader.nextInt();
                        has_gameVersionTypeId = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new CurseforgeFile.GameVersion(_gameVersionName, _gameVersionPadded, _gameVersion, _gameVersionReleaseDate, _gameVersionTypeId);
        }

        /**
         * Configures the reader before delegating and closes in on exit.
         */
        public static CurseforgeFile.GameVersion read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Delegates through read(Reader) so string input gets the same configuration.
         */
        public static CurseforgeFile.GameVersion read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads from an already parsed tree with the same configuration.
         */
        public static CurseforgeFile.GameVersion read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Opens the file as UTF-8 text and delegates.
         */
        public static CurseforgeFile.GameVersion read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Configures the JsonWriter, writes, and closes out when done.
         */
        public static void write(CurseforgeFile.GameVersion value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Writes to a temp file first; path is replaced only after serialization succeeded.
         */
        public static void write(CurseforgeFile.GameVersion value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns the JSON text; a null game version gives the text null.
         */
        public static String toJson(CurseforgeFile.GameVersion value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns the game version as a JsonElement tree.
         */
        public static JsonElement toJsonTree(CurseforgeFile.GameVersion value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializes a dependency made of two ints. Because neither component can be null, write never
     * consults serializeNulls and always emits both keys.
     */
    public static class Dependency {
        public static void write(CurseforgeFile.Dependency value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("modId");
            writer.value(value.modId());
            writer.name("relationType");
            writer.value(value.relationType());
            writer.endObject();
        }

        /**
         * A missing modId or relationType leaves that value at 0; unknown keys are skipped, and a
         * repeated key keeps its last value.
         */
        public static CurseforgeFile.Dependency read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            int _modId = 0;
            boolean has_modId = false;
            int _relationType = 0;
            boolean has_relationType = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "modId":
                        _modId = reader.nextInt();
                        has_modId = true;
                        break;
                    case "relationType":
                        _relationType = reader.nextInt();
                        has_relationType = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // modId and relationType are both int, so swapping these two positional arguments
            // would still compile but mix up the values.
            return new CurseforgeFile.Dependency(_modId, _relationType);
        }

        /**
         * Configures the reader before delegating; closing it also closes in.
         */
        public static CurseforgeFile.Dependency read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Delegates through read(Reader) for the same configuration.
         */
        public static CurseforgeFile.Dependency read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        /**
         * Reads from a parsed tree, configured the same way.
         */
        public static CurseforgeFile.Dependency read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Decodes the file as UTF-8 and delegates to read(Reader).
         */
        public static CurseforgeFile.Dependency read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Closing the configured JsonWriter also closes out.
         */
        public static void write(CurseforgeFile.Dependency value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Same temp-file-then-move sequence as the other write(value, Path) methods: path keeps
         * its old contents if serialization fails.
         */
        public static void write(CurseforgeFile.Dependency value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns the JSON text; a null dependency gives the text null.
         */
        public static String toJson(CurseforgeFile.Dependency value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns the dependency as a JsonElement tree built in memory.
         */
        public static JsonElement toJsonTree(CurseforgeFile.Dependency value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }
}
