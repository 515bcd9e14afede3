/*
 * Java runtimes listed per platform: linux, macOs and windowsX64 each map a string key to
 * runtimes, each with availability, a manifest download and a version.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import java.util.List;
import java.util.Map;

public record JvmInfo(Map<String, List<Jvm>> linux, Map<String, List<Jvm>> macOs, Map<String, List<Jvm>> windowsX64) {
    public record Jvm(Availability availability, MojangFileDownload manifest, Version version) {
        public record Availability(int group, int progress) {
        }

        public record Version(String name, String released) {
        }
    }
}
