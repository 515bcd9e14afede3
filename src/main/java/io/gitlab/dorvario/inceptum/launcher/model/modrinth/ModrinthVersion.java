/*
 * Immutable shape of one Modrinth version: its release channel, downloadable files with hashes,
 * dependencies on other versions or projects, and the game versions and loaders it supports. The
 * nested enums give fixed lowercase sets for version_type and dependency_type.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import java.util.Date;
import java.util.List;

public record ModrinthVersion(String id,
                              String project_id,
                              String author_id,
                              boolean featured,
                              String name,
                              String version_number,
                              String changelog,
                              String changelog_url,
                              Date date_published,
                              long downloads,
                              VersionType version_type,
                              List<File> files,
                              List<Dependency> dependencies,
                              List<String> game_versions,
                              List<String> loaders) {
    public enum VersionType {
        release,
        beta,
        alpha
    }

    /**
     * primary marks one file among several uploaded for the same version.
     */
    public record File(ModrinthHashes hashes, String url, String filename, boolean primary) {
    }

    /**
     * version_id and project_id are separate strings, so a dependency can point at a project, a
     * version, or both.
     */
    public record Dependency(String version_id, String project_id, DependencyType dependency_type) {
        public enum DependencyType {
            required,
            optional,
            incompatible,
            embedded
        }
    }
}
