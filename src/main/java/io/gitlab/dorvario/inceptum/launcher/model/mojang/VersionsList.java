/*
 * Version list with the latest release and snapshot names and the listed versions.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import java.util.List;

public record VersionsList(Latest latest, List<VersionsListInfo> versions) {
    public record Latest(String release, String snapshot) {
    }
}
