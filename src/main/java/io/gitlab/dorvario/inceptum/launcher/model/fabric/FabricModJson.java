/*
 * Immutable record of four strings, converted to and from JSON by GC_FabricModJson.
 */
package io.gitlab.dorvario.inceptum.launcher.model.fabric;

public record FabricModJson(String id, String name, String description, String version) {
}
