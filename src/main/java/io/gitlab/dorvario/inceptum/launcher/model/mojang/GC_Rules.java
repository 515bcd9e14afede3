package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;
import io.gitlab.dorvario.inceptum.launcher.gson.RulesAdapter;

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
 * Static JSON entry points for Rules. The token-level work is delegated to RulesAdapter, and all
 * other overloads end in these two methods.
 */
public class GC_Rules {
    public static Rules read(JsonReader jr) throws IOException {
        return RulesAdapter.read(jr);
    }

    public static void write(Rules source, JsonWriter jw) throws IOException {
        RulesAdapter.write(source, jw);
    }


    // Facade methods
    /**
     * This method deserializes the specified JSON into an object of type Rules represented by the specified reader.
     */
    public static Rules read(Reader in) throws IOException {
        try (var r = new JsonReader(in)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type Rules represented by the specified string.
     */
    public static Rules read(String json) throws IOException {
        // This goes through the Reader overload, so the preset is applied in one place.
        try (var r = new StringReader(json)) {
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type Rules represented by the specified output from JsonElement.
     */
    public static Rules read(JsonElement json) throws IOException {
        try (var r = new JsonTreeReader(json)) {
            GsonPreset.Api.configure(r);
            return read(r);
        }
    }

    /**
     * This method deserializes the specified JSON into an object of type Rules represented by the specified path.
     */
    public static Rules read(Path path) throws IOException {
        try (var r = Files.newBufferedReader(path)) {
            return read(r);
        }
    }

    /**
     * This method serializes the specified object of type Rules into an output.
     */
    public static void write(Rules value, Writer out) throws IOException {
        try (var w = new JsonWriter(out)) {
            GsonPreset.Api.configure(w);
            write(value, w);
        }
    }

    /**
     * This method serializes the specified object of type Rules into a path.
     */
    public static void write(Rules value, Path out) throws IOException {
        // The value goes to a temporary file that is moved over the target only after writing
        // completes. A previous file survives a serialization error.
        var tmp = Files.createTempFile("gsoncompile-", ".json");
        try {
            try (var w = Files.newBufferedWriter(tmp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, w);
            }
            Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // Cleans up after a failed write or move. After a successful move this does nothing.
            Files.deleteIfExists(tmp);
        }
    }

    /**
     * This method serializes the specified object of type Rules into a JSON string.
     */
    public static String toJson(Rules value) throws IOException {
        try (var w = new StringWriter()) {
            write(value, w);
            return w.toString();
        }
    }

    /**
     * This method serializes the specified object of type Rules into an output from JsonElement.
     */
    public static JsonElement toJsonTree(Rules value) throws IOException {
        try (var tw = new JsonTreeWriter()) {
            // Uses the same preset as the text writer, so the tree reflects the same settings as
            // toJson.
            GsonPreset.Api.configure(tw);
            write(value, tw);
            return tw.get();
        }
    }
}
