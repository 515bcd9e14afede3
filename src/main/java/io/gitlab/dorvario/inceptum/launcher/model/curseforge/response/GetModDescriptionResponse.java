/*
 * Holds a single description string, which may be null.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

public record GetModDescriptionResponse(String data) {
}
