package io.gitlab.dorvario.inceptum.launcher.model.inceptum;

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

/**
 * GsonCompile compile for InstanceMeta
 */
public class GC_InstanceMeta {
	/**
	 * Serializes {@code value} to {@code writer}
	 *
	 * @param value the object to write to the stream
	 * @param writer the JSON writer to write to
	 * @throws IOException when an underlying IO error occurs
	 */
	public static void write(InstanceMeta value, JsonWriter writer) throws IOException {
		// A null InstanceMeta is written as a bare JSON null, which read(JsonReader) turns back
		// into null.
		if (value == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		// A null field is omitted entirely unless the writer serializes nulls. On read, an omitted
		// key leaves the constructor default, so a null may not survive a round trip.
		if (value.instanceVersion != null || writer.getSerializeNulls()) {
			writer.name("instanceVersion");
			if (value.instanceVersion == null) {
				writer.nullValue();
			} else {
				writer.value(value.instanceVersion);
			}
		}
		if (value.gameVersion != null || writer.getSerializeNulls()) {
			writer.name("gameVersion");
			if (value.gameVersion == null) {
				writer.nullValue();
			} else {
				writer.value(value.gameVersion);
			}
		}
		if (value.java != null || writer.getSerializeNulls()) {
			writer.name("java");
			if (value.java == null) {
				writer.nullValue();
			} else {
				writer.value(value.java);
			}
		}
		if (value.minMem != null || writer.getSerializeNulls()) {
			writer.name("minMem");
			if (value.minMem == null) {
				writer.nullValue();
			} else {
				writer.value(value.minMem);
			}
		}
		if (value.maxMem != null || writer.getSerializeNulls()) {
			writer.name("maxMem");
			if (value.maxMem == null) {
				writer.nullValue();
			} else {
				writer.value(value.maxMem);
			}
		}
		if (value.lastLaunched != null || writer.getSerializeNulls()) {
			writer.name("lastLaunched");
			if (value.lastLaunched == null) {
				writer.nullValue();
			} else {
				writer.value(value.lastLaunched);
			}
		}
		if (value.arguments != null || writer.getSerializeNulls()) {
			writer.name("arguments");
			if (value.arguments == null) {
				writer.nullValue();
			} else {
				Arguments.write(value.arguments, writer);
			}
		}
		writer.endObject();
	}

	/**
	 * Reads one JSON value from {@code reader}
	 *
	 * @param reader the JSON reader to read from
	 * @return the decoded object, or null if {@code reader} reads a JSON null value
	 * @throws IOException when an underlying IO error occurs
	 */
	public static InstanceMeta read(JsonReader reader) throws IOException {
		// A JSON null is consumed here so the caller's reader is positioned after it. The result
		// is null, not an empty InstanceMeta.
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		// Each field has a has-flag so that a missing key can be told apart from an explicit JSON
		// null. A missing key leaves whatever new InstanceMeta() holds. An explicit null
		// overwrites it with null.
		String version = null;
		boolean hasVersion = false;
		String instanceVersion = null;
		boolean hasInstanceVersion = false;
		String gameVersion = null;
		boolean hasGameVersion = false;
		String java = null;
		boolean hasJava = false;
		Long minMem = null;
		boolean hasMinMem = false;
		Long maxMem = null;
		boolean hasMaxMem = false;
		Long lastLaunched = null;
		boolean hasLastLaunched = false;
		InstanceMeta.Arguments arguments = null;
		boolean hasArguments = false;
		reader.beginObject();
		// If a key appears more than once, the last occurrence wins, because each case simply
		// reassigns the local.
		while (reader.hasNext()) {
			switch (reader.nextName()) {
				// The "version" key is accepted on read and routed through setVersion, but write
				// never emits it.
				case "version":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						version = null;
					} else {
						version = reader.nextString();
					}
					hasVersion = true;
					break;
				case "instanceVersion":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						instanceVersion = null;
					} else {
						instanceVersion = reader.nextString();
					}
					hasInstanceVersion = true;
					break;
				case "gameVersion":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						gameVersion = null;
					} else {
						gameVersion = reader.nextString();
					}
					hasGameVersion = true;
					break;
				case "java":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						java = null;
					} else {
						java = reader.nextString();
					}
					hasJava = true;
					break;
				case "minMem":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						minMem = null;
					} else {
						// nextLong throws if the value cannot be represented as a long, for
						// example 1.5 or a number beyond the long range.
						minMem = reader.nextLong();
					}
					hasMinMem = true;
					break;
				case "maxMem":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						maxMem = null;
					} else {
						maxMem = reader.nextLong();
					}
					hasMaxMem = true;
					break;
				case "lastLaunched":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						lastLaunched = null;
					} else {
						lastLaunched = reader.nextLong();
					}
					hasLastLaunched = true;
					break;
				case "arguments":
					if (reader.peek() == JsonToken.NULL) {
						reader.nextNull();
						arguments = null;
					} else {
						arguments = Arguments.read(reader);
					}
					hasArguments = true;
					break;
				// Unknown keys are consumed and ignored, so newer files with extra fields still
				// load.
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		InstanceMeta result = new InstanceMeta();
		// Fields are applied only after the whole object has been read, so a malformed document
		// throws before any InstanceMeta is built.
		if (hasVersion) {
			result.setVersion(version);
		}
		if (hasInstanceVersion) {
			result.instanceVersion = instanceVersion;
		}
		if (hasGameVersion) {
			result.gameVersion = gameVersion;
		}
		if (hasJava) {
			result.java = java;
		}
		if (hasMinMem) {
			result.minMem = minMem;
		}
		if (hasMaxMem) {
			result.maxMem = maxMem;
		}
		if (hasLastLaunched) {
			result.lastLaunched = lastLaunched;
		}
		if (hasArguments) {
			result.arguments = arguments;
		}
		return result;
	}

	/**
	 * Reads JSON from {@code in} and decodes it
	 *
	 * @param in the stream to read from
	 * @return the decoded object, or null if {@code in} reads a JSON null value
	 * @throws IOException when an underlying IO error occurs
	 */
	public static InstanceMeta read(Reader in) throws IOException {
		// The reader is configured from GsonPreset before decoding. The String and Path overloads
		// route through here to get the same settings.
		try (JsonReader reader = new JsonReader(in)) {
			GsonPreset.Config.configure(reader);
			return read(reader);
		}
	}

	/**
	 * Reads JSON from {@code json} and decodes it
	 *
	 * @param json the string to read from
	 * @return the decoded object, or null if {@code json} holds a JSON null value
	 * @throws IOException when the JSON is malformed
	 */
	public static InstanceMeta read(String json) throws IOException {
		// No configure call is needed here, because read(Reader) applies it.
		try (StringReader reader = new StringReader(json)) {
			return read(reader);
		}
	}

	/**
	 * Reads JSON from {@code tree} and decodes it
	 *
	 * @param tree the tree to read from
	 * @return the decoded object, or null if {@code tree} is a JSON null value
	 * @throws IOException when decoding fails
	 */
	public static InstanceMeta read(JsonElement tree) throws IOException {
		try (JsonTreeReader reader = new JsonTreeReader(tree)) {
			GsonPreset.Config.configure(reader);
			return read(reader);
		}
	}

	/**
	 * Reads JSON from {@code path} and decodes it
	 *
	 * @param path the file to read from
	 * @return the decoded object, or null if {@code path} holds a JSON null value
	 * @throws IOException when an underlying IO error occurs
	 */
	public static InstanceMeta read(Path path) throws IOException {
		// Files.newBufferedReader decodes the file as UTF-8.
		try (var reader = Files.newBufferedReader(path)) {
			return read(reader);
		}
	}

	/**
	 * Encodes {@code value} as JSON and writes it to {@code out}
	 *
	 * @param value the object to write to the stream
	 * @param out the stream to write to
	 * @throws IOException when an underlying IO error occurs
	 */
	public static void write(InstanceMeta value, Writer out) throws IOException {
		// Closing the JsonWriter also closes out, so callers must not write to out afterwards.
		try (JsonWriter writer = new JsonWriter(out)) {
			GsonPreset.Config.configure(writer);
			write(value, writer);
		}
	}

	/**
	 * Encodes {@code value} as JSON and writes it to {@code path}
	 *
	 * @param value the object to write to the stream
	 * @param path the file to write to
	 * @throws IOException when an underlying IO error occurs
	 */
	public static void write(InstanceMeta value, Path path) throws IOException {
		// The document is written in full to a temporary file and only then moved over path. If
		// encoding or writing throws, the move is never reached and any existing file at path is
		// left as it was.
		Path temp = Files.createTempFile("gsoncompile-", ".json");
		// TRUNCATE_EXISTING clears the freshly created temporary file before writing.
		try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
			write(value, writer);
			Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
		} finally {
			// After a successful move the temporary file no longer exists, so this does nothing.
			// After a failure it removes the partial output.
			Files.deleteIfExists(temp);
		}
	}

	/**
	 * Encodes {@code value} as a JSON String
	 *
	 * @param value the object to write to the stream
	 * @return a string containing encoded JSON
	 * @throws IOException never
	 */
	public static String toJson(InstanceMeta value) throws IOException {
		// Routed through write(InstanceMeta, Writer), so the output uses the GsonPreset writer
		// settings.
		try (StringWriter writer = new StringWriter()) {
			write(value, writer);
			return writer.toString();
		}
	}

	/**
	 * Encodes {@code value} as a tree of JsonElements
	 *
	 * @param value the object to write to the stream
	 * @return a tree containing encoded JSON
	 * @throws IOException never
	 */
	public static JsonElement toJsonTree(InstanceMeta value) throws IOException {
		try (JsonTreeWriter writer = new JsonTreeWriter()) {
			GsonPreset.Config.configure(writer);
			write(value, writer);
			// The tree is taken before try-with-resources closes the writer.
			return writer.get();
		}
	}

	/**
	 * GsonCompile compile for InstanceMeta.Arguments
	 */
	public static class Arguments {
		/**
		 * Serializes {@code value} to {@code writer}
		 *
		 * @param value the object to write to the stream
		 * @param writer the JSON writer to write to
		 * @throws IOException when an underlying IO error occurs
		 */
		public static void write(InstanceMeta.Arguments value, JsonWriter writer) throws IOException {
			if (value == null) {
				writer.nullValue();
				return;
			}
			writer.beginObject();
			// The list is taken from the jvm() accessor. A null list follows the same omit-or-null
			// rule as the outer fields.
			java.util.List<String> jvmList = value.jvm();
			if (jvmList != null || writer.getSerializeNulls()) {
				writer.name("jvm");
				if (jvmList == null) {
					writer.nullValue();
				} else {
					writer.beginArray();
					for (String jvmArg : jvmList) {
						// A null element is dropped rather than written when nulls are not
						// serialized, so the list shrinks. For example, ["a", null, "b"] is
						// written as ["a","b"]. With serialize-nulls on, the null is kept and its
						// position is preserved.
						if (jvmArg == null) {
							if (writer.getSerializeNulls()) {
								writer.nullValue();
							}
						} else {
							writer.value(jvmArg);
						}
					}
					writer.endArray();
				}
			}
			java.util.List<String> clientList = value.client();
			if (clientList != null || writer.getSerializeNulls()) {
				writer.name("client");
				if (clientList == null) {
					writer.nullValue();
				} else {
					writer.beginArray();
					for (String clientArg : clientList) {
						if (clientArg == null) {
							if (writer.getSerializeNulls()) {
								writer.nullValue();
							}
						} else {
							writer.value(clientArg);
						}
					}
					writer.endArray();
				}
			}
			java.util.List<String> serverList = value.server();
			if (serverList != null || writer.getSerializeNulls()) {
				writer.name("server");
				if (serverList == null) {
					writer.nullValue();
				} else {
					writer.beginArray();
					for (String serverArg : serverList) {
						if (serverArg == null) {
							if (writer.getSerializeNulls()) {
								writer.nullValue();
							}
						} else {
							writer.value(serverArg);
						}
					}
					writer.endArray();
				}
			}
			writer.endObject();
		}

		private static java.util.List<String> readJvm(JsonReader reader) throws IOException {
			java.util.List<String> list = new java.util.ArrayList<>();
			// A lenient reader also accepts a single scalar in place of an array. For example,
			// "jvm": "-Xmx2G" becomes a one-element list. A strict reader reaches beginArray,
			// which throws on a non-array.
			if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
				list.add(reader.nextString());
				return list;
			}
			reader.beginArray();
			while (reader.hasNext()) {
				// Null elements are kept as null entries, so list positions match the JSON array.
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

		private static java.util.List<String> readClient(JsonReader reader) throws IOException {
			java.util.List<String> list = new java.util.ArrayList<>();
			// Same lenient single-value shortcut as readJvm.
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

		private static java.util.List<String> readServer(JsonReader reader) throws IOException {
			java.util.List<String> list = new java.util.ArrayList<>();
			// Same lenient single-value shortcut as readJvm.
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
		 * Reads one JSON value from {@code reader}
		 *
		 * @param reader the JSON reader to read from
		 * @return the decoded object, or null if {@code reader} reads a JSON null value
		 * @throws IOException when an underlying IO error occurs
		 */
		public static InstanceMeta.Arguments read(JsonReader reader) throws IOException {
			// As in the outer read, a JSON null is consumed and yields null.
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return null;
			}
			// A missing key and an explicit null both reach the constructor as null. Only the list
			// readers ever produce a non-null value.
			java.util.List<String> jvm = null;
			boolean hasJvm = false;
			java.util.List<String> client = null;
			boolean hasClient = false;
			java.util.List<String> server = null;
			boolean hasServer = false;
			reader.beginObject();
			while (reader.hasNext()) {
				switch (reader.nextName()) {
					case "jvm":
						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
							jvm = null;
						} else {
							jvm = readJvm(reader);
						}
						hasJvm = true;
						break;
					case "client":
						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
							client = null;
						} else {
							client = readClient(reader);
						}
						hasClient = true;
						break;
					case "server":
						if (reader.peek() == JsonToken.NULL) {
							reader.nextNull();
							server = null;
						} else {
							server = readServer(reader);
						}
						hasServer = true;
						break;
					default:
						reader.skipValue();
						break;
				}
			}
			reader.endObject();
			// Arguments is built in one constructor call with all three lists, unlike
			// InstanceMeta, whose fields are assigned one by one.
			return new InstanceMeta.Arguments(jvm, client, server);
		}

		/**
		 * Reads JSON from {@code in} and decodes it
		 *
		 * @param in the stream to read from
		 * @return the decoded object, or null if {@code in} reads a JSON null value
		 * @throws IOException when an underlying IO error occurs
		 */
		public static InstanceMeta.Arguments read(Reader in) throws IOException {
			try (JsonReader reader = new JsonReader(in)) {
				GsonPreset.Config.configure(reader);
				return read(reader);
			}
		}

		/**
		 * Reads JSON from {@code json} and decodes it
		 *
		 * @param json the string to read from
		 * @return the decoded object, or null if {@code json} holds a JSON null value
		 * @throws IOException when the JSON is malformed
		 */
		public static InstanceMeta.Arguments read(String json) throws IOException {
			// Configuration happens in read(Reader).
			try (StringReader reader = new StringReader(json)) {
				return read(reader);
			}
		}

		/**
		 * Reads JSON from {@code tree} and decodes it
		 *
		 * @param tree the tree to read from
		 * @return the decoded object, or null if {@code tree} is a JSON null value
		 * @throws IOException when decoding fails
		 */
		public static InstanceMeta.Arguments read(JsonElement tree) throws IOException {
			try (JsonTreeReader reader = new JsonTreeReader(tree)) {
				GsonPreset.Config.configure(reader);
				return read(reader);
			}
		}

		/**
		 * Reads JSON from {@code path} and decodes it
		 *
		 * @param path the file to read from
		 * @return the decoded object, or null if {@code path} holds a JSON null value
		 * @throws IOException when an underlying IO error occurs
		 */
		public static InstanceMeta.Arguments read(Path path) throws IOException {
			try (var reader = Files.newBufferedReader(path)) {
				return read(reader);
			}
		}

		/**
		 * Encodes {@code value} as JSON and writes it to {@code out}
		 *
		 * @param value the object to write to the stream
		 * @param out the stream to write to
		 * @throws IOException when an underlying IO error occurs
		 */
		public static void write(InstanceMeta.Arguments value, Writer out) throws IOException {
			try (JsonWriter writer = new JsonWriter(out)) {
				GsonPreset.Config.configure(writer);
				write(value, writer);
			}
		}

		/**
		 * Encodes {@code value} as JSON and writes it to {@code path}
		 *
		 * @param value the object to write to the stream
		 * @param path the file to write to
		 * @throws IOException when an underlying IO error occurs
		 */
		public static void write(InstanceMeta.Arguments value, Path path) throws IOException {
			// Same write-then-move scheme as the outer write(InstanceMeta, Path): path is replaced
			// only once the whole document has been written.
			Path temp = Files.createTempFile("gsoncompile-", ".json");
			try (var writer = Files.newBufferedWriter(temp, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
				write(value, writer);
				Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING);
			} finally {
				// Does nothing after a successful move; removes the partial temporary file after a
				// failure.
				Files.deleteIfExists(temp);
			}
		}

		/**
		 * Encodes {@code value} as a JSON String
		 *
		 * @param value the object to write to the stream
		 * @return a string containing encoded JSON
		 * @throws IOException never
		 */
		public static String toJson(InstanceMeta.Arguments value) throws IOException {
			try (StringWriter writer = new StringWriter()) {
				write(value, writer);
				return writer.toString();
			}
		}

		/**
		 * Encodes {@code value} as a tree of JsonElements
		 *
		 * @param value the object to write to the stream
		 * @return a tree containing encoded JSON
		 * @throws IOException never
		 */
		public static JsonElement toJsonTree(InstanceMeta.Arguments value) throws IOException {
			try (JsonTreeWriter writer = new JsonTreeWriter()) {
				GsonPreset.Config.configure(writer);
				write(value, writer);
				return writer.get();
			}
		}
	}

}
