package io.gitlab.dorvario.inceptum.launcher.model.mojang;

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
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes VersionsList with the keys latest and versions. The nested Latest class handles
 * the keys release and snapshot.
 */
public class GC_VersionsList {
    public static void write(VersionsList target, JsonWriter jw) throws IOException {
        if (target == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        var latest = target.latest();
        // A null latest or versions is omitted unless the writer serializes nulls. In that case
        // the key is written with a null value.
        if (latest != null || jw.getSerializeNulls()) {
            jw.name("latest");
            if (latest == null) jw.nullValue();
            else GC_VersionsList.Latest.write(latest, jw);
        }
        List<VersionsListInfo> versions = target.versions();
        if (versions != null || jw.getSerializeNulls()) {
            jw.name("versions");
            if (versions == null) jw.nullValue();
            else {
                jw.beginArray();
                for (var value : versions) {
                    // Null list entries are dropped unless the writer serializes nulls. For
                    // example, reading [a, null, b] and writing it back without that setting gives
                    // [a, b], one element shorter.
                    if (value == null) {
                        if (jw.getSerializeNulls()) jw.nullValue();
                        continue;
                    }
                    GC_VersionsListInfo.write(value, jw);
                }
                jw.endArray();
            }
        }
        jw.endObject();
    }

    /**
     * Always returns a new list, never null. An empty array gives an empty list.
     */
    private static List<VersionsListInfo> readVersions(JsonReader jr) throws IOException {
        List<VersionsListInfo> target = new ArrayList<>();
        // A lenient reader also accepts a single object where an array is expected and wraps it in
        // a one-element list. A strict reader fails at beginArray instead.
        if (jr.isLenient() && jr.peek() != JsonToken.BEGIN_ARRAY) {
            target.add(GC_VersionsListInfo.read(jr));
            return target;
        }
        jr.beginArray();
        while (jr.hasNext()) {
            // JSON null entries are kept as null elements, so list positions match the source.
            if (jr.peek() == JsonToken.NULL) {
                jr.nextNull();
                target.add(null);
                continue;
            }
            target.add(GC_VersionsListInfo.read(jr));
        }
        jr.endArray();
        return target;
    }

    public static VersionsList read(JsonReader jr) throws IOException {
        VersionsList.Latest latest = null;
        boolean hasLatest = false;
        List<VersionsListInfo> versions = null;
        boolean hasVersions = false;
        // A top-level JSON null yields null rather than a VersionsList with empty parts.
        if (jr.peek() == JsonToken.NULL) {
            jr.nextNull();
            return null;
        }

        jr.beginObject();
        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "latest":
                    if (jr.peek() == JsonToken.NULL) {
                        jr.nextNull();
                        latest = null;
                    } else {
                        latest = GC_VersionsList.Latest.read(jr);
                    }
                    hasLatest = true;
                    break;
                case "versions":
                    if (jr.peek() == JsonToken.NULL) {
                        jr.nextNull();
                        versions = null;
                    } else {
                        versions = readVersions(jr);
                    }
                    hasVersions = true;
                    break;
                // Unknown keys are skipped, so extra fields in the source do not make the read
                // fail.
                default:
                    jr.skipValue();
            }
        }
        jr.endObject();
        // A missing key and an explicit null both reach the constructor as null, so the two cases
        // cannot be told apart afterwards. If a key repeats, its last value wins.
        return new VersionsList(latest, versions);
    }

    /**
     * Reads and writes the nested Latest value. Its null rules match the outer class.
     */
    public static class Latest {
        public static void write(VersionsList.Latest target, JsonWriter jw) throws IOException {
            if (target == null) {
                jw.nullValue();
                return;
            }
            jw.beginObject();
            var release = target.release();
            // A null release or snapshot is omitted unless the writer serializes nulls.
            if (release != null || jw.getSerializeNulls()) {
                jw.name("release");
                if (release == null) jw.nullValue();
                else jw.value(release);
            }
            var snapshot = target.snapshot();
            if (snapshot != null || jw.getSerializeNulls()) {
                jw.name("snapshot");
                if (snapshot == null) jw.nullValue();
                else jw.value(snapshot);
            }
            jw.endObject();
        }

        public static VersionsList.Latest read(JsonReader jr) throws IOException {
            String release = null;
            boolean hasRelease = false;
            String snapshot = null;
            boolean hasSnapshot = false;
            // A JSON null yields null, and the outer read stores it as the latest component.
            if (jr.peek() == JsonToken.NULL) {
                jr.nextNull();
                return null;
            }

            jr.beginObject();
            while (jr.hasNext()) {
                switch (jr.nextName()) {
                    case "release":
                        if (jr.peek() == JsonToken.NULL) {
                            jr.nextNull();
                            release = null;
                        } else {
                            release = jr.nextString();
                        }
                        hasRelease = true;
                        break;
                    case "snapshot":
                        if (jr.peek() == JsonToken.NULL) {
                            jr.nextNull();
                            snapshot = null;
                        } else {
                            snapshot = jr.nextString();
                        }
                        hasSnapshot = true;
                        break;
                    default:
                        jr.skipValue();
                }
            }
            jr.endObject();
            // A missing release or snapshot key reaches the constructor as null, just like an
            // explicit null.
            return new VersionsList.Latest(release, snapshot);
        }


        // Facade methods
        /**
         * This method deserializes the specified JSON into an object of type VersionsList.Latest represented by the specified reader.
         */
        public static VersionsList.Latest read(Reader in) throws IOException {
            try (var r = new JsonReader(in)) {
                GsonPreset.Api.configure(r);
                return read(r);
            }
        }

        /**
         * This method deserializes the specified JSON into an object of type VersionsList.Latest represented by the specified string.
         */
        public static VersionsList.Latest read(String json) throws IOException {
            try (var r = new StringReader(json)) {
                return read(r);
            }
        }

        /**
         * This method deserializes the specified JSON into an object of type VersionsList.Latest represented by the specified output from JsonElement.
         */
        public static VersionsList.Latest read(JsonElement json) throws IOException {
            try (var r = new JsonTreeReader(json)) {
                GsonPreset.Api.configure(r);
                return read(r);
            }
        }

        /**
         * This method deserializes the specified JSON into an object of type VersionsList.Latest represented by the specified path.
         */
        public static VersionsList.Latest read(Path path) throws IOException {
            try (var r = Files.newBufferedReader(path)) {
                return read(r);
            }
        }

        /**
         * This method serializes the specified object of type VersionsList.Latest into an output.
         */
        public static void write(VersionsList.Latest value, Writer out) throws IOException {
            try (var w = new JsonWriter(out)) {
                GsonPreset.Api.configure(w);
                write(value, w);
            }
        }

        /**
         * This method serializes the specified object of type VersionsList.Latest into a path.
         */
        public static void write(VersionsList.Latest value, Path out) throws IOException {
            var tmp = Files.createTempFile("gsoncompile-", ".json");
            try {
                try (var w = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, w);
                }
                Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(tmp);
            }
        }

        /**
         * This method serializes the specified object of type VersionsList.Latest into a JSON string.
         */
        public static String toJson(VersionsList.Latest value) throws IOException {
            try (var w = new StringWriter()) {
                write(value, w);
                return w.toString();
            }
        }

        /**
         * This method serializes the specified object of type VersionsList.Latest into an output from JsonElement.
         */
        public static JsonElement toJsonTree(VersionsList.Latest value) throws IOException {
            try (var tw = new JsonTreeWriter()) {
                GsonPreset.Api.configure(tw);
                write(value, tw);
                return tw.get();
            }
        }
    }


    // Facade methods
    /**
     * This method deserializes the specified JSON into an object of type VersionsList represented by the specified reader.
     */
    public static VersionsList read(Reader in) throws IOException {
        try (var r = new JsonReader(in)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type VersionsList represented by the specified string.
     */
    public static VersionsList read(String json) throws IOException {
        try (var r = new StringReader(json)) {
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type VersionsList represented by the specified output from JsonElement.
     */
    public static VersionsList read(JsonElement json) throws IOException {
        // The tree reader is configured with the same preset as the text reader, so a tree parses
        // with the same settings.
        try (var r = new JsonTreeReader(json)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type VersionsList represented by the specified path.
     */
    public static VersionsList read(Path path) throws IOException {
        try (var r = Files.newBufferedReader(path)) {
            return read(r);
        }
    }

    /**
     * This method serializes the specified object of type VersionsList into an output.
     */
    public static void write(VersionsList value, Writer out) throws IOException {
        try (var w = new JsonWriter(out)) {
            GsonPreset.Api.configure(w);
            write(value, w);
        }
    }

    /**
     * This method serializes the specified object of type VersionsList into a path.
     */
    public static void write(VersionsList value, Path out) throws IOException {
        // The value is written to a temporary file and moved over the target only after writing
        // completes. The finally block deletes the temporary file if either step failed.
        var tmp = Files.createTempFile("gsoncompile-", ".json");
        try {
            try (var w = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, w);
            }
            Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(tmp);
        }
    }

    /**
     * This method serializes the specified object of type VersionsList into a JSON string.
     */
    public static String toJson(VersionsList value) throws IOException {
        try (var w = new StringWriter()) {
            write(value, w);
            return w.toString();
        }
    }

    /**
     * This method serializes the specified object of type VersionsList into an output from JsonElement.
     */
    public static JsonElement toJsonTree(VersionsList value) throws IOException {
        try (var tw = new JsonTreeWriter()) {
            GsonPreset.Api.configure(tw);
            write(value, tw);
            return tw.get();
        }
    }
}
