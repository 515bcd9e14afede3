/*
 * Converts a SearchResponse, a list of mods plus a page descriptor, to and from JSON objects with
 * "data" and "pagination" members. Each mod in the list goes through GC_CurseforgeMod on the same
 * reader or writer, and the nested Pagination class does the same job for the page record with its
 * four integer fields. Entry points that build their own reader or writer apply GsonPreset.Api
 * before delegating to the stream methods, and the String and Path forms route through the Reader
 * and Writer forms. Stream methods given a reader or writer by the caller use the caller's
 * settings, which decide null output and lenient list reading.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;
import io.gitlab.dorvario.inceptum.launcher.model.curseforge.CurseforgeMod;
import io.gitlab.dorvario.inceptum.launcher.model.curseforge.GC_CurseforgeMod;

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

public class GC_SearchResponse {
    /**
     * Each member is written only when non-null or when the writer serializes nulls. Pagination is
     * written after data, but the reader below accepts either order.
     */
    public static void write(SearchResponse value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        List<CurseforgeMod> data = value.data();
        if (data != null || writer.getSerializeNulls()) {
            writer.name("data");
            if (data == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                // A null mod inside the list is dropped unless nulls are serialized. With nulls
                // off, the list [a, null, b] comes out as a two-element array and reads back with
                // two entries.
                for (CurseforgeMod mod : data) {
                    if (mod == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        GC_CurseforgeMod.write(mod, writer);
                    }
                }
                writer.endArray();
            }
        }
        SearchResponse.Pagination pagination = value.pagination();
        if (pagination != null || writer.getSerializeNulls()) {
            writer.name("pagination");
            if (pagination == null) {
                writer.nullValue();
            } else {
                // Refers to the nested helper class below; SearchResponse.Pagination names the
                // record.
                Pagination.write(pagination, writer);
            }
        }
        writer.endObject();
    }

    /**
     * Reads the "data" value into a new mutable list and keeps JSON nulls as null entries, so
     * positions match the array.
     */
    private static List<CurseforgeMod> read$data(JsonReader reader) throws IOException {
        List<CurseforgeMod> list = new ArrayList<>();
        // A lenient reader also accepts a single mod object in place of an array and wraps it in a
        // one-element list. A strict reader falls through to beginArray, which expects an array.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(GC_CurseforgeMod.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
            } else {
                list.add(GC_CurseforgeMod.read(reader));
            }
        }
        reader.endArray();
        return list;
    }

    /**
     * Both members start as null and stay null when absent. A repeated key overwrites the earlier
     * value, and unknown keys are skipped together with their whole value.
     */
    public static SearchResponse read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        
        List<CurseforgeMod> data = null;
        boolean hasData = false;
        SearchResponse.Pagination pagination = null;
        boolean hasPagination = false;

        reader.beginObject();
        
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "data" -> {
                    // A JSON null gives a null list, not an empty one.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        data = null;
                    } else {
                        data = read$data(reader);
                    }
                    hasData = true;
                }
                case "pagination" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        pagination = null;
                    } else {
                        pagination = Pagination.read(reader);
                    }
                    hasPagination = true;
                }
                default -> reader.skipValue();
            }
        }
        
        reader.endObject();
        
        return new SearchResponse(
            data,
            pagination
        );
    }

    public static SearchResponse read(Reader in) throws IOException {
        // Settings are applied before reading starts, so the preset's leniency decides whether a
        // bare mod object is accepted for "data".
        try (var reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static SearchResponse read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static SearchResponse read(JsonElement tree) throws IOException {
        try (var reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static SearchResponse read(Path path) throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    public static void write(SearchResponse value, Writer out) throws IOException {
        try (var writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    public static void write(SearchResponse value, Path path) throws IOException {
        // The target is replaced only after the whole response has been written to the temp file.
        // Since that file sits in the default temp directory, Files.move may have to copy across
        // file systems instead of renaming.
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static String toJson(SearchResponse value) throws IOException {
        // The text comes from the Writer overload and so carries the preset formatting; a null
        // value gives a JSON null.
        try (var writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    public static JsonElement toJsonTree(SearchResponse value) throws IOException {
        // Same as toJson but yields a JsonElement tree, which read(JsonElement) can turn back into
        // a record.
        try (var writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }

    /**
     * Static read and write helpers for SearchResponse.Pagination. The enclosing methods call
     * them, and they can also be used alone through the same set of entry points.
     */
    public static class Pagination {
        public static void write(SearchResponse.Pagination value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            // All four counts are ints, so each is written even when zero, and the serialize-nulls
            // setting has no effect here.
            writer.beginObject();
            writer.name("index");
            writer.value(value.index());
            writer.name("pageSize");
            writer.value(value.pageSize());
            writer.name("resultCount");
            writer.value(value.resultCount());
            writer.name("totalCount");
            writer.value(value.totalCount());
            writer.endObject();
        }

        /**
         * Missing keys leave their count at 0, so {} reads as a page with index 0, size 0 and no
         * results. Unknown keys are skipped.
         */
        public static SearchResponse.Pagination read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            
            int index = 0;
            boolean hasIndex = false;
            int pageSize = 0;
            boolean hasPageSize = false;
            int resultCount = 0;
            boolean hasResultCount = false;
            int totalCount = 0;
            boolean hasTotalCount = false;

            reader.beginObject();
            
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "index" -> {
                        index = reader.nextInt();
                        hasIndex = true;
                    }
                    // Either "pageSite" or "pageSize" fills pageSize; if both appear, the later
                    // one in the object wins.
                    case "pageSite", "pageSize" -> {
                        pageSize = reader.nextInt();
                        hasPageSize = true;
                    }
                    case "resultCount" -> {
                        resultCount = reader.nextInt();
                        hasResultCount = true;
                    }
                    case "totalCount" -> {
                        totalCount = reader.nextInt();
                        hasTotalCount = true;
                    }
                    default -> reader.skipValue();
                }
            }
            
            reader.endObject();
            
            return new SearchResponse.Pagination(
                index,
                pageSize,
                resultCount,
                totalCount
            );
        }

        public static SearchResponse.Pagination read(Reader in) throws IOException {
            // Configures the reader before delegating, so a standalone pagination document is read
            // with the same preset as one nested in a search response read through these entry
            // points.
            try (var reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static SearchResponse.Pagination read(String json) throws IOException {
            try (StringReader reader = new StringReader(json)) {
                return read(reader);
            }
        }

        public static SearchResponse.Pagination read(JsonElement tree) throws IOException {
            try (var reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static SearchResponse.Pagination read(Path path) throws IOException {
            try (var reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        public static void write(SearchResponse.Pagination value, Writer out) throws IOException {
            try (var writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        public static void write(SearchResponse.Pagination value, Path path) throws IOException {
            // Uses the same temp-file-then-move scheme as the outer class: the target changes only
            // once writing has finished, and the finally block removes the temp file if the move
            // did not run.
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(SearchResponse.Pagination value) throws IOException {
            // A null pagination gives a JSON null; a non-null one always yields an object with all
            // four keys.
            try (var writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        public static JsonElement toJsonTree(SearchResponse.Pagination value) throws IOException {
            // Builds a tree in memory with the preset settings; the result can be embedded
            // elsewhere or handed to read(JsonElement).
            try (var writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }
}
