/*
 * One page of Modrinth search hits, with offset and limit describing the page and total_hits the
 * full count. ModResult holds client_side, server_side and license as plain strings, and gallery
 * as bare URLs, unlike ModrinthProject.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import java.util.Date;
import java.util.List;

public record ModrinthSearchResult(List<ModResult> hits, int offset, int limit, int total_hits) {
    public record ModResult(String project_id,
                            ModrinthProjectType project_type,
                            String slug,
                            String author,
                            String title,
                            String description,
                            List<String> categories,
                            List<String> versions,
                            long downloads,
                            long follows,
                            String icon_url,
                            Date date_created,
                            Date date_modified,
                            String latest_version,
                            String license,
                            String client_side,
                            String server_side,
                            List<String> gallery) {
    }
}
