/*
 * Reads loader and intermediary version lists and a mod descriptor into records, compares them
 * with hand-built values, then writes each one back and rereads it. readArray drives one streaming
 * reader through a top-level array and calls the given per-element read method for each value.
 */
package io.gitlab.dorvario.inceptum.launcher.model.fabric;

import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.inceptum.common.GsonPreset;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FabricTest {
    /**
     * Matches the GC_ read methods that take a positioned JsonReader, so they pass as method
     * references.
     */
    interface ElementReader<T> {
        T read(JsonReader reader) throws IOException;
    }

    // The GC classes read one object; the meta API answers with an array, read element by element.
    private static <T> List<T> readArray(String json, ElementReader<T> element) throws IOException {
        List<T> list = new ArrayList<>();
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            // The API preset is applied before any token is read, so every element is parsed under
            // it.
            GsonPreset.Api.configure(reader);
            // An empty array skips the loop and gives an empty list.
            reader.beginArray();
            while (reader.hasNext()) list.add(element.read(reader));
            // endArray consumes the closing bracket, and the try block then closes the reader and
            // the StringReader beneath it.
            reader.endArray();
        }
        return list;
    }

    @Test
    void readsMetaVersionListsAndModJson() throws IOException {
        List<FabricLoaderVersion> loaders = readArray("""
                [
                  {"separator": ".", "build": 10, "maven": "net.fabricmc:fabric-loader:0.16.10", "version": "0.16.10", "stable": true},
                  {"separator": "+build.", "build": 9, "maven": "net.fabricmc:fabric-loader:0.16.9-beta", "version": "0.16.9-beta", "stable": false}
                ]""", GC_FabricLoaderVersion::read);
        // Records compare by value, so the expected list checks every field, including the
        // differing separator and stable flag.
        assertEquals(List.of(
                new FabricLoaderVersion(".", 10, "net.fabricmc:fabric-loader:0.16.10", "0.16.10", true),
                new FabricLoaderVersion("+build.", 9, "net.fabricmc:fabric-loader:0.16.9-beta", "0.16.9-beta", false)), loaders);

        List<IntermediaryVersion> intermediaries = readArray("""
                [
                  {"maven": "net.fabricmc:intermediary:1.21.4", "version": "1.21.4", "stable": true},
                  {"maven": "net.fabricmc:intermediary:24w46a", "version": "24w46a", "stable": false}
                ]""", GC_IntermediaryVersion::read);
        assertEquals(List.of(
                new IntermediaryVersion("net.fabricmc:intermediary:1.21.4", "1.21.4", true),
                new IntermediaryVersion("net.fabricmc:intermediary:24w46a", "24w46a", false)), intermediaries);

        // Keys with no matching component, such as schemaVersion, authors, entrypoints and
        // depends, are skipped.
        FabricModJson mod = GC_FabricModJson.read("""
                {
                  "schemaVersion": 1,
                  "id": "examplemod",
                  "version": "1.0.0",
                  "name": "Example Mod",
                  "description": "This is an example description!",
                  "authors": ["Me!"],
                  "environment": "*",
                  "entrypoints": {"main": ["com.example.ExampleMod"]},
                  "depends": {"fabricloader": ">=0.16.10", "minecraft": "~1.21.4"}
                }""");
        // The component order id, name, description, version differs from the JSON order, so
        // values are matched by key, not position.
        assertEquals(new FabricModJson("examplemod", "Example Mod", "This is an example description!", "1.0.0"), mod);

        // Each record is written and read again to check that the writer emits what the reader
        // expects.
        for (FabricLoaderVersion v : loaders) assertEquals(v, GC_FabricLoaderVersion.read(GC_FabricLoaderVersion.toJson(v)));
        for (IntermediaryVersion v : intermediaries) assertEquals(v, GC_IntermediaryVersion.read(GC_IntermediaryVersion.toJson(v)));
        assertEquals(mod, GC_FabricModJson.read(GC_FabricModJson.toJson(mod)));
    }
}
