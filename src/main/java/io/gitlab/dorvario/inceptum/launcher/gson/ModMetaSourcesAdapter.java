/*
 * Converts a mod's Sources map to and from a flat JSON object of strings, keeping entries in
 * insertion order because Sources is a LinkedHashMap.
 */
package io.gitlab.dorvario.inceptum.launcher.gson;

import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.launcher.model.inceptum.ModMeta;

import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes a mod's sources as a JSON object of strings
 */
public class ModMetaSourcesAdapter {
    public static ModMeta.Sources read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        ModMeta.Sources sources = new ModMeta.Sources();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                // A JSON null is kept as an entry with a null value rather than dropped, so the
                // key still shows up in the map.
                sources.put(name, null);
            } else {
                sources.put(name, reader.nextString());
            }
        }
        reader.endObject();
        return sources;
    }

    public static void write(ModMeta.Sources sources, JsonWriter writer) throws IOException {
        if (sources == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        for (Map.Entry<String, String> entry : sources.entrySet()) {
            // Null entries are left out unless the writer serializes nulls, and both GsonPreset
            // writers turn that off. For example {"modrinth":null,"direct":"x"} reads as two
            // entries but writes back as {"direct":"x"}.
            if (entry.getValue() == null && !writer.getSerializeNulls()) continue;
            writer.name(entry.getKey());
            if (entry.getValue() == null) writer.nullValue();
            else writer.value(entry.getValue());
        }
        writer.endObject();
    }
}
