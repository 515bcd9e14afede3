/*
 * Converts ModrinthVersion records, and their nested File and Dependency records, to and from JSON
 * with streaming readers and writers. The core pair for each type is write(value, JsonWriter) and
 * read(JsonReader), which handle one object field by field. The other overloads wrap a Reader,
 * String, JsonElement, Path, Writer or StringWriter, apply the GsonPreset.Api settings, and hand
 * off to that pair. Null reference fields are left out unless the writer serializes nulls, and
 * unknown keys are skipped when reading. Enums are written by constant name and matched by exact
 * name on read. Nested hashes go through GC_ModrinthHashes.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.JsonSyntaxException;
import io.gitlab.dorvario.gson.stream.JsonReader;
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

import static io.gitlab.dorvario.gson.stream.JsonToken.BEGIN_ARRAY;
import static io.gitlab.dorvario.gson.stream.JsonToken.NULL;

/**
 * Holds only static codec methods, with nested File and Dependency classes that use the same read
 * and write pattern for the inner record types.
 */
public class GC_ModrinthVersion {
  /**
   * Writes keys in a fixed order, and a null record becomes a bare JSON null. For example, with
   * serializeNulls off and a null changelog, the "changelog" key is left out entirely; with it on,
   * the output has "changelog":null.
   */
  public static void write(ModrinthVersion value, JsonWriter writer) throws IOException {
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
    String projectId = value.project_id();
    if (projectId != null || writer.getSerializeNulls()) {
      writer.name("project_id");
      if (projectId == null) {
        writer.nullValue();
      } else {
        writer.value(projectId);
      }
    }
    String authorId = value.author_id();
    if (authorId != null || writer.getSerializeNulls()) {
      writer.name("author_id");
      if (authorId == null) {
        writer.nullValue();
      } else {
        writer.value(authorId);
      }
    }
    // featured and downloads are primitives, so they are written every time, whatever the null
    // setting.
    writer.name("featured");
    writer.value(value.featured());
    String name = value.name();
    if (name != null || writer.getSerializeNulls()) {
      writer.name("name");
      if (name == null) {
        writer.nullValue();
      } else {
        writer.value(name);
      }
    }
    String versionNumber = value.version_number();
    if (versionNumber != null || writer.getSerializeNulls()) {
      writer.name("version_number");
      if (versionNumber == null) {
        writer.nullValue();
      } else {
        writer.value(versionNumber);
      }
    }
    String changelog = value.changelog();
    if (changelog != null || writer.getSerializeNulls()) {
      writer.name("changelog");
      if (changelog == null) {
        writer.nullValue();
      } else {
        writer.value(changelog);
      }
    }
    String changelogUrl = value.changelog_url();
    if (changelogUrl != null || writer.getSerializeNulls()) {
      writer.name("changelog_url");
      if (changelogUrl == null) {
        writer.nullValue();
      } else {
        writer.value(changelogUrl);
      }
    }
    Date datePublished = value.date_published();
    if (datePublished != null || writer.getSerializeNulls()) {
      writer.name("date_published");
      if (datePublished == null) {
        writer.nullValue();
      } else {
        // Dates are written as ISO 8601 text, the format parseDate reads back.
        writer.value(ISO8601Utils.format(datePublished));
      }
    }
    writer.name("downloads");
    writer.value(value.downloads());
    ModrinthVersion.VersionType versionType = value.version_type();
    if (versionType != null || writer.getSerializeNulls()) {
      writer.name("version_type");
      if (versionType == null) {
        writer.nullValue();
      } else {
        // The constant's name() is written so that readVersionType, which compares names exactly,
        // can map it back.
        writer.value(versionType.name());
      }
    }
    List<ModrinthVersion.File> files = value.files();
    if (files != null || writer.getSerializeNulls()) {
      writer.name("files");
      if (files == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        // A null list element is dropped when nulls are not serialized, so [a, null, b] writes a
        // two-element array. With nulls on, it writes three, and readFiles turns the JSON null
        // back into a null entry.
        for (ModrinthVersion.File item$ : files) {
          if (item$ == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
            continue;
          }
          // File here is the nested codec class below, not the record type ModrinthVersion.File.
          File.write(item$, writer);
        }
        writer.endArray();
      }
    }
    List<ModrinthVersion.Dependency> dependencies = value.dependencies();
    if (dependencies != null || writer.getSerializeNulls()) {
      writer.name("dependencies");
      if (dependencies == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        for (ModrinthVersion.Dependency item$ : dependencies) {
          if (item$ == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
            continue;
          }
          Dependency.write(item$, writer);
        }
        writer.endArray();
      }
    }
    List<String> gameVersions = value.game_versions();
    if (gameVersions != null || writer.getSerializeNulls()) {
      writer.name("game_versions");
      if (gameVersions == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        for (String item$ : gameVersions) {
          if (item$ == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
            continue;
          }
          writer.value(item$);
        }
        writer.endArray();
      }
    }
    List<String> loaders = value.loaders();
    if (loaders != null || writer.getSerializeNulls()) {
      writer.name("loaders");
      if (loaders == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        for (String item$ : loaders) {
          if (item$ == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
            continue;
          }
          writer.value(item$);
        }
        writer.endArray();
      }
    }
    writer.endObject();
  }

  /**
   * Parses from position 0. A ParseException is wrapped in JsonSyntaxException with the bad text
   * attached, so callers of read get a JSON error instead of the checked parse exception.
   */
  private static Date parseDate(String date) {
    try {
      return ISO8601Utils.parse(date, new ParsePosition(0));
    } catch (ParseException e) {
      throw new JsonSyntaxException("Failed Parsing '" + date + "' as Date", e);
    }
  }


  /**
   * Scans every constant and compares case-sensitively, so an unrecognised or differently cased
   * name gives null instead of the exception Enum.valueOf would throw.
   */
  private static ModrinthVersion.VersionType readVersionType(String value) {
    for (ModrinthVersion.VersionType t : ModrinthVersion.VersionType.values()) {
      if (t.name().equals(value)) return t;
    }
    return null;
  }

  /**
   * In lenient mode, a single object where an array is expected is accepted and wrapped as a
   * one-element list. In strict mode, beginArray fails on anything that is not an array. JSON
   * nulls inside the array are kept as null entries.
   */
  private static List<ModrinthVersion.File> readFiles(JsonReader reader) throws IOException {
    List<ModrinthVersion.File> list = new ArrayList<>();
    // peek only looks at the next token and does not consume it, so the array or single value is
    // still there for the branch chosen.
    if (reader.isLenient() && reader.peek() != BEGIN_ARRAY) {
      list.add(File.read(reader));
      return list;
    }
    reader.beginArray();
    while (reader.hasNext()) {
      if (reader.peek() == NULL) {
        reader.nextNull();
        list.add(null);
        continue;
      }
      list.add(File.read(reader));
    }
    reader.endArray();
    return list;
  }


  /**
   * Follows the same pattern as readFiles: a lone object is accepted only when lenient, and null
   * elements are kept.
   */
  private static List<ModrinthVersion.Dependency> readDependencies(JsonReader reader) throws IOException {
    List<ModrinthVersion.Dependency> list = new ArrayList<>();
    if (reader.isLenient() && reader.peek() != BEGIN_ARRAY) {
      list.add(Dependency.read(reader));
      return list;
    }
    reader.beginArray();
    while (reader.hasNext()) {
      if (reader.peek() == NULL) {
        reader.nextNull();
        list.add(null);
        continue;
      }
      list.add(Dependency.read(reader));
    }
    reader.endArray();
    return list;
  }


  /**
   * Follows the same pattern as readFiles but reads plain strings, so a lone string in lenient
   * mode becomes a one-element list.
   */
  private static List<String> readGameVersions(JsonReader reader) throws IOException {
    List<String> list = new ArrayList<>();
    if (reader.isLenient() && reader.peek() != BEGIN_ARRAY) {
      list.add(reader.nextString());
      return list;
    }
    reader.beginArray();
    while (reader.hasNext()) {
      if (reader.peek() == NULL) {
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
   * Uses the same logic as readGameVersions, for the loaders key.
   */
  private static List<String> readLoaders(JsonReader reader) throws IOException {
    List<String> list = new ArrayList<>();
    if (reader.isLenient() && reader.peek() != BEGIN_ARRAY) {
      list.add(reader.nextString());
      return list;
    }
    reader.beginArray();
    while (reader.hasNext()) {
      if (reader.peek() == NULL) {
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
   * A JSON null gives null; otherwise one object is read with its keys in any order. A key that
   * appears twice keeps its last value. A missing key leaves its default: null for references,
   * false for featured and 0 for downloads. For example, {"downloads":5} gives a record with every
   * string and list null, featured false and downloads 5.
   */
  public static ModrinthVersion read(JsonReader reader) throws IOException {
    if (reader.peek() == NULL) {
      reader.nextNull();
      return null;
    }
    String id = null;
    boolean hasId = false;
    String projectId = null;
    boolean hasProjectId = false;
    String authorId = null;
    boolean hasAuthorId = false;
    boolean featured = false;
    boolean hasFeatured = false;
    String name = null;
    boolean hasName = false;
    String versionNumber = null;
    boolean hasVersionNumber = false;
    String changelog = null;
    boolean hasChangelog = false;
    String changelogUrl = null;
    boolean hasChangelogUrl = false;
    Date datePublished = null;
    boolean hasDatePublished = false;
    long downloads = 0L;
    boolean hasDownloads = false;
    ModrinthVersion.VersionType versionType = null;
    boolean hasVersionType = false;
    List<ModrinthVersion.File> files = null;
    boolean hasFiles = false;
    List<ModrinthVersion.Dependency> dependencies = null;
    boolean hasDependencies = false;
    List<String> gameVersions = null;
    boolean hasGameVersions = false;
    List<String> loaders = null;
    boolean hasLoaders = false;
    // Consumes the opening brace; a non-object value here makes the reader throw.
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "id":
          if (reader.peek() == NULL) {
            reader.nextNull();
            id = null;
          } else {
            id = reader.nextString();
          }
          hasId = true;
          break;
        case "project_id":
          if (reader.peek() == NULL) {
            reader.nextNull();
            projectId = null;
          } else {
            projectId = reader.nextString();
          }
          hasProjectId = true;
          break;
        case "author_id":
          if (reader.peek() == NULL) {
            reader.nextNull();
            authorId = null;
          } else {
            authorId = reader.nextString();
          }
          hasAuthorId = true;
          break;
        case "featured":
          // There is no null branch, so "featured": null is rejected by nextBoolean instead of
          // falling back to false.
          featured = reader.nextBoolean();
          hasFeatured = true;
          break;
        case "name":
          if (reader.peek() == NULL) {
            reader.nextNull();
            name = null;
          } else {
            name = reader.nextString();
          }
          hasName = true;
          break;
        case "version_number":
          if (reader.peek() == NULL) {
            reader.nextNull();
            versionNumber = null;
          } else {
            versionNumber = reader.nextString();
          }
          hasVersionNumber = true;
          break;
        case "changelog":
          if (reader.peek() == NULL) {
            reader.nextNull();
            changelog = null;
          } else {
            changelog = reader.nextString();
          }
          hasChangelog = true;
          break;
        case "changelog_url":
          if (reader.peek() == NULL) {
            reader.nextNull();
            changelogUrl = null;
          } else {
            changelogUrl = reader.nextString();
          }
          hasChangelogUrl = true;
          break;
        case "date_published":
          if (reader.peek() == NULL) {
            reader.nextNull();
            datePublished = null;
          } else {
            datePublished = parseDate(reader.nextString());
          }
          hasDatePublished = true;
          break;
        case "downloads":
          // nextLong has no null branch either, and the value must be an integer that fits a long.
          downloads = reader.nextLong();
          hasDownloads = true;
          break;
        case "version_type":
          if (reader.peek() == NULL) {
            reader.nextNull();
            versionType = null;
          } else {
            // An unknown version type name is read as null instead of causing an error.
            versionType = readVersionType(reader.nextString());
          }
          hasVersionType = true;
          break;
        case "files":
          if (reader.peek() == NULL) {
            reader.nextNull();
            files = null;
          } else {
            files = readFiles(reader);
          }
          hasFiles = true;
          break;
        case "dependencies":
          if (reader.peek() == NULL) {
            reader.nextNull();
            dependencies = null;
          } else {
            dependencies = readDependencies(reader);
          }
          hasDependencies = true;
          break;
        case "game_versions":
          if (reader.peek() == NULL) {
            reader.nextNull();
            gameVersions = null;
          } else {
            gameVersions = readGameVersions(reader);
          }
          hasGameVersions = true;
          break;
        case "loaders":
          if (reader.peek() == NULL) {
            reader.nextNull();
            loaders = null;
          } else {
            loaders = readLoaders(reader);
          }
          hasLoaders = true;
          break;
        default:
          // skipValue consumes the whole value of an unknown key, including nested objects or
          // arrays, so the loop stays lined up on the next name.
          reader.skipValue();
          break;
      }
    }
    // Consumes the closing brace, so a caller reading an enclosing structure continues right after
    // this object.
    reader.endObject();
    // The arguments must follow the record's component order; the nine String and Date values sit
    // next to each other, so a swap would still compile.
    return new ModrinthVersion(id, projectId, authorId, featured, name, versionNumber, changelog, changelogUrl, datePublished, downloads, versionType, files, dependencies, gameVersions, loaders);
  }

  /**
   * Entry point for text sources: it sets up a JsonReader with the API preset, and
   * try-with-resources closes it once reading ends or fails.
   */
  public static ModrinthVersion read(Reader in) throws IOException {
    try (JsonReader reader = new JsonReader(in)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Goes through the Reader overload so the preset is applied in one place.
   */
  public static ModrinthVersion read(String json) throws IOException {
    try (StringReader reader = new StringReader(json)) {
      return read(reader);
    }
  }

  /**
   * Reads an already parsed tree through JsonTreeReader, with the same preset and field logic as
   * text input.
   */
  public static ModrinthVersion read(JsonElement tree) throws IOException {
    try (JsonTreeReader reader = new JsonTreeReader(tree)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Files.newBufferedReader decodes the file as UTF-8 before passing the text to the Reader
   * overload.
   */
  public static ModrinthVersion read(Path path) throws IOException {
    try (BufferedReader reader = Files.newBufferedReader(path)) {
      return read(reader);
    }
  }

  /**
   * Applies the API preset to a new JsonWriter, so serializeNulls and other output options come
   * from GsonPreset, not the caller.
   */
  public static void write(ModrinthVersion value, Writer out) throws IOException {
    try (JsonWriter writer = new JsonWriter(out)) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
    }
  }

  /**
   * Serializes into a new temporary file first and then moves it over path, so path is only
   * replaced after writing succeeds. If anything throws, the finally block deletes the temporary
   * file; after a successful move, deleteIfExists finds nothing to remove.
   */
  public static void write(ModrinthVersion value, Path path) throws IOException {
    Path temp = Files.createTempFile("gsoncompile-", ".json");
    try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
      write(value, writer);
      Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
    } finally {
      Files.deleteIfExists(temp);
    }
  }

  /**
   * A null record produces the text null, as the core write emits a JSON null for it.
   */
  public static String toJson(ModrinthVersion value) throws IOException {
    try (StringWriter writer = new StringWriter()) {
      write(value, writer);
      return writer.toString();
    }
  }

  /**
   * JsonTreeWriter builds an in-memory element rather than text, and get returns the finished
   * root.
   */
  public static JsonElement toJsonTree(ModrinthVersion value) throws IOException {
    try (JsonTreeWriter writer = new JsonTreeWriter()) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
      return writer.get();
    }
  }

  /**
   * Codec for ModrinthVersion.File, called by readFiles and the files loop of the outer write.
   */
  public static class File {
    /**
     * Writes hashes through GC_ModrinthHashes, then url and filename under the same null rule.
     * primary is a primitive and always written.
     */
    public static void write(ModrinthVersion.File value, JsonWriter writer) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      ModrinthHashes hashes = value.hashes();
      if (hashes != null || writer.getSerializeNulls()) {
        writer.name("hashes");
        if (hashes == null) {
          writer.nullValue();
        } else {
          GC_ModrinthHashes.write(hashes, writer);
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
      String filename = value.filename();
      if (filename != null || writer.getSerializeNulls()) {
        writer.name("filename");
        if (filename == null) {
          writer.nullValue();
        } else {
          writer.value(filename);
        }
      }
      writer.name("primary");
      writer.value(value.primary());
      writer.endObject();
    }

    /**
     * Same scheme as the outer read: keys in any order, unknown keys skipped, and missing ones
     * left null or false.
     */
    public static ModrinthVersion.File read(JsonReader reader) throws IOException {
      if (reader.peek() == NULL) {
        reader.nextNull();
        return null;
      }
      ModrinthHashes hashes = null;
      boolean hasHashes = false;
      String url = null;
      boolean hasUrl = false;
      String filename = null;
      boolean hasFilename = false;
      boolean primary = false;
      boolean hasPrimary = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "hashes":
            if (reader.peek() == NULL) {
              reader.nextNull();
              hashes = null;
            } else {
              // The nested hashes object is handed to GC_ModrinthHashes, which must consume
              // exactly that value for this loop to continue correctly.
              hashes = GC_ModrinthHashes.read(reader);
            }
            hasHashes = true;
            break;
          case "url":
            if (reader.peek() == NULL) {
              reader.nextNull();
              url = null;
            } else {
              url = reader.nextString();
            }
            hasUrl = true;
            break;
          case "filename":
            if (reader.peek() == NULL) {
              reader.nextNull();
              filename = null;
            } else {
              filename = reader.nextString();
            }
            hasFilename = true;
            break;
          case "primary":
            // A JSON null for primary is rejected by nextBoolean, because there is no null branch.
            primary = reader.nextBoolean();
            hasPrimary = true;
            break;
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return new ModrinthVersion.File(hashes, url, filename, primary);
    }

    /**
     * Configures a JsonReader with the API preset and closes it when done.
     */
    public static ModrinthVersion.File read(Reader in) throws IOException {
      try (JsonReader reader = new JsonReader(in)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    /**
     * Goes through the Reader overload so the preset is applied.
     */
    public static ModrinthVersion.File read(String json) throws IOException {
      try (StringReader reader = new StringReader(json)) {
        return read(reader);
      }
    }

    /**
     * Reads a parsed tree with the same preset.
     */
    public static ModrinthVersion.File read(JsonElement tree) throws IOException {
      try (JsonTreeReader reader = new JsonTreeReader(tree)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    /**
     * Decodes the file as UTF-8 and goes through the Reader overload.
     */
    public static ModrinthVersion.File read(Path path) throws IOException {
      try (BufferedReader reader = Files.newBufferedReader(path)) {
        return read(reader);
      }
    }

    /**
     * Output options come from GsonPreset.Api.
     */
    public static void write(ModrinthVersion.File value, Writer out) throws IOException {
      try (JsonWriter writer = new JsonWriter(out)) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
      }
    }

    /**
     * Writes to a temporary file and then moves it over path, and the temporary file is deleted in
     * every case.
     */
    public static void write(ModrinthVersion.File value, Path path) throws IOException {
      Path temp = Files.createTempFile("gsoncompile-", ".json");
      try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
        write(value, writer);
        Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    /**
     * Returns the serialized text, or null for a null File.
     */
    public static String toJson(ModrinthVersion.File value) throws IOException {
      try (StringWriter writer = new StringWriter()) {
        write(value, writer);
        return writer.toString();
      }
    }

    /**
     * Builds an element tree instead of text.
     */
    public static JsonElement toJsonTree(ModrinthVersion.File value) throws IOException {
      try (JsonTreeWriter writer = new JsonTreeWriter()) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
        return writer.get();
      }
    }
  }

  /**
   * Codec for ModrinthVersion.Dependency, called by readDependencies and the dependencies loop of
   * the outer write.
   */
  public static class Dependency {
    /**
     * Writes version_id, project_id and dependency_type, each left out when null unless nulls are
     * serialized.
     */
    public static void write(ModrinthVersion.Dependency value, JsonWriter writer) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      String versionId = value.version_id();
      if (versionId != null || writer.getSerializeNulls()) {
        writer.name("version_id");
        if (versionId == null) {
          writer.nullValue();
        } else {
          writer.value(versionId);
        }
      }
      String projectId = value.project_id();
      if (projectId != null || writer.getSerializeNulls()) {
        writer.name("project_id");
        if (projectId == null) {
          writer.nullValue();
        } else {
          writer.value(projectId);
        }
      }
      ModrinthVersion.Dependency.DependencyType dependencyType = value.dependency_type();
      if (dependencyType != null || writer.getSerializeNulls()) {
        writer.name("dependency_type");
        if (dependencyType == null) {
          writer.nullValue();
        } else {
          // Writes the constant's name so that readDependencyType can match it exactly.
          writer.value(dependencyType.name());
        }
      }
      writer.endObject();
    }


    /**
     * Case-sensitive name match; an unknown or null name gives null.
     */
    private static ModrinthVersion.Dependency.DependencyType readDependencyType(String value) {
      for (ModrinthVersion.Dependency.DependencyType t : ModrinthVersion.Dependency.DependencyType.values()) {
        if (t.name().equals(value)) return t;
      }
      return null;
    }

    /**
     * A JSON null gives null. Keys may come in any order, unknown keys are skipped and missing
     * fields stay null.
     */
    public static ModrinthVersion.Dependency read(JsonReader reader) throws IOException {
      if (reader.peek() == NULL) {
        reader.nextNull();
        return null;
      }
      String versionId = null;
      boolean hasVersionId = false;
      String projectId = null;
      boolean hasProjectId = false;
      ModrinthVersion.Dependency.DependencyType dependencyType = null;
      boolean hasDependencyType = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "version_id":
            if (reader.peek() == NULL) {
              reader.nextNull();
              versionId = null;
            } else {
              versionId = reader.nextString();
            }
            hasVersionId = true;
            break;
          case "project_id":
            if (reader.peek() == NULL) {
              reader.nextNull();
              projectId = null;
            } else {
              projectId = reader.nextString();
            }
            hasProjectId = true;
            break;
          case "dependency_type":
            if (reader.peek() == NULL) {
              reader.nextNull();
              dependencyType = null;
            } else {
              // An unrecognised dependency type name is read as null instead of causing an error.
              dependencyType = readDependencyType(reader.nextString());
            }
            hasDependencyType = true;
            break;
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // The arguments follow the record's order: version id, project id, then type.
      return new ModrinthVersion.Dependency(versionId, projectId, dependencyType);
    }

    /**
     * Configures a JsonReader with the API preset and closes it afterwards.
     */
    public static ModrinthVersion.Dependency read(Reader in) throws IOException {
      try (JsonReader reader = new JsonReader(in)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    /**
     * Goes through the Reader overload so the preset is applied.
     */
    public static ModrinthVersion.Dependency read(String json) throws IOException {
      try (StringReader reader = new StringReader(json)) {
        return read(reader);
      }
    }

    /**
     * Reads a parsed tree with the same preset.
     */
    public static ModrinthVersion.Dependency read(JsonElement tree) throws IOException {
      try (JsonTreeReader reader = new JsonTreeReader(tree)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    /**
     * Decodes the file as UTF-8 and goes through the Reader overload.
     */
    public static ModrinthVersion.Dependency read(Path path) throws IOException {
      try (BufferedReader reader = Files.newBufferedReader(path)) {
        return read(reader);
      }
    }

    /**
     * Output options come from GsonPreset.Api.
     */
    public static void write(ModrinthVersion.Dependency value, Writer out) throws IOException {
      try (JsonWriter writer = new JsonWriter(out)) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
      }
    }

    /**
     * Writes to a temporary file and then moves it over path, cleaning up the temporary file in
     * finally.
     */
    public static void write(ModrinthVersion.Dependency value, Path path) throws IOException {
      Path temp = Files.createTempFile("gsoncompile-", ".json");
      try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
        write(value, writer);
        Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    /**
     * Returns the serialized text, or null for a null Dependency.
     */
    public static String toJson(ModrinthVersion.Dependency value) throws IOException {
      try (StringWriter writer = new StringWriter()) {
        write(value, writer);
        return writer.toString();
      }
    }

    /**
     * Builds and returns an element tree instead of text.
     */
    public static JsonElement toJsonTree(ModrinthVersion.Dependency value) throws IOException {
      try (JsonTreeWriter writer = new JsonTreeWriter()) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
        return writer.get();
      }
    }
  }
}
