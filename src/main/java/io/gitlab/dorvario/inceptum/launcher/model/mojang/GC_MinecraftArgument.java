package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;
import io.gitlab.dorvario.inceptum.launcher.gson.MinecraftArgumentAdapter;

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
 * Static JSON entry points for MinecraftArgument. The token-level reading and writing lives in
 * MinecraftArgumentAdapter, and every other overload here ends in one of these two methods.
 */
public class GC_MinecraftArgument {
    public static MinecraftArgument read(JsonReader jr) throws IOException {
        return MinecraftArgumentAdapter.read(jr);
    }

    public static void write(MinecraftArgument value, JsonWriter jw) throws IOException {
        MinecraftArgumentAdapter.write(value, jw);
    }


    // Facade methods
    /**
     * This method deserializes the specified JSON into an object of type MinecraftArgument represented by the specified reader.
     */
    public static MinecraftArgument read(Reader in) throws IOException {
        // The shared Api preset is applied here. The String and Path overloads both come through
        // this method, so they parse with the same settings.
        try (var r = new JsonReader(in)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type MinecraftArgument represented by the specified string.
     */
    public static MinecraftArgument read(String json) throws IOException {
        try (var r = new StringReader(json)) {
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type MinecraftArgument represented by the specified output from JsonElement.
     */
    public static MinecraftArgument read(JsonElement json) throws IOException {
        try (var r = new JsonTreeReader(json)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type MinecraftArgument represented by the specified path.
     */
    public static MinecraftArgument read(Path path) throws IOException {
        try (var r = Files.newBufferedReader(path)) {
            return read(r);
        }
    }

    /**
     * This method serializes the specified object of type MinecraftArgument into an output.
     */
    public static void write(MinecraftArgument value, Writer out) throws IOException {
        try (var w = new JsonWriter(out)) {
            GsonPreset.Api.configure(w);
            write(value, w);
        }
    }

    /**
     * This method serializes the specified object of type MinecraftArgument into a path.
     */
    public static void write(MinecraftArgument value, Path out) throws IOException {
        // The value is written to a temporary file first and moved over the target only once
        // writing has finished. If serialization throws part way, an existing file at the target
        // is left as it was.
        var tmp = Files.createTempFile("gsoncompile-", ".json");
        try {
            try (var w = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, w);
            }
            Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // This removes the temporary file when writing or moving failed. After a successful
            // move the file is gone, so this does nothing.
            Files.deleteIfExists(tmp);
        }
    }

    /**
     * This method serializes the specified object of type MinecraftArgument into a JSON string.
     */
    public static String toJson(MinecraftArgument value) throws IOException {
        try (var w = new StringWriter()) {
            write(value, w);
            return w.toString();
        }
    }

    /**
     * This method serializes the specified object of type MinecraftArgument into an output from JsonElement.
     */
    public static JsonElement toJsonTree(MinecraftArgument value) throws IOException {
        try (var tw = new JsonTreeWriter()) {
            // The tree writer gets the same preset as the text writer, so the tree follows the
            // same settings as toJson output.
            GsonPreset.Api.configure(tw);
            write(value, tw);
            return tw.get();
        }
    }
}
