/*
 * Converts ModMeta records to and from JSON, writing and reading each field by hand with the
 * streaming reader and writer types of the bundled Gson library. The core pair is write(ModMeta,
 * JsonWriter) and read(JsonReader), which each handle one object. The other overloads wrap a
 * Reader, String, tree element or file path around that pair, and those that construct a JSON
 * reader or writer apply the GsonPreset.Config settings to it. The sources field is handed to the
 * nested Sources class, which delegates to ModMetaSourcesAdapter. Writing to a path goes through a
 * temporary file that is then moved over the target.
 */
package io.gitlab.dorvario.inceptum.launcher.model.inceptum;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;
import io.gitlab.dorvario.inceptum.launcher.gson.ModMetaSourcesAdapter;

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
 * Generated Gson serializer for io.gitlab.dorvario.inceptum.launcher.model.inceptum.ModMeta
 */
public class GC_ModMeta {
    /**
     * Writes value as one JSON object, or as a JSON null when value is null. Each nullable field
     * is emitted only when it is non-null or the writer serialises nulls, so with default settings
     * a ModMeta whose sha1 is null produces no sha1 key at all. The field order is fixed: sources,
     * sha1, murmur2, dependents, dependencies, explicit.
     */
    public static void write(ModMeta value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        ModMeta.Sources sources = value.sources();
        if (sources != null || writer.getSerializeNulls()) {
            writer.name("sources");
            if (sources == null) {
                writer.nullValue();
            } else {
                // Only non-null sources reach the adapter, because the null case is written just
                // above.
                GC_ModMeta.Sources.write(sources, writer);
            };
        };
        String sha1 = value.sha1();
        if (sha1 != null || writer.getSerializeNulls()) {
            writer.name("sha1");
            if (sha1 == null) {
                writer.nullValue();
            } else {
                writer.value(sha1);
            };
        };
        Long murmur2 = value.murmur2();
        if (murmur2 != null || writer.getSerializeNulls()) {
            writer.name("murmur2");
            if (murmur2 == null) {
                writer.nullValue();
            } else {
                writer.value(murmur2);
            };
        };
        List<String> dependents = value.dependents();
        if (dependents != null || writer.getSerializeNulls()) {
            writer.name("dependents");
            if (dependents == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                // Null entries are dropped unless nulls are serialised, so ["a", null, "b"] is
                // written as ["a","b"] by default. Reading that back gives a two-element list, not
                // the original three.
                for (String dependent : dependents) {
                    if (dependent == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(dependent);
                }
                writer.endArray();
            };
        };
        List<String> dependencies = value.dependencies();
        if (dependencies != null || writer.getSerializeNulls()) {
            writer.name("dependencies");
            if (dependencies == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (String dependency : dependencies) {
                    if (dependency == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(dependency);
                }
                writer.endArray();
            };
        };
        // explicit is a primitive boolean, so it is written every time, whatever the null setting.
        writer.name("explicit");
        writer.value(value.explicit());
        writer.endObject();
    }

    /**
     * Reads the dependents array into a new mutable list and keeps JSON null entries as null
     * elements. The caller has already consumed a top-level null, so reader is positioned on a
     * non-null value.
     */
    private static List<String> readDependents(JsonReader reader) throws IOException {
        var list = new ArrayList<String>();
        // lenient readers accept a single value in place of an array
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            // With a lenient reader, "dependents": "a" yields the one-element list [a].
            list.add(reader.nextString());
            return list;
        };
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            };
            list.add(reader.nextString());
        };
        reader.endArray();
        return list;
    }

    /**
     * Follows the same steps as readDependents, applied to the dependencies array.
     */
    private static List<String> readDependencies(JsonReader reader) throws IOException {
        var list = new ArrayList<String>();
        // lenient readers accept a single value in place of an array
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        };
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            };
            list.add(reader.nextString());
        };
        reader.endArray();
        return list;
    }

    /**
     * Reads one ModMeta object, or returns null for a JSON null. Keys may come in any order,
     * unknown keys are skipped, and a key that appears twice keeps its last value. Fields whose
     * keys are absent stay null, and explicit defaults to false.
     */
    public static ModMeta read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        };
        ModMeta.Sources sources = null;
        boolean hasSources = false;
        String sha1 = null;
        boolean hasSha1 = false;
        Long murmur2 = null;
        boolean hasMurmur2 = false;
        List<String> dependents = null;
        boolean hasDependents = false;
        List<String> dependencies = null;
        boolean hasDependencies = false;
        boolean explicit = false;
        boolean hasExplicit = false;
        reader.beginObject();
        // Each matching case jumps straight to the next name through the label, so only names that
        // no case matches reach skipValue below.
        fields: while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "sources":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        sources = null;
                    } else {
                        sources = GC_ModMeta.Sources.read(reader);
                    };
                    hasSources = true;
                    continue fields;
                }
                case "sha1":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        sha1 = null;
                    } else {
                        sha1 = reader.nextString();
                    };
                    hasSha1 = true;
                    continue fields;
                }
                case "murmur2":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        murmur2 = null;
                    } else {
                        // murmur2 is read as a long and boxed, so an absent or null value stays
                        // distinct from 0.
                        murmur2 = Long.valueOf(reader.nextLong());
                    };
                    hasMurmur2 = true;
                    continue fields;
                }
                case "dependents":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        dependents = null;
                    } else {
                        dependents = GC_ModMeta.readDependents(reader);
                    };
                    hasDependents = true;
                    continue fields;
                }
                case "dependencies":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        dependencies = null;
                    } else {
                        dependencies = GC_ModMeta.readDependencies(reader);
                    };
                    hasDependencies = true;
                    continue fields;
                }
                case "explicit":{
                    // Unlike the other fields, explicit has no null branch and is read directly
                    // with nextBoolean.
                    explicit = reader.nextBoolean();
                    hasExplicit = true;
                    continue fields;
                }
            }

            reader.skipValue();
        };
        reader.endObject();
        // The constructor arguments are positional, so their order has to match the constructor's
        // parameter order.
        return new ModMeta(sources, sha1, murmur2, dependents, dependencies, explicit);
    }

    /**
     * Wraps the character stream in a JsonReader configured by GsonPreset.Config. Closing the
     * JsonReader also closes in.
     */
    public static ModMeta read(Reader in) throws IOException {
        try (var reader = new JsonReader(in)) {
            GsonPreset.Config.configure(reader);
            return GC_ModMeta.read(reader);
        }
    }

    /**
     * Goes through read(Reader), so string input gets the same preset.
     */
    public static ModMeta read(String json) throws IOException {
        try (var reader = new StringReader(json)) {
            return GC_ModMeta.read(reader);
        }
    }

    /**
     * Reads from an already parsed JSON tree instead of text, with the same preset applied.
     */
    public static ModMeta read(JsonElement tree) throws IOException {
        try (var reader = new JsonTreeReader(tree)) {
            GsonPreset.Config.configure(reader);
            return GC_ModMeta.read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8 before handing it to read(Reader).
     */
    public static ModMeta read(Path path) throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
            return GC_ModMeta.read(reader);
        }
    }

    /**
     * Closing the JsonWriter also closes out, and that close is what flushes buffered output in
     * the Path and String overloads.
     */
    public static void write(ModMeta value, Writer out) throws IOException {
        try (var writer = new JsonWriter(out)) {
            GsonPreset.Config.configure(writer);
            GC_ModMeta.write(value, writer);
        }
    }

    /**
     * Serialises into a temporary file in the default temporary directory, then moves it over
     * path, so the target is not touched until serialisation has finished. If writing throws, the
     * move is skipped and the finally block deletes the temporary file. After a successful move,
     * the delete finds nothing.
     */
    public static void write(ModMeta value, Path path) throws IOException {
        Path tmp = Files.createTempFile("gsoncompile-", ".json");
        try (var writer = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            // This call closes the buffered writer through its JsonWriter, so the temporary file
            // is complete before the move. The outer try-with-resources close then repeats a close
            // that has already happened.
            GC_ModMeta.write(value, writer);
            Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(tmp);
        }
    }

    /**
     * StringWriter ignores close, so its contents can still be read after the inner JsonWriter has
     * closed it.
     */
    public static String toJson(ModMeta value) throws IOException {
        try (var writer = new StringWriter()) {
            GC_ModMeta.write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds an in-memory JSON element instead of text, and get returns it once write has
     * finished.
     */
    public static JsonElement toJsonTree(ModMeta value) throws IOException {
        try (var writer = new JsonTreeWriter()) {
            GsonPreset.Config.configure(writer);
            GC_ModMeta.write(value, writer);
            return writer.get();
        }
    }

    /**
     * Routes ModMeta.Sources through ModMetaSourcesAdapter and offers the same entry points as the
     * outer class, configured with GsonPreset.Config.
     */
    public static class Sources {
        public static ModMeta.Sources read(JsonReader reader) throws IOException {
            return ModMetaSourcesAdapter.read(reader);
        }

        public static void write(ModMeta.Sources value, JsonWriter writer) throws IOException {
            ModMetaSourcesAdapter.write(value, writer);
        }

        public static ModMeta.Sources read(Reader in) throws IOException {
            try (var reader = new JsonReader(in)) {
                GsonPreset.Config.configure(reader);
                return GC_ModMeta.Sources.read(reader);
            }
        }

        public static ModMeta.Sources read(String json) throws IOException {
            try (var reader = new StringReader(json)) {
                return GC_ModMeta.Sources.read(reader);
            }
        }

        public static ModMeta.Sources read(JsonElement tree) throws IOException {
            try (var reader = new JsonTreeReader(tree)) {
                GsonPreset.Config.configure(reader);
                return GC_ModMeta.Sources.read(reader);
            }
        }

        public static ModMeta.Sources read(Path path) throws IOException {
            try (var reader = Files.newBufferedReader(path)) {
                return GC_ModMeta.Sources.read(reader);
            }
        }

        public static void write(ModMeta.Sources value, Writer out) throws IOException {
            try (var writer = new JsonWriter(out)) {
                GsonPreset.Config.configure(writer);
                GC_ModMeta.Sources.write(value, writer);
            }
        }

        /**
         * Uses the same temporary-file-then-move sequence as the outer write(ModMeta, Path).
         */
        public static void write(ModMeta.Sources value, Path path) throws IOException {
            Path tmp = Files.createTempFile("gsoncompile-", ".json");
            try (var writer = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                GC_ModMeta.Sources.write(value, writer);
                Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(tmp);
            }
        }

        public static String toJson(ModMeta.Sources value) throws IOException {
            try (var writer = new StringWriter()) {
                GC_ModMeta.Sources.write(value, writer);
                return writer.toString();
            }
        }

        public static JsonElement toJsonTree(ModMeta.Sources value) throws IOException {
            try (var writer = new JsonTreeWriter()) {
                GsonPreset.Config.configure(writer);
                GC_ModMeta.Sources.write(value, writer);
                return writer.get();
            }
        }
    }
}
