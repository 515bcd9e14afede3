/*
 * Collapses a Mojang rule list into one Rules answer for the running machine. read walks the rules
 * in order, and readRule reports each rule's action or null when its conditions fail. readOs
 * compares the os conditions with system properties, using osName to map the JVM's OS name onto
 * Mojang's names. write stores only the final answer.
 */
package io.gitlab.dorvario.inceptum.launcher.gson;

import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonToken;
import io.gitlab.dorvario.gson.stream.JsonWriter;
import io.gitlab.dorvario.inceptum.launcher.model.mojang.Rules;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Reads a Mojang rule list into the answer it gives on this machine
 */
public class RulesAdapter {
    public static Rules read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        boolean allow = false;
        // A lenient reader, as set up by GsonPreset, also takes one rule object in place of an
        // array. A non-matching lone rule gives false, the same as an empty array.
        if (reader.isLenient() && reader.peek() != JsonToken.BEGIN_ARRAY) {
            Boolean action = readRule(reader);
            return new Rules(action != null && action);
        }
        reader.beginArray();
        while (reader.hasNext()) {
            Boolean action = readRule(reader);
            // The last matching rule wins, and non-matching rules leave the answer unchanged. On
            // Linux, [{"action":"allow"},{"action":"disallow","os":{"name":"osx"}}] ends allowed,
            // and on a machine mapped to "osx" it ends disallowed.
            if (action != null) allow = action;
        }
        reader.endArray();
        return new Rules(allow);
    }

    /**
     * @return whether the rule allows, or null when it does not match this machine
     */
    private static Boolean readRule(JsonReader reader) throws IOException {
        // A rule with no action key denies when it matches, and a rule with no conditions always
        // matches.
        boolean allow = false;
        boolean matches = true;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "action" -> allow = "allow".equals(reader.nextString());
                // The &= keeps a failed match failed even if later keys would match.
                case "os" -> matches &= readOs(reader);
                case "features" -> {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        reader.nextName();
                        // The library turns no launcher feature on
                        if (reader.nextBoolean()) matches = false;
                    }
                    reader.endObject();
                }
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return matches ? allow : null;
    }

    private static boolean readOs(JsonReader reader) throws IOException {
        boolean matches = true;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                // The name is compared exactly against osName's lowercase result, while arch is
                // compared case-insensitively with os.arch.
                case "name" -> matches &= reader.nextString().equals(osName());
                case "arch" -> matches &= reader.nextString().equalsIgnoreCase(System.getProperty("os.arch"));
                // Version is a regular expression searched anywhere in os.version, so an
                // unanchored pattern matches a substring. A malformed pattern makes
                // Pattern.compile throw.
                case "version" -> matches &= Pattern.compile(reader.nextString()).matcher(System.getProperty("os.version")).find();
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return matches;
    }

    /**
     * Checks run in order and the first hit wins, e.g. "Windows 11" gives "windows" and "Mac OS X"
     * gives "osx". Other names come back lowercased as they are.
     */
    private static String osName() {
        String name = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        if (name.contains("win")) return "windows";
        if (name.contains("mac")) return "osx";
        if (name.contains("linux")) return "linux";
        return name;
    }

    /**
     * Writes a one-rule list with no conditions, which read turns back into the same allow value
     * on any machine.
     */
    public static void write(Rules rules, JsonWriter writer) throws IOException {
        if (rules == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        writer.beginObject();
        writer.name("action").value(rules.allow() ? "allow" : "disallow");
        writer.endObject();
        writer.endArray();
    }
}
