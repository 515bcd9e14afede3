/*
 * Modpack manifest in which each file gives its path, hashes, a client and server requirement,
 * download URLs and size, and the dependencies name the game and loader versions.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import java.util.List;

public record ModrinthModpackManifest(int formatVersion, String game, String versionId, String name, String summary, List<File> files, Dependencies dependencies) {
    public record File(String path, ModrinthHashes hashes, Env env, List<String> downloads, long fileSize) {
        public record Env(ModrinthDependencyType client, ModrinthDependencyType server) {
        }
    }

    public record Dependencies(String minecraft, String forge, String fabricLoader, String quiltLoader) {
    }
}
