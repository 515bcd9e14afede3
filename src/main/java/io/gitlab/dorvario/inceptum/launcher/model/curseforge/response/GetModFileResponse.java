/*
 * Wraps one CurseforgeFile as the data member, which may be null.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

import io.gitlab.dorvario.inceptum.launcher.model.curseforge.CurseforgeFile;

public record GetModFileResponse(CurseforgeFile data) {
}
