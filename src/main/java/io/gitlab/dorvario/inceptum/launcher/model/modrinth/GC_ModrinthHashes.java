/*
 * Converts ModrinthHashes records to and from JSON objects that have two optional string fields,
 * sha1 and sha512. The core work happens in read(JsonReader) and write(value, JsonWriter). The
 * other overloads adapt strings, readers, files and JSON trees to those two methods. The Reader,
 * Writer and tree overloads apply the GsonPreset.Api configuration first, and the String and Path
 * overloads pass through them, so they use the same settings. A null record maps to JSON null in
 * both directions.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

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
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class GC_ModrinthHashes {
  public static void write(ModrinthHashes value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    var sha1 = value.sha1();
    // A null field is left out entirely unless the writer serializes nulls, in which case it is
    // written as an explicit null. For example, with sha1 null and serializeNulls off, the output
    // is {"sha512":"..."}.
    if (sha1 != null || writer.getSerializeNulls()) {
      writer.name("sha1");
      if (sha1 == null) {
        writer.nullValue();
      } else {
        writer.value(sha1);
      }
    }
    var sha512 = value.sha512();
    if (sha512 != null || writer.getSerializeNulls()) {
      writer.name("sha512");
      if (sha512 == null) {
        writer.nullValue();
      } else {
        writer.value(sha512);
      }
    }
    writer.endObject();
  }

  /**
   * Reads the object's keys in any order, and a repeated key keeps its last value. A field that is
   * absent or null comes back as null in the record.
   */
  public static ModrinthHashes read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    var sha1 = (String) null;
    boolean hasSha1 = false;
    var sha512 = (String) null;
    boolean hasSha512 = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "sha1" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            sha1 = null;
          } else {
            sha1 = reader.nextString();
          }
          hasSha1 = true;
        }
        case "sha512" -> {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            sha512 = null;
          } else {
            sha512 = reader.nextString();
          }
          hasSha512 = true;
        }
        // Unknown keys are skipped along with their whole value, so objects with extra fields
        // still parse.
        default -> reader.skipValue();
      }
    }
    reader.endObject();
    return new ModrinthHashes(sha1, sha512);
  }

  public static ModrinthHashes read(Reader in) throws IOException {
    try (var reader = new JsonReader(in)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  public static ModrinthHashes read(String json) throws IOException {
    try (var reader = new StringReader(json)) {
      return read(reader);
    }
  }

  public static ModrinthHashes read(JsonElement tree) throws IOException {
    try (var reader = new JsonTreeReader(tree)) {
      GsonPreset.Api.configure(reader);
      return read(reader);
    }
  }

  /**
   * Files.newBufferedReader decodes the file as UTF-8.
   */
  public static ModrinthHashes read(Path path) throws IOException {
    try (var reader = Files.newBufferedReader(path)) {
      return read(reader);
    }
  }

  public static void write(ModrinthHashes value, Writer out) throws IOException {
    try (var writer = new JsonWriter(out)) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
    }
  }

  public static void write(ModrinthHashes value, Path path) throws IOException {
    // Writes to a temporary file and then moves it over the target, so an exception during
    // serialization leaves the existing target untouched.
    var temp = Files.createTempFile("gsoncompile-", ".json");
    try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
      write(value, writer);
      Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
    } finally {
      // After a successful move the temporary file is already gone, so this only cleans up after a
      // failed write or move.
      Files.deleteIfExists(temp);
    }
  }

  /**
   * Goes through the Writer overload, so the string uses the preset configuration.
   */
  public static String toJson(ModrinthHashes value) throws IOException {
    try (var writer = new StringWriter()) {
      write(value, writer);
      return writer.toString();
    }
  }

  public static JsonElement toJsonTree(ModrinthHashes value) throws IOException {
    try (var writer = new JsonTreeWriter()) {
      GsonPreset.Api.configure(writer);
      write(value, writer);
      return writer.get();
    }
  }
}
