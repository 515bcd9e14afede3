/*
 * CurseForge modpack manifest: the game version and loaders, plus files named by project and file
 * id. Identical File entries collapse, since records define equality.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

import java.util.Set;

public record CurseforgeModpackManifest(Minecraft minecraft, String manifestType, int manifestVersion, String name, String version, String author, Set<File> files, String overrides) {
    public record Minecraft(String version, Set<ModLoader> modLoaders) {
        public record ModLoader(String id, boolean primary) {
        }
    }

    public record File(int projectID, int fileID, boolean required) {
    }
}
