/*
 * Converts CurseforgeModpackManifest values and their nested Minecraft, ModLoader and File parts
 * to and from JSON by streaming tokens, with one nested helper class per type. For each type,
 * write(value, JsonWriter) and read(JsonReader) do the field work and call the nested helpers for
 * sub-objects and array elements. Every other overload only adapts a Reader, String, JsonElement
 * tree, Path or Writer, applies GsonPreset.Api settings directly or through another overload, and
 * delegates. Reading tolerates unknown and missing keys, and writing leaves out null reference
 * fields unless the writer serializes nulls.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.common.GsonPreset;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Inside this class, unqualified File, Minecraft and ModLoader mean the nested helper classes; the
 * model types they serialize are always written fully qualified as CurseforgeModpackManifest.X.
 */
public class GC_CurseforgeModpackManifest {
  /**
   * Emits one JSON object with keys in a fixed order: minecraft, manifestType, manifestVersion,
   * name, version, author, files, overrides. A null value becomes a JSON null instead of an
   * object, so it can sit under a name that was already written.
   */
  public static void write(CurseforgeModpackManifest value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    CurseforgeModpackManifest.Minecraft minecraft = value.minecraft();
    // Reference fields follow one rule: a null is left out entirely unless the writer serializes
    // nulls, in which case the key is written with a JSON null (Minecraft.write emits that null
    // itself).
    if (minecraft != null || writer.getSerializeNulls()) {
      writer.name("minecraft");
      Minecraft.write(minecraft, writer);
    }
    String manifestType = value.manifestType();
    if (manifestType != null || writer.getSerializeNulls()) {
      writer.name("manifestType");
      writer.value(manifestType);
    }
    {
      // manifestVersion is an int, so it has no null case and is always written, 0 included.
      writer.name("manifestVersion");
      writer.value(value.manifestVersion());
    }
    String name = value.name();
    if (name != null || writer.getSerializeNulls()) {
      writer.name("name");
      writer.value(name);
    }
    String version = value.version();
    if (version != null || writer.getSerializeNulls()) {
      writer.name("version");
      writer.value(version);
    }
    String author = value.author();
    if (author != null || writer.getSerializeNulls()) {
      writer.name("author");
      writer.value(author);
    }
    Set<CurseforgeModpackManifest.File> files = value.files();
    if (files != null || writer.getSerializeNulls()) {
      writer.name("files");
      if (files == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        // Iterates in the set's own order; for a set built by readFiles that is the order the
        // array was read in. A null element is dropped unless nulls are serialized, so [a, null]
        // writes as [a] by default.
        for (var file : files) {
          if (file == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
            continue;
          }
          File.write(file, writer);
        }
        writer.endArray();
      }
    }
    String overrides = value.overrides();
    if (overrides != null || writer.getSerializeNulls()) {
      writer.name("overrides");
      writer.value(overrides);
    }
    writer.endObject();
  }

  /**
   * Collects the files array into a LinkedHashSet, which keeps the read order but merges elements
   * equal by their equals method, so two identical entries yield one element and any number of
   * nulls yield a single null.
   */
  private static Set<CurseforgeModpackManifest.File> readFiles(JsonReader reader)
      throws IOException {
    Set<CurseforgeModpackManifest.File> list = new LinkedHashSet<>();
    // In lenient mode a bare value where an array belongs becomes a one-element set, e.g.
    // {"projectID": 1, "fileID": 2, "required": true} reads as a set holding that single File.
    // Otherwise beginArray expects an array token.
    if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
      list.add(File.read(reader));
      return list;
    }
    reader.beginArray();
    while (reader.hasNext()) {
      // Nulls inside the array are kept as null elements rather than skipped; write drops them
      // again unless nulls are serialized.
      if (reader.peek() == JsonToken.NULL) {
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
   * Reads one object whose keys may come in any order. Each field starts at its default (null, or
   * 0 for manifestVersion), and a key seen twice keeps its last value.
   */
  public static CurseforgeModpackManifest read(JsonReader reader) throws IOException {
    // A JSON null maps to a null manifest, the mirror of what write emits for null.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    CurseforgeModpackManifest.Minecraft minecraft = null;
    boolean hasMinecraft = false;
    String manifestType = null;
    boolean hasManifestType = false;
    int manifestVersion = 0;
    boolean hasManifestVersion = false;
    String name = null;
    boolean hasName = false;
    String version = null;
    boolean hasVersion = false;
    String author = null;
    boolean hasAuthor = false;
    Set<CurseforgeModpackManifest.File> files = null;
    boolean hasFiles = false;
    String overrides = null;
    boolean hasOverrides = false;
    reader.beginObject();
    while (reader.hasNext()) {
      // Keys are matched exactly and case-sensitively; anything else falls to the default branch.
      switch (reader.nextName()) {
        case "minecraft" -> {
          minecraft = Minecraft.read(reader);
          hasMinecraft = true;
        }
        case "manifestType" -> {
          // String fields accept an explicit JSON null as well as a string; peeking first avoids
          // calling nextString on a null token.
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            manifestType = null;
          } else {
            manifestType = reader.nextString();
          }
          hasManifestType = true;
        }
        case "manifestVersion" -> {
          // Unlike the string fields there is no null branch here: the value must be numeric and
          // fit an int. A missing key leaves the 0 set above.
          manifestVersion = reader.nextInt();
          hasManifestVersion = true;
        }
        case "name" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            name = null;
          } else {
            name = reader.nextString();
          }
          hasName = true;
        }
        case "version" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            version = null;
          } else {
            version = reader.nextString();
          }
          hasVersion = true;
        }
        case "author" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            author = null;
          } else {
            author = reader.nextString();
          }
          hasAuthor = true;
        }
        case "files" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            files = null;
          } else {
            // readFiles is only reached for a non-null value, so its lenient single-element path
            // never sees a JSON null from here.
            files = readFiles(reader);
          }
          hasFiles = true;
        }
        case "overrides" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            overrides = null;
          } else {
            overrides = reader.nextString();
          }
          hasOverrides = true;
        }
        default -> {
          // Unknown keys are consumed whole, nested content included, so manifests carrying extra
          // fields still parse.
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // A missing key simply leaves its default, so an empty object {} yields a manifest with every
    // reference null and manifestVersion 0.
    return new CurseforgeModpackManifest(minecraft, manifestType, manifestVersion, name, version, author, files, overrides);
  }

  /**
   * Entry point for character input: GsonPreset.Api settings are applied to the new JsonReader
   * before parsing, and closing the JsonReader also closes the given Reader.
   */
  public static CurseforgeModpackManifest read(Reader in) throws IOException {
    try(JsonReader reader = new JsonReader(in)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Goes through the Reader overload so the same GsonPreset.Api settings apply.
   */
  public static CurseforgeModpackManifest read(String json) throws IOException {
    try(StringReader reader = new StringReader(json)) {
      return read(reader);
    }
  }

  /**
   * Walks an already parsed JsonElement tree with the same token logic used for text.
   */
  public static CurseforgeModpackManifest read(JsonElement tree) throws IOException {
    try(JsonTreeReader reader = new JsonTreeReader(tree)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Files.newBufferedReader decodes the file as UTF-8; the file is closed whether parsing ends
   * normally or fails.
   */
  public static CurseforgeModpackManifest read(Path path) throws IOException {
    try (var reader = Files.newBufferedReader(path)) {
      return read(reader);
    }
  }

  /**
   * The getSerializeNulls checks in write read whatever this configuration set on the writer;
   * closing the JsonWriter also closes out.
   */
  public static void write(CurseforgeModpackManifest value, Writer out) throws IOException {
    try(JsonWriter writer = new JsonWriter(out)) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
    }
  }

  /**
   * Writes into a fresh temporary file and then moves it over path, replacing any existing file,
   * so the target is touched only by the move. The finally block removes the temporary file when
   * writing or moving failed; after a successful move it no longer exists and deleteIfExists does
   * nothing.
   */
  public static void write(CurseforgeModpackManifest value, Path path) throws IOException {
    // Created in the default temporary-file directory with a generated name between this prefix
    // and suffix.
    var temp = Files.createTempFile("gsoncompile-", ".json");
    try {
      try (var writer = Files.newBufferedWriter(temp, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE, java.nio.file.StandardOpenOption.TRUNCATE_EXISTING)) {
        write(value, writer);
        Files.move(temp, path, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    } finally {
      Files.deleteIfExists(temp);
    }
  }

  /**
   * Builds the JSON text in memory through the Writer overload; a null value yields the text null.
   */
  public static String toJson(CurseforgeModpackManifest value) throws IOException {
    try(StringWriter writer = new StringWriter()) {
      write(value, writer);
      return writer.toString();
    }
  }

  /**
   * JsonTreeWriter collects the tokens into a JsonElement instead of text; get is called only
   * after write has completed the top-level value.
   */
  public static JsonElement toJsonTree(CurseforgeModpackManifest value) throws IOException {
    try(JsonTreeWriter writer = new JsonTreeWriter()) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
      return writer.get();
    }
  }

  /**
   * Same pattern for the minecraft sub-object: a version string and a modLoaders set whose
   * elements go through the nested ModLoader helper.
   */
  public static class Minecraft {
    /**
     * Writes version then modLoaders; each is left out when null unless nulls are serialized, and
     * null loaders inside the set are skipped the same way.
     */
    public static void write(CurseforgeModpackManifest.Minecraft value, JsonWriter writer)
        throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      String version = value.version();
      if (version != null || writer.getSerializeNulls()) {
        writer.name("version");
        writer.value(version);
      }
      Set<CurseforgeModpackManifest.Minecraft.ModLoader> modLoaders = value.modLoaders();
      if (modLoaders != null || writer.getSerializeNulls()) {
        writer.name("modLoaders");
        if (modLoaders == null) {
          writer.nullValue();
        } else {
          writer.beginArray();
          for (var modLoader : modLoaders) {
            if (modLoader == null) {
              if (writer.getSerializeNulls()) {
                writer.nullValue();
              }
              continue;
            }
            ModLoader.write(modLoader, writer);
          }
          writer.endArray();
        }
      }
      writer.endObject();
    }

    /**
     * Same rules as readFiles: insertion order kept, equal loaders merged, nulls kept as elements,
     * and a lone value accepted in place of an array only in lenient mode.
     */
    private static Set<CurseforgeModpackManifest.Minecraft.ModLoader> readModLoaders(
        JsonReader reader) throws IOException {
      Set<CurseforgeModpackManifest.Minecraft.ModLoader> list = new LinkedHashSet<>();
      if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
        list.add(ModLoader.read(reader));
        return list;
      }
      reader.beginArray();
      while (reader.hasNext()) {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          list.add(null);
          continue;
        }
        list.add(ModLoader.read(reader));
      }
      reader.endArray();
      return list;
    }

    /**
     * Both fields default to null, so an object with neither key, or only unknown keys, yields
     * Minecraft(null, null).
     */
    public static CurseforgeModpackManifest.Minecraft read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      String version = null;
      boolean hasVersion = false;
      Set<CurseforgeModpackManifest.Minecraft.ModLoader> modLoaders = null;
      boolean hasModLoaders = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "version" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              version = null;
            } else {
              version = reader.nextString();
            }
            hasVersion = true;
          }
          case "modLoaders" -> {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              modLoaders = null;
            } else {
              modLoaders = readModLoaders(reader);
            }
            hasModLoaders = true;
          }
          default -> {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new CurseforgeModpackManifest.Minecraft(version, modLoaders);
    }

    /**
     * Applies GsonPreset.Api to the reader before delegating, as the manifest-level overload does.
     */
    public static CurseforgeModpackManifest.Minecraft read(Reader in) throws IOException {
      try (JsonReader reader = new JsonReader(in)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    public static CurseforgeModpackManifest.Minecraft read(String json) throws IOException {
      try (StringReader reader = new StringReader(json)) {
        return read(reader);
      }
    }

    public static CurseforgeModpackManifest.Minecraft read(JsonElement tree) throws IOException {
      try (JsonTreeReader reader = new JsonTreeReader(tree)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    public static CurseforgeModpackManifest.Minecraft read(Path path) throws IOException {
      try (var reader = Files.newBufferedReader(path)) {
        return read(reader);
      }
    }

    public static void write(CurseforgeModpackManifest.Minecraft value, Writer out)
        throws IOException {
      try (JsonWriter writer = new JsonWriter(out)) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
      }
    }

    /**
     * Same temporary-file-then-move scheme as the manifest's Path write, with the same cleanup in
     * finally.
     */
    public static void write(CurseforgeModpackManifest.Minecraft value, Path path)
        throws IOException {
      var temp = Files.createTempFile("gsoncompile-", ".json");
      try {
        try (var writer = Files.newBufferedWriter(
            temp,
            java.nio.file.StandardOpenOption.CREATE,
            java.nio.file.StandardOpenOption.WRITE,
            java.nio.file.StandardOpenOption.TRUNCATE_EXISTING)) {
          write(value, writer);
          Files.move(temp, path, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    public static String toJson(CurseforgeModpackManifest.Minecraft value) throws IOException {
      try (StringWriter writer = new StringWriter()) {
        write(value, writer);
        return writer.toString();
      }
    }

    public static JsonElement toJsonTree(CurseforgeModpackManifest.Minecraft value)
        throws IOException {
      try (JsonTreeWriter writer = new JsonTreeWriter()) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
        return writer.get();
      }
    }

    /**
     * Serializes a loader entry as an id string and a primary flag.
     */
    public static class ModLoader {
      public static void write(CurseforgeModpackManifest.Minecraft.ModLoader value,
          JsonWriter writer) throws IOException {
        if (value == null) {
          writer.nullValue();
          return;
        }
        writer.beginObject();
        String id = value.id();
        if (id != null || writer.getSerializeNulls()) {
          writer.name("id");
          writer.value(id);
        }
        {
          // primary is a boolean, so it is always written, false included.
          writer.name("primary");
          writer.value(value.primary());
        }
        writer.endObject();
      }

      public static CurseforgeModpackManifest.Minecraft.ModLoader read(JsonReader reader)
          throws IOException {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          return null;
        }
        String id = null;
        boolean hasId = false;
        // A missing primary key leaves false; nextBoolean is called with no null branch, so unlike
        // id a JSON null here is not handled.
        boolean primary = false;
        boolean hasPrimary = false;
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
              hasId = true;
            }
            case "primary" -> {
              primary = reader.nextBoolean();
              hasPrimary = true;
            }
            default -> {
              reader.skipValue();
            }
          }
        }
        reader.endObject();
        // For example {"id": "x"} reads as ModLoader("x", false).
        return new CurseforgeModpackManifest.Minecraft.ModLoader(id, primary);
      }

      public static CurseforgeModpackManifest.Minecraft.ModLoader read(Reader in)
          throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
          GsonPreset.Api.configure(reader);
          return read(reader);
        }
      }

      public static CurseforgeModpackManifest.Minecraft.ModLoader read(String json)
          throws IOException {
        try (StringReader reader = new StringReader(json)) {
          return read(reader);
        }
      }

      public static CurseforgeModpackManifest.Minecraft.ModLoader read(JsonElement tree)
          throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
          GsonPreset.Api.configure(reader);
          return read(reader);
        }
      }

      public static CurseforgeModpackManifest.Minecraft.ModLoader read(Path path)
          throws IOException {
        try (var reader = Files.newBufferedReader(path)) {
          return read(reader);
        }
      }

      public static void write(CurseforgeModpackManifest.Minecraft.ModLoader value, Writer out)
          throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
          GsonPreset.Api.configure(writer);
          write(value, writer);
        }
      }

      public static void write(CurseforgeModpackManifest.Minecraft.ModLoader value, Path path)
          throws IOException {
        var temp = Files.createTempFile("gsoncompile-", ".json");
        try {
          try (var writer =
              Files.newBufferedWriter(
                  temp,
                  java.nio.file.StandardOpenOption.CREATE,
                  java.nio.file.StandardOpenOption.WRITE,
                  java.nio.file.StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
          }
        } finally {
          Files.deleteIfExists(temp);
        }
      }

      public static String toJson(CurseforgeModpackManifest.Minecraft.ModLoader value)
          throws IOException {
        try (StringWriter writer = new StringWriter()) {
          write(value, writer);
          return writer.toString();
        }
      }

      public static JsonElement toJsonTree(CurseforgeModpackManifest.Minecraft.ModLoader value)
          throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
          GsonPreset.Api.configure(writer);
          write(value, writer);
          return writer.get();
        }
      }
    }
  }

  /**
   * Serializes one files entry: two int identifiers and a required flag, all primitives, so write
   * never omits a key and read falls back to 0, 0 and false for missing ones.
   */
  public static class File {
    public static void write(CurseforgeModpackManifest.File value, JsonWriter writer)
        throws IOException {
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      {
        writer.name("projectID");
        writer.value(value.projectID());
      }
      {
        writer.name("fileID");
        writer.value(value.fileID());
      }
      {
        writer.name("required");
        writer.value(value.required());
      }
      writer.endObject();
    }

    /**
     * Example: {"fileID": 7, "extra": [1]} reads as File(0, 7, false), with the unknown key
     * skipped whole.
     */
    public static CurseforgeModpackManifest.File read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      int projectID = 0;
      boolean hasProjectID = false;
      int fileID = 0;
      boolean hasFileID = false;
      boolean required = false;
      boolean hasRequired = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "projectID" -> {
            // Numbers must fit an int; none of the three keys has a null branch.
            projectID = reader.nextInt();
            hasProjectID = true;
          }
          case "fileID" -> {
            fileID = reader.nextInt();
            hasFileID = true;
          }
          case "required" -> {
            required = reader.nextBoolean();
            hasRequired = true;
          }
          default -> {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new CurseforgeModpackManifest.File(projectID, fileID, required);
    }

    public static CurseforgeModpackManifest.File read(Reader in) throws IOException {
      try (JsonReader reader = new JsonReader(in)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    public static CurseforgeModpackManifest.File read(String json) throws IOException {
      try (StringReader reader = new StringReader(json)) {
        return read(reader);
      }
    }

    public static CurseforgeModpackManifest.File read(JsonElement tree) throws IOException {
      try (JsonTreeReader reader = new JsonTreeReader(tree)) {
        GsonPreset.Api.configure(reader);
        return read(reader);
      }
    }

    public static CurseforgeModpackManifest.File read(Path path) throws IOException {
      try (var reader = Files.newBufferedReader(path)) {
        return read(reader);
      }
    }

    public static void write(CurseforgeModpackManifest.File value, Writer out) throws IOException {
      try (JsonWriter writer = new JsonWriter(out)) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
      }
    }

    /**
     * Same temporary-file-then-move scheme as the other Path writers.
     */
    public static void write(CurseforgeModpackManifest.File value, Path path) throws IOException {
      var temp = Files.createTempFile("gsoncompile-", ".json");
      try {
        try (var writer = Files.newBufferedWriter(temp, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE, java.nio.file.StandardOpenOption.TRUNCATE_EXISTING)) {
          write(value, writer);
          Files.move(temp, path, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    public static String toJson(CurseforgeModpackManifest.File value) throws IOException {
      try (StringWriter writer = new StringWriter()) {
        write(value, writer);
        return writer.toString();
      }
    }

    /**
     * Builds the JsonElement for one File, or a JSON null for a null value.
     */
    public static JsonElement toJsonTree(CurseforgeModpackManifest.File value) throws IOException {
      try (JsonTreeWriter writer = new JsonTreeWriter()) {
        GsonPreset.Api.configure(writer);
        write(value, writer);
        return writer.get();
      }
    }
  }
}
