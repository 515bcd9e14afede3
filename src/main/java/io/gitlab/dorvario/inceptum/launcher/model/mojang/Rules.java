/*
 * Holds only the resolved allow answer, not the rules themselves.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

public record Rules(boolean allow) {
}
