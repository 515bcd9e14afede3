/*
 * Checks the launcher's own JSON files: an instance record read from and written to a path, the
 * old version key, the mod record with its ordered source map, and the two-space indentation of
 * written output.
 */
package io.gitlab.dorvario.inceptum.launcher.model.inceptum;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class InceptumFilesTest {
    @Test
    void instanceMetaFileRoundTrip(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("instance.json");
        // minMem 1073741824 is 2^30 and maxMem 4294967296 is 2^32, past the int range, which the
        // Long fields hold.
        Files.writeString(file, """
                {
                  "instanceVersion": "1.2",
                  "gameVersion": "1.20.1",
                  "java": "/usr/lib/jvm/java-17/bin/java",
                  "minMem": 1073741824,
                  "maxMem": 4294967296,
                  "lastLaunched": 1700000000000,
                  "arguments": {"jvm": ["-Xss2M", "-Dfoo=bar"], "client": ["--demo", "--fullscreen"], "server": ["nogui", "--port"]}
                }""");
        InstanceMeta first = GC_InstanceMeta.read(file);
        // Writing over the file just read must leave it readable, and the loop checks both the
        // in-memory record and the reread one.
        GC_InstanceMeta.write(first, file);
        for (InstanceMeta m : List.of(first, GC_InstanceMeta.read(file))) {
            assertEquals("1.2", m.instanceVersion);
            assertEquals("1.20.1", m.gameVersion);
            assertEquals("/usr/lib/jvm/java-17/bin/java", m.java);
            assertEquals(1073741824L, m.minMem);
            assertEquals(4294967296L, m.maxMem);
            assertEquals(1700000000000L, m.lastLaunched);
            assertEquals(new InstanceMeta.Arguments(List.of("-Xss2M", "-Dfoo=bar"), List.of("--demo", "--fullscreen"),
                    List.of("nogui", "--port")), m.arguments);
        }
    }

    @Test
    void oldVersionKeyBecomesGameVersion() throws Exception {
        // Only the old version key is present, so setVersion fills gameVersion.
        InstanceMeta old = GC_InstanceMeta.read("""
                {"version": "1.16.5", "java": "java"}""");
        assertEquals("1.16.5", old.gameVersion);
        String json = GC_InstanceMeta.toJson(old);
        // Output uses gameVersion with a space after the colon and has no version key, since
        // version has only a setter.
        assertTrue(json.contains("\"gameVersion\": \"1.16.5\""), json);
        assertFalse(json.contains("\"version\""), json);

        // gameVersion 1.20.1 must win even though version comes later in the text.
        InstanceMeta both = GC_InstanceMeta.read("""
                {"gameVersion": "1.20.1", "version": "1.16.5"}""");
        assertEquals("1.20.1", both.gameVersion);
    }

    @Test
    void modMetaRoundTripKeepsBothSources() throws Exception {
        // Sources is a LinkedHashMap, so its entries keep insertion order when written.
        ModMeta.Sources sources = new ModMeta.Sources();
        sources.put("modrinth", "AANobbMI");
        sources.put("curseforge", "306612:4567890");
        // murmur2 3456789012 exceeds the int range, hence the Long component.
        ModMeta expected = new ModMeta(sources, "0123456789abcdef0123456789abcdef01234567", 3456789012L,
                List.of("fabric-api", "modmenu"), List.of("cloth-config", "fabric-language-kotlin"), true);
        ModMeta read = GC_ModMeta.read("""
                {
                  "sources": {"modrinth": "AANobbMI", "curseforge": "306612:4567890"},
                  "sha1": "0123456789abcdef0123456789abcdef01234567",
                  "murmur2": 3456789012,
                  "dependents": ["fabric-api", "modmenu"],
                  "dependencies": ["cloth-config", "fabric-language-kotlin"],
                  "explicit": true
                }""");
        assertEquals(expected, read);
        assertEquals(expected, GC_ModMeta.read(GC_ModMeta.toJson(read)));
    }

    @Test
    void configFilesAreIndentedByTwoSpaces() throws Exception {
        ModMeta.Sources sources = new ModMeta.Sources();
        sources.put("modrinth", "AANobbMI");
        // murmur2 and both lists are null here, so only sources and sha1 carry values.
        String json = GC_ModMeta.toJson(new ModMeta(sources, "abc", null, null, null, false));
        // Top-level keys get two spaces and the nested map's entries get four, with sources first
        // and sha1 next, following the component order.
        assertTrue(json.contains("{\n  \"sources\": {\n    \"modrinth\": \"AANobbMI\"\n  },\n  \"sha1\""), json);
    }
}
