/*
 * Immutable shape of a full Modrinth project: identity, text, dates, license, client and server
 * support, counters, category and version lists, links and gallery. Component names use
 * snake_case, unlike the CurseForge records, and renaming one changes its accessor and constructor
 * parameter.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

import java.util.Date;
import java.util.List;

public record ModrinthProject(String id,
                              String slug,
                              ModrinthProjectType project_type,
                              String team,
                              String title,
                              String description,
                              String body,
                              String body_url,
                              Date publish,
                              Date updated,
                              String status,
                              License license,
                              ModrinthDependencyType client_side,
                              ModrinthDependencyType server_side,
                              long downloads,
                              long follows,
                              List<String> categories,
                              List<String> versions,
                              String icon_url,
                              String issues_url,
                              String source_url,
                              String wiki_url,
                              String discord_url,
                              List<DonationUrl> donation_urls,
                              List<GalleryItem> gallery) {
    public record License(String id, String name, String url) {
    }

    /**
     * created is the only date kept per gallery image; featured flags images separately from their
     * order in the list.
     */
    public record GalleryItem(String url, boolean featured, String title, String description, Date created) {
    }

    public record DonationUrl(String id, String platform, String url) {
    }
}
