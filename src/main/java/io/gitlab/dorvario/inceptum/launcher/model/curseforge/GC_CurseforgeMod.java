/*
 * Converts CurseforgeMod values, and the screenshot, logo, link, file-index, category and author
 * values nested in them, to and from JSON using streaming readers and writers. Each type has one
 * core pair, write(value, JsonWriter) and read(JsonReader), and every other overload only wraps a
 * Reader, String, JsonElement, Path, Writer or in-memory tree around that pair. The mod-level
 * write and read call down into the nested serializer classes and into GC_CurseforgeFile for the
 * latestFiles entries, passing the same reader or writer so one JSON document is built or consumed
 * in a single pass. Every method is static and no state is kept between calls; the GsonPreset.Api
 * settings are applied only where a fresh reader or writer is created.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static-only serializer for CurseforgeMod. Its nested classes share the simple names of
 * CurseforgeMod's nested types, so an unqualified Category, Author, Logo, Links, Screenshot or
 * LatestFileIndex in this class means the serializer here, and the model types are always written
 * qualified as CurseforgeMod.X.
 */
public class GC_CurseforgeMod {
    /**
     * Emits one JSON object whose keys come out in a fixed order. Int, long and boolean components
     * are written unconditionally. String, Date, nested-object and list components are written
     * only when non-null, or as an explicit null when the writer serializes nulls. A null mod
     * becomes a bare JSON null, so this method is also safe to call for a null element inside an
     * enclosing array.
     */
    public static void write(CurseforgeMod value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Primitive components have no null state, so their key and value are written with no
        // check. A mod built with id 0 still produces "id":0.
        writer.name("id");
        writer.value(value.id());
        writer.name("gameId");
        writer.value(value.gameId());
        // Reading each component into a local first means the accessor runs once, and the same
        // value is used for both the null test and the output.
        String field$name = value.name();
        // With serializeNulls off, a null name drops the key entirely: a mod whose name is null
        // and whose slug is "abc" writes "slug":"abc" with no "name" key. With serializeNulls on,
        // it writes "name":null instead.
        if (field$name != null || writer.getSerializeNulls()) {
            writer.name("name");
            if (field$name == null) {
                writer.nullValue();
            } else {
                writer.value(field$name);
            }
        }
        String field$slug = value.slug();
        if (field$slug != null || writer.getSerializeNulls()) {
            writer.name("slug");
            if (field$slug == null) {
                writer.nullValue();
            } else {
                writer.value(field$slug);
            }
        }
        CurseforgeMod.Links field$links = value.links();
        if (field$links != null || writer.getSerializeNulls()) {
            writer.name("links");
            if (field$links == null) {
                writer.nullValue();
            } else {
                // Nested objects are written through the Links serializer on the same writer, so
                // their object is inlined as the value of the "links" key and not written as a
                // separate document.
                Links.write(field$links, writer);
            }
        }
        String field$summary = value.summary();
        if (field$summary != null || writer.getSerializeNulls()) {
            writer.name("summary");
            if (field$summary == null) {
                writer.nullValue();
            } else {
                writer.value(field$summary);
            }
        }
        // status, downloadCount, isFeatured and primaryCategoryId are primitives and follow the
        // unconditional rule; downloadCount goes out as a long, matching nextLong on the read
        // side.
        writer.name("status");
        writer.value(value.status());
        writer.name("downloadCount");
        writer.value(value.downloadCount());
        writer.name("isFeatured");
        writer.value(value.isFeatured());
        writer.name("primaryCategoryId");
        writer.value(value.primaryCategoryId());
        // A null list is handled like any other null reference. A non-null list, even an empty
        // one, always produces an array, so an empty list writes "categories":[].
        List<CurseforgeMod.Category> field$categories = value.categories();
        if (field$categories != null || writer.getSerializeNulls()) {
            writer.name("categories");
            if (field$categories == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var element$field$categories : field$categories) {
                    // A null element inside a list is written as null only when serializeNulls is
                    // on; otherwise it is skipped. With nulls off, [c1, null, c2] becomes a
                    // two-element array, so reading it back yields a shorter list than the one
                    // written.
                    if (element$field$categories == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        // Category here resolves to the nested serializer class below, not to
                        // CurseforgeMod.Category, so each element is written as an inline object.
                        Category.write(element$field$categories, writer);
                    }
                }
                writer.endArray();
            }
        }
        // classId sits between the categories and authors arrays in the output, following the
        // order of the components in this method. Any reordering of these calls changes only the
        // key order in the JSON, since read matches keys by name.
        writer.name("classId");
        writer.value(value.classId());
        List<CurseforgeMod.Author> field$authors = value.authors();
        if (field$authors != null || writer.getSerializeNulls()) {
            writer.name("authors");
            if (field$authors == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var element$field$authors : field$authors) {
                    if (element$field$authors == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        // Authors use the same element rule as categories: non-null entries go
                        // through the nested Author serializer, and null entries appear only when
                        // the writer serializes nulls.
                        Author.write(element$field$authors, writer);
                    }
                }
                writer.endArray();
            }
        }
        CurseforgeMod.Logo field$logo = value.logo();
        if (field$logo != null || writer.getSerializeNulls()) {
            writer.name("logo");
            if (field$logo == null) {
                writer.nullValue();
            } else {
                // The logo is a single nested object, not a list, so it uses the same
                // null-or-inline pattern as links.
                Logo.write(field$logo, writer);
            }
        }
        List<CurseforgeMod.Screenshot> field$screenshots = value.screenshots();
        if (field$screenshots != null || writer.getSerializeNulls()) {
            writer.name("screenshots");
            if (field$screenshots == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var element$field$screenshots : field$screenshots) {
                    if (element$field$screenshots == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        // Screenshot elements are written by the nested Screenshot serializer,
                        // which writes the same six keys as Logo.
                        Screenshot.write(element$field$screenshots, writer);
                    }
                }
                writer.endArray();
            }
        }
        // mainFileId is written as a plain int and is not checked against the ids in latestFiles;
        // the two are independent in this code.
        writer.name("mainFileId");
        writer.value(value.mainFileId());
        List<CurseforgeFile> field$latestFiles = value.latestFiles();
        if (field$latestFiles != null || writer.getSerializeNulls()) {
            writer.name("latestFiles");
            if (field$latestFiles == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var element$field$latestFiles : field$latestFiles) {
                    if (element$field$latestFiles == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        // File entries are serialized by GC_CurseforgeFile, which lives outside
                        // this class. The element is handed over only after the null check, so
                        // that serializer never sees a null from this loop.
                        GC_CurseforgeFile.write(element$field$latestFiles, writer);
                    }
                }
                writer.endArray();
            }
        }
        // Index entries go through the nested LatestFileIndex serializer using the same
        // skip-or-null rule for null elements.
        List<CurseforgeMod.LatestFileIndex> field$latestFilesIndexes = value.latestFilesIndexes();
        if (field$latestFilesIndexes != null || writer.getSerializeNulls()) {
            writer.name("latestFilesIndexes");
            if (field$latestFilesIndexes == null) {
                writer.nullValue();
            } else {
                writer.beginArray();
                for (var element$field$latestFilesIndexes : field$latestFilesIndexes) {
                    if (element$field$latestFilesIndexes == null) {
                        if (writer.getSerializeNulls()) {
                            writer.nullValue();
                        }
                    } else {
                        LatestFileIndex.write(element$field$latestFilesIndexes, writer);
                    }
                }
                writer.endArray();
            }
        }
        // Dates are stored as java.util.Date and written as ISO 8601 strings through
        // ISO8601Utils.format. parseDate reads that form back, so a written date round-trips as a
        // string value, not a number.
        Date field$dateCreated = value.dateCreated();
        if (field$dateCreated != null || writer.getSerializeNulls()) {
            writer.name("dateCreated");
            if (field$dateCreated == null) {
                writer.nullValue();
            } else {
                writer.value(ISO8601Utils.format(field$dateCreated));
            }
        }
        Date field$dateModified = value.dateModified();
        if (field$dateModified != null || writer.getSerializeNulls()) {
            writer.name("dateModified");
            if (field$dateModified == null) {
                writer.nullValue();
            } else {
                writer.value(ISO8601Utils.format(field$dateModified));
            }
        }
        Date field$dateReleased = value.dateReleased();
        if (field$dateReleased != null || writer.getSerializeNulls()) {
            writer.name("dateReleased");
            if (field$dateReleased == null) {
                writer.nullValue();
            } else {
                writer.value(ISO8601Utils.format(field$dateReleased));
            }
        }
        // The last four primitives follow the dates. As with every primitive here, false or 0 is
        // written explicitly and never omitted.
        writer.name("allowModDistribution");
        writer.value(value.allowModDistribution());
        writer.name("gamePopularityRank");
        writer.value(value.gamePopularityRank());
        writer.name("isAvailable");
        writer.value(value.isAvailable());
        writer.name("thumbsUpCount");
        writer.value(value.thumbsUpCount());
        // Closes the mod object opened by beginObject. Every branch above writes a complete
        // key/value pair or nothing, so the object is always balanced when this runs.
        writer.endObject();
    }

    /**
     * Builds the categories list for read. Null elements are kept in position as null, so ["a",
     * null] in the JSON gives a list of size two. The list is a new ArrayList owned by the caller.
     */
    private static List<CurseforgeMod.Category> readCategories(JsonReader reader) throws IOException {
        List<CurseforgeMod.Category> container = new ArrayList<>();
        // On a lenient reader, a lone value where an array is expected is accepted as a
        // one-element list. For example, "categories": {"id": 6} yields a list holding one
        // Category with id 6. A strict reader skips this branch, and beginArray throws on the same
        // input.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            container.add(Category.read(reader));
            return container;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            // A JSON null element is consumed with nextNull and stored as null so the reader moves
            // past it; calling Category.read here would also return null, but the explicit branch
            // keeps null handling out of the element reader.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                container.add(null);
            } else {
                container.add(Category.read(reader));
            }
        }
        // endArray runs only after hasNext reports no more elements. A malformed element throws
        // out of the loop before this point, and no partial list is returned.
        reader.endArray();
        return container;
    }

    /**
     * Same shape as readCategories, with each element parsed by the nested Author serializer; the
     * lenient single-value fallback and null-element handling are identical.
     */
    private static List<CurseforgeMod.Author> readAuthors(JsonReader reader) throws IOException {
        List<CurseforgeMod.Author> container = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            container.add(Author.read(reader));
            return container;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                container.add(null);
            } else {
                container.add(Author.read(reader));
            }
        }
        reader.endArray();
        return container;
    }

    /**
     * Same shape as readCategories for screenshot objects; a lenient non-array value becomes a
     * one-element list.
     */
    private static List<CurseforgeMod.Screenshot> readScreenshots(JsonReader reader) throws IOException {
        List<CurseforgeMod.Screenshot> container = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            container.add(Screenshot.read(reader));
            return container;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                container.add(null);
            } else {
                container.add(Screenshot.read(reader));
            }
        }
        reader.endArray();
        return container;
    }

    /**
     * Same shape as readCategories, but elements are parsed by GC_CurseforgeFile. A null element
     * is stored as null without calling that reader.
     */
    private static List<CurseforgeFile> readLatestFiles(JsonReader reader) throws IOException {
        List<CurseforgeFile> container = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            container.add(GC_CurseforgeFile.read(reader));
            return container;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                container.add(null);
            } else {
                container.add(GC_CurseforgeFile.read(reader));
            }
        }
        reader.endArray();
        return container;
    }

    /**
     * Same shape as readCategories for the latestFilesIndexes array, using the nested
     * LatestFileIndex reader for each element.
     */
    private static List<CurseforgeMod.LatestFileIndex> readLatestFilesIndexes(JsonReader reader) throws IOException {
        List<CurseforgeMod.LatestFileIndex> container = new ArrayList<>();
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            container.add(LatestFileIndex.read(reader));
            return container;
        }
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                container.add(null);
            } else {
                container.add(LatestFileIndex.read(reader));
            }
        }
        reader.endArray();
        return container;
    }

    /**
     * Turns an ISO 8601 string into a Date for the three mod-level date keys. The nested Category
     * serializer has its own copy with the same behaviour.
     */
    private static Date parseDate(String date) {
        try {
            // A fresh ParsePosition at index 0 makes parsing start at the first character of the
            // string on every call.
            return ISO8601Utils.parse(date, new ParsePosition(0));
        } catch (ParseException e) {
            // ParseException is checked, and read does not declare it, so it is wrapped in the
            // unchecked JsonSyntaxException. The message quotes the offending text and the cause
            // is kept, so a bad date such as "yesterday" surfaces with that exact string in the
            // error.
            throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
        }
    }

    /**
     * Parses one mod object from the reader's current position and leaves the reader just after
     * that object. Keys can appear in any order and are matched by name. Keys that never appear
     * leave their component at the default set below.
     */
    public static CurseforgeMod read(JsonReader reader) throws IOException {
        // A top-level JSON null returns null instead of an object; the null token is consumed so
        // an enclosing array or object can continue.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Defaults used when a key is absent: 0 for ints and the long, false for booleans, null
        // for strings, dates, nested objects and lists. For example, a JSON object holding only
        // "id":5 produces a mod with id 5, gameId 0, name null and an empty-key list value of
        // null, not an empty list.
        int _id = 0;
        boolean isset$id = false;
        int _gameId = 0;
        boolean isset$gameId = false;
        String _name = null;
        boolean isset$name = false;
        String _slug = null;
        boolean isset$slug = false;
        CurseforgeMod.Links _links = null;
        boolean isset$links = false;
        String _summary = null;
        boolean isset$summary = false;
        int _status = 0;
        boolean isset$status = false;
        long _downloadCount = 0L;
        boolean isset$downloadCount = false;
        boolean _isFeatured = false;
        boolean isset$isFeatured = false;
        int _primaryCategoryId = 0;
        boolean isset$primaryCategoryId = false;
        List<CurseforgeMod.Category> _categories = null;
        boolean isset$categories = false;
        int _classId = 0;
        boolean isset$classId = false;
        List<CurseforgeMod.Author> _authors = null;
        boolean isset$authors = false;
        CurseforgeMod.Logo _logo = null;
        boolean isset$logo = false;
        List<CurseforgeMod.Screenshot> _screenshots = null;
        boolean isset$screenshots = false;
        int _mainFileId = 0;
        boolean isset$mainFileId = false;
        List<CurseforgeFile> _latestFiles = null;
        boolean isset$latestFiles = false;
        List<CurseforgeMod.LatestFileIndex> _latestFilesIndexes = null;
        boolean isset$latestFilesIndexes = false;
        Date _dateCreated = null;
        boolean isset$dateCreated = false;
        Date _dateModified = null;
        boolean isset$dateModified = false;
        Date _dateReleased = null;
        boolean isset$dateReleased = false;
        boolean _allowModDistribution = false;
        boolean isset$allowModDistribution = false;
        int _gamePopularityRank = 0;
        boolean isset$gamePopularityRank = false;
        boolean _isAvailable = false;
        boolean isset$isAvailable = false;
        int _thumbsUpCount = 0;
        boolean isset$thumbsUpCount = false;
        // beginObject throws if the value is not an object, for example a number or an array, so
        // such input fails here instead of producing a default mod.
        reader.beginObject();
        while (reader.hasNext()) {
            // Each key overwrites the local for its component, so if a key appears twice the last
            // occurrence wins; {"id":1,"id":2} yields id 2.
            switch (reader.nextName()) {
                case "id":
                    // Primitive keys have no null branch. A JSON null for "id" makes nextInt throw
                    // instead of leaving 0, and a value outside the int range or with a fraction
                    // also throws.
                    _id = reader.nextInt();
                    isset$id = true;
                    break;
                case "gameId":
                    _gameId = reader.nextInt();
                    isset$gameId = true;
                    break;
                case "name":
                    // Reference components accept JSON null explicitly: the null is consumed and
                    // the component stays null, which matches what write produces when
                    // serializeNulls is on.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _name = null;
                    } else {
                        _name = reader.nextString();
                    }
                    isset$name = true;
                    break;
                case "slug":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _slug = null;
                    } else {
                        _slug = reader.nextString();
                    }
                    isset$slug = true;
                    break;
                case "links":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _links = null;
                    } else {
                        // The nested Links reader consumes the whole object, so the loop resumes
                        // at the next key of the mod.
                        _links = Links.read(reader);
                    }
                    isset$links = true;
                    break;
                case "summary":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _summary = null;
                    } else {
                        _summary = reader.nextString();
                    }
                    isset$summary = true;
                    break;
                case "status":
                    _status = reader.nextInt();
                    isset$status = true;
                    break;
                case "downloadCount":
                    // downloadCount is the only long component, so counts beyond the int range are
                    // read without overflow; the other numeric keys use nextInt.
                    _downloadCount = reader.nextLong();
                    isset$downloadCount = true;
                    break;
                case "isFeatured":
                    // nextBoolean accepts only a JSON boolean token; a number such as 1 or a JSON
                    // null here throws.
                    _isFeatured = reader.nextBoolean();
                    isset$isFeatured = true;
                    break;
                case "primaryCategoryId":
                    _primaryCategoryId = reader.nextInt();
                    isset$primaryCategoryId = true;
                    break;
                case "categories":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _categories = null;
                    } else {
                        // The null check before readCategories means a JSON null gives a null
                        // list, while [] gives an empty list; the two are kept distinct through a
                        // read.
                        _categories = readCategories(reader);
                    }
                    isset$categories = true;
                    break;
                case "classId":
                    _classId = reader.nextInt();
                    isset$classId = true;
                    break;
                case "authors":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _authors = null;
                    } else {
                        _authors = readAuthors(reader);
                    }
                    isset$authors = true;
                    break;
                case "logo":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _logo = null;
                    } else {
                        _logo = Logo.read(reader);
                    }
                    isset$logo = true;
                    break;
                case "screenshots":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _screenshots = null;
                    } else {
                        _screenshots = readScreenshots(reader);
                    }
                    isset$screenshots = true;
                    break;
                case "mainFileId":
                    _mainFileId = reader.nextInt();
                    isset$mainFileId = true;
                    break;
                case "latestFiles":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _latestFiles = null;
                    } else {
                        // latestFiles is read through readLatestFiles, which delegates each
                        // element to GC_CurseforgeFile.read on the same reader.
                        _latestFiles = readLatestFiles(reader);
                    }
                    isset$latestFiles = true;
                    break;
                case "latestFilesIndexes":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _latestFilesIndexes = null;
                    } else {
                        _latestFilesIndexes = readLatestFilesIndexes(reader);
                    }
                    isset$latestFilesIndexes = true;
                    break;
                case "dateCreated":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _dateCreated = null;
                    } else {
                        // Date strings go through parseDate, so an unparseable value aborts the
                        // whole read with JsonSyntaxException and no mod is returned.
                        _dateCreated = parseDate(reader.nextString());
                    }
                    isset$dateCreated = true;
                    break;
                case "dateModified":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _dateModified = null;
                    } else {
                        _dateModified = parseDate(reader.nextString());
                    }
                    isset$dateModified = true;
                    break;
                case "dateReleased":
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        _dateReleased = null;
                    } else {
                        _dateReleased = parseDate(reader.nextString());
                    }
                    isset$dateReleased = true;
                    break;
                case "allowModDistribution":
                    _allowModDistribution = reader.nextBoolean();
                    isset$allowModDistribution = true;
                    break;
                case "gamePopularityRank":
                    _gamePopularityRank = reader.nextInt();
                    isset$gamePopularityRank = true;
                    break;
                case "isAvailable":
                    _isAvailable = reader.nextBoolean();
                    isset$isAvailable = true;
                    break;
                case "thumbsUpCount":
                    _thumbsUpCount = reader.nextInt();
                    isset$thumbsUpCount = true;
                    break;
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra keys in the input do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject confirms the closing brace was reached after all keys were consumed by the
        // loop.
        reader.endObject();
        // The arguments follow the CurseforgeMod constructor's component order; this list and the
        // locals must be kept in step with that constructor when a component is added or moved.
        return new CurseforgeMod(_id, _gameId, _name, _slug, _links, _summary, _status, _downloadCount, _isFeatured, _primaryCategoryId, _categories, _classId, _authors, _logo, _screenshots, _mainFileId, _latestFiles, _latestFilesIndexes, _dateCreated, _dateModified, _dateReleased, _allowModDistribution, _gamePopularityRank, _isAvailable, _thumbsUpCount);
    }

    /**
     * Wraps a character stream in a JsonReader, applies the shared API preset, and parses one mod.
     * The try-with-resources closes the JsonReader when done, which in Gson also closes the Reader
     * that was passed in.
     */
    public static CurseforgeMod read(Reader input) throws IOException {
        try (JsonReader reader = new JsonReader(input)) {
            // The preset is applied before the first token is read; read(JsonReader) depends on
            // the reader's settings, for example its lenient mode decides whether a single value
            // may stand in for a list.
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Parses a mod from JSON text by routing it through read(Reader), so the preset is applied
     * there. A JSON text of null returns null.
     */
    public static CurseforgeMod read(String input) throws IOException {
        try (StringReader reader = new StringReader(input)) {
            return read(reader);
        }
    }

    /**
     * Reads from an already-built JSON tree instead of text; the tree reader walks the element
     * with the same token API, so read(JsonReader) works unchanged.
     */
    public static CurseforgeMod read(JsonElement input) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(input)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    /**
     * Opens the file with Files.newBufferedReader, which decodes UTF-8, and routes it through
     * read(Reader); the file is closed on return or on failure.
     */
    public static CurseforgeMod read(Path file) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(file)) {
            return read(reader);
        }
    }

    /**
     * Writes one mod as a complete JSON document to the given Writer using the API preset. Closing
     * the JsonWriter at the end also closes output, so the caller cannot append to it afterwards.
     */
    public static void write(CurseforgeMod value, Writer output) throws IOException {
        try (JsonWriter jsonWriter = new JsonWriter(output)) {
            GsonPreset.Api.configure(jsonWriter);
            write(value, jsonWriter);
        }
    }

    /**
     * Writes to a temporary file first and moves it over the target only after the whole document
     * has been written, so a failure while serializing leaves any existing target file as it was.
     */
    public static void write(CurseforgeMod value, Path file) throws IOException {
        // createTempFile with only a prefix and suffix places the file in the default temporary
        // directory, not next to the target.
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, temp_writer);
            // REPLACE_EXISTING lets the move overwrite a target that already exists; without it
            // the move would throw when the file is there. The move runs after write(value,
            // Writer) has closed its JsonWriter, so the content is complete.
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // After a successful move the temporary path no longer exists and this does nothing;
            // if writing or moving threw, it removes the leftover temporary file.
            Files.deleteIfExists(temp);
        }
    }

    /**
     * Serializes into an in-memory string through write(value, Writer), so the preset applies; a
     * null mod yields the text null.
     */
    public static String toJson(CurseforgeMod value) throws IOException {
        try (StringWriter writer = new StringWriter()) {
            write(value, writer);
            return writer.toString();
        }
    }

    /**
     * Builds a JSON tree instead of text. The tree writer is configured with the same preset, and
     * get returns the element assembled by the write calls.
     */
    public static JsonElement toJsonTree(CurseforgeMod value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }

    /**
     * Serializer for CurseforgeMod.Screenshot, used by the mod serializer for each screenshots
     * element and usable on its own through the same set of overloads.
     */
    public static class Screenshot {
        /**
         * Writes id and modId unconditionally and the four string components under the same
         * omit-or-null rule as the mod. A screenshot with only id 3 and modId 7 set and nulls off
         * writes {"id":3,"modId":7}.
         */
        public static void write(CurseforgeMod.Screenshot value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("id");
            writer.value(value.id());
            writer.name("modId");
            writer.value(value.modId());
            // title, description, thumbnailUrl and url each hold one string; a null is skipped
            // unless serializeNulls is on.
            String field$title = value.title();
            if (field$title != null || writer.getSerializeNulls()) {
                writer.name("title");
                if (field$title == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$title);
                }
            }
            String field$description = value.description();
            if (field$description != null || writer.getSerializeNulls()) {
                writer.name("description");
                if (field$description == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$description);
                }
            }
            String field$thumbnailUrl = value.thumbnailUrl();
            if (field$thumbnailUrl != null || writer.getSerializeNulls()) {
                writer.name("thumbnailUrl");
                if (field$thumbnailUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$thumbnailUrl);
                }
            }
            String field$url = value.url();
            if (field$url != null || writer.getSerializeNulls()) {
                writer.name("url");
                if (field$url == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$url);
                }
            }
            writer.endObject();
        }

        /**
         * Parses one screenshot object. Missing keys leave ints at 0 and strings null, unknown
         * keys are skipped, and a repeated key keeps its last value.
         */
        public static CurseforgeMod.Screenshot read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            int _id = 0;
            boolean isset$id = false;
            int _modId = 0;
            boolean isset$modId = false;
            String _title = null;
            boolean isset$title = false;
            String _description = null;
            boolean isset$description = false;
            String _thumbnailUrl = null;
            boolean isset$thumbnailUrl = false;
            String _url = null;
            boolean isset$url = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        // id and modId must be JSON numbers fitting an int; a JSON null here
                        // throws rather than defaulting to 0.
                        _id = reader.nextInt();
                        isset$id = true;
                        break;
                    case "modId":
                        _modId = reader.nextInt();
                        isset$modId = true;
                        break;
                    case "title":
                        // A JSON null title is accepted and kept as null, matching the writer's
                        // explicit-null output.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _title = null;
                        } else {
                            _title = reader.nextString();
                        }
                        isset$title = true;
                        break;
                    case "description":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _description = null;
                        } else {
                            _description = reader.nextString();
                        }
                        isset$description = true;
                        break;
                    case "thumbnailUrl":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _thumbnailUrl = null;
                        } else {
                            _thumbnailUrl = reader.nextString();
                        }
                        isset$thumbnailUrl = true;
                        break;
                    case "url":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _url = null;
                        } else {
                            _url = reader.nextString();
                        }
                        isset$url = true;
                        break;
                    default:
                        // skipValue keeps the reader aligned when the source adds keys this class
                        // does not map.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Constructor arguments follow the CurseforgeMod.Screenshot component order.
            return new CurseforgeMod.Screenshot(_id, _modId, _title, _description, _thumbnailUrl, _url);
        }

        /**
         * Configures a new JsonReader with the API preset and closes it, and with it the passed
         * Reader, when done.
         */
        public static CurseforgeMod.Screenshot read(Reader input) throws IOException {
            try (JsonReader reader = new JsonReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Routes text through read(Reader) so the preset is applied in one place.
         */
        public static CurseforgeMod.Screenshot read(String input) throws IOException {
            try (StringReader reader = new StringReader(input)) {
                return read(reader);
            }
        }

        /**
         * Parses a screenshot out of an existing JSON tree using the preset-configured tree
         * reader.
         */
        public static CurseforgeMod.Screenshot read(JsonElement input) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads a UTF-8 file through read(Reader) and closes it on every path.
         */
        public static CurseforgeMod.Screenshot read(Path file) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                return read(reader);
            }
        }

        /**
         * Writes one screenshot document and closes output through the JsonWriter.
         */
        public static void write(CurseforgeMod.Screenshot value, Writer output) throws IOException {
            try (JsonWriter jsonWriter = new JsonWriter(output)) {
                GsonPreset.Api.configure(jsonWriter);
                write(value, jsonWriter);
            }
        }

        /**
         * Same temp-file-then-move approach as the mod-level file write: the target is replaced
         * only after the document is complete, and the finally block removes any temporary file
         * left behind.
         */
        public static void write(CurseforgeMod.Screenshot value, Path file) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, temp_writer);
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns the screenshot as JSON text; a null screenshot gives the text null.
         */
        public static String toJson(CurseforgeMod.Screenshot value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns the screenshot as a JSON tree built by a preset-configured tree writer.
         */
        public static JsonElement toJsonTree(CurseforgeMod.Screenshot value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializer for CurseforgeMod.Logo. Its keys and types match Screenshot's exactly: two ints
     * followed by four nullable strings.
     */
    public static class Logo {
        /**
         * Writes the single logo object that the mod serializer places under "logo"; null becomes
         * a bare JSON null.
         */
        public static void write(CurseforgeMod.Logo value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("id");
            writer.value(value.id());
            writer.name("modId");
            writer.value(value.modId());
            String field$title = value.title();
            if (field$title != null || writer.getSerializeNulls()) {
                writer.name("title");
                if (field$title == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$title);
                }
            }
            String field$description = value.description();
            if (field$description != null || writer.getSerializeNulls()) {
                writer.name("description");
                if (field$description == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$description);
                }
            }
            String field$thumbnailUrl = value.thumbnailUrl();
            if (field$thumbnailUrl != null || writer.getSerializeNulls()) {
                writer.name("thumbnailUrl");
                if (field$thumbnailUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$thumbnailUrl);
                }
            }
            String field$url = value.url();
            if (field$url != null || writer.getSerializeNulls()) {
                writer.name("url");
                if (field$url == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$url);
                }
            }
            writer.endObject();
        }

        /**
         * Parses one logo object with the same defaults and key handling as the screenshot reader:
         * 0 for absent ints, null for absent strings, skipped unknown keys.
         */
        public static CurseforgeMod.Logo read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            int _id = 0;
            boolean isset$id = false;
            int _modId = 0;
            boolean isset$modId = false;
            String _title = null;
            boolean isset$title = false;
            String _description = null;
            boolean isset$description = false;
            String _thumbnailUrl = null;
            boolean isset$thumbnailUrl = false;
            String _url = null;
            boolean isset$url = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        // A non-numeric or null id throws here, so a malformed logo fails the
                        // whole enclosing mod read.
                        _id = reader.nextInt();
                        isset$id = true;
                        break;
                    case "modId":
                        _modId = reader.nextInt();
                        isset$modId = true;
                        break;
                    case "title":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _title = null;
                        } else {
                            _title = reader.nextString();
                        }
                        isset$title = true;
                        break;
                    case "description":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _description = null;
                        } else {
                            _description = reader.nextString();
                        }
                        isset$description = true;
                        break;
                    case "thumbnailUrl":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _thumbnailUrl = null;
                        } else {
                            _thumbnailUrl = reader.nextString();
                        }
                        isset$thumbnailUrl = true;
                        break;
                    case "url":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _url = null;
                        } else {
                            _url = reader.nextString();
                        }
                        isset$url = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Constructor arguments follow the CurseforgeMod.Logo component order.
            return new CurseforgeMod.Logo(_id, _modId, _title, _description, _thumbnailUrl, _url);
        }

        /**
         * Entry point for reading a logo from a character stream with the API preset applied.
         */
        public static CurseforgeMod.Logo read(Reader input) throws IOException {
            try (JsonReader reader = new JsonReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Logo read(String input) throws IOException {
            try (StringReader reader = new StringReader(input)) {
                return read(reader);
            }
        }

        public static CurseforgeMod.Logo read(JsonElement input) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads a logo from a UTF-8 file through read(Reader).
         */
        public static CurseforgeMod.Logo read(Path file) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                return read(reader);
            }
        }

        public static void write(CurseforgeMod.Logo value, Writer output) throws IOException {
            try (JsonWriter jsonWriter = new JsonWriter(output)) {
                GsonPreset.Api.configure(jsonWriter);
                write(value, jsonWriter);
            }
        }

        /**
         * File write for a logo using a temporary file and a replacing move, with cleanup in
         * finally.
         */
        public static void write(CurseforgeMod.Logo value, Path file) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, temp_writer);
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(CurseforgeMod.Logo value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Builds a logo JSON tree with a preset-configured tree writer.
         */
        public static JsonElement toJsonTree(CurseforgeMod.Logo value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializer for CurseforgeMod.Links, which holds only strings. With serializeNulls off, a
     * Links whose four components are all null writes {}, and reading {} gives back a Links with
     * four nulls.
     */
    public static class Links {
        /**
         * No component is a primitive, so every key here is conditional on being non-null or on
         * the writer serializing nulls.
         */
        public static void write(CurseforgeMod.Links value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            String field$websiteUrl = value.websiteUrl();
            if (field$websiteUrl != null || writer.getSerializeNulls()) {
                writer.name("websiteUrl");
                if (field$websiteUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$websiteUrl);
                }
            }
            String field$wikiUrl = value.wikiUrl();
            if (field$wikiUrl != null || writer.getSerializeNulls()) {
                writer.name("wikiUrl");
                if (field$wikiUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$wikiUrl);
                }
            }
            String field$issuesUrl = value.issuesUrl();
            if (field$issuesUrl != null || writer.getSerializeNulls()) {
                writer.name("issuesUrl");
                if (field$issuesUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$issuesUrl);
                }
            }
            String field$sourcesUrl = value.sourcesUrl();
            if (field$sourcesUrl != null || writer.getSerializeNulls()) {
                writer.name("sourcesUrl");
                if (field$sourcesUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$sourcesUrl);
                }
            }
            writer.endObject();
        }

        /**
         * Parses the links object, accepting each of the four keys as a string or JSON null, in
         * any order.
         */
        public static CurseforgeMod.Links read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String _websiteUrl = null;
            boolean isset$websiteUrl = false;
            String _wikiUrl = null;
            boolean isset$wikiUrl = false;
            String _issuesUrl = null;
            boolean isset$issuesUrl = false;
            String _sourcesUrl = null;
            boolean isset$sourcesUrl = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "websiteUrl":
                        // A JSON null for websiteUrl leaves it null, the same value an absent key
                        // produces.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _websiteUrl = null;
                        } else {
                            _websiteUrl = reader.nextString();
                        }
                        isset$websiteUrl = true;
                        break;
                    case "wikiUrl":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _wikiUrl = null;
                        } else {
                            _wikiUrl = reader.nextString();
                        }
                        isset$wikiUrl = true;
                        break;
                    case "issuesUrl":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _issuesUrl = null;
                        } else {
                            _issuesUrl = reader.nextString();
                        }
                        isset$issuesUrl = true;
                        break;
                    case "sourcesUrl":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _sourcesUrl = null;
                        } else {
                            _sourcesUrl = reader.nextString();
                        }
                        isset$sourcesUrl = true;
                        break;
                    default:
                        // Keys other than the four URL keys are skipped with their values.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Constructor arguments follow the CurseforgeMod.Links component order: website, wiki,
            // issues, sources.
            return new CurseforgeMod.Links(_websiteUrl, _wikiUrl, _issuesUrl, _sourcesUrl);
        }

        /**
         * Reads links from a character stream with the API preset applied.
         */
        public static CurseforgeMod.Links read(Reader input) throws IOException {
            try (JsonReader reader = new JsonReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Links read(String input) throws IOException {
            try (StringReader reader = new StringReader(input)) {
                return read(reader);
            }
        }

        public static CurseforgeMod.Links read(JsonElement input) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Links read(Path file) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                return read(reader);
            }
        }

        public static void write(CurseforgeMod.Links value, Writer output) throws IOException {
            try (JsonWriter jsonWriter = new JsonWriter(output)) {
                GsonPreset.Api.configure(jsonWriter);
                write(value, jsonWriter);
            }
        }

        /**
         * File write for links, moving a completed temporary file over the target and removing the
         * temporary file if anything fails.
         */
        public static void write(CurseforgeMod.Links value, Path file) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, temp_writer);
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(CurseforgeMod.Links value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns links as a JSON tree from a preset-configured tree writer.
         */
        public static JsonElement toJsonTree(CurseforgeMod.Links value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializer for CurseforgeMod.LatestFileIndex, the entries of the mod's latestFilesIndexes
     * array. It mixes int components with two strings and one nullable Integer.
     */
    public static class LatestFileIndex {
        /**
         * fileId, releaseType and gameVersionTypeId are written unconditionally; gameVersion,
         * filename and modLoader may be omitted or written as null.
         */
        public static void write(CurseforgeMod.LatestFileIndex value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            String field$gameVersion = value.gameVersion();
            if (field$gameVersion != null || writer.getSerializeNulls()) {
                writer.name("gameVersion");
                if (field$gameVersion == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$gameVersion);
                }
            }
            writer.name("fileId");
            writer.value(value.fileId());
            String field$filename = value.filename();
            if (field$filename != null || writer.getSerializeNulls()) {
                writer.name("filename");
                if (field$filename == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$filename);
                }
            }
            writer.name("releaseType");
            writer.value(value.releaseType());
            writer.name("gameVersionTypeId");
            writer.value(value.gameVersionTypeId());
            // modLoader is a boxed Integer, so unlike the other numbers it can be absent: an index
            // without a loader writes no "modLoader" key when nulls are off, or "modLoader":null
            // when they are on.
            Integer field$modLoader = value.modLoader();
            if (field$modLoader != null || writer.getSerializeNulls()) {
                writer.name("modLoader");
                if (field$modLoader == null) {
                    writer.nullValue();
                } else {
                    // The null test above guarantees a non-null Integer reaches value, so it is
                    // written as a number.
                    writer.value(field$modLoader);
                }
            }
            writer.endObject();
        }

        /**
         * Parses one index entry. An absent modLoader stays null, while absent int keys become 0,
         * so missing and zero cannot be told apart for those keys.
         */
        public static CurseforgeMod.LatestFileIndex read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String _gameVersion = null;
            boolean isset$gameVersion = false;
            int _fileId = 0;
            boolean isset$fileId = false;
            String _filename = null;
            boolean isset$filename = false;
            int _releaseType = 0;
            boolean isset$releaseType = false;
            int _gameVersionTypeId = 0;
            boolean isset$gameVersionTypeId = false;
            Integer _modLoader = null;
            boolean isset$modLoader = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "gameVersion":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _gameVersion = null;
                        } else {
                            _gameVersion = reader.nextString();
                        }
                        isset$gameVersion = true;
                        break;
                    case "fileId":
                        // fileId, releaseType and gameVersionTypeId reject JSON null because they
                        // are plain ints.
                        _fileId = reader.nextInt();
                        isset$fileId = true;
                        break;
                    case "filename":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _filename = null;
                        } else {
                            _filename = reader.nextString();
                        }
                        isset$filename = true;
                        break;
                    case "releaseType":
                        _releaseType = reader.nextInt();
                        isset$releaseType = true;
                        break;
                    case "gameVersionTypeId":
                        _gameVersionTypeId = reader.nextInt();
                        isset$gameVersionTypeId = true;
                        break;
                    case "modLoader":
                        // modLoader is the only numeric key here with a null branch, matching its
                        // Integer type; "modLoader":null and a missing key both leave it null.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _modLoader = null;
                        } else {
                            // nextInt returns a primitive that is boxed into the Integer local; a
                            // value outside the int range throws.
                            _modLoader = reader.nextInt();
                        }
                        isset$modLoader = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Constructor arguments follow the CurseforgeMod.LatestFileIndex component order.
            return new CurseforgeMod.LatestFileIndex(_gameVersion, _fileId, _filename, _releaseType, _gameVersionTypeId, _modLoader);
        }

        /**
         * Reads an index entry from a character stream with the API preset applied.
         */
        public static CurseforgeMod.LatestFileIndex read(Reader input) throws IOException {
            try (JsonReader reader = new JsonReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.LatestFileIndex read(String input) throws IOException {
            try (StringReader reader = new StringReader(input)) {
                return read(reader);
            }
        }

        public static CurseforgeMod.LatestFileIndex read(JsonElement input) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.LatestFileIndex read(Path file) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                return read(reader);
            }
        }

        public static void write(CurseforgeMod.LatestFileIndex value, Writer output) throws IOException {
            try (JsonWriter jsonWriter = new JsonWriter(output)) {
                GsonPreset.Api.configure(jsonWriter);
                write(value, jsonWriter);
            }
        }

        /**
         * File write for an index entry using the temporary-file-and-move approach, with cleanup
         * in finally.
         */
        public static void write(CurseforgeMod.LatestFileIndex value, Path file) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, temp_writer);
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(CurseforgeMod.LatestFileIndex value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns an index entry as a JSON tree.
         */
        public static JsonElement toJsonTree(CurseforgeMod.LatestFileIndex value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializer for CurseforgeMod.Category, used for each categories element. It has its own date
     * parser because Category carries a dateModified value.
     */
    public static class Category {
        /**
         * id and gameId are written first and unconditionally, then four strings and a date under
         * the null rule, then isClass, classId and primaryCategoryId unconditionally.
         */
        public static void write(CurseforgeMod.Category value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("id");
            writer.value(value.id());
            writer.name("gameId");
            writer.value(value.gameId());
            String field$name = value.name();
            if (field$name != null || writer.getSerializeNulls()) {
                writer.name("name");
                if (field$name == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$name);
                }
            }
            String field$slug = value.slug();
            if (field$slug != null || writer.getSerializeNulls()) {
                writer.name("slug");
                if (field$slug == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$slug);
                }
            }
            String field$url = value.url();
            if (field$url != null || writer.getSerializeNulls()) {
                writer.name("url");
                if (field$url == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$url);
                }
            }
            String field$iconUrl = value.iconUrl();
            if (field$iconUrl != null || writer.getSerializeNulls()) {
                writer.name("iconUrl");
                if (field$iconUrl == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$iconUrl);
                }
            }
            Date field$dateModified = value.dateModified();
            if (field$dateModified != null || writer.getSerializeNulls()) {
                writer.name("dateModified");
                if (field$dateModified == null) {
                    writer.nullValue();
                } else {
                    // The category's date is written as an ISO 8601 string, the form its parseDate
                    // reads back.
                    writer.value(ISO8601Utils.format(field$dateModified));
                }
            }
            writer.name("isClass");
            writer.value(value.isClass());
            writer.name("classId");
            writer.value(value.classId());
            // Only the key primaryCategoryId is written, even though read also accepts
            // parentCategoryId, so a category read from parentCategoryId is written back under
            // primaryCategoryId.
            writer.name("primaryCategoryId");
            writer.value(value.primaryCategoryId());
            writer.endObject();
        }

        /**
         * Same parsing as the mod-level parseDate: parsing starts at index 0 and a ParseException
         * is rethrown as JsonSyntaxException carrying the offending text.
         */
        private static Date parseDate(String date) {
            try {
                return ISO8601Utils.parse(date, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
            }
        }

        /**
         * Parses one category object with 0, false and null defaults for absent keys and skips
         * unknown keys.
         */
        public static CurseforgeMod.Category read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            int _id = 0;
            boolean isset$id = false;
            int _gameId = 0;
            boolean isset$gameId = false;
            String _name = null;
            boolean isset$name = false;
            String _slug = null;
            boolean isset$slug = false;
            String _url = null;
            boolean isset$url = false;
            String _iconUrl = null;
            boolean isset$iconUrl = false;
            Date _dateModified = null;
            boolean isset$dateModified = false;
            boolean _isClass = false;
            boolean isset$isClass = false;
            int _classId = 0;
            boolean isset$classId = false;
            int _primaryCategoryId = 0;
            boolean isset$primaryCategoryId = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        _id = reader.nextInt();
                        isset$id = true;
                        break;
                    case "gameId":
                        _gameId = reader.nextInt();
                        isset$gameId = true;
                        break;
                    case "name":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _name = null;
                        } else {
                            _name = reader.nextString();
                        }
                        isset$name = true;
                        break;
                    case "slug":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _slug = null;
                        } else {
                            _slug = reader.nextString();
                        }
                        isset$slug = true;
                        break;
                    case "url":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _url = null;
                        } else {
                            _url = reader.nextString();
                        }
                        isset$url = true;
                        break;
                    case "iconUrl":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _iconUrl = null;
                        } else {
                            _iconUrl = reader.nextString();
                        }
                        isset$iconUrl = true;
                        break;
                    case "dateModified":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _dateModified = null;
                        } else {
                            // An unparseable dateModified throws JsonSyntaxException from
                            // parseDate and aborts the category, and with it any enclosing mod
                            // read.
                            _dateModified = parseDate(reader.nextString());
                        }
                        isset$dateModified = true;
                        break;
                    case "isClass":
                        // isClass must be a JSON boolean; a null or a number throws.
                        _isClass = reader.nextBoolean();
                        isset$isClass = true;
                        break;
                    case "classId":
                        _classId = reader.nextInt();
                        isset$classId = true;
                        break;
                    // Two source keys feed the same component: {"parentCategoryId":6} yields
                    // primaryCategoryId 6. If both keys appear, whichever comes later in the
                    // object wins.
                    case "primaryCategoryId", "parentCategoryId":
                        _primaryCategoryId = reader.nextInt();
                        isset$primaryCategoryId = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Constructor arguments follow the CurseforgeMod.Category component order, with
            // dateModified between iconUrl and isClass.
            return new CurseforgeMod.Category(_id, _gameId, _name, _slug, _url, _iconUrl, _dateModified, _isClass, _classId, _primaryCategoryId);
        }

        /**
         * Reads a category from a character stream with the API preset applied.
         */
        public static CurseforgeMod.Category read(Reader input) throws IOException {
            try (JsonReader reader = new JsonReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Category read(String input) throws IOException {
            try (StringReader reader = new StringReader(input)) {
                return read(reader);
            }
        }

        public static CurseforgeMod.Category read(JsonElement input) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Category read(Path file) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                return read(reader);
            }
        }

        public static void write(CurseforgeMod.Category value, Writer output) throws IOException {
            try (JsonWriter jsonWriter = new JsonWriter(output)) {
                GsonPreset.Api.configure(jsonWriter);
                write(value, jsonWriter);
            }
        }

        /**
         * File write for a category, replacing the target only after the temporary file has been
         * written in full.
         */
        public static void write(CurseforgeMod.Category value, Path file) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, temp_writer);
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(CurseforgeMod.Category value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns a category as a JSON tree.
         */
        public static JsonElement toJsonTree(CurseforgeMod.Category value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }

    /**
     * Serializer for CurseforgeMod.Author: one int id and two nullable strings, used for each
     * authors element.
     */
    public static class Author {
        /**
         * id is written unconditionally; name and url follow the omit-or-null rule, so an author
         * with only id 4 and nulls off writes {"id":4}.
         */
        public static void write(CurseforgeMod.Author value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("id");
            writer.value(value.id());
            String field$name = value.name();
            if (field$name != null || writer.getSerializeNulls()) {
                writer.name("name");
                if (field$name == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$name);
                }
            }
            String field$url = value.url();
            if (field$url != null || writer.getSerializeNulls()) {
                writer.name("url");
                if (field$url == null) {
                    writer.nullValue();
                } else {
                    writer.value(field$url);
                }
            }
            writer.endObject();
        }

        /**
         * Parses one author object; absent name and url stay null and an absent id becomes 0.
         */
        public static CurseforgeMod.Author read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            int _id = 0;
            boolean isset$id = false;
            String _name = null;
            boolean isset$name = false;
            String _url = null;
            boolean isset$url = false;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        // A JSON null id throws because id is a plain int.
                        _id = reader.nextInt();
                        isset$id = true;
                        break;
                    case "name":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _name = null;
                        } else {
                            _name = reader.nextString();
                        }
                        isset$name = true;
                        break;
                    case "url":
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            _url = null;
                        } else {
                            _url = reader.nextString();
                        }
                        isset$url = true;
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Constructor arguments follow the CurseforgeMod.Author component order: id, name,
            // url.
            return new CurseforgeMod.Author(_id, _name, _url);
        }

        /**
         * Reads an author from a character stream with the API preset applied.
         */
        public static CurseforgeMod.Author read(Reader input) throws IOException {
            try (JsonReader reader = new JsonReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Author read(String input) throws IOException {
            try (StringReader reader = new StringReader(input)) {
                return read(reader);
            }
        }

        public static CurseforgeMod.Author read(JsonElement input) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(input)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        public static CurseforgeMod.Author read(Path file) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(file)) {
                return read(reader);
            }
        }

        public static void write(CurseforgeMod.Author value, Writer output) throws IOException {
            try (JsonWriter jsonWriter = new JsonWriter(output)) {
                GsonPreset.Api.configure(jsonWriter);
                write(value, jsonWriter);
            }
        }

        /**
         * File write for an author using a temporary file and a replacing move, with the temporary
         * file removed in finally if it still exists.
         */
        public static void write(CurseforgeMod.Author value, Path file) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter temp_writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, temp_writer);
                Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        public static String toJson(CurseforgeMod.Author value) throws IOException {
            try (StringWriter writer = new StringWriter()) {
                write(value, writer);
                return writer.toString();
            }
        }

        /**
         * Returns an author as a JSON tree built by a preset-configured tree writer.
         */
        public static JsonElement toJsonTree(CurseforgeMod.Author value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }
    }
}
