/*
 * Converts Modrinth project records, and their nested license, gallery-item and donation-URL
 * records, to and from JSON by hand, one field at a time, on top of a Gson-style streaming reader
 * and writer. Each record type has one core write(value, JsonWriter) and one core
 * read(JsonReader). The other public methods open a reader or writer over a Reader, String,
 * JsonElement tree, file Path or StringWriter and hand off to that core; the ones that build a
 * JsonReader, JsonTreeReader, JsonWriter or JsonTreeWriter also apply GsonPreset.Api.configure.
 * The project converter calls the nested License, GalleryItem and DonationUrl converters for
 * sub-objects and arrays. Nothing is kept between calls: all state lives in the locals of a single
 * call.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.JsonSyntaxException;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.gson.util.ISO8601Utils;
import io.gitlab.dorvario.inceptum.common.GsonPreset;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.List;

/**
 * Holds only static converter methods and keeps no fields. Its nested static classes share their
 * names with the record's nested types but are separate converters, which is why calls to them are
 * written with the full GC_ModrinthProject qualifier.
 */
public class GC_ModrinthProject {
    /**
     * Writes one project as a JSON object whose keys are the record's accessor names in
     * snake_case, such as project_type or body_url. Keys always come out in the fixed order below,
     * not in the order they were read. The writer must be at a point where a complete value is
     * allowed: the top level, after a name, or inside an array.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject value, JsonWriter writer) throws IOException {
        // A null project becomes a JSON null, not an empty object, so toJson(null) returns the
        // text null and read turns it back into null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String id = value.id();
        // Every nullable field below follows this rule. A null value drops the key entirely unless
        // the writer serializes nulls, in which case the key is written with a JSON null. For
        // example, with nulls off a project whose id is null gets no id key, and reading that back
        // again gives id null, so both forms round-trip to the same record.
        if (id != null || writer.getSerializeNulls()) {
            writer.name("id");
            if (id == null) {
                writer.nullValue();
            } else {
                writer.value(id);
            }
        }
        String slug = value.slug();
        if (slug != null || writer.getSerializeNulls()) {
            writer.name("slug");
            if (slug == null) {
                writer.nullValue();
            } else {
                writer.value(slug);
            }
        }
        // Enums are written as the text of their constant name(). readProjectType compares against
        // the same name() when reading, so any enum value written here reads back as the same
        // constant.
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProjectType projectType = value.project_type();
        if (projectType != null || writer.getSerializeNulls()) {
            writer.name("project_type");
            if (projectType == null) {
                writer.nullValue();
            } else {
                writer.value(projectType.name());
            }
        }
        String team = value.team();
        if (team != null || writer.getSerializeNulls()) {
            writer.name("team");
            if (team == null) {
                writer.nullValue();
            } else {
                writer.value(team);
            }
        }
        String title = value.title();
        if (title != null || writer.getSerializeNulls()) {
            writer.name("title");
            if (title == null) {
                writer.nullValue();
            } else {
                writer.value(title);
            }
        }
        String description = value.description();
        if (description != null || writer.getSerializeNulls()) {
            writer.name("description");
            if (description == null) {
                writer.nullValue();
            } else {
                writer.value(description);
            }
        }
        String body = value.body();
        if (body != null || writer.getSerializeNulls()) {
            writer.name("body");
            if (body == null) {
                writer.nullValue();
            } else {
                writer.value(body);
            }
        }
        String bodyUrl = value.body_url();
        if (bodyUrl != null || writer.getSerializeNulls()) {
            writer.name("body_url");
            if (bodyUrl == null) {
                writer.nullValue();
            } else {
                writer.value(bodyUrl);
            }
        }
        Date publish = value.publish();
        if (publish != null || writer.getSerializeNulls()) {
            writer.name("publish");
            if (publish == null) {
                writer.nullValue();
            } else {
                // Dates go out as ISO 8601 strings through ISO8601Utils. parseDate reads that form
                // back and throws JsonSyntaxException on text it cannot parse.
                writer.value(ISO8601Utils.format(publish));
            }
        }
        Date updated = value.updated();
        if (updated != null || writer.getSerializeNulls()) {
            writer.name("updated");
            if (updated == null) {
                writer.nullValue();
            } else {
                writer.value(ISO8601Utils.format(updated));
            }
        }
        String status = value.status();
        if (status != null || writer.getSerializeNulls()) {
            writer.name("status");
            if (status == null) {
                writer.nullValue();
            } else {
                writer.value(status);
            }
        }
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License license = value.license();
        if (license != null || writer.getSerializeNulls()) {
            writer.name("license");
            if (license == null) {
                writer.nullValue();
            } else {
                // The license sub-object goes to the nested License converter, which writes its
                // own braces. The null case is handled above, so License.write here only ever sees
                // a non-null value.
                io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.License.write(license, writer);
            }
        }
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthDependencyType clientSide = value.client_side();
        if (clientSide != null || writer.getSerializeNulls()) {
            writer.name("client_side");
            if (clientSide == null) {
                writer.nullValue();
            } else {
                writer.value(clientSide.name());
            }
        }
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthDependencyType serverSide = value.server_side();
        if (serverSide != null || writer.getSerializeNulls()) {
            writer.name("server_side");
            if (serverSide == null) {
                writer.nullValue();
            } else {
                writer.value(serverSide.name());
            }
        }
        // downloads and follows are primitive longs, so they have no null state and are written on
        // every call, even when zero. A missing key on read also leaves them at 0, so after a
        // round trip an absent counter and a zero counter look the same.
        writer.name("downloads");
        writer.value(value.downloads());
        writer.name("follows");
        writer.value(value.follows());
        List<String> categories = value.categories();
        if (categories != null || writer.getSerializeNulls()) {
            writer.name("categories");
            if (categories == null) {
                writer.nullValue();
            } else {
                // Lists are written as JSON arrays. A null element is written as JSON null only
                // when the writer serializes nulls; otherwise it is skipped and the array shrinks.
                // For example, the list ["a", null, "b"] becomes ["a","b"] with nulls off and
                // reads back with two elements, while with nulls on readCategories keeps the null
                // and returns three.
                writer.beginArray();
                for (String e : categories) {
                    if (e == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(e);
                }
                writer.endArray();
            }
        }
        List<String> versions = value.versions();
        if (versions != null || writer.getSerializeNulls()) {
            writer.name("versions");
            if (versions == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (String e : versions) {
                    if (e == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    writer.value(e);
                }
                writer.endArray();
            }
        }
        String iconUrl = value.icon_url();
        if (iconUrl != null || writer.getSerializeNulls()) {
            writer.name("icon_url");
            if (iconUrl == null) {
                writer.nullValue();
            } else {
                writer.value(iconUrl);
            }
        }
        String issuesUrl = value.issues_url();
        if (issuesUrl != null || writer.getSerializeNulls()) {
            writer.name("issues_url");
            if (issuesUrl == null) {
                writer.nullValue();
            } else {
                writer.value(issuesUrl);
            }
        }
        String sourceUrl = value.source_url();
        if (sourceUrl != null || writer.getSerializeNulls()) {
            writer.name("source_url");
            if (sourceUrl == null) {
                writer.nullValue();
            } else {
                writer.value(sourceUrl);
            }
        }
        String wikiUrl = value.wiki_url();
        if (wikiUrl != null || writer.getSerializeNulls()) {
            writer.name("wiki_url");
            if (wikiUrl == null) {
                writer.nullValue();
            } else {
                writer.value(wikiUrl);
            }
        }
        String discordUrl = value.discord_url();
        if (discordUrl != null || writer.getSerializeNulls()) {
            writer.name("discord_url");
            if (discordUrl == null) {
                writer.nullValue();
            } else {
                writer.value(discordUrl);
            }
        }
        List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl> donationUrls = value.donation_urls();
        if (donationUrls != null || writer.getSerializeNulls()) {
            writer.name("donation_urls");
            if (donationUrls == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl e : donationUrls) {
                    if (e == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    // Each non-null donation entry is written as a nested object by the
                    // DonationUrl converter. With nulls off, null entries disappear, just as in
                    // categories.
                    io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.DonationUrl.write(e, writer);
                }
                writer.endArray();
            }
        }
        List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem> gallery = value.gallery();
        if (gallery != null || writer.getSerializeNulls()) {
            writer.name("gallery");
            if (gallery == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem e : gallery) {
                    if (e == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                        continue;
                    }
                    // Gallery entries go through the GalleryItem converter, which writes its
                    // featured flag unconditionally.
                    io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.GalleryItem.write(e, writer);
                }
                writer.endArray();
            }
        }
        writer.endObject();
    }

    /**
     * Looks up a project type by an exact, case-sensitive comparison with each constant's name().
     * A string that matches no constant, for example one that differs only in letter case, yields
     * null instead of an error. An unknown type in the input therefore does not stop the read; it
     * shows up as a null projectType.
     */
    private static ModrinthProjectType readProjectType(String s) {
        for (var e : ModrinthProjectType.values()) {
            if (e.name().equals(s)) return e;
        }
        return null;
    }

    /**
     * Parses from position 0 of the string. A ParseException is rethrown as the unchecked
     * JsonSyntaxException with the rejected text in its message, so a bad date fails with the same
     * exception type the JSON reader uses for malformed input.
     */
    private static Date parseDate(String iso) {
        try {
            return ISO8601Utils.parse(iso, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed Parsing '" + iso + "' as Date", e);
        }
    }

    /**
     * Same exact-name lookup as readProjectType, over ModrinthDependencyType: unmatched text gives
     * null.
     */
    private static ModrinthDependencyType readClientSide(String s) {
        for (var e : ModrinthDependencyType.values()) {
            if (e.name().equals(s)) return e;
        }
        return null;
    }

    /**
     * Same body as readClientSide. client_side and server_side share ModrinthDependencyType, but
     * each has its own lookup helper, so keep the two in step when changing either.
     */
    private static ModrinthDependencyType readServerSide(String s) {
        for (var e : ModrinthDependencyType.values()) {
            if (e.name().equals(s)) return e;
        }
        return null;
    }

    /**
     * Reads a JSON array of strings into a new ArrayList. JSON nulls are kept as null entries, so
     * element positions are preserved. The caller has already handled a JSON null for the whole
     * field, so this method only sees an array or, in lenient mode, a single value.
     */
    private static List<String> readCategories(JsonReader reader) throws IOException {
        List<String> list = new java.util.ArrayList<>();
        // In lenient mode a bare value is accepted in place of an array and wrapped as a
        // one-element list: "categories": "x" reads as ["x"]. In strict mode the same input
        // reaches beginArray and fails there. The writer always emits a real array, so a round
        // trip turns the bare form into an array.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(reader.nextString());
        }
        reader.endArray();
        return list;
    }

    /**
     * Same as readCategories, but for the versions list. The two bodies are identical, so keep
     * them in step when changing either.
     */
    private static List<String> readVersions(JsonReader reader) throws IOException {
        List<String> list = new java.util.ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(reader.nextString());
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(reader.nextString());
        }
        reader.endArray();
        return list;
    }

    /**
     * Reads the donation list, passing each object element to DonationUrl.read. A JSON null
     * element becomes a null entry without that reader being called.
     */
    private static List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl> readDonationUrls(JsonReader reader) throws IOException {
        List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl> list = new java.util.ArrayList<>();
        // The lenient single-value shortcut applies here too: a lone donation object that is not
        // wrapped in an array is read as a list of one.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.DonationUrl.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.DonationUrl.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Gallery version of readDonationUrls, with the same handling of null elements and of a
     * lenient single object; each element goes to GalleryItem.read.
     */
    private static List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem> readGallery(JsonReader reader) throws IOException {
        List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem> list = new java.util.ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            list.add(io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.GalleryItem.read(reader));
            return list;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                list.add(null);
                continue;
            }
            list.add(io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.GalleryItem.read(reader));
        }
        reader.endArray();
        return list;
    }

    /**
     * Reads one project object from the reader's current position and leaves the reader just after
     * the closing brace. That lets it be called for a value nested inside a larger document or an
     * array. Keys may arrive in any order: each is matched by the switch below and stored in a
     * local, and the record is built only after the whole object has been consumed.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject read(JsonReader reader) throws IOException {
        // A JSON null at this position is consumed and returned as null, mirroring what write
        // emits for a null project.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Every field starts at null, or at 0 for the two counters, so a key missing from the
        // input leaves that default in the record instead of causing an error. Each value has a
        // companion $isSet flag that records whether its key appeared.
        String id = null;
        boolean id$isSet = false;
        String slug = null;
        boolean slug$isSet = false;
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProjectType projectType = null;
        boolean project_type$isSet = false;
        String team = null;
        boolean team$isSet = false;
        String title = null;
        boolean title$isSet = false;
        String description = null;
        boolean description$isSet = false;
        String body = null;
        boolean body$isSet = false;
        String bodyUrl = null;
        boolean body_url$isSet = false;
        Date publish = null;
        boolean publish$isSet = false;
        Date updated = null;
        boolean updated$isSet = false;
        String status = null;
        boolean status$isSet = false;
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License license = null;
        boolean license$isSet = false;
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthDependencyType clientSide = null;
        boolean client_side$isSet = false;
        io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthDependencyType serverSide = null;
        boolean server_side$isSet = false;
        long downloads = 0;
        boolean downloads$isSet = false;
        long follows = 0;
        boolean follows$isSet = false;
        List<String> categories = null;
        boolean categories$isSet = false;
        List<String> versions = null;
        boolean versions$isSet = false;
        String iconUrl = null;
        boolean icon_url$isSet = false;
        String issuesUrl = null;
        boolean issues_url$isSet = false;
        String sourceUrl = null;
        boolean source_url$isSet = false;
        String wikiUrl = null;
        boolean wiki_url$isSet = false;
        String discordUrl = null;
        boolean discord_url$isSet = false;
        List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl> donationUrls = null;
        boolean donation_urls$isSet = false;
        List<io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem> gallery = null;
        boolean gallery$isSet = false;

        // Null was handled above, so from here the value must be an object; beginObject fails on
        // anything else, such as an array or a string.
        reader.beginObject();
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, because each case simply overwrites
            // its local. A later null also clears an earlier non-null value.
            switch (reader.nextName()) {
                case "id" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        id = null;
                    } else {
                        id = reader.nextString();
                    }
                    id$isSet = true;
                }
                case "slug" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        slug = null;
                    } else {
                        slug = reader.nextString();
                    }
                    slug$isSet = true;
                }
                case "project_type" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        projectType = null;
                    } else {
                        // An unrecognised type name becomes null through readProjectType instead
                        // of failing, and the key still counts as set.
                        projectType = readProjectType(reader.nextString());
                    }
                    project_type$isSet = true;
                }
                case "team" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        team = null;
                    } else {
                        team = reader.nextString();
                    }
                    team$isSet = true;
                }
                case "title" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        title = null;
                    } else {
                        title = reader.nextString();
                    }
                    title$isSet = true;
                }
                case "description" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        description = null;
                    } else {
                        description = reader.nextString();
                    }
                    description$isSet = true;
                }
                case "body" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        body = null;
                    } else {
                        body = reader.nextString();
                    }
                    body$isSet = true;
                }
                case "body_url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        bodyUrl = null;
                    } else {
                        bodyUrl = reader.nextString();
                    }
                    body_url$isSet = true;
                }
                // Two spellings fill the same field: both publish and published set publish, and
                // whichever appears last wins. Writing always uses publish, so a document read
                // with published is written back under that key instead.
                case "publish", "published" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        publish = null;
                    } else {
                        // A malformed date ends the whole read with a JsonSyntaxException from
                        // parseDate, and no partial record is returned.
                        publish = parseDate(reader.nextString());
                    }
                    publish$isSet = true;
                }
                case "updated" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        updated = null;
                    } else {
                        updated = parseDate(reader.nextString());
                    }
                    updated$isSet = true;
                }
                case "status" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        status = null;
                    } else {
                        status = reader.nextString();
                    }
                    status$isSet = true;
                }
                case "license" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        license = null;
                    } else {
                        // The License reader consumes the whole nested object, including any
                        // unknown keys inside it, before control returns to this loop.
                        license = io.gitlab.dorvario.inceptum.launcher.model.modrinth.GC_ModrinthProject.License.read(reader);
                    }
                    license$isSet = true;
                }
                case "client_side" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        clientSide = null;
                    } else {
                        // An unknown dependency label becomes null instead of an error;
                        // server_side below works the same way.
                        clientSide = readClientSide(reader.nextString());
                    }
                    client_side$isSet = true;
                }
                case "server_side" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        serverSide = null;
                    } else {
                        serverSide = readServerSide(reader.nextString());
                    }
                    server_side$isSet = true;
                }
                // The primitive counters have no JSON-null branch. The token goes straight to
                // nextLong, which needs a value it can turn into a long.
                case "downloads" -> {
                    downloads = reader.nextLong();
                    downloads$isSet = true;
                }
                // follows also accepts the key followers. As with publish, the value is always
                // written back under the first name, follows.
                case "follows", "followers" -> {
                    follows = reader.nextLong();
                    follows$isSet = true;
                }
                // A JSON null leaves categories null, while an empty array gives an empty list.
                // The writer keeps the two apart: it omits or nulls the key for null and writes []
                // for an empty list.
                case "categories" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        categories = null;
                    } else {
                        categories = readCategories(reader);
                    }
                    categories$isSet = true;
                }
                case "versions" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        versions = null;
                    } else {
                        versions = readVersions(reader);
                    }
                    versions$isSet = true;
                }
                case "icon_url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        iconUrl = null;
                    } else {
                        iconUrl = reader.nextString();
                    }
                    icon_url$isSet = true;
                }
                case "issues_url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        issuesUrl = null;
                    } else {
                        issuesUrl = reader.nextString();
                    }
                    issues_url$isSet = true;
                }
                case "source_url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        sourceUrl = null;
                    } else {
                        sourceUrl = reader.nextString();
                    }
                    source_url$isSet = true;
                }
                case "wiki_url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        wikiUrl = null;
                    } else {
                        wikiUrl = reader.nextString();
                    }
                    wiki_url$isSet = true;
                }
                case "discord_url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        discordUrl = null;
                    } else {
                        discordUrl = reader.nextString();
                    }
                    discord_url$isSet = true;
                }
                case "donation_urls" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        donationUrls = null;
                    } else {
                        donationUrls = readDonationUrls(reader);
                    }
                    donation_urls$isSet = true;
                }
                case "gallery" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        gallery = null;
                    } else {
                        gallery = readGallery(reader);
                    }
                    gallery$isSet = true;
                }
                // Any key not listed above is skipped whole by skipValue, including any nested
                // objects or arrays it holds, so extra keys do not interrupt the read.
                default -> reader.skipValue();
            }
        }
        // endObject consumes the closing brace. Without it the reader would stay inside the
        // object, and a following read of a sibling value would fail.
        reader.endObject();
        // Arguments reach the record constructor by position, so their order must match the
        // record's component order exactly. Many neighbouring arguments are all String, so
        // swapping two would still compile but put the values in the wrong fields.
        return new io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject(
                id,
                slug,
                projectType,
                team,
                title,
                description,
                body,
                bodyUrl,
                publish,
                updated,
                status,
                license,
                clientSide,
                serverSide,
                downloads,
                follows,
                categories,
                versions,
                iconUrl,
                issuesUrl,
                sourceUrl,
                wikiUrl,
                discordUrl,
                donationUrls,
                gallery
                );
    }

    /**
     * Wraps the Reader in a JsonReader, applies the shared Api preset and reads one project. Only
     * that first value is read; any text after it is not examined here.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            // The preset is applied before the first token is read, so any reader settings it
            // changes, such as leniency, hold for the whole parse. readCategories and the other
            // list readers check isLenient on this same reader.
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Goes through read(Reader), which applies the preset, so String input is parsed with the same
     * settings as stream input.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    /**
     * Reads from an already parsed JsonElement through JsonTreeReader, configured with the same
     * preset, so the same field rules and key aliases apply without parsing text again.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Files.newBufferedReader decodes the file as UTF-8, and the try block closes the reader once
     * one project has been read.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    /**
     * Creates a JsonWriter over out and configures it. Whether null fields appear in the output
     * depends on the serialize-nulls setting the preset leaves on this writer, because the core
     * write checks getSerializeNulls.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Writes to a temporary file first and then moves it over the target, so the target is
     * replaced by a finished file instead of being truncated before writing starts. If write
     * throws, the move is skipped and any existing target is left as it was.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject value, Path path) throws IOException {
        // createTempFile puts the file in the default temporary directory, not next to the target
        // path.
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            // The move runs only after write has returned without an exception. REPLACE_EXISTING
            // lets it overwrite a file that already exists at path.
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // After a successful move the temp path no longer exists and this does nothing; after
            // a failure it removes the leftover temp file.
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Serialises to an in-memory string through write(value, Writer), so the preset applies. A
     * null value gives the text null.
     */
    public static String toJson(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds a JsonElement tree instead of text. get() returns the element the writer assembled
     * once write has finished.
     */
    public static JsonElement toJsonTree(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }

    /**
     * Converter for the nested license object. It has the same core write/read pair and the same
     * input and output wrappers as the project converter, and it can be used on its own as well as
     * through the project's license key.
     */
    public static class License {
    /**
     * Writes id, name and url as strings in that order and drops null ones unless the writer
     * serializes nulls. A null license is written as JSON null.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String id = value.id();
        if (id != null || writer.getSerializeNulls()) {
            writer.name("id");
            if (id == null) {
                writer.nullValue();
            } else {
                writer.value(id);
            }
        }
        String name = value.name();
        if (name != null || writer.getSerializeNulls()) {
            writer.name("name");
            if (name == null) {
                writer.nullValue();
            } else {
                writer.value(name);
            }
        }
        String url = value.url();
        if (url != null || writer.getSerializeNulls()) {
            writer.name("url");
            if (url == null) {
                writer.nullValue();
            } else {
                writer.value(url);
            }
        }
        writer.endObject();
    }

    /**
     * Reads a license object. Missing keys leave their field null, unknown keys are skipped and a
     * repeated key keeps its last value. Because it consumes through the closing brace, the
     * project reader can carry on with its next key right after calling it.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String id = null;
        boolean id$isSet = false;
        String name = null;
        boolean name$isSet = false;
        String url = null;
        boolean url$isSet = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        id = null;
                    } else {
                        id = reader.nextString();
                    }
                    id$isSet = true;
                }
                case "name" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        name = null;
                    } else {
                        name = reader.nextString();
                    }
                    name$isSet = true;
                }
                case "url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        url = null;
                    } else {
                        url = reader.nextString();
                    }
                    url$isSet = true;
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return new io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License(
                id,
                name,
                url
                );
    }

    /**
     * Same wrapper chain as for projects: Reader, String, tree and Path input all end up in
     * read(JsonReader), with the preset applied wherever a JsonReader or JsonTreeReader is
     * created.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Uses the same temp-file-then-move scheme as the project version, so a write that throws
     * leaves any existing target untouched.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static String toJson(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    public static JsonElement toJsonTree(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.License value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
    }

    /**
     * Converter for one gallery entry. The project's gallery array uses it, and it can be used on
     * its own through the same wrapper methods.
     */
    public static class GalleryItem {
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String url = value.url();
        if (url != null || writer.getSerializeNulls()) {
            writer.name("url");
            if (url == null) {
                writer.nullValue();
            } else {
                writer.value(url);
            }
        }
        // featured is a primitive boolean, so it is always written, even when false and even with
        // nulls off. Input without the key reads as false, the same as an explicit false.
        writer.name("featured");
        writer.value(value.featured());
        String title = value.title();
        if (title != null || writer.getSerializeNulls()) {
            writer.name("title");
            if (title == null) {
                writer.nullValue();
            } else {
                writer.value(title);
            }
        }
        String description = value.description();
        if (description != null || writer.getSerializeNulls()) {
            writer.name("description");
            if (description == null) {
                writer.nullValue();
            } else {
                writer.value(description);
            }
        }
        Date created = value.created();
        if (created != null || writer.getSerializeNulls()) {
            writer.name("created");
            if (created == null) {
                writer.nullValue();
            } else {
                // created uses the same ISO 8601 formatting as the project's dates.
                writer.value(ISO8601Utils.format(created));
            }
        }
        writer.endObject();
    }

    /**
     * Same parsing and error wrapping as the project-level parseDate, so a change to date handling
     * has to be made in both places.
     */
    private static Date parseDate(String iso) {
        try {
            return ISO8601Utils.parse(iso, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed Parsing '" + iso + "' as Date", e);
        }
    }

    /**
     * Reads a gallery object in any key order and skips unknown keys. Fields that are absent stay
     * null, and featured stays false.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String url = null;
        boolean url$isSet = false;
        boolean featured = false;
        boolean featured$isSet = false;
        String title = null;
        boolean title$isSet = false;
        String description = null;
        boolean description$isSet = false;
        Date created = null;
        boolean created$isSet = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        url = null;
                    } else {
                        url = reader.nextString();
                    }
                    url$isSet = true;
                }
                // The value goes straight to nextBoolean with no JSON-null check, unlike the
                // string fields around it.
                case "featured" -> {
                    featured = reader.nextBoolean();
                    featured$isSet = true;
                }
                case "title" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        title = null;
                    } else {
                        title = reader.nextString();
                    }
                    title$isSet = true;
                }
                case "description" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        description = null;
                    } else {
                        description = reader.nextString();
                    }
                    description$isSet = true;
                }
                case "created" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        created = null;
                    } else {
                        // A created string that ISO8601Utils cannot parse ends the read with a
                        // JsonSyntaxException.
                        created = parseDate(reader.nextString());
                    }
                    created$isSet = true;
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        // Constructor arguments are positional: url, featured, title, description and created must
        // stay in the record's component order.
        return new io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem(
                url,
                featured,
                title,
                description,
                created
                );
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Same temp-file replacement as the other Path writers; a failed write leaves the target
     * unchanged and deletes the temp file.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static String toJson(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    public static JsonElement toJsonTree(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.GalleryItem value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
    }

    /**
     * Converter for one donation link entry, with the same layout as License: three optional
     * string fields, id, platform and url.
     */
    public static class DonationUrl {
    /**
     * With nulls off, an entry whose fields are all null is written as the empty object {}. That
     * reads back as a DonationUrl with all three fields null, not as null.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        String id = value.id();
        if (id != null || writer.getSerializeNulls()) {
            writer.name("id");
            if (id == null) {
                writer.nullValue();
            } else {
                writer.value(id);
            }
        }
        String platform = value.platform();
        if (platform != null || writer.getSerializeNulls()) {
            writer.name("platform");
            if (platform == null) {
                writer.nullValue();
            } else {
                writer.value(platform);
            }
        }
        String url = value.url();
        if (url != null || writer.getSerializeNulls()) {
            writer.name("url");
            if (url == null) {
                writer.nullValue();
            } else {
                writer.value(url);
            }
        }
        writer.endObject();
    }

    /**
     * Null input returns null. Otherwise keys are read in any order, the last duplicate wins and
     * unknown keys are skipped.
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String id = null;
        boolean id$isSet = false;
        String platform = null;
        boolean platform$isSet = false;
        String url = null;
        boolean url$isSet = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "id" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        id = null;
                    } else {
                        id = reader.nextString();
                    }
                    id$isSet = true;
                }
                case "platform" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        platform = null;
                    } else {
                        platform = reader.nextString();
                    }
                    platform$isSet = true;
                }
                case "url" -> {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        url = null;
                    } else {
                        url = reader.nextString();
                    }
                    url$isSet = true;
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        // Positional arguments id, platform and url, matching the record's component order.
        return new io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl(
                id,
                platform,
                url
                );
    }

    /**
     * Entry point for a standalone donation entry read from a stream: it wraps the Reader, applies
     * the preset and hands off to read(JsonReader).
     */
    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl read(String json) throws IOException {
        try (StringReader reader = new StringReader(json)) {
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    public static io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    /**
     * Same temp-file-then-move replacement as the other Path writers. Temp files get the
     * gsoncompile- prefix and the .json suffix in the default temporary directory.
     */
    public static void write(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    public static String toJson(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Tree output for a donation entry. A null value is written with nullValue, so the returned
     * tree is the writer's null element.
     */
    public static JsonElement toJsonTree(io.gitlab.dorvario.inceptum.launcher.model.modrinth.ModrinthProject.DonationUrl value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }
    }
}
