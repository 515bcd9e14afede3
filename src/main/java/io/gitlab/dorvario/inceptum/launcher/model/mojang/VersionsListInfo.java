/*
 * Mutable base fields that GC_VersionsListInfo reads and writes, and that VersionInfo inherits.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import java.util.Date;

public class VersionsListInfo {
    public String id;
    public String type;
    public String url;
    public Date time;
    public Date releaseTime;
    public String sha1;
    public Integer complianceLevel;
}
