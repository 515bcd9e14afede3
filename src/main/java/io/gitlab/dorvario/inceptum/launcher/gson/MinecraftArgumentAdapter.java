/*
 * Turns one entry of a launch argument list into a MinecraftArgument holding the strings that
 * apply on this machine, and writes such an entry back. Rule checks are handed to RulesAdapter
 * while reading, so the written form carries no rules, only the strings that survived.
 */
package io.gitlab.dorvario.inceptum.launcher.gson;

import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.launcher.model.mojang.MinecraftArgument;
import io.gitlab.dorvario.inceptum.launcher.model.mojang.Rules;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an element of a Mojang argument list into the strings that apply on this machine
 */
public class MinecraftArgumentAdapter {
    public static MinecraftArgument read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Any other token, such as a bare string entry, is taken as one unconditional argument.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            return new MinecraftArgument(List.of(reader.nextString()));
        }
        Rules rules = null;
        List<String> value = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "rules" -> rules = RulesAdapter.read(reader);
                case "value" -> {
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.beginArray();
                        while (reader.hasNext()) value.add(reader.nextString());
                        reader.endArray();
                    } else {
                        value.add(reader.nextString());
                    }
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        // Rules are applied only after the whole object is read, so key order does not matter. For
        // example, with rules [{"action":"allow","os":{"name":"osx"}}] the value comes back on a
        // machine that osName maps to "osx" and is an empty list elsewhere. A missing rules key
        // counts as allowed.
        return new MinecraftArgument(rules == null || rules.allow() ? value : List.of());
    }

    public static void write(MinecraftArgument argument, JsonWriter writer) throws IOException {
        if (argument == null) {
            writer.nullValue();
            return;
        }
        // A single string is written bare. Every other size, zero included, becomes an object with
        // a value array, and both forms read back to the same list.
        if (argument.arg().size() == 1) {
            writer.value(argument.arg().get(0));
            return;
        }
        writer.beginObject();
        writer.name("value");
        writer.beginArray();
        for (String arg : argument.arg()) writer.value(arg);
        writer.endArray();
        writer.endObject();
    }
}
