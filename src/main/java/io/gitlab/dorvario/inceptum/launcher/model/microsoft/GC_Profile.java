/*
 * Converts Profile values, with their nested skin and cape entries, to and from JSON by streaming
 * one field at a time through a JsonReader or JsonWriter. The outer class handles the profile
 * object and passes each array element to the nested Skin and Cape helpers, which follow the same
 * layout for their own types. Every convenience overload (String, Reader, Path, JsonElement) leads
 * into the JsonReader or JsonWriter core, and any overload that creates its own reader or writer
 * applies the GsonPreset.Api settings to it first. Unknown keys are skipped on read, and null
 * fields are left out on write unless the writer serializes nulls.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft;

import io.gitlab.dorvario.gson.JsonElement;
import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonTreeReader;
import io.gitlab.dorvario.gson.stream.JsonTreeWriter;
import io.gitlab.dorvario.gson.stream.JsonWriter;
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
import java.util.ArrayList;
import java.util.List;

public class GC_Profile {
  /**
   * Emits one object with the keys id, name, skins and capes in that fixed order, or a JSON null
   * when value is null. A null field is written as an explicit null only when the writer's
   * serialize-nulls flag is on; otherwise its key is left out. For example, with the flag off, a
   * profile with id "x", a null name and two empty lists gives {"id":"x","skins":[],"capes":[]}.
   */
  public static void write(Profile value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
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
      List<Profile.Skin> skins = value.skins();
      if (skins != null || writer.getSerializeNulls()) {
        writer.name("skins");
        if (skins == null) {
          writer.nullValue();
        } else {
          writer.beginArray();
        // Null list elements follow the same flag. With the flag off they are dropped, so a skins
        // list of [null, s] is written as a one-element array and reads back with one entry, not
        // two.
        for (Profile.Skin skin : skins) {
          if (skin == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
          } else {
            // Writes the nested object at the writer's current position inside the open array, so
            // no name is written first.
            GC_Profile.Skin.write(skin, writer);
          }
        }
        writer.endArray();
        }
      }
      List<Profile.Cape> capes = value.capes();
      if (capes != null || writer.getSerializeNulls()) {
        writer.name("capes");
        if (capes == null) {
          writer.nullValue();
        } else {
          writer.beginArray();
        for (Profile.Cape cape : capes) {
          if (cape == null) {
            if (writer.getSerializeNulls()) {
              writer.nullValue();
            }
          } else {
            GC_Profile.Cape.write(cape, writer);
          }
        }
        writer.endArray();
        }
      }
      writer.endObject();
    }
  }

  /**
   * Reads the skins value as a list; the caller has already handled a bare null. In lenient mode,
   * any token other than an array is read as a single Skin and wrapped in a one-element list, so
   * "skins": {"id":"a"} gives a list holding one Skin. In strict mode, beginArray throws on
   * anything but an array. Null elements inside the array are kept as null entries, so positions
   * are preserved.
   */
  private static List<Profile.Skin> readSkins(JsonReader reader) throws IOException {
    List<Profile.Skin> list = new ArrayList<>();
    if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
      list.add(GC_Profile.Skin.read(reader));
    } else {
      reader.beginArray();
      while (reader.hasNext()) {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          list.add(null);
        } else {
          list.add(GC_Profile.Skin.read(reader));
        }
      }
      reader.endArray();
    }
    return list;
  }

  /**
   * Follows the same rules as readSkins, for cape entries: in lenient mode a lone value becomes a
   * one-element list, and null elements are kept in place.
   */
  private static List<Profile.Cape> readCapes(JsonReader reader) throws IOException {
    List<Profile.Cape> list = new ArrayList<>();
    if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
      list.add(GC_Profile.Cape.read(reader));
    } else {
      reader.beginArray();
      while (reader.hasNext()) {
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          list.add(null);
        } else {
          list.add(GC_Profile.Cape.read(reader));
        }
      }
      reader.endArray();
    }
    return list;
  }

  /**
   * Returns null for a JSON null; otherwise it reads one object and builds the Profile from the
   * keys it found. Keys may come in any order. A missing key leaves its field null, a repeated key
   * lets the last occurrence win, and any other key is skipped together with its whole value. A
   * null skins or capes value gives a null list, not an empty one.
   */
  public static Profile read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    String id = null;
    boolean hasId = false;
    String name = null;
    boolean hasName = false;
    List<Profile.Skin> skins = null;
    boolean hasSkins = false;
    List<Profile.Cape> capes = null;
    boolean hasCapes = false;
    reader.beginObject();
    while (reader.hasNext()) {
      // Every branch must consume exactly one value after the name, or the next nextName call
      // would find the reader out of step.
      switch (reader.nextName()) {
        case "id": {
          // The code peeks first because nextString would reject a JSON null; nextNull consumes
          // the null so the loop can move to the next name.
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            id = null;
          } else {
            id = reader.nextString();
          }
          hasId = true;
          break;
        }
        case "name": {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            name = null;
          } else {
            name = reader.nextString();
          }
          hasName = true;
          break;
        }
        case "skins": {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            skins = null;
          } else {
            skins = readSkins(reader);
          }
          hasSkins = true;
          break;
        }
        case "capes": {
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            capes = null;
          } else {
            capes = readCapes(reader);
          }
          hasCapes = true;
          break;
        }
        default: {
          // skipValue consumes the entire value, including any nested arrays or objects, which
          // leaves the reader at the next name or at the end of the object.
          reader.skipValue();
          break;
        }
      }
    }
    // Closing the object here lets an enclosing reader, such as the array loop in a caller,
    // continue with the next token.
    reader.endObject();
    return new Profile(id, name, skins, capes);
  }

  /**
   * Only the first JSON value is read; nothing here checks that the input ends after it. The
   * try-with-resources closes the JsonReader even when reading fails.
   */
  public static Profile read(Reader reader) throws IOException {
    try (JsonReader r = new JsonReader(reader)) {
        GsonPreset.Api.configure(r);
        return read(r);
    }
  }

  /**
   * Goes through read(Reader), so string input gets the same preset configuration as stream input.
   */
  public static Profile read(String json) throws IOException {
    try (StringReader r = new StringReader(json)) {
      return read(r);
    }
  }

  /**
   * Walks an already parsed JsonElement instead of text, with the same preset, so a subtree taken
   * from a larger document can be decoded directly.
   */
  public static Profile read(JsonElement t) throws IOException {
    try (JsonTreeReader r = new JsonTreeReader(t)) {
        GsonPreset.Api.configure(r);
        return read(r);
    }
  }

  /**
   * Files.newBufferedReader decodes the file as UTF-8 before passing it to read(Reader).
   */
  public static Profile read(Path path) throws IOException {
    try (BufferedReader r = Files.newBufferedReader(path)) {
      return read(r);
    }
  }

  /**
   * Applies the preset to a fresh JsonWriter over the given character stream; the
   * try-with-resources closes that JsonWriter when writing ends.
   */
  public static void write(Profile value, Writer writer) throws IOException {
    try (JsonWriter w = new JsonWriter(writer)) {
        GsonPreset.Api.configure(w);
        write(value, w);
    }
  }

  /**
   * Serializes into a temporary file and only then moves it over path, replacing any existing
   * file. If serialization throws, the move is skipped and path keeps its earlier contents. The
   * temp file is created in the default temporary directory, not next to path. The finally block
   * removes the temp file whenever the move did not happen; after a successful move,
   * deleteIfExists finds nothing to delete.
   */
  public static void write(Profile value, Path path) throws IOException {
    Path temp = Files.createTempFile("gsoncompile-", ".json");
    try (BufferedWriter w = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
      write(value, w);
      // The move runs only after write(value, w) has returned, so a partly written file is never
      // moved into place.
      Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
    } finally {
      Files.deleteIfExists(temp);
    }
  }

  /**
   * Goes through write(Profile, Writer), so the text follows the Api preset; a null profile
   * produces a JSON null.
   */
  public static String toJson(Profile value) throws IOException {
    try (StringWriter w = new StringWriter()) {
      write(value, w);
      return w.toString();
    }
  }

  /**
   * Builds an in-memory JsonElement instead of text; w.get() is called only after write has
   * finished, so it returns the complete tree.
   */
  public static JsonElement toJsonTree(Profile value) throws IOException {
    try (JsonTreeWriter w = new JsonTreeWriter()) {
        GsonPreset.Api.configure(w);
        write(value, w);
        return w.get();
    }
  }

  /**
   * Reads and writes a single skin entry as an object of five string fields, under the same null,
   * ordering and unknown-key rules as the profile code above.
   */
  public static class Skin {
    /**
     * Keys are written in the fixed order id, state, url, variant, alias. With serialize-nulls
     * off, a skin whose fields are all null is written as {}.
     */
    public static void write(Profile.Skin value, JsonWriter writer) throws IOException {
      if (value == null) {
        writer.nullValue();
      } else {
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
        String state = value.state();
        if (state != null || writer.getSerializeNulls()) {
          writer.name("state");
          if (state == null) {
            writer.nullValue();
          } else {
            writer.value(state);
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
        String variant = value.variant();
        if (variant != null || writer.getSerializeNulls()) {
          writer.name("variant");
          if (variant == null) {
            writer.nullValue();
          } else {
            writer.value(variant);
          }
        }
        String alias = value.alias();
        if (alias != null || writer.getSerializeNulls()) {
          writer.name("alias");
          if (alias == null) {
            writer.nullValue();
          } else {
            writer.value(alias);
          }
        }
        writer.endObject();
      }
    }

    /**
     * Returns null for a JSON null, which lets readSkins keep null array slots. Otherwise any of
     * the five keys may be missing or repeated, and other keys are skipped.
     */
    public static Profile.Skin read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      String id = null;
      boolean hasId = false;
      String state = null;
      boolean hasState = false;
      String url = null;
      boolean hasUrl = false;
      String variant = null;
      boolean hasVariant = false;
      String alias = null;
      boolean hasAlias = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "id": {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              id = null;
            } else {
              id = reader.nextString();
            }
            hasId = true;
            break;
          }
          case "state": {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              state = null;
            } else {
              state = reader.nextString();
            }
            hasState = true;
            break;
          }
          case "url": {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              url = null;
            } else {
              url = reader.nextString();
            }
            hasUrl = true;
            break;
          }
          case "variant": {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              variant = null;
            } else {
              variant = reader.nextString();
            }
            hasVariant = true;
            break;
          }
          case "alias": {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              alias = null;
            } else {
              alias = reader.nextString();
            }
            hasAlias = true;
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // Arguments follow the constructor order id, state, url, variant, alias, and any key absent
      // from the input stays null.
      return new Profile.Skin(id, state, url, variant, alias);
    }

    /**
     * Applies the preset before delegating, like the Profile overload that takes a Reader.
     */
    public static Profile.Skin read(Reader reader) throws IOException {
      try (JsonReader r = new JsonReader(reader)) {
        GsonPreset.Api.configure(r);
        return read(r);
      }
    }

    /**
     * Goes through read(Reader), so string input is configured the same way as stream input.
     */
    public static Profile.Skin read(String json) throws IOException {
      try (StringReader r = new StringReader(json)) {
        return read(r);
      }
    }

    /**
     * Decodes a parsed tree, for example one element taken from a skins array, without turning it
     * back into text.
     */
    public static Profile.Skin read(JsonElement t) throws IOException {
      try (JsonTreeReader r = new JsonTreeReader(t)) {
        GsonPreset.Api.configure(r);
        return read(r);
      }
    }

    /**
     * Reads the file as UTF-8 and delegates to read(Reader).
     */
    public static Profile.Skin read(Path path) throws IOException {
      try (BufferedReader r = Files.newBufferedReader(path)) {
        return read(r);
      }
    }

    public static void write(Profile.Skin value, Writer writer) throws IOException {
      try (JsonWriter w = new JsonWriter(writer)) {
        GsonPreset.Api.configure(w);
        write(value, w);
      }
    }

    /**
     * Uses the same temp-file-then-move sequence as the Profile path writer, so a failed
     * serialization leaves path unchanged.
     */
    public static void write(Profile.Skin value, Path path) throws IOException {
      Path temp = Files.createTempFile("gsoncompile-", ".json");
      try (BufferedWriter w = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
        write(value, w);
        Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    /**
     * A null skin produces a JSON null, because write(Skin, JsonWriter) emits nullValue for it.
     */
    public static String toJson(Profile.Skin value) throws IOException {
      try (StringWriter w = new StringWriter()) {
        write(value, w);
        return w.toString();
      }
    }

    /**
     * get() is called after write returns, so the tree is complete.
     */
    public static JsonElement toJsonTree(Profile.Skin value) throws IOException {
      try (JsonTreeWriter w = new JsonTreeWriter()) {
        GsonPreset.Api.configure(w);
        write(value, w);
        return w.get();
      }
    }
  }

  /**
   * Handles a cape entry as an object with only an id key. Any other keys in the input are
   * skipped, so extra cape data is not kept after a read and write.
   */
  public static class Cape {
    /**
     * With serialize-nulls off, a cape whose id is null is written as {}.
     */
    public static void write(Profile.Cape value, JsonWriter writer) throws IOException {
      if (value == null) {
        writer.nullValue();
      } else {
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
        writer.endObject();
      }
    }

    /**
     * Returns null for a JSON null; otherwise only id is taken and every other key's value is
     * skipped.
     */
    public static Profile.Cape read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      String id = null;
      boolean hasId = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.nextName()) {
          case "id": {
            if (reader.peek() == JsonToken.NULL) {
              reader.nextNull();
              id = null;
            } else {
              id = reader.nextString();
            }
            hasId = true;
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // A cape object with no id key, such as {}, still gives a Cape whose id is null rather than
      // a null reference.
      return new Profile.Cape(id);
    }

    /**
     * Applies the preset before delegating to the JsonReader version.
     */
    public static Profile.Cape read(Reader reader) throws IOException {
      try (JsonReader r = new JsonReader(reader)) {
        GsonPreset.Api.configure(r);
        return read(r);
      }
    }

    /**
     * Goes through read(Reader) and therefore gets the same configuration.
     */
    public static Profile.Cape read(String json) throws IOException {
      try (StringReader r = new StringReader(json)) {
        return read(r);
      }
    }

    /**
     * Decodes a cape straight from a parsed tree, with the preset applied.
     */
    public static Profile.Cape read(JsonElement t) throws IOException {
      try (JsonTreeReader r = new JsonTreeReader(t)) {
        GsonPreset.Api.configure(r);
        return read(r);
      }
    }

    /**
     * Reads the file as UTF-8 and delegates to read(Reader).
     */
    public static Profile.Cape read(Path path) throws IOException {
      try (BufferedReader r = Files.newBufferedReader(path)) {
        return read(r);
      }
    }

    /**
     * Applies the preset to a fresh JsonWriter, which the try-with-resources closes when writing
     * ends.
     */
    public static void write(Profile.Cape value, Writer writer) throws IOException {
      try (JsonWriter w = new JsonWriter(writer)) {
        GsonPreset.Api.configure(w);
        write(value, w);
      }
    }

    /**
     * Writes to a temporary file and moves it over path only after serialization succeeds; the
     * finally block removes any leftover temp file.
     */
    public static void write(Profile.Cape value, Path path) throws IOException {
      Path temp = Files.createTempFile("gsoncompile-", ".json");
      try (BufferedWriter w = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
        write(value, w);
        Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
      } finally {
        Files.deleteIfExists(temp);
      }
    }

    /**
     * Builds the text through write(Cape, Writer), so a null cape gives a JSON null.
     */
    public static String toJson(Profile.Cape value) throws IOException {
      try (StringWriter w = new StringWriter()) {
        write(value, w);
        return w.toString();
      }
    }

    /**
     * Returns the finished tree from w.get() after write completes.
     */
    public static JsonElement toJsonTree(Profile.Cape value) throws IOException {
      try (JsonTreeWriter w = new JsonTreeWriter()) {
        GsonPreset.Api.configure(w);
        write(value, w);
        return w.get();
      }
    }
  }
}
