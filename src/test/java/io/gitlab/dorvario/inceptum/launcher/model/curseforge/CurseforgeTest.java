/*
 * Checks that the CurseForge answer records and the modpack manifest read from realistic JSON and
 * survive a write-and-reread round trip. Shared fixtures build one file and a mod that embeds two
 * files, and each answer wraps them under a data key. roundTrip performs the read, write and
 * reread, then hands back the first record for field checks. Large counts and fingerprints
 * exercise long components, and nested lists show that order is kept.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

import io.gitlab.dorvario.inceptum.launcher.model.curseforge.response.*;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CurseforgeTest {
    /**
     * downloadCount 9876543210 and fileFingerprint 3608014006 are above Integer.MAX_VALUE,
     * 2147483647, so they cannot be held in an int.
     */
    static final String FILE = """
            {"id":4567,"gameId":432,"modId":1234,"isAvailable":true,"displayName":"Example 1.2.0",
             "fileName":"example-1.2.0.jar","releaseType":1,"fileStatus":4,
             "hashes":[{"value":"da39a3ee5e6b4b0d3255bfef95601890afd80709","algo":1},{"value":"d41d8cd98f00b204e9800998ecf8427e","algo":2}],
             "fileDate":"2023-06-14T18:37:22Z","fileLength":123456,"downloadCount":9876543210,
             "downloadUrl":"https://edge.forgecdn.net/files/4567/example-1.2.0.jar","gameVersions":["1.20.1","Forge"],
             "sortableGameVersions":[
              {"gameVersionName":"1.20.1","gameVersionPadded":"0000000001.0000000020.0000000001","gameVersion":"1.20.1",
               "gameVersionReleaseDate":"2023-06-12T00:00:00Z","gameVersionTypeId":75125},
              {"gameVersionName":"Forge","gameVersionPadded":"0","gameVersion":"","gameVersionReleaseDate":"2022-10-01T00:00:00Z",
               "gameVersionTypeId":68441}],
             "dependencies":[{"modId":306612,"relationType":3},{"modId":238222,"relationType":2}],
             "alternateFileId":4568,"isServerPack":false,"fileFingerprint":3608014006,
             "modules":[{"name":"META-INF","fingerprint":2542236291},{"name":"example.mixins.json","fingerprint":1146478433}]}""";
    /**
     * replace changes every 4567, so both the id and the download URL become 4400, and the
     * fingerprint changes too, while alternateFileId 4568 stays.
     */
    static final String FILE2 = FILE.replace("4567", "4400").replace("3608014006", "2170961236");
    /**
     * FILE and FILE2 are spliced in as latestFiles by formatted, the second index entry has no
     * modLoader key, and downloadCount 5000000000 again needs a long.
     */
    static final String MOD = """
            {"id":1234,"gameId":432,"name":"Example Mod","slug":"example-mod",
             "links":{"websiteUrl":"https://www.curseforge.com/minecraft/mc-mods/example-mod","wikiUrl":"https://wiki.example.org",
              "issuesUrl":"https://github.com/example/mod/issues","sourcesUrl":"https://github.com/example/mod"},
             "summary":"An example","status":4,"downloadCount":5000000000,"isFeatured":false,"primaryCategoryId":406,
             "categories":[
              {"id":406,"gameId":432,"name":"World Gen","slug":"world-gen","url":"https://www.curseforge.com/minecraft/mc-mods/world-gen",
               "iconUrl":"https://media.forgecdn.net/406.png","dateModified":"2014-05-08T17:42:23Z","isClass":false,"classId":6,"parentCategoryId":6},
              {"id":421,"gameId":432,"name":"API and Library","slug":"library-api","url":"https://www.curseforge.com/minecraft/mc-mods/library-api",
               "iconUrl":"https://media.forgecdn.net/421.png","dateModified":"2014-05-23T03:21:44Z","isClass":false,"classId":6,"parentCategoryId":6}],
             "classId":6,
             "authors":[{"id":11,"name":"alice","url":"https://www.curseforge.com/members/alice"},
              {"id":12,"name":"bob","url":"https://www.curseforge.com/members/bob"}],
             "logo":{"id":31,"modId":1234,"title":"logo.png","description":"","thumbnailUrl":"https://media.forgecdn.net/t/31.png",
              "url":"https://media.forgecdn.net/31.png"},
             "screenshots":[{"id":41,"modId":1234,"title":"One","description":"first","thumbnailUrl":"https://m.f/t/41.png","url":"https://m.f/41.png"},
              {"id":42,"modId":1234,"title":"Two","description":"second","thumbnailUrl":"https://m.f/t/42.png","url":"https://m.f/42.png"}],
             "mainFileId":4567,"latestFiles":[%s,%s],
             "latestFilesIndexes":[
              {"gameVersion":"1.20.1","fileId":4567,"filename":"example-1.2.0.jar","releaseType":1,"gameVersionTypeId":75125,"modLoader":1},
              {"gameVersion":"1.19.2","fileId":4400,"filename":"example-1.1.0.jar","releaseType":2,"gameVersionTypeId":73407}],
             "dateCreated":"2019-08-24T14:15:22Z","dateModified":"2023-06-14T18:40:00Z","dateReleased":"2023-06-14T18:37:22Z",
             "allowModDistribution":true,"gamePopularityRank":87,"isAvailable":true,"thumbsUpCount":15}""".formatted(FILE, FILE2);

    /**
     * Works like a function but may throw IOException, so GC_ read and toJson method references
     * fit directly.
     */
    interface IO<A, B> {
        B apply(A a) throws IOException;
    }

    /** Reads json, writes it back and reads that again (same record). */
    static <T> T roundTrip(String json, IO<String, T> read, IO<T, String> toJson) throws IOException {
        T value = read.apply(json);
        // The first read's result is returned so callers check fields taken straight from the
        // fixture, and record equals compares nested lists and dates by value.
        assertEquals(value, read.apply(toJson.apply(value)));
        return value;
    }

    /**
     * Turns an ISO instant into the java.util.Date form that the date components compare equal to.
     */
    static Date date(String iso) {
        return Date.from(Instant.parse(iso));
    }

    @Test
    void searchAnswer() throws IOException {
        // The replaced text includes the quote before id, so the modId entries inside logo and
        // screenshots, also 1234, stay unchanged and only the mod's own id differs.
        String json = """
                {"data":[%s,%s],"pagination":{"index":0,"pageSize":2,"resultCount":2,"totalCount":1520}}"""
                .formatted(MOD, MOD.replace("\"id\":1234", "\"id\":5678"));
        SearchResponse search = roundTrip(json, GC_SearchResponse::read, GC_SearchResponse::toJson);
        assertEquals(new SearchResponse.Pagination(0, 2, 2, 1520), search.pagination());
        // The data array keeps its order, 1234 then 5678.
        assertEquals(List.of(1234, 5678), search.data().stream().map(CurseforgeMod::id).toList());
        CurseforgeMod mod = search.data().get(0);
        assertEquals(432, mod.gameId());
        assertEquals(5000000000L, mod.downloadCount());
        assertEquals("https://github.com/example/mod/issues", mod.links().issuesUrl());
        assertEquals(6, mod.categories().get(1).primaryCategoryId()); // the API's parentCategoryId
        assertEquals(date("2014-05-23T03:21:44Z"), mod.categories().get(1).dateModified());
        assertEquals("bob", mod.authors().get(1).name());
        assertEquals(42, mod.screenshots().get(1).id());
        // The second index entry lacks modLoader, so that component is a boxed type that reads as
        // null.
        assertNull(mod.latestFilesIndexes().get(1).modLoader());
        assertEquals(date("2023-06-14T18:40:00Z"), mod.dateModified());
        // latestFiles holds FILE then FILE2, giving ids 4567 then 4400.
        assertEquals(List.of(4567, 4400), mod.latestFiles().stream().map(CurseforgeFile::id).toList());
        CurseforgeFile file = mod.latestFiles().get(0);
        assertEquals(3608014006L, file.fileFingerprint());
        // The Forge entry keeps its padded value and empty gameVersion as strings, and its release
        // date becomes a Date.
        assertEquals(new CurseforgeFile.GameVersion("Forge", "0", "", date("2022-10-01T00:00:00Z"), 68441),
                file.sortableGameVersions().get(1));
        assertEquals(new CurseforgeFile.Dependency(238222, 2), file.dependencies().get(1));
        // Module fingerprints compare as long even when the value, like 1146478433, would fit in
        // an int.
        assertEquals(new CurseforgeFile.Module("example.mixins.json", 1146478433L), file.modules().get(1));
    }

    @Test
    void modFileAndDescriptionAnswers() throws IOException {
        // Each single-item answer wraps its payload under data, with the fixture spliced in as
        // that value.
        GetModResponse mod = roundTrip("{\"data\":" + MOD + "}", GC_GetModResponse::read, GC_GetModResponse::toJson);
        assertEquals("example-mod", mod.data().slug());
        GetModFileResponse file = roundTrip("{\"data\":" + FILE + "}", GC_GetModFileResponse::read, GC_GetModFileResponse::toJson);
        assertEquals(List.of("1.20.1", "Forge"), file.data().gameVersions());
        assertEquals(new CurseforgeFile.Hash("d41d8cd98f00b204e9800998ecf8427e", 2), file.data().hashes().get(1));
        // The text block's doubled backslashes leave JSON escapes in the input, so the read string
        // holds a real newline and real quotes, as the Java literal below spells out.
        GetModDescriptionResponse description = roundTrip("""
                {"data":"<p>An <b>example</b> mod.</p>\\n<ul><li>\\"one\\"</li></ul>"}""",
                GC_GetModDescriptionResponse::read, GC_GetModDescriptionResponse::toJson);
        assertEquals("<p>An <b>example</b> mod.</p>\n<ul><li>\"one\"</li></ul>", description.data());
    }

    @Test
    void fingerprintMatchesAnswer() throws IOException {
        // exactMatches pairs FILE with latestFiles FILE, FILE2 and pairs FILE2 with FILE; the five
        // placeholders fill in that order.
        String json = """
                {"data":{"isCacheBuilt":true,
                 "exactMatches":[{"id":1234,"file":%s,"latestFiles":[%s,%s]},{"id":1234,"file":%s,"latestFiles":[%s]}],
                 "exactFingerprints":[1608014006,2070961236],"partialMatches":[],
                 "installedFingerprints":[1608014006,2070961236,1146478433],"unmatchedFingerprints":[1146478433]}}"""
                .formatted(FILE, FILE, FILE2, FILE2, FILE);
        FingerprintMatchesResponse.Result result = roundTrip(json, GC_FingerprintMatchesResponse::read,
                GC_FingerprintMatchesResponse::toJson).data();
        assertTrue(result.isCacheBuilt());
        // The matched files give 4567 then 4400, the order of the array.
        assertEquals(List.of(4567, 4400), result.exactMatches().stream().map(m -> m.file().id()).toList());
        // The first match's second latest file is FILE2, id 4400.
        assertEquals(4400, result.exactMatches().get(0).latestFiles().get(1).id());
        // An empty array reads as an empty list, not null.
        assertEquals(List.of(), result.partialMatches());
        // These fingerprints fit in int and are compared against Integer lists, so the elements
        // must read as Integer.
        assertEquals(List.of(1608014006, 2070961236), result.exactFingerprints());
        assertEquals(List.of(1608014006, 2070961236, 1146478433), result.installedFingerprints());
        assertEquals(List.of(1146478433), result.unmatchedFingerprints());
    }

    @Test
    void modpackManifest() throws IOException {
        String json = """
                {"minecraft":{"version":"1.20.1","modLoaders":[{"id":"forge-47.2.0","primary":true},{"id":"forge-47.1.0","primary":false}]},
                 "manifestType":"minecraftModpack","manifestVersion":1,"name":"Example Pack","version":"1.0.0","author":"alice",
                 "files":[{"projectID":238222,"fileID":4712168,"required":true},{"projectID":306612,"fileID":4593548,"required":false}],
                 "overrides":"overrides"}""";
        // The manifest has no data envelope, and its keys sit at the top level.
        CurseforgeModpackManifest manifest = roundTrip(json, GC_CurseforgeModpackManifest::read, GC_CurseforgeModpackManifest::toJson);
        assertEquals("1.20.1", manifest.minecraft().version());
        // List.copyOf turns the collection into a List so it can equal List.of, and the expected
        // order shows that document order is kept.
        assertEquals(List.of(new CurseforgeModpackManifest.Minecraft.ModLoader("forge-47.2.0", true),
                new CurseforgeModpackManifest.Minecraft.ModLoader("forge-47.1.0", false)), List.copyOf(manifest.minecraft().modLoaders()));
        assertEquals(List.of(new CurseforgeModpackManifest.File(238222, 4712168, true),
                new CurseforgeModpackManifest.File(306612, 4593548, false)), List.copyOf(manifest.files()));
        assertEquals("minecraftModpack", manifest.manifestType());
        assertEquals(1, manifest.manifestVersion());
        assertEquals("alice", manifest.author());
    }
}
