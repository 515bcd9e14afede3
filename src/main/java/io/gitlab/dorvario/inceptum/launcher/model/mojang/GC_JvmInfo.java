/*
 * Converts a JvmInfo value to and from JSON with hand-written streaming code. A JvmInfo holds
 * three optional maps, under the JSON names "linux", "mac-os" and "windows-x64", from string keys
 * to lists of Jvm entries. Each level (JvmInfo, Jvm, Version, Availability) has a core pair that
 * works on a JsonReader or JsonWriter. The other overloads for Reader, String, JsonElement, Path,
 * Writer and tree output wrap that pair after applying GsonPreset.Api to the reader or writer they
 * create. Reading descends JvmInfo → platform map → list → Jvm → Availability, manifest and
 * Version, skipping unknown keys, and writing follows the same path while dropping null fields
 * unless the writer serializes nulls.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The nested static classes follow the nesting of JvmInfo's record types, so a caller can convert
 * any sub-level on its own, for example GC_JvmInfo.Jvm.Version.toJson(version), with the same
 * preset and null rules as the whole document.
 */
@SuppressWarnings({"StringEquality", "PointlessArithmeticExpression"})
public class GC_JvmInfo {
    // Emits keys in the fixed order linux, mac-os, windows-x64. A null map is left out entirely
    // unless getSerializeNulls() is true, in which case the key is written with a JSON null.
    // Inside a map, an entry is written only when both key and list are non-null, or when nulls
    // are serialized. In that case a null key becomes the text "null" through Objects.toString,
    // and a null list becomes JSON null. With nulls off, a list [a, null, b] comes out as an array
    // of two objects.
    public static void write(JvmInfo value, JsonWriter writer) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The three platform blocks below are the same apart from the map and its key name, so a
        // change to how one platform is written is not picked up by the other two.
        writer.beginObject();
        Map<String, List<JvmInfo.Jvm>> linux = value.linux();
        if (linux != null || writer.getSerializeNulls()) {
            writer.name("linux");
            if (linux == null) {
                writer.nullValue();
            } else {
                writer.beginObject();
                for (Map.Entry<String, List<JvmInfo.Jvm>> entry : linux.entrySet()) {
                    if ((entry.getKey() != null && entry.getValue() != null) || writer.getSerializeNulls()) {
                        // The name must be written before the array or null that follows, or the
                        // writer would be asked for a value with no pending name inside an object.
                        writer.name(Objects.toString(entry.getKey()));
                        List<JvmInfo.Jvm> jvms = entry.getValue();
                        if (jvms != null) {
                            writer.beginArray();
                            for (JvmInfo.Jvm jvm : jvms) {
                                // Null elements are skipped with continue rather than passed to
                                // Jvm.write. This keeps the decision tied to getSerializeNulls(),
                                // since Jvm.write would always emit a null.
                                if (jvm == null) {
                                    if (writer.getSerializeNulls()) {
                                        writer.nullValue();
                                    }
                                    continue;
                                }
                                Jvm.write(jvm, writer);
                            }
                            writer.endArray();
                        } else {
                            writer.nullValue();
                        }
                    }
                }
                // Closes the per-platform object opened before the loop. An empty map still
                // produces {} under its key.
                writer.endObject();
            }
        }
        Map<String, List<JvmInfo.Jvm>> macOs = value.macOs();
        if (macOs != null || writer.getSerializeNulls()) {
            writer.name("mac-os");
            if (macOs == null) {
                writer.nullValue();
            } else {
                writer.beginObject();
                for (Map.Entry<String, List<JvmInfo.Jvm>> entry : macOs.entrySet()) {
                    if ((entry.getKey() != null && entry.getValue() != null) || writer.getSerializeNulls()) {
                        writer.name(Objects.toString(entry.getKey()));
                        List<JvmInfo.Jvm> jvms = entry.getValue();
                        if (jvms != null) {
                            writer.beginArray();
                            for (JvmInfo.Jvm jvm : jvms) {
                                if (jvm == null) {
                                    if (writer.getSerializeNulls()) {
                                        writer.nullValue();
                                    }
                                    continue;
                                }
                                Jvm.write(jvm, writer);
                            }
                            writer.endArray();
                        } else {
                            writer.nullValue();
                        }
                    }
                }
                writer.endObject();
            }
        }
        Map<String, List<JvmInfo.Jvm>> windowsX64 = value.windowsX64();
        if (windowsX64 != null || writer.getSerializeNulls()) {
            writer.name("windows-x64");
            if (windowsX64 == null) {
                writer.nullValue();
            } else {
                writer.beginObject();
                for (Map.Entry<String, List<JvmInfo.Jvm>> entry : windowsX64.entrySet()) {
                    if ((entry.getKey() != null && entry.getValue() != null) || writer.getSerializeNulls()) {
                        writer.name(Objects.toString(entry.getKey()));
                        List<JvmInfo.Jvm> jvms = entry.getValue();
                        if (jvms != null) {
                            writer.beginArray();
                            for (JvmInfo.Jvm jvm : jvms) {
                                if (jvm == null) {
                                    if (writer.getSerializeNulls()) {
                                        writer.nullValue();
                                    }
                                    continue;
                                }
                                Jvm.write(jvm, writer);
                            }
                            writer.endArray();
                        } else {
                            writer.nullValue();
                        }
                    }
                }
                writer.endObject();
            }
        }
        // With all three maps null and nulls not serialized, the whole result is {}.
        writer.endObject();
    }

    // Reads the value under one platform key. A non-lenient reader reaches beginArray directly, so
    // anything other than an array fails there. A lenient reader also accepts a lone Jvm object
    // and wraps it as a one-element list, so lenient {"x":{...}} reads the same as {"x":[{...}]}.
    // Explicit null elements are kept as null entries in the list.
    private static List<JvmInfo.Jvm> readLinuxList(JsonReader reader) throws IOException {
		List<JvmInfo.Jvm> list = new ArrayList<>();
        // Because of the short-circuit, peek() is only evaluated when the reader is lenient.
        if (!reader.isLenient() || reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
					list.add(null);
				} else {
                    list.add(Jvm.read(reader));
				}
            }
            reader.endArray();
        } else list.add(Jvm.read(reader));
        return list;
    }

    // Builds the platform map in document order. LinkedHashMap keeps insertion order, and write()
    // iterates entrySet, so a read followed by a write keeps the key order. A key whose value is
    // JSON null maps to null, not to an empty list. A repeated key is read again, and the later
    // list replaces the earlier one.
    private static Map<String, List<JvmInfo.Jvm>> readLinuxMap(JsonReader reader) throws IOException {
		Map<String, List<JvmInfo.Jvm>> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				map.put(name, null);
			} else {
                map.put(name, readLinuxList(reader));
            }
        }

        reader.endObject();
        return map;
    }

    // Same rules as readLinuxList for lists under "mac-os": an array is required unless the reader
    // is lenient, and null elements are kept.
    private static List<JvmInfo.Jvm> readMacOsList(JsonReader reader) throws IOException {
		List<JvmInfo.Jvm> list = new ArrayList<>();
        if (!reader.isLenient() || reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
					list.add(null);
				} else {
                    list.add(Jvm.read(reader));
				}
            }
            reader.endArray();
        } else list.add(Jvm.read(reader));
        return list;
    }

    // Same as readLinuxMap, but it fills values through readMacOsList. It keeps document order,
    // maps JSON null values to null, and lets a later duplicate key win.
    private static Map<String, List<JvmInfo.Jvm>> readMacOsMap(JsonReader reader) throws IOException {
		Map<String, List<JvmInfo.Jvm>> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				map.put(name, null);
			} else {
                map.put(name, readMacOsList(reader));
            }
        }

        reader.endObject();
        return map;
    }

    // List reader for "windows-x64" with the same rules as the other two: a lone object is
    // accepted only in lenient mode, and null elements stay in place.
    private static List<JvmInfo.Jvm> readWindowsX64List(JsonReader reader) throws IOException {
		List<JvmInfo.Jvm> list = new ArrayList<>();
        if (!reader.isLenient() || reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
					list.add(null);
				} else {
                    list.add(Jvm.read(reader));
				}
            }
            reader.endArray();
        } else list.add(Jvm.read(reader));
        return list;
    }

    // Map reader for "windows-x64". It keeps key order and null values in the same way as the
    // other two platform maps.
    private static Map<String, List<JvmInfo.Jvm>> readWindowsX64Map(JsonReader reader) throws IOException {
		Map<String, List<JvmInfo.Jvm>> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				map.put(name, null);
			} else {
                map.put(name, readWindowsX64List(reader));
            }
        }

        reader.endObject();
        return map;
    }

	// Returns null for a JSON null, so optional values can be passed straight through. Known keys
	// may come in any order. An explicit null and an absent key both leave the field null, so the
	// result does not tell them apart. Unknown keys are skipped with skipValue, whatever their
	// shape, and a repeated key takes its last value. Example: {"mac-os":{},"extra":[1]} gives
	// linux null, macOs an empty map, and windowsX64 null.
	public static JvmInfo read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        Map<String, List<JvmInfo.Jvm>> linux = null;
        boolean h_linux = false;
        Map<String, List<JvmInfo.Jvm>> macOs = null;
        boolean h_macOs = false;
        Map<String, List<JvmInfo.Jvm>> windowsX64 = null;
        boolean h_windowsX64 = false;

        reader.beginObject();
        while (reader.hasNext()) {
            // The cases match the exact JSON spellings. These include the hyphenated "mac-os" and
            // "windows-x64", which differ from the Java accessor names macOs and windowsX64.
            switch (reader.nextName()) {
				case "linux" -> {
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						linux = null;
					} else {
						linux = readLinuxMap(reader);
					}
					h_linux = true;
				}
				case "mac-os" -> {
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						macOs = null;
					} else {
						macOs = readMacOsMap(reader);
					}
					h_macOs = true;
				}
				case "windows-x64" -> {
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						windowsX64 = null;
					} else {
						windowsX64 = readWindowsX64Map(reader);
					}
					h_windowsX64 = true;
				}
				default -> reader.skipValue();
			}
        }
        reader.endObject();
        // Values go to the JvmInfo constructor in the order linux, macOs, windowsX64.
        return new JvmInfo(linux, macOs, windowsX64);
    }

    // Wraps the stream in a JsonReader, applies the GsonPreset.Api configuration, and then
    // delegates to read(JsonReader). The lenient flag that the list readers check is whatever that
    // configuration leaves on the reader.
    public static JvmInfo read(Reader in) throws IOException {
        try (JsonReader reader = new JsonReader(in)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    // Goes through read(Reader), so the same preset settings apply. The JSON text null returns
    // null rather than a JvmInfo.
    public static JvmInfo read(String json) throws IOException {
        try (StringReader in = new StringReader(json)) {
            return read(in);
        }
    }

    // Reads an already parsed tree through JsonTreeReader with the same preset. Tree input and
    // text input therefore share one parsing path.
    public static JvmInfo read(JsonElement tree) throws IOException {
        try (JsonTreeReader reader = new JsonTreeReader(tree)) {
            GsonPreset.Api.configure(reader);
            return read(reader);
        }
    }

    // Opens the file with Files.newBufferedReader, which decodes UTF-8, and delegates to
    // read(Reader). The file reader is closed when parsing ends or throws.
    public static JvmInfo read(Path path) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(path)) {
            return read(reader);
        }
    }

    // Wraps out in a JsonWriter configured by GsonPreset.Api. Whether null fields appear depends
    // on getSerializeNulls() after that configuration.
    public static void write(JvmInfo value, Writer out) throws IOException {
        try (JsonWriter writer = new JsonWriter(out)) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
        }
    }

    // Serializes into a fresh temporary file and only then moves it over path with
    // REPLACE_EXISTING. If serialization throws, the move is never reached and an existing target
    // keeps its old content. After a successful move the temporary file no longer exists, so
    // deleteIfExists in finally does nothing; on failure it removes the partial file.
    public static void write(JvmInfo value, Path path) throws IOException {
        Path temp = Files.createTempFile("gsoncompile-", ".json");
        try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            write(value, writer);
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            Files.deleteIfExists(temp);
        }
    }

    // Serializes into a StringWriter through write(Writer), so the preset settings apply. A null
    // value yields the text null.
    public static String toJson(JvmInfo value) throws IOException {
        try (StringWriter out = new StringWriter()) {
            write(value, out);
            return out.toString();
        }
    }

    // Builds a JsonElement tree instead of text. get() is called inside the try, before the tree
    // writer is closed. A null value is written as a JSON null.
    public static JsonElement toJsonTree(JvmInfo value) throws IOException {
        try (JsonTreeWriter writer = new JsonTreeWriter()) {
            GsonPreset.Api.configure(writer);
            write(value, writer);
            return writer.get();
        }
    }

    // Converter for a single Jvm entry, the element type of each platform list.
    public static class Jvm {
        /**
         * Writes the keys availability, manifest and version in that order, leaving out each null
         * component unless nulls are serialized. The manifest is handed to GC_MojangFileDownload,
         * so its JSON shape is decided there.
         */
        public static void write(JvmInfo.Jvm value, JsonWriter writer) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            JvmInfo.Jvm.Availability availability = value.availability();
            if (availability != null || writer.getSerializeNulls()) {
                writer.name("availability");
                if (availability == null) {
                    writer.nullValue();
                } else {
                    Availability.write(availability, writer);
                }
            }
            MojangFileDownload manifest = value.manifest();
            if (manifest != null || writer.getSerializeNulls()) {
                writer.name("manifest");
                if (manifest == null) {
                    writer.nullValue();
                } else {
                    GC_MojangFileDownload.write(manifest, writer);
                }
            }
            JvmInfo.Jvm.Version version = value.version();
            if (version != null || writer.getSerializeNulls()) {
                writer.name("version");
                if (version == null) {
                    writer.nullValue();
                } else {
                    Version.write(version, writer);
                }
            }
            writer.endObject();
        }

		/**
		 * Follows the same pattern as the outer read. A null token gives null, and known keys may
		 * come in any order. Unknown keys are skipped, and the last duplicate wins. An absent key
		 * or an explicit null both leave that component null.
		 */
		public static JvmInfo.Jvm read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }

            JvmInfo.Jvm.Availability availability = null;
            boolean h_availability = false;
            MojangFileDownload manifest = null;
            boolean h_manifest = false;
            JvmInfo.Jvm.Version version = null;
            boolean h_version = false;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
					case "availability" -> {
						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
							availability = null;
						} else {
							availability = Availability.read(reader);
						}
						h_availability = true;
					}
					case "manifest" -> {
						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
							manifest = null;
						} else {
							manifest = GC_MojangFileDownload.read(reader);
						}
						h_manifest = true;
					}
					case "version" -> {
						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
							version = null;
						} else {
							version = Version.read(reader);
						}
						h_version = true;
					}
					default -> reader.skipValue();
				}
            }
            reader.endObject();
            // Components are passed to the Jvm constructor in the order availability, manifest,
            // version, whatever order they had in the JSON.
            return new JvmInfo.Jvm(availability, manifest, version);
        }

        /**
         * Stand-alone entry point for one Jvm object from a stream, configured with GsonPreset.Api
         * like the top-level reader.
         */
        public static JvmInfo.Jvm read(Reader in) throws IOException {
            try (JsonReader reader = new JsonReader(in)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Parses one Jvm from a JSON string through read(Reader). The text null returns null.
         */
        public static JvmInfo.Jvm read(String json) throws IOException {
            try (StringReader in = new StringReader(json)) {
                return read(in);
            }
        }

        /**
         * Parses one Jvm from a JsonElement tree with the same preset.
         */
        public static JvmInfo.Jvm read(JsonElement tree) throws IOException {
            try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                GsonPreset.Api.configure(reader);
                return read(reader);
            }
        }

        /**
         * Reads one Jvm object from a UTF-8 file through read(Reader).
         */
        public static JvmInfo.Jvm read(Path path) throws IOException {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                return read(reader);
            }
        }

        /**
         * Writes one Jvm as JSON text to out, using the preset's null and formatting settings.
         */
        public static void write(JvmInfo.Jvm value, Writer out) throws IOException {
            try (JsonWriter writer = new JsonWriter(out)) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
            }
        }

        /**
         * Uses the same temp-file-then-move sequence as write(JvmInfo, Path), so the target is
         * replaced only after serialization succeeds.
         */
        public static void write(JvmInfo.Jvm value, Path path) throws IOException {
            Path temp = Files.createTempFile("gsoncompile-", ".json");
            try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                write(value, writer);
                Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
            } finally {
                Files.deleteIfExists(temp);
            }
        }

        /**
         * Returns one Jvm as a JSON string, built through write(Writer).
         */
        public static String toJson(JvmInfo.Jvm value) throws IOException {
            try (StringWriter out = new StringWriter()) {
                write(value, out);
                return out.toString();
            }
        }

        /**
         * Returns one Jvm as a JsonElement tree; get() runs before the tree writer is closed.
         */
        public static JsonElement toJsonTree(JvmInfo.Jvm value) throws IOException {
            try (JsonTreeWriter writer = new JsonTreeWriter()) {
                GsonPreset.Api.configure(writer);
                write(value, writer);
                return writer.get();
            }
        }

        /**
         * Converter for the name and released fields of a Jvm. Both stay plain strings, and the
         * released value is not parsed.
         */
        public static class Version {
            /**
             * Writes name and then released. A null string is left out unless nulls are
             * serialized, so a Version with both fields null and nulls off becomes {}.
             */
            public static void write(JvmInfo.Jvm.Version value, JsonWriter writer) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginObject();
                String name = value.name();
                if (name != null || writer.getSerializeNulls()) {
                    writer.name("name");
                    if (name == null) {
                        writer.nullValue();
                    } else {
                        writer.value(name);
                    }
                }
                String released = value.released();
                if (released != null || writer.getSerializeNulls()) {
                    writer.name("released");
                    if (released == null) {
                        writer.nullValue();
                    } else {
                        writer.value(released);
                    }
                }
                writer.endObject();
            }

			/**
			 * Reads each field with nextString, or as null for a JSON null token. A missing key
			 * also leaves null, and unknown keys are skipped.
			 */
			public static JvmInfo.Jvm.Version read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }

                String name = null;
                boolean h_name = false;
                String released = null;
                boolean h_released = false;

                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
						case "name" -> {
							if (reader.peek() == JsonToken.NULL) {
								reader.nextNull();
								name = null;
							} else {
								name = reader.nextString();
							}
							h_name = true;
						}
						case "released" -> {
							if (reader.peek() == JsonToken.NULL) {
								reader.nextNull();
								released = null;
							} else {
								released = reader.nextString();
							}
							h_released = true;
						}
						default -> reader.skipValue();
					}
                }
                reader.endObject();
                return new JvmInfo.Jvm.Version(name, released);
            }

            /**
             * Reads a stand-alone Version object from a stream configured with GsonPreset.Api.
             */
            public static JvmInfo.Jvm.Version read(Reader in) throws IOException {
                try (JsonReader reader = new JsonReader(in)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Parses a Version from a JSON string through read(Reader).
             */
            public static JvmInfo.Jvm.Version read(String json) throws IOException {
                try (StringReader in = new StringReader(json)) {
                    return read(in);
                }
            }

            /**
             * Parses a Version from a JsonElement tree.
             */
            public static JvmInfo.Jvm.Version read(JsonElement tree) throws IOException {
                try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Reads a Version from a UTF-8 file.
             */
            public static JvmInfo.Jvm.Version read(Path path) throws IOException {
                try (BufferedReader reader = Files.newBufferedReader(path)) {
                    return read(reader);
                }
            }

            /**
             * Writes a Version as JSON text using the preset writer settings.
             */
            public static void write(JvmInfo.Jvm.Version value, Writer out) throws IOException {
                try (JsonWriter writer = new JsonWriter(out)) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                }
            }

            /**
             * Writes to a temporary file and then replaces path, following the same rules as the
             * other Path writers.
             */
            public static void write(JvmInfo.Jvm.Version value, Path path) throws IOException {
                Path temp = Files.createTempFile("gsoncompile-", ".json");
                try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, writer);
                    Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    Files.deleteIfExists(temp);
                }
            }

            /**
             * Returns a Version as a JSON string.
             */
            public static String toJson(JvmInfo.Jvm.Version value) throws IOException {
                try (StringWriter out = new StringWriter()) {
                    write(value, out);
                    return out.toString();
                }
            }

            /**
             * Returns a Version as a JsonElement tree.
             */
            public static JsonElement toJsonTree(JvmInfo.Jvm.Version value) throws IOException {
                try (JsonTreeWriter writer = new JsonTreeWriter()) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                    return writer.get();
                }
            }
        }

        /**
         * Converter for the group and progress fields of a Jvm's availability.
         */
        public static class Availability {
            /**
             * Unlike the other writers here, this one writes both fields with no
             * getSerializeNulls() check. Example: Availability(0, 0) becomes
             * {"group":0,"progress":0}.
             */
            public static void write(JvmInfo.Jvm.Availability value, JsonWriter writer) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                writer.beginObject();
                writer.name("group");
                writer.value(value.group());
                writer.name("progress");
                writer.value(value.progress());
                writer.endObject();
            }

			/**
			 * Unlike the other readers here, it has no JSON-null branch for its fields; each value
			 * goes straight to nextInt. Missing keys default to 0, so {} reads the same as
			 * explicit zeros for both fields.
			 */
			public static JvmInfo.Jvm.Availability read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }

                int group = 0;
                boolean h_group = false;
                int progress = 0;
                boolean h_progress = false;

                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
						case "group" -> {
							group = reader.nextInt();
							h_group = true;
						}
						case "progress" -> {
							progress = reader.nextInt();
							h_progress = true;
						}
						default -> reader.skipValue();
					}
                }
                reader.endObject();
                return new JvmInfo.Jvm.Availability(group, progress);
            }

            /**
             * Reads a stand-alone Availability object from a stream configured with
             * GsonPreset.Api.
             */
            public static JvmInfo.Jvm.Availability read(Reader in) throws IOException {
                try (JsonReader reader = new JsonReader(in)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Parses an Availability from a JSON string through read(Reader).
             */
            public static JvmInfo.Jvm.Availability read(String json) throws IOException {
                try (StringReader in = new StringReader(json)) {
                    return read(in);
                }
            }

            /**
             * Parses an Availability from a JsonElement tree.
             */
            public static JvmInfo.Jvm.Availability read(JsonElement tree) throws IOException {
                try (JsonTreeReader reader = new JsonTreeReader(tree)) {
                    GsonPreset.Api.configure(reader);
                    return read(reader);
                }
            }

            /**
             * Reads an Availability from a UTF-8 file.
             */
            public static JvmInfo.Jvm.Availability read(Path path) throws IOException {
                try (BufferedReader reader = Files.newBufferedReader(path)) {
                    return read(reader);
                }
            }

            /**
             * Writes an Availability as JSON text using the preset writer.
             */
            public static void write(JvmInfo.Jvm.Availability value, Writer out) throws IOException {
                try (JsonWriter writer = new JsonWriter(out)) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                }
            }

            /**
             * Writes to a temporary file and then replaces path, as the other Path writers do.
             */
            public static void write(JvmInfo.Jvm.Availability value, Path path) throws IOException {
                Path temp = Files.createTempFile("gsoncompile-", ".json");
                try (BufferedWriter writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
                    write(value, writer);
                    Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
                } finally {
                    Files.deleteIfExists(temp);
                }
            }

            /**
             * Returns an Availability as a JSON string.
             */
            public static String toJson(JvmInfo.Jvm.Availability value) throws IOException {
                try (StringWriter out = new StringWriter()) {
                    write(value, out);
                    return out.toString();
                }
            }

            /**
             * Returns an Availability as a JsonElement tree; get() runs before the tree writer is
             * closed.
             */
            public static JsonElement toJsonTree(JvmInfo.Jvm.Availability value) throws IOException {
                try (JsonTreeWriter writer = new JsonTreeWriter()) {
                    GsonPreset.Api.configure(writer);
                    write(value, writer);
                    return writer.get();
                }
            }
        }
    }
}
