/*
 * Converts Entitlements records, and the StoreItem records they list, to and from JSON with the
 * streaming reader and writer types of the bundled Gson library. write(Entitlements, JsonWriter)
 * and read(JsonReader) handle the outer object and call the nested StoreItem class for each array
 * element, while readItems collects those elements into a list. The remaining overloads wrap
 * Reader, String, tree and file inputs and outputs around these. Those that construct a JSON
 * reader or writer apply the GsonPreset.Api settings. Writing to a path goes through a temporary
 * file that is then moved over the target.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft;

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
 * Generated Gson serializer for io.gitlab.dorvario.inceptum.launcher.model.microsoft.Entitlements
 */
public class GC_Entitlements {
    /**
     * Writes an object with items, then signature, or a JSON null for a null value. Each key is
     * left out when its value is null and the writer does not serialise nulls.
     */
    public static void write(Entitlements value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        List<Entitlements.StoreItem> items = value.items();
        if (items != null || writer.getSerializeNulls()) {
            writer.name("items");
            if (items == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                // Null store items are skipped unless nulls are serialised, so [item, null]
                // becomes a one-element array by default, although readItems would keep a null it
                // reads from JSON.
                for (Entitlements.StoreItem item : items) {
                    if (item == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    // Each non-null item is written as a nested object by the StoreItem
                    // serialiser.
                    GC_Entitlements.StoreItem.write(item, writer);
                }
                writer.endArray();
            };
        };
        String signature = value.signature();
        if (signature != null || writer.getSerializeNulls()) {
            writer.name("signature");
            if (signature == null) {
                writer.nullValue();
            } else {
                writer.value(signature);
            };
        };
        writer.endObject();
    }

    /**
     * Reads the items array into a new mutable list, one StoreItem per element, with JSON nulls
     * kept as null entries.
     */
    private static List<Entitlements.StoreItem> readItems(JsonReader reader) throws IOException {
        var list = new ArrayList<Entitlements.StoreItem>();
        // lenient readers accept a single value in place of an array
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            // With a lenient reader, a bare object such as "items": {"name": "x"} is accepted as a
            // one-element list.
            list.add(GC_Entitlements.StoreItem.read(reader));
            return list;
        };
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            };
            list.add(GC_Entitlements.StoreItem.read(reader));
        };
        reader.endArray();
        return list;
    }

    /**
     * Reads one Entitlements object, or returns null for a JSON null. Unknown keys are skipped, a
     * repeated key keeps its last value, and absent keys leave items or signature null. For
     * example, an empty object {} gives Entitlements(null, null).
     */
    public static Entitlements read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        };
        List<Entitlements.StoreItem> items = null;
        boolean hasItems = false;
        String signature = null;
        boolean hasSignature = false;
        reader.beginObject();
        // Matching cases continue the labelled loop directly, so skipValue runs only for
        // unrecognised names.
        fields: while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "items":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        items = null;
                    } else {
                        items = GC_Entitlements.readItems(reader);
                    };
                    hasItems = true;
                    continue fields;
                }
                case "signature":{
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        signature = null;
                    } else {
                        signature = reader.nextString();
                    };
                    hasSignature = true;
                    continue fields;
                }
            }

            reader.skipValue();
        };
        reader.endObject();
        // The constructor arguments are positional, so their order has to follow the record
        // components: items, then signature.
        return new Entitlements(items, signature);
    }

    /**
     * Configures the JsonReader with GsonPreset.Api before reading. Closing the JsonReader also
     * closes in.
     */
    public static Entitlements read(Reader in) throws IOException {
        try (var reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return GC_Entitlements.read(reader);
        }
    }

    /**
     * Delegates to read(Reader), so string input gets the same preset.
     */
    public static Entitlements read(String json) throws IOException {
        try (var reader = new StringReader(json)) {
            return GC_Entitlements.read(reader);
        }
    }

    /**
     * Walks an existing JSON tree rather than parsing text.
     */
    public static Entitlements read(JsonElement tree) throws IOException {
        try (var reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return GC_Entitlements.read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8.
     */
    public static Entitlements read(Path path) throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
            return GC_Entitlements.read(reader);
        }
    }

    /**
     * Closing the JsonWriter closes out as well, which flushes anything buffered.
     */
    public static void write(Entitlements value, Writer out) throws IOException {
        try (var writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            GC_Entitlements.write(value, writer);
        }
    }

    /**
     * Writes to a fresh temporary file and then replaces path with it, so path changes only once
     * the whole object has been written. A failure before the move leaves path as it was, and the
     * finally block removes the temporary file.
     */
    public static void write(Entitlements value, Path path) throws IOException {
        Path tmp = Files.createTempFile("gsoncompile-", ".json");
        try (var writer = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            // The inner JsonWriter closes this buffered writer, so all output reaches the
            // temporary file before the move below.
            GC_Entitlements.write(value, writer);
            Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(tmp);
        }
    }

    /**
     * Closing a StringWriter has no effect, so its text is still available here.
     */
    public static String toJson(Entitlements value) throws IOException {
        try (var writer = new StringWriter()) {
            GC_Entitlements.write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Produces a JSON tree, and get returns it after write has closed the object.
     */
    public static JsonElement toJsonTree(Entitlements value) throws IOException {
        try (var writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            GC_Entitlements.write(value, writer);
            return writer.get();
        }
    }

    /**
     * Serialises a single StoreItem. Besides handling each element of items, it offers the same
     * standalone entry points as the outer class, using the Api preset.
     */
    public static class StoreItem {
        /**
         * Writes name, then signature, leaving out null fields unless the writer serialises nulls.
         * A null item becomes a JSON null.
         */
        public static void write(Entitlements.StoreItem value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();
            String name = value.name();
            if (name != null || writer.getSerializeNulls()) {
                writer.name("name");
                if (name == null) {
                    writer.nullValue();
                } else {
                    writer.value(name);
                };
            };
            String signature = value.signature();
            if (signature != null || writer.getSerializeNulls()) {
                writer.name("signature");
                if (signature == null) {
                    writer.nullValue();
                } else {
                    writer.value(signature);
                };
            };
            writer.endObject();
        }

        /**
         * Reads one StoreItem, or returns null for a JSON null. Unknown keys are skipped and
         * missing keys leave their field null, so {} gives StoreItem(null, null).
         */
        public static Entitlements.StoreItem read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            };
            String name = null;
            boolean hasName = false;
            String signature = null;
            boolean hasSignature = false;
            reader.beginObject();
            fields: while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "name":{
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            name = null;
                        } else {
                            name = reader.nextString();
                        };
                        hasName = true;
                        continue fields;
                    }
                    case "signature":{
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            signature = null;
                        } else {
                            signature = reader.nextString();
                        };
                        hasSignature = true;
                        continue fields;
                    }
                }

                reader.skipValue();
            };
            reader.endObject();
            // The arguments follow the record's component order: name, then signature.
            return new Entitlements.StoreItem(name, signature);
        }

        public static Entitlements.StoreItem read(Reader in) throws IOException {
            try (var reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return GC_Entitlements.StoreItem.read(reader);
            }
        }

        public static Entitlements.StoreItem read(String json) throws IOException {
            try (var reader = new StringReader(json)) {
                return GC_Entitlements.StoreItem.read(reader);
            }
        }

        public static Entitlements.StoreItem read(JsonElement tree) throws IOException {
            try (var reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return GC_Entitlements.StoreItem.read(reader);
            }
        }

        public static Entitlements.StoreItem read(Path path) throws IOException {
            try (var reader = Files.newBufferedReader(path)) {
                return GC_Entitlements.StoreItem.read(reader);
            }
        }

        public static void write(Entitlements.StoreItem value, Writer out) throws IOException {
            try (var writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                GC_Entitlements.StoreItem.write(value, writer);
            }
        }

        /**
         * Uses the same temporary-file-then-move sequence as the outer write(Entitlements, Path).
         */
        public static void write(Entitlements.StoreItem value, Path path) throws IOException {
            Path tmp = Files.createTempFile("gsoncompile-", ".json");
            try (var writer = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                GC_Entitlements.StoreItem.write(value, writer);
                Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(tmp);
            }
        }

        public static String toJson(Entitlements.StoreItem value) throws IOException {
            try (var writer = new StringWriter()) {
                GC_Entitlements.StoreItem.write(value, writer);
                return writer.toString();
            }
        }

        public static JsonElement toJsonTree(Entitlements.StoreItem value) throws IOException {
            try (var writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                GC_Entitlements.StoreItem.write(value, writer);
                return writer.get();
            }
        }
    }
}
