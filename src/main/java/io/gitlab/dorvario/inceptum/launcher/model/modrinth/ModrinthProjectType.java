/*
 * Four Modrinth project kinds; name() returns each constant's lowercase spelling.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

public enum ModrinthProjectType {
    mod,
    modpack,
    resourcepack,
    shader
}
