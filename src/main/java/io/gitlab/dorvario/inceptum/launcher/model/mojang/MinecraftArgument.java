/*
 * Argument strings of one entry; empty when its rules disallow it.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import java.util.List;

public record MinecraftArgument(List<String> arg) {
}
