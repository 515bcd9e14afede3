/*
 * Checks that the GC_ readers turn Modrinth JSON for a search result, a project, a version and a
 * modpack index into the model records, and that toJson output read back gives an equal record.
 * Each test parses an inline text block, compares many accessors at once by packing them into one
 * List, and ends with that round trip. The round trip therefore relies on the records comparing
 * their lists and Dates by value.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;

class ModrinthTest {
    /**
     * Builds expected timestamps from ISO-8601 text with a Z offset, so comparisons are by instant
     * and do not depend on the local time zone.
     */
    private static Date date(String iso) {
        return Date.from(Instant.parse(iso));
    }

    @Test
    void searchResult() throws Exception {
        // Holds two hits; the second has no icon_url and an empty gallery, which the round trip at
        // the end must carry through unchanged.
        var read = GC_ModrinthSearchResult.read("""
                {"hits":[
                 {"project_id":"AANobbMI","project_type":"mod","slug":"sodium","author":"jellysquid3",
                  "title":"Sodium","description":"Rendering engine","categories":["optimization","fabric"],
                  "versions":["1.20.1","1.20.4"],"downloads":1000,"follows":20,"icon_url":"https://cdn.modrinth.com/s.png",
                  "date_created":"2021-01-03T07:55:34Z","date_modified":"2024-02-05T10:11:12Z",
                  "latest_version":"1.20.4","license":"LGPL-3.0-only","client_side":"required","server_side":"unsupported",
                  "gallery":["https://cdn.modrinth.com/g1.png","https://cdn.modrinth.com/g2.png"]},
                 {"project_id":"1KVo5zza","project_type":"modpack","slug":"fabulously-optimized","author":"robotkoer",
                  "title":"Fabulously Optimized","description":"Pack","categories":["optimization"],"versions":["1.20.1"],
                  "downloads":5,"follows":6,"date_created":"2021-06-01T00:00:00Z","date_modified":"2021-06-02T00:00:00Z",
                  "latest_version":"1.20.1","license":"MIT","client_side":"required","server_side":"optional","gallery":[]}
                ],"offset":0,"limit":10,"total_hits":2}""");
        // Packing the three values into List.of boxes them, so this passes only while these
        // accessors give int values; long ones would box to Long and never equal the Integers 0,
        // 10 and 2.
        assertEquals(List.of(0, 10, 2), List.of(read.offset(), read.limit(), read.total_hits()));
        assertEquals(2, read.hits().size());
        var hit = read.hits().get(0);
        assertEquals(List.of("AANobbMI", "sodium", "jellysquid3", "Sodium", "Rendering engine", "https://cdn.modrinth.com/s.png",
                        "1.20.4", "LGPL-3.0-only", "required", "unsupported"),
                List.of(hit.project_id(), hit.slug(), hit.author(), hit.title(), hit.description(), hit.icon_url(),
                        hit.latest_version(), hit.license(), hit.client_side(), hit.server_side()));
        // The project_type strings "mod" and "modpack" map to the enum constants of the same name.
        assertEquals(ModrinthProjectType.mod, hit.project_type());
        assertEquals(ModrinthProjectType.modpack, read.hits().get(1).project_type());
        assertEquals(List.of("optimization", "fabric"), hit.categories());
        assertEquals(List.of("1.20.1", "1.20.4"), hit.versions());
        // The L literals require long values here, since a boxed Integer never equals a Long.
        assertEquals(List.of(1000L, 20L), List.of(hit.downloads(), hit.follows()));
        assertEquals(date("2021-01-03T07:55:34Z"), hit.date_created());
        assertEquals(date("2024-02-05T10:11:12Z"), hit.date_modified());
        assertEquals(List.of("https://cdn.modrinth.com/g1.png", "https://cdn.modrinth.com/g2.png"), hit.gallery());
        // Round trip: the record written by toJson and read again must equal the first read,
        // including the absent icon_url and empty gallery of the second hit.
        assertEquals(read, GC_ModrinthSearchResult.read(GC_ModrinthSearchResult.toJson(read)));
    }

    @Test
    void project() throws Exception {
        // Holds two explicit nulls, body_url and the second gallery item's description, which the
        // checks after writing depend on.
        var read = GC_ModrinthProject.read("""
                {"id":"AANobbMI","slug":"sodium","project_type":"mod","team":"4reLOAKe","title":"Sodium",
                 "description":"Rendering engine","body":"# Sodium","body_url":null,
                 "published":"2021-01-03T07:55:34Z","updated":"2024-02-05T10:11:12Z","status":"approved",
                 "license":{"id":"LGPL-3.0-only","name":"GNU LGPL v3","url":"https://example.org/lgpl"},
                 "client_side":"required","server_side":"unsupported","downloads":1000,"followers":20,
                 "categories":["optimization","fabric"],"versions":["yaoBL9D9","Yp8wLY1P"],
                 "icon_url":"https://cdn.modrinth.com/s.png","issues_url":"https://example.org/issues",
                 "source_url":"https://example.org/src","wiki_url":"https://example.org/wiki","discord_url":"https://discord.gg/x",
                 "donation_urls":[{"id":"patreon","platform":"Patreon","url":"https://patreon.com/x"},
                                  {"id":"ko-fi","platform":"Ko-fi","url":"https://ko-fi.com/x"}],
                 "gallery":[{"url":"https://cdn.modrinth.com/g1.png","featured":true,"title":"One","description":"First",
                             "created":"2022-03-04T05:06:07Z"},
                            {"url":"https://cdn.modrinth.com/g2.png","featured":false,"title":"Two","description":null,
                             "created":"2022-03-05T00:00:00Z"}]}""");
        // Twelve string fields are checked in one comparison; body keeps the markdown text "#
        // Sodium" exactly as given.
        assertEquals(List.of("AANobbMI", "sodium", "4reLOAKe", "Sodium", "Rendering engine", "# Sodium", "approved",
                        "https://cdn.modrinth.com/s.png", "https://example.org/issues", "https://example.org/src",
                        "https://example.org/wiki", "https://discord.gg/x"),
                List.of(read.id(), read.slug(), read.team(), read.title(), read.description(), read.body(), read.status(),
                        read.icon_url(), read.issues_url(), read.source_url(), read.wiki_url(), read.discord_url()));
        assertEquals(ModrinthProjectType.mod, read.project_type());
        // The JSON key "published" is read into the accessor publish().
        assertEquals(date("2021-01-03T07:55:34Z"), read.publish());
        assertEquals(date("2024-02-05T10:11:12Z"), read.updated());
        // The nested license object becomes a License record built from its id, name and url.
        assertEquals(new ModrinthProject.License("LGPL-3.0-only", "GNU LGPL v3", "https://example.org/lgpl"), read.license());
        // In this record client_side and server_side are read into ModrinthDependencyType
        // constants, whereas the search hit kept them as plain strings.
        assertEquals(ModrinthDependencyType.required, read.client_side());
        assertEquals(ModrinthDependencyType.unsupported, read.server_side());
        // follows() is filled from the JSON key "followers".
        assertEquals(List.of(1000L, 20L), List.of(read.downloads(), read.follows()));
        assertEquals(List.of("optimization", "fabric"), read.categories());
        assertEquals(List.of("yaoBL9D9", "Yp8wLY1P"), read.versions());
        assertEquals(List.of(new ModrinthProject.DonationUrl("patreon", "Patreon", "https://patreon.com/x"),
                new ModrinthProject.DonationUrl("ko-fi", "Ko-fi", "https://ko-fi.com/x")), read.donation_urls());
        // The null description of the second gallery item stays null, and each created string
        // becomes a Date.
        assertEquals(List.of(
                new ModrinthProject.GalleryItem("https://cdn.modrinth.com/g1.png", true, "One", "First", date("2022-03-04T05:06:07Z")),
                new ModrinthProject.GalleryItem("https://cdn.modrinth.com/g2.png", false, "Two", null, date("2022-03-05T00:00:00Z"))),
                read.gallery());
        var json = GC_ModrinthProject.toJson(read);
        // The written JSON must not contain the text null anywhere, so null fields such as
        // body_url and the gallery description have to be left out on writing rather than written
        // as null; the JSON itself is the failure message.
        assertFalse(json.contains("null"), json);
        // Reading back JSON with those keys absent must give the same record as reading them as
        // explicit nulls.
        assertEquals(read, GC_ModrinthProject.read(json));
    }

    @Test
    void versionWithFilesAndHashes() throws Exception {
        // The second file lists its hashes with sha512 before sha1; size and file_type appear in
        // the JSON but are not among the values the expected File records below are built from.
        var read = GC_ModrinthVersion.read("""
                {"id":"yaoBL9D9","project_id":"AANobbMI","author_id":"DzLrfrbK","featured":true,"name":"Sodium 0.5.3",
                 "version_number":"mc1.20.1-0.5.3","changelog":"Fixes","changelog_url":null,
                 "date_published":"2023-09-22T18:30:00Z","downloads":4242,"version_type":"beta",
                 "files":[{"hashes":{"sha1":"aa11","sha512":"bb22"},"url":"https://cdn.modrinth.com/a.jar",
                           "filename":"a.jar","primary":true,"size":10,"file_type":null},
                          {"hashes":{"sha512":"dd44","sha1":"cc33"},"url":"https://cdn.modrinth.com/b.jar",
                           "filename":"b.jar","primary":false,"size":20,"file_type":null}],
                 "dependencies":[{"version_id":null,"project_id":"P7dR8mSH","dependency_type":"required"},
                                 {"version_id":"abc","project_id":"Xyz","dependency_type":"incompatible"}],
                 "game_versions":["1.20.1","1.20.2"],"loaders":["fabric","quilt"]}""");
        assertEquals(List.of("yaoBL9D9", "AANobbMI", "DzLrfrbK", "Sodium 0.5.3", "mc1.20.1-0.5.3", "Fixes"),
                List.of(read.id(), read.project_id(), read.author_id(), read.name(), read.version_number(), read.changelog()));
        assertTrue(read.featured());
        assertEquals(date("2023-09-22T18:30:00Z"), read.date_published());
        // downloads must be a long, as the 4242L literal only equals a Long.
        assertEquals(4242L, read.downloads());
        // The string "beta" maps to the nested VersionType enum.
        assertEquals(ModrinthVersion.VersionType.beta, read.version_type());
        // ModrinthHashes takes sha1 first and sha512 second; the second file yields ("cc33",
        // "dd44") although its JSON gives sha512 first, so hashes are matched by key, not by
        // position.
        assertEquals(List.of(
                new ModrinthVersion.File(new ModrinthHashes("aa11", "bb22"), "https://cdn.modrinth.com/a.jar", "a.jar", true),
                new ModrinthVersion.File(new ModrinthHashes("cc33", "dd44"), "https://cdn.modrinth.com/b.jar", "b.jar", false)),
                read.files());
        // A null version_id is kept as null, and the dependency_type strings map to the nested
        // DependencyType enum.
        assertEquals(List.of(
                new ModrinthVersion.Dependency(null, "P7dR8mSH", ModrinthVersion.Dependency.DependencyType.required),
                new ModrinthVersion.Dependency("abc", "Xyz", ModrinthVersion.Dependency.DependencyType.incompatible)),
                read.dependencies());
        assertEquals(List.of("1.20.1", "1.20.2"), read.game_versions());
        assertEquals(List.of("fabric", "quilt"), read.loaders());
        // Round trip: the written version must read back equal, including the null version_id of
        // the first dependency.
        assertEquals(read, GC_ModrinthVersion.read(GC_ModrinthVersion.toJson(read)));
    }

    @Test
    void modpackIndex() throws Exception {
        // The second file's fileSize, 3000000000, is above Integer.MAX_VALUE (2147483647), and the
        // dependency keys fabric-loader and quilt-loader contain hyphens; both cases are checked
        // below.
        var read = GC_ModrinthModpackManifest.read("""
                {"formatVersion":1,"game":"minecraft","versionId":"1.0.0","name":"My Pack","summary":"A pack",
                 "files":[{"path":"mods/sodium.jar","hashes":{"sha1":"aa11","sha512":"bb22"},
                           "env":{"client":"required","server":"unsupported"},
                           "downloads":["https://cdn.modrinth.com/a.jar","https://github.com/a.jar"],"fileSize":123},
                          {"path":"config/x.toml","hashes":{"sha1":"cc33","sha512":"dd44"},
                           "env":{"client":"optional","server":"required"},
                           "downloads":["https://cdn.modrinth.com/x.toml"],"fileSize":3000000000}],
                 "dependencies":{"minecraft":"1.20.1","fabric-loader":"0.15.0","quilt-loader":"0.21.0","forge":"47.2.0"}}""");
        assertEquals(1, read.formatVersion());
        assertEquals(List.of("minecraft", "1.0.0", "My Pack", "A pack"), List.of(read.game(), read.versionId(), read.name(), read.summary()));
        // Each file becomes a record of path, hashes, env, download list and size; env values read
        // into ModrinthDependencyType, and 3000000000L shows the size is held as a long without
        // overflow.
        assertEquals(List.of(
                new ModrinthModpackManifest.File("mods/sodium.jar", new ModrinthHashes("aa11", "bb22"),
                        new ModrinthModpackManifest.File.Env(ModrinthDependencyType.required, ModrinthDependencyType.unsupported),
                        List.of("https://cdn.modrinth.com/a.jar", "https://github.com/a.jar"), 123L),
                new ModrinthModpackManifest.File("config/x.toml", new ModrinthHashes("cc33", "dd44"),
                        new ModrinthModpackManifest.File.Env(ModrinthDependencyType.optional, ModrinthDependencyType.required),
                        List.of("https://cdn.modrinth.com/x.toml"), 3000000000L)),
                read.files());
        // Dependencies takes minecraft, forge, fabric-loader and quilt-loader in that order, not
        // the JSON's order, so "47.2.0" comes second here although forge is last in the input.
        assertEquals(new ModrinthModpackManifest.Dependencies("1.20.1", "47.2.0", "0.15.0", "0.21.0"), read.dependencies());
        var json = GC_ModrinthModpackManifest.toJson(read);
        // The written JSON must use the hyphenated key names fabric-loader and quilt-loader again,
        // not the component names; the JSON is the failure message.
        assertTrue(json.contains("\"fabric-loader\":\"0.15.0\"") && json.contains("\"quilt-loader\":\"0.21.0\""), json);
        // The written manifest must read back equal to the first read, so the hyphenated keys and
        // the long fileSize survive the round trip.
        assertEquals(read, GC_ModrinthModpackManifest.read(json));
    }
}
