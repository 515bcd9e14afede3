/*
 * Extends a version-list entry with the data a single version's document adds: launch arguments,
 * asset index, downloads, required Java, libraries and main class. Argument entries and each
 * library's Rules are resolved for this machine as they are read. minecraftArguments sits beside
 * the structured arguments as one plain string.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import java.util.List;
import java.util.Map;

public class VersionInfo extends VersionsListInfo {
    public Arguments arguments;
    public AssetIndex assetIndex;
    public String assets;
    public Downloads downloads;
    public JavaVersion javaVersion;
    public List<Library> libraries;
    public String mainClass;
    public String minecraftArguments;
    public Integer minimumLauncherVersion;

    public record Arguments(List<MinecraftArgument> game, List<MinecraftArgument> jvm) {
    }

    public static class AssetIndex extends MojangFileDownload {
        public String id;
        public int totalSize;
    }

    public record Downloads(MojangFileDownload client, MojangFileDownload client_mappings, MojangFileDownload server, MojangFileDownload server_mappings) {
    }

    public record JavaVersion(String component, int majorVersion) {
    }

    public record Library(Downloads downloads, String name, Map<String, String> natives, Rules rules) {
        public record Downloads(Artifact artifact, Map<String, Artifact> classifiers) {
            /**
             * Artifact reuses the MojangFileDownload fields and adds path.
             */
            public static class Artifact extends MojangFileDownload {
                public String path;
            }
        }
    }
}
