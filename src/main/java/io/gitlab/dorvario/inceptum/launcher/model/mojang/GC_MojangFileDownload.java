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

/**
 * Reads and writes MojangFileDownload field by field, using the object keys sha1, size and url.
 */
public class GC_MojangFileDownload {
    public static void write(MojangFileDownload target, JsonWriter jw) throws IOException {
        // A null object is written as JSON null rather than an empty object, and read turns that
        // back into null.
        if (target == null) {
            jw.nullValue();
            return;
        }
        jw.beginObject();
        String sha1 = target.sha1;
        // A null sha1 is left out entirely unless the writer serializes nulls. In that case the
        // key is written with a null value. The same rule applies to url below.
        if (sha1 != null || jw.getSerializeNulls()) {
            jw.name("sha1");
            if (sha1 == null) jw.nullValue();
            else jw.value(sha1);
        }
        // size is a primitive, so it is always written, even when it is 0.
        jw.name("size").value(target.size);
        String url = target.url;
        if (url != null || jw.getSerializeNulls()) {
            jw.name("url");
            if (url == null) jw.nullValue();
            else jw.value(url);
        }
        jw.endObject();
    }

    public static MojangFileDownload read(JsonReader jr) throws IOException {
        String sha1 = null;
        boolean hasSha1 = false;
        int size = 0;
        boolean hasSize = false;
        String url = null;
        boolean hasUrl = false;
        // A top-level JSON null yields null, not an object with default fields.
        if (jr.peek() == JsonToken.NULL) {
            jr.nextNull();
            return null;
        }

        jr.beginObject();
        while (jr.hasNext()) {
            switch (jr.nextName()) {
                case "sha1":
                    if (jr.peek() == JsonToken.NULL) {
                        jr.nextNull();
                        sha1 = null;
                    } else {
                        sha1 = jr.nextString();
                    }
                    hasSha1 = true;
                    break;
                case "size":
                    // nextInt fails on fractional numbers and on values outside the int range, and
                    // that failure aborts the whole read.
                    size = jr.nextInt();
                    hasSize = true;
                    break;
                case "url":
                    if (jr.peek() == JsonToken.NULL) {
                        jr.nextNull();
                        url = null;
                    } else {
                        url = jr.nextString();
                    }
                    hasUrl = true;
                    break;
                // Unknown keys are skipped, so extra fields in the source do not make the read
                // fail.
                default:
                    jr.skipValue();
            }
        }
        jr.endObject();
        // A field is assigned only if its key appeared. A missing key keeps whatever the
        // no-argument constructor set, while an explicit null sets the field to null. If a key
        // repeats, its last value wins.
        MojangFileDownload target = new MojangFileDownload();
        if (hasSha1) target.sha1 = sha1;
        if (hasSize) target.size = size;
        if (hasUrl) target.url = url;

        return target;
    }


    // Facade methods
    /**
     * This method deserializes the specified JSON into an object of type MojangFileDownload represented by the specified reader.
     */
    public static MojangFileDownload read(Reader in) throws IOException {
        try (var r = new JsonReader(in)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type MojangFileDownload represented by the specified string.
     */
    public static MojangFileDownload read(String json) throws IOException {
        try (var r = new StringReader(json)) {
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type MojangFileDownload represented by the specified output from JsonElement.
     */
    public static MojangFileDownload read(JsonElement json) throws IOException {
        try (var r = new JsonTreeReader(json)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type MojangFileDownload represented by the specified path.
     */
    public static MojangFileDownload read(Path path) throws IOException {
        try (var r = Files.newBufferedReader(path)) {
            return read(r);
        }
    }

    /**
     * This method serializes the specified object of type MojangFileDownload into an output.
     */
    public static void write(MojangFileDownload value, Writer out) throws IOException {
        try (var w = new JsonWriter(out)) {
            GsonPreset.Api.configure(w);
            write(value, w);
        }
    }

    /**
     * This method serializes the specified object of type MojangFileDownload into a path.
     */
    public static void write(MojangFileDownload value, Path out) throws IOException {
        // Writing to a temporary file and then moving it keeps the previous target file intact if
        // serialization throws. The finally block removes the temporary file after a failure.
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
     * This method serializes the specified object of type MojangFileDownload into a JSON string.
     */
    public static String toJson(MojangFileDownload value) throws IOException {
        try (var w = new StringWriter()) {
            write(value, w);
            return w.toString();
        }
    }

    /**
     * This method serializes the specified object of type MojangFileDownload into an output from JsonElement.
     */
    public static JsonElement toJsonTree(MojangFileDownload value) throws IOException {
        try (var tw = new JsonTreeWriter()) {
            GsonPreset.Api.configure(tw);
            write(value, tw);
            return tw.get();
        }
    }
}
