/*
 * Pins down the JSON rules through the GC_ModrinthVersion reader and writer: explicit and absent
 * nulls, single values where lists are expected, skipped unknown keys, ISO-8601 dates both ways,
 * writing to a path, and the tree form. Most tests read a fixture, check components, then write
 * and reread to prove the record comes back equal.
 */
package io.gitlab.dorvario.inceptum;

import io.gitlab.dorvario.gson.JsonSyntaxException;
import io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthVersion;
import io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthVersion;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The rules every job rests on, through one API serializer
 */
class JsonRulesTest {
    /**
     * The date carries a +02:00 offset so the UTC conversion can be seen, and the single file is
     * marked primary.
     */
    private static final String VERSION = """
            {"id": "IIJJKKLL", "project_id": "AABBCCDD", "name": "Sodium 0.5.3", "version_number": "mc1.20.1-0.5.3",
             "date_published": "2023-09-20T18:05:13+02:00", "downloads": 1234, "version_type": "release",
             "files": [{"url": "https://cdn.modrinth.com/a.jar", "filename": "a.jar", "primary": true}],
             "game_versions": ["1.20", "1.20.1"], "loaders": ["fabric"]}""";

    @Test
    void nullAndAbsentKeysAndNullsLeftOut() throws Exception {
        // A bare top-level JSON null reads as a null record instead of failing.
        assertNull(GC_ModrinthVersion.read("null"));
        ModrinthVersion version = GC_ModrinthVersion.read("""
                {"id": null, "name": "x", "files": null, "date_published": null}""");
        assertNull(version.id());
        assertNull(version.files());
        assertNull(version.date_published());
        assertNull(version.changelog());
        // downloads is absent, so the primitive component falls back to 0.
        assertEquals(0, version.downloads());
        String json = GC_ModrinthVersion.toJson(version);
        // Null components are left out of the output entirely, so neither the text null nor the id
        // key appears, and rereading restores the same nulls.
        assertFalse(json.contains("null"), json);
        assertFalse(json.contains("\"id\""), json);
        assertEquals(version, GC_ModrinthVersion.read(json));
    }

    @Test
    void singleValueWhereListExpected() throws Exception {
        // A bare string and a bare object are each wrapped into a one-element list, and the file's
        // two missing components read as null.
        ModrinthVersion version = GC_ModrinthVersion.read("""
                {"game_versions": "1.20.1", "files": {"filename": "a.jar", "primary": true}}""");
        assertEquals(List.of("1.20.1"), version.game_versions());
        assertEquals(List.of(new ModrinthVersion.File(null, null, "a.jar", true)), version.files());
    }

    @Test
    void unknownKeysSkipped() throws Exception {
        // Unknown keys are skipped at both levels, including null ones and a nested object holding
        // arrays and objects, and reading resumes with the keys after them, such as loaders after
        // files.
        ModrinthVersion version = GC_ModrinthVersion.read("""
                {"status": "listed", "requested_status": null, "id": "IIJJKKLL",
                 "files": [{"size": 1024, "file_type": null, "extra": {"a": [1, {"b": 2}]}, "filename": "a.jar"}],
                 "loaders": ["fabric"]}""");
        assertEquals("IIJJKKLL", version.id());
        assertEquals("a.jar", version.files().get(0).filename());
        assertEquals(List.of("fabric"), version.loaders());
    }

    @Test
    void datesBothWays() throws Exception {
        ModrinthVersion version = GC_ModrinthVersion.read(VERSION);
        // The offset is applied on read, so 18:05:13 at +02:00 becomes 16:05:13 UTC.
        assertEquals(Instant.parse("2023-09-20T16:05:13Z"), version.date_published().toInstant());
        String json = GC_ModrinthVersion.toJson(version);
        // Dates are written back in UTC with a Z suffix, not with the offset they were read with.
        assertTrue(json.contains("\"date_published\":\"2023-09-20T16:05:13Z\""), json);
        assertEquals(version.date_published(), GC_ModrinthVersion.read(json).date_published());

        // A date in another layout fails with JsonSyntaxException, and its message quotes the
        // offending text.
        JsonSyntaxException e = assertThrows(JsonSyntaxException.class,
                () -> GC_ModrinthVersion.read("{\"date_published\": \"20.09.2023 18:05\"}"));
        assertTrue(e.getMessage().contains("20.09.2023 18:05"));
    }

    @Test
    void writePathReplacesFileWholeAndReadsBack(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("version.json");
        // The file starts three records long, longer than what gets written, so any leftover tail
        // would show if write did not replace the whole file.
        Files.writeString(file, VERSION.repeat(3));
        ModrinthVersion version = GC_ModrinthVersion.read(VERSION);
        GC_ModrinthVersion.write(version, file);
        assertEquals(GC_ModrinthVersion.toJson(version), Files.readString(file));
        assertEquals(version, GC_ModrinthVersion.read(file));
        // Only the target file remains, so write leaves no side files behind; the listing stream
        // is closed because it holds the directory open.
        try (var files = Files.list(dir)) {
            assertEquals(List.of(file), files.toList());
        }
    }

    @Test
    void treePathGivesTheStringPathsModel() throws Exception {
        ModrinthVersion version = GC_ModrinthVersion.read(VERSION);
        var tree = GC_ModrinthVersion.toJsonTree(version);
        // The tree prints exactly as toJson writes, and read accepts the tree directly.
        assertEquals(GC_ModrinthVersion.toJson(version), tree.toString());
        assertEquals(version, GC_ModrinthVersion.read(tree));
    }
}
