/*
 * Immutable shape of one CurseForge mod listing: identity, links, description, counters,
 * categories, authors, images and dates. latestFiles embeds full CurseforgeFile records, while
 * latestFilesIndexes gives a lighter per-game-version index that points to files by fileId. status
 * and classId stay raw ints.
 */
package io.gitlab.dorvario.inceptum.launcher.model.curseforge;

import java.util.Date;
import java.util.List;

public record CurseforgeMod(int id,
                            int gameId,
                            String name,
                            String slug,
                            Links links,
                            String summary,
                            int status,
                            long downloadCount,
                            boolean isFeatured,
                            int primaryCategoryId,
                            List<Category> categories,
                            int classId,
                            List<Author> authors,
                            Logo logo,
                            List<Screenshot> screenshots,
                            int mainFileId,
                            List<CurseforgeFile> latestFiles,
                            List<LatestFileIndex> latestFilesIndexes,
                            Date dateCreated,
                            Date dateModified,
                            Date dateReleased,
                            boolean allowModDistribution,
                            int gamePopularityRank,
                            boolean isAvailable,
                            int thumbsUpCount) {
    public record Links(String websiteUrl, String wikiUrl, String issuesUrl, String sourcesUrl) {
    }

    /**
     * isClass, classId and primaryCategoryId let a category refer to other categories by id.
     */
    public record Category(int id, int gameId, String name, String slug, String url, String iconUrl, Date dateModified, boolean isClass, int classId, int primaryCategoryId) {
    }

    public record Author(int id, String name, String url) {
    }

    public record Logo(int id, int modId, String title, String description, String thumbnailUrl, String url) {
    }

    public record Screenshot(int id, int modId, String title, String description, String thumbnailUrl, String url) {
    }

    /**
     * modLoader is the only boxed Integer here, so unlike the int fields it can be null.
     */
    public record LatestFileIndex(String gameVersion, int fileId, String filename, int releaseType, int gameVersionTypeId, Integer modLoader) {
    }
}
