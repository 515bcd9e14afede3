/*
 * Holds a list of mods plus a nested Pagination record of four int counts describing the page.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

import io.gitlab.dorvario.inceptum.launcher.model.curseforge.CurseforgeMod;

import java.util.List;

public record SearchResponse(List<CurseforgeMod> data, Pagination pagination) {
    public record Pagination(int index, int pageSize, int resultCount, int totalCount) {
    }
}
