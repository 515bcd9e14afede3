/*
 * Maps names to file entries, each with lzma and raw downloads, an executable flag and a type.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import java.util.Map;

public record JvmFileInfo(Map<String, File> files) {
    public record File(Downloads downloads, boolean executable, String type) {
        public record Downloads(MojangFileDownload lzma, MojangFileDownload raw) {
        }
    }
}
