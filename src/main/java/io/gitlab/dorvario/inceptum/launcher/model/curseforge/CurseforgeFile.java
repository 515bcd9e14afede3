/*
 * Immutable shape of one CurseForge file entry, used for example in CurseforgeMod.latestFiles. The
 * nested records hold the file's hashes, the game versions it supports, its dependencies on other
 * mods, and its modules with fingerprints. Numeric codes such as releaseType and fileStatus stay
 * raw ints with no mapping here.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

import java.util.Date;
import java.util.List;

public record CurseforgeFile(int id,
                             int gameId,
                             int modId,
                             boolean isAvailable,
                             String displayName,
                             String fileName,
                             int releaseType,
                             int fileStatus,
                             List<Hash> hashes,
                             Date fileDate,
                             int fileLength,
                             long downloadCount,
                             String downloadUrl,
                             List<String> gameVersions,
                             List<GameVersion> sortableGameVersions,
                             List<Dependency> dependencies,
                             int alternateFileId,
                             boolean isServerPack,
                             long fileFingerprint,
                             List<Module> modules) {
    /**
     * algo is kept as a bare int code next to the hash text.
     */
    public record Hash(String value, int algo) {
    }

    public record GameVersion(String gameVersionName, String gameVersionPadded, String gameVersion, Date gameVersionReleaseDate, int gameVersionTypeId) {
    }

    /**
     * relationType is a raw int code, and modId points to another mod by id.
     */
    public record Dependency(int modId, int relationType) {
    }

    public record Module(String name, long fingerprint) {
    }
}
