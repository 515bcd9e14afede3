/*
 * Round-trips the two shared records through their GC_ readers and writers. A JSON literal must
 * read to the hand-built expected record, and writing that record and reading it again must give
 * the same record.
 */
package io.gitlab.dorvario.inceptum.common.model.inceptum;

import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class InceptumCommonTest {
    @Test
    void wrapperConfigRoundTrip() throws Exception {
        // Set.of and Map.of have no fixed order, but set and map equality ignore order, so the
        // comparison holds however the reader orders the arrays.
        WrapperConfig expected = new WrapperConfig(
                Set.of("org.lwjgl:lwjgl:3.3.1", "com.google.code.gson:gson:2.10"),
                Set.of("https://repo1.maven.org/maven2/", "https://maven.fabricmc.net/"),
                Map.of("linux", Set.of("org.lwjgl:lwjgl:3.3.1:natives-linux", "org.lwjgl:lwjgl-glfw:3.3.1:natives-linux"),
                        "windows", Set.of("org.lwjgl:lwjgl:3.3.1:natives-windows")));
        WrapperConfig read = GC_WrapperConfig.read("""
                {
                  "libraries": ["org.lwjgl:lwjgl:3.3.1", "com.google.code.gson:gson:2.10"],
                  "repositories": ["https://repo1.maven.org/maven2/", "https://maven.fabricmc.net/"],
                  "natives": {
                    "linux": ["org.lwjgl:lwjgl:3.3.1:natives-linux", "org.lwjgl:lwjgl-glfw:3.3.1:natives-linux"],
                    "windows": ["org.lwjgl:lwjgl:3.3.1:natives-windows"]
                  }
                }""");
        assertEquals(expected, read);
        // Writing and rereading proves toJson emits every component in a form read accepts.
        assertEquals(expected, GC_WrapperConfig.read(GC_WrapperConfig.toJson(read)));
    }

    @Test
    void updateMetadataRoundTrip() throws Exception {
        // buildTime 1700000000000 exceeds the int range, so this checks that the long component
        // reads without truncation.
        UpdateMetadata expected = new UpdateMetadata(3, "1.5.2", 1700000000000L, true, false, 17,
                Set.of("https://repo1.maven.org/maven2/", "https://maven.fabricmc.net/"),
                Map.of("linux", Set.of("lwjgl-natives-linux", "glfw-natives-linux"), "macos", Set.of("lwjgl-natives-macos")));
        // Each JSON key matches a component name, and the natives object becomes a map from key to
        // set of strings.
        UpdateMetadata read = GC_UpdateMetadata.read("""
                {
                  "wrapperVersion": 3, "version": "1.5.2", "buildTime": 1700000000000,
                  "isPublic": true, "isRelease": false, "jvm": 17,
                  "repositories": ["https://repo1.maven.org/maven2/", "https://maven.fabricmc.net/"],
                  "natives": {"linux": ["lwjgl-natives-linux", "glfw-natives-linux"], "macos": ["lwjgl-natives-macos"]}
                }""");
        assertEquals(expected, read);
        assertEquals(expected, GC_UpdateMetadata.read(GC_UpdateMetadata.toJson(read)));
    }
}
