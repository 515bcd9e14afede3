/*
 * Two shared JSON settings: Api and Config readers both parse leniently, and both writers drop
 * fields whose value is null. Config output is also indented.
 */
package io.gitlab.dorvario.inceptum.common;

import io.gitlab.dorvario.gson.stream.JsonReader;
import io.gitlab.dorvario.gson.stream.JsonWriter;

public class GsonPreset {
    /**
     * Documents of web APIs
     */
    public static class Api {
        public static void configure(JsonReader reader) {
            // Leniency also lets RulesAdapter accept a single rule object where an array is
            // expected.
            reader.setLenient(true);
        }

        public static void configure(JsonWriter writer) {
            writer.setSerializeNulls(false);
        }
    }

    /**
     * Files that the launcher keeps
     */
    public static class Config {
        public static void configure(JsonReader reader) {
            reader.setLenient(true);
        }

        public static void configure(JsonWriter writer) {
            writer.setSerializeNulls(false);
            // Indentation is two spaces per nesting level; Api output stays compact.
            writer.setIndent("  ");
        }
    }
}
