/*
 * Converts ModrinthSearchResult objects and their nested ModResult hits between Java values and
 * JSON, token by token, through streaming readers and writers. Each class pairs a core
 * read(JsonReader) and write(value, JsonWriter) with overloads for a Reader, a String, a
 * JsonElement tree, a file and text output, and all of them end in the core methods. Every
 * overload that creates a JsonReader, JsonWriter or tree reader or writer applies
 * GsonPreset.Api.configure to it first. The outer read and write hand each element of the hits
 * array to ModResult's read and write. On write, null fields and null list elements are left out
 * unless the writer serializes nulls, while primitive counters are always written. On read,
 * unknown keys are skipped and absent keys keep null or zero.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binds instances of {@link ModrinthSearchResult} to/from JSON.
 *
 * @see ModrinthSearchResult
 * @see ModrinthSearchResult.ModResult
 */
public class GC_ModrinthSearchResult {
  /**
   * Writes value as one JSON object, or as a JSON null when value is null. Keys are emitted in a
   * fixed order: hits, offset, limit, total_hits.
   */
  public static void write(final ModrinthSearchResult value, final JsonWriter writer)
      throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    {
      final List<ModrinthSearchResult.ModResult> hits = value.hits();
      // The hits key is left out entirely when the list is null and the writer does not serialize
      // nulls; with serializeNulls on it is written as "hits": null.
      if (hits != null || writer.getSerializeNulls()) {
        writer.name("hits");
        if (hits == null) writer.nullValue();
        else {
          writer.beginArray();
          for (final var hits$item : hits) {
            // Null entries inside the list are dropped unless nulls are serialized, so three hits
            // with a null in the middle are written as a two-element array, and readHits then
            // reads back two entries, not three.
            if (hits$item == null) {
              if (writer.getSerializeNulls()) writer.nullValue();
            } else {
              ModResult.write(hits$item, writer);
            }
          }
          writer.endArray();
        }
      }
    }
    // The three int counters are primitives, so they are written unconditionally, including when
    // they are 0.
    writer.name("offset");
    writer.value(value.offset());
    writer.name("limit");
    writer.value(value.limit());
    writer.name("total_hits");
    writer.value(value.total_hits());
    writer.endObject();
  }

  /**
   * Reads the hits array into a new mutable ArrayList, calling ModResult.read for each element.
   */
  private static List<ModrinthSearchResult.ModResult> readHits(final JsonReader reader)
      throws IOException {
    final var hits$seq = new ArrayList<ModrinthSearchResult.ModResult>();
    // A lenient reader accepts a value that is not an array as a single hit and wraps it in a
    // one-element list; a strict reader fails at beginArray instead.
    if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
      hits$seq.add(ModResult.read(reader));
      return hits$seq;
    }
    reader.beginArray();
    while (reader.hasNext()) {
      // JSON nulls inside the array are kept as null entries so that list positions match the
      // input; for example [ {...}, null ] yields a list of size 2.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        hits$seq.add(null);
      } else {
        hits$seq.add(ModResult.read(reader));
      }
    }
    reader.endArray();
    return hits$seq;
  }

  /**
   * Reads one search-result object, or consumes the token and returns null when the next value is
   * a JSON null.
   */
  public static ModrinthSearchResult read(final JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    // Each field starts at its default (a null list and 0 for the counters), so a key missing from
    // the input yields that default in the result.
    List<ModrinthSearchResult.ModResult> hits = null;
    boolean hasHits = false;
    int offset = 0;
    boolean hasOffset = false;
    int limit = 0;
    boolean hasLimit = false;
    int total_hits = 0;
    boolean hasTotal_hits = false;
    reader.beginObject();
    while (reader.hasNext()) {
      // Keys may arrive in any order; a repeated key overwrites the earlier value, so the last
      // occurrence wins.
      switch (reader.nextName()) {
        case "hits" -> {
          // An explicit "hits": null is consumed here so the result holds a null list. Passed to
          // readHits, it would become a one-element list holding null in lenient mode, or fail at
          // beginArray in strict mode.
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            hits = null;
          } else hits = readHits(reader);
          hasHits = true;
        }
        case "offset" -> {
          offset = reader.nextInt();
          hasOffset = true;
        }
        case "limit" -> {
          limit = reader.nextInt();
          hasLimit = true;
        }
        case "total_hits" -> {
          total_hits = reader.nextInt();
          hasTotal_hits = true;
        }
        // An unknown key is skipped together with its whole value, nested objects and arrays
        // included, so extra fields in the input do not stop parsing.
        default -> reader.skipValue();
      }
    }
    reader.endObject();
    return new ModrinthSearchResult(hits, offset, limit, total_hits);
  }

  /**
   * Parses one value from the stream after applying the shared Api preset to a fresh JsonReader,
   * which the try block closes when parsing ends or fails.
   */
  public static ModrinthSearchResult read(final Reader in) throws IOException {
    try (final JsonReader reader = new JsonReader(in)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Routes through read(Reader), so string input gets the same preset configuration as stream
   * input.
   */
  public static ModrinthSearchResult read(final String in) throws IOException {
    try (final StringReader reader = new StringReader(in)) {
      return read(reader);
    }
  }

  /**
   * Walks an already parsed JsonElement tree with a JsonTreeReader instead of reparsing text,
   * applying the same preset first.
   */
  public static ModrinthSearchResult read(final JsonElement tree) throws IOException {
    try (final JsonTreeReader reader = new JsonTreeReader(tree)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Opens the file with Files.newBufferedReader, which decodes UTF-8, then parses it via
   * read(Reader).
   */
  public static ModrinthSearchResult read(final Path path) throws IOException {
    try (final BufferedReader reader = Files.newBufferedReader(path)) {
      return read(reader);
    }
  }

  /**
   * Serialises value onto out through a JsonWriter configured with the Api preset. The
   * serializeNulls setting that the core write consults is whatever this writer carries after
   * configuration.
   */
  public static void write(final ModrinthSearchResult value, final Writer out) throws IOException {
    try (final JsonWriter writer = new JsonWriter(out)) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
    }
  }

  /**
   * Writes to a fresh temporary file in the default temp directory first, and moves it over path
   * only after write has returned without an exception, so a failed serialisation leaves path
   * untouched.
   */
  public static void write(final ModrinthSearchResult value, final Path path) throws IOException {
    final Path temp = Files.createTempFile("gsoncompile-", ".json");
    try (BufferedWriter writer =
        Files.newBufferedWriter(
            temp,
            StandardOpenOption.CREATE,
            StandardOpenOption.WRITE,
            StandardOpenOption.TRUNCATE_EXISTING)) {
      write(value, writer);
      Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
    } finally {
      // Runs on every path. After a successful move the temp file no longer exists and this does
      // nothing; after a failure it removes the partial temp file.
      Files.deleteIfExists(temp);
    }
  }

  /**
   * Builds the JSON text in memory through write(value, Writer), so the Api preset applies; a null
   * value gives the text null.
   */
  public static String toJson(final ModrinthSearchResult value) throws IOException {
    try (StringWriter writer = new StringWriter()) {
      write(value, writer);
      return writer.toString();
    }
  }

  /**
   * Produces a JsonElement tree instead of text; writer.get() returns the tree built by the write
   * call just before it.
   */
  public static JsonElement toJsonTree(final ModrinthSearchResult value) throws IOException {
    try (JsonTreeWriter writer = new JsonTreeWriter()) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
      return writer.get();
    }
  }

  /**
   * Binds instances of {@link ModrinthSearchResult.ModResult} to/from JSON.
   *
   * @see ModrinthSearchResult.ModResult
   */
  public static class ModResult {
    /**
     * Writes one hit as a JSON object, or a JSON null for a null value. Every reference field
     * below follows the same rule: it is left out when null unless the writer serializes nulls.
     */
    public static void write(final ModrinthSearchResult.ModResult value, final JsonWriter writer) throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      {
        final String project_id = value.project_id();
        if (project_id != null || writer.getSerializeNulls()) {
          writer.name("project_id");
          if (project_id == null) writer.nullValue();
          else writer.value(project_id);
        }
      }
      {
        final ModrinthProjectType project_type = value.project_type();
        if (project_type != null || writer.getSerializeNulls()) {
          writer.name("project_type");
          // The enum is written under its constant name, which readProjectType matches exactly
          // when reading it back.
          if (project_type == null) writer.nullValue();
          else writer.value(project_type.name());
        }
      }
      {
        final String slug = value.slug();
        if (slug != null || writer.getSerializeNulls()) {
          writer.name("slug");
          if (slug == null) writer.nullValue();
          else writer.value(slug);
        }
      }
      {
        final String author = value.author();
        if (author != null || writer.getSerializeNulls()) {
          writer.name("author");
          if (author == null) writer.nullValue();
          else writer.value(author);
        }
      }
      {
        final String title = value.title();
        if (title != null || writer.getSerializeNulls()) {
          writer.name("title");
          if (title == null) writer.nullValue();
          else writer.value(title);
        }
      }
      {
        final String description = value.description();
        if (description != null || writer.getSerializeNulls()) {
          writer.name("description");
          if (description == null) writer.nullValue();
          else writer.value(description);
        }
      }
      {
        final List<String> categories = value.categories();
        if (categories != null || writer.getSerializeNulls()) {
          writer.name("categories");
          if (categories == null) writer.nullValue();
          else {
            // Same list rule as hits: null elements vanish unless nulls are serialized, so ["a",
            // null] is written as ["a"].
            writer.beginArray();
            for (final var categories$item : categories) {
              if (categories$item == null) {
                if (writer.getSerializeNulls()) writer.nullValue();
              } else writer.value(categories$item);
            }
            writer.endArray();
          }
        }
      }
      {
        final List<String> versions = value.versions();
        if (versions != null || writer.getSerializeNulls()) {
          writer.name("versions");
          if (versions == null) writer.nullValue();
          else {
            writer.beginArray();
            for (final var versions$item : versions) {
              if (versions$item == null) {
                if (writer.getSerializeNulls()) writer.nullValue();
              } else writer.value(versions$item);
            }
            writer.endArray();
          }
        }
      }
      // downloads and follows are long primitives and are always written, zero included.
      writer.name("downloads");
      writer.value(value.downloads());
      writer.name("follows");
      writer.value(value.follows());
      {
        final String icon_url = value.icon_url();
        if (icon_url != null || writer.getSerializeNulls()) {
          writer.name("icon_url");
          if (icon_url == null) writer.nullValue();
          else writer.value(icon_url);
        }
      }
      {
        final Date date_created = value.date_created();
        if (date_created != null || writer.getSerializeNulls()) {
          writer.name("date_created");
          // Dates are written as ISO 8601 strings with ISO8601Utils.format, the same format
          // parseDate reads back.
          if (date_created == null) writer.nullValue();
          else writer.value(ISO8601Utils.format(date_created));
        }
      }
      {
        final Date date_modified = value.date_modified();
        if (date_modified != null || writer.getSerializeNulls()) {
          writer.name("date_modified");
          if (date_modified == null) writer.nullValue();
          else writer.value(ISO8601Utils.format(date_modified));
        }
      }
      {
        final String latest_version = value.latest_version();
        if (latest_version != null || writer.getSerializeNulls()) {
          writer.name("latest_version");
          if (latest_version == null) writer.nullValue();
          else writer.value(latest_version);
        }
      }
      {
        final String license = value.license();
        if (license != null || writer.getSerializeNulls()) {
          writer.name("license");
          if (license == null) writer.nullValue();
          else writer.value(license);
        }
      }
      {
        final String client_side = value.client_side();
        if (client_side != null || writer.getSerializeNulls()) {
          writer.name("client_side");
          if (client_side == null) writer.nullValue();
          else writer.value(client_side);
        }
      }
      {
        final String server_side = value.server_side();
        if (server_side != null || writer.getSerializeNulls()) {
          writer.name("server_side");
          if (server_side == null) writer.nullValue();
          else writer.value(server_side);
        }
      }
      {
        final List<String> gallery = value.gallery();
        if (gallery != null || writer.getSerializeNulls()) {
          writer.name("gallery");
          if (gallery == null) writer.nullValue();
          else {
            writer.beginArray();
            for (final var gallery$item : gallery) {
              if (gallery$item == null) {
                if (writer.getSerializeNulls()) writer.nullValue();
              } else writer.value(gallery$item);
            }
            writer.endArray();
          }
        }
      }
      writer.endObject();
    }

    /**
     * Returns the ModrinthProjectType constant whose name equals the input. The comparison is
     * case-sensitive, and a string that matches no constant returns null instead of throwing.
     */
    private static ModrinthProjectType readProjectType(final String in) {
      for (final var decl : ModrinthProjectType.values()) {
        if (decl.name().equals(in)) return decl;
      }
      return null;
    }

    /**
     * Reads a string array by the same rules as readHits: a lenient reader accepts a bare string
     * as a one-element list, and null elements are kept in place.
     */
    private static List<String> readCategories(final JsonReader reader) throws IOException {
      final var categories$seq = new ArrayList<String>();
      if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
        categories$seq.add(reader.nextString());
        return categories$seq;
      }
      reader.beginArray();
      while (reader.hasNext()) {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          categories$seq.add(null);
        } else categories$seq.add(reader.nextString());
      }
      reader.endArray();
      return categories$seq;
    }

    /**
     * Same shape as readCategories, used for the versions key.
     */
    private static List<String> readVersions(final JsonReader reader) throws IOException {
      final var versions$seq = new ArrayList<String>();
      if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
        versions$seq.add(reader.nextString());
        return versions$seq;
      }
      reader.beginArray();
      while (reader.hasNext()) {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          versions$seq.add(null);
        } else versions$seq.add(reader.nextString());
      }
      reader.endArray();
      return versions$seq;
    }

    /**
     * Parses the text as an ISO 8601 date starting at index 0. A ParseException is rethrown as
     * JsonSyntaxException carrying the offending text and the original cause, so the checked
     * ParseException does not escape.
     */
    private static Date parseDate(final String in) {
      try {
        return ISO8601Utils.parse(in, new ParsePosition(0));
      } catch (ParseException e) {
        throw new JsonSyntaxException("Failed Parsing '" + in + "' as Date", e);
      }
    }

    /**
     * Same one-element and null-keeping rules as the other string list readers, used for the
     * gallery key.
     */
    private static List<String> readGallery(final JsonReader reader) throws IOException {
      final var gallery$seq = new ArrayList<String>();
      if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
        gallery$seq.add(reader.nextString());
        return gallery$seq;
      }
      reader.beginArray();
      while (reader.hasNext()) {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          gallery$seq.add(null);
        } else gallery$seq.add(reader.nextString());
      }
      reader.endArray();
      return gallery$seq;
    }

    /**
     * Reads one hit object; a JSON null yields null, which is how the lenient path of readHits
     * handles a bare null.
     */
    public static ModrinthSearchResult.ModResult read(final JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      // Reference fields default to null and the two counters to 0L; these are the values used
      // when a key is absent.
      String project_id = null;
      boolean hasProject_id = false;
      ModrinthProjectType project_type = null;
      boolean hasProject_type = false;
      String slug = null;
      boolean hasSlug = false;
      String author = null;
      boolean hasAuthor = false;
      String title = null;
      boolean hasTitle = false;
      String description = null;
      boolean hasDescription = false;
      List<String> categories = null;
      boolean hasCategories = false;
      List<String> versions = null;
      boolean hasVersions = false;
      long downloads = 0L;
      boolean hasDownloads = false;
      long follows = 0L;
      boolean hasFollows = false;
      String icon_url = null;
      boolean hasIcon_url = false;
      Date date_created = null;
      boolean hasDate_created = false;
      Date date_modified = null;
      boolean hasDate_modified = false;
      String latest_version = null;
      boolean hasLatest_version = false;
      String license = null;
      boolean hasLicense = false;
      String client_side = null;
      boolean hasClient_side = false;
      String server_side = null;
      boolean hasServer_side = false;
      List<String> gallery = null;
      boolean hasGallery = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "project_id" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              project_id = null;
            } else project_id = reader.nextString();
            hasProject_id = true;
          }
          case "project_type" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              project_type = null;
            } else project_type = readProjectType(reader.nextString());
            hasProject_type = true;
          }
          case "slug" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              slug = null;
            } else slug = reader.nextString();
            hasSlug = true;
          }
          case "author" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              author = null;
            } else author = reader.nextString();
            hasAuthor = true;
          }
          case "title" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              title = null;
            } else title = reader.nextString();
            hasTitle = true;
          }
          case "description" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              description = null;
            } else description = reader.nextString();
            hasDescription = true;
          }
          case "categories" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              categories = null;
            } else categories = readCategories(reader);
            hasCategories = true;
          }
          case "versions" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              versions = null;
            } else versions = readVersions(reader);
            hasVersions = true;
          }
          case "downloads" -> {
            // Unlike the reference fields, the counters have no null branch and are read directly
            // as longs.
            downloads = reader.nextLong();
            hasDownloads = true;
          }
          case "follows" -> {
            follows = reader.nextLong();
            hasFollows = true;
          }
          case "icon_url" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              icon_url = null;
            } else icon_url = reader.nextString();
            hasIcon_url = true;
          }
          case "date_created" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              date_created = null;
            } else date_created = parseDate(reader.nextString());
            hasDate_created = true;
          }
          case "date_modified" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              date_modified = null;
            } else date_modified = parseDate(reader.nextString());
            hasDate_modified = true;
          }
          case "latest_version" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              latest_version = null;
            } else latest_version = reader.nextString();
            hasLatest_version = true;
          }
          case "license" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              license = null;
            } else license = reader.nextString();
            hasLicense = true;
          }
          case "client_side" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              client_side = null;
            } else client_side = reader.nextString();
            hasClient_side = true;
          }
          case "server_side" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              server_side = null;
            } else server_side = reader.nextString();
            hasServer_side = true;
          }
          case "gallery" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              gallery = null;
            } else gallery = readGallery(reader);
            hasGallery = true;
          }
          // Keys not listed above are skipped together with their full value.
          default -> reader.skipValue();
        }
      }
      reader.endObject();
      // Arguments are passed by position, so their order must match the ModResult constructor. A
      // new field needs a local default, a switch case, a write block and a slot in this call.
      final ModrinthSearchResult.ModResult result =
          new ModrinthSearchResult.ModResult(
              project_id,
              project_type,
              slug,
              author,
              title,
              description,
              categories,
              versions,
              downloads,
              follows,
              icon_url,
              date_created,
              date_modified,
              latest_version,
              license,
              client_side,
              server_side,
              gallery);
      return result;
    }

    /**
     * Parses one hit from a stream after applying the Api preset to a fresh JsonReader.
     */
    public static ModrinthSearchResult.ModResult read(final Reader in) throws IOException {
      try (final JsonReader reader = new JsonReader(in)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    public static ModrinthSearchResult.ModResult read(final String in) throws IOException {
      try (final StringReader reader = new StringReader(in)) {
        return read(reader);
      }
    }

    public static ModrinthSearchResult.ModResult read(final JsonElement tree) throws IOException {
      try (final JsonTreeReader reader = new JsonTreeReader(tree)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    public static ModrinthSearchResult.ModResult read(final Path path) throws IOException {
      try (final BufferedReader reader = Files.newBufferedReader(path)) {
        return read(reader);
      }
    }

    public static void write(final ModrinthSearchResult.ModResult value, final Writer out) throws IOException {
      try (final JsonWriter writer = new JsonWriter(out)) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
      }
    }

    /**
     * Writes through a temporary file and moves it over path. The finally block deletes the temp
     * file whether or not the move happened.
     */
    public static void write(final ModrinthSearchResult.ModResult value, final Path path) throws IOException {
      final Path temp = Files.createTempFile("gsoncompile-", ".json");
      try (BufferedWriter writer =
          Files.newBufferedWriter(
              temp,
              StandardOpenOption.CREATE,
              StandardOpenOption.WRITE,
              StandardOpenOption.TRUNCATE_EXISTING)) {
        write(value, writer);
        Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    /**
     * Returns the hit as JSON text through write(value, Writer), so the preset applies.
     */
    public static String toJson(final ModrinthSearchResult.ModResult value) throws IOException {
      try (StringWriter writer = new StringWriter()) {
        write(value, writer);
        return writer.toString();
      }
    }

    /**
     * Returns the hit as a JsonElement tree built by a preset-configured JsonTreeWriter.
     */
    public static JsonElement toJsonTree(final ModrinthSearchResult.ModResult value) throws IOException {
      try (JsonTreeWriter writer = new JsonTreeWriter()) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
        return writer.get();
      }
    }
  }
}
