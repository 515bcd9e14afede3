/*
 * Immutable records for a fingerprint-match response: a top-level data wrapper holding a Result of
 * exact and partial matches plus fingerprint lists, each Match carrying an id, a file and latest
 * files.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge.response;

import io.gitlab.dorvario.inceptum.launcher.model.curseforge.CurseforgeFile;

import java.util.List;

public record FingerprintMatchesResponse(Result data) {
    public record Result(boolean isCacheBuilt,
                         List<Match> exactMatches,
                         List<Integer> exactFingerprints,
                         List<Match> partialMatches,
                         List<Integer> installedFingerprints,
                         List<Integer> unmatchedFingerprints) {

        public record Match(int id, CurseforgeFile file, List<CurseforgeFile> latestFiles) {}
    }
}
