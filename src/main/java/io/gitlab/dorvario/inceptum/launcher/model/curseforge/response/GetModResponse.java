/*
 * Wraps one CurseforgeMod as the data member, possibly null.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

import io.gitlab.dorvario.inceptum.launcher.model.curseforge.CurseforgeMod;

public record GetModResponse(CurseforgeMod data) {
}
