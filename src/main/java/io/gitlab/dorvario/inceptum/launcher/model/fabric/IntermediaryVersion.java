package io.gitlab.dorvario.inceptum.launcher.model.fabric;

/**
 * Read and written by GC_IntermediaryVersion. An absent stable reads as false.
 */
public record IntermediaryVersion(String maven, String version, boolean stable) {
}
