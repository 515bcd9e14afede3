/*
 * Holds one loader build entry as five immutable components, converted by GC_FabricLoaderVersion.
 */
package io.gitlab.dorvario.inceptum.launcher.model.fabric;

public record FabricLoaderVersion(String separator, int build, String maven, String version, boolean stable) {
}
