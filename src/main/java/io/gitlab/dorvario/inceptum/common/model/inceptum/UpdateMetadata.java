/*
 * Update record: versions, build time, public and release flags, a jvm number, repositories and
 * per-key native sets.
 */
package io.gitlab.dorvario.inceptum.common.model.inceptum;

import java.util.Map;
import java.util.Set;

public record UpdateMetadata(int wrapperVersion, String version, long buildTime, boolean isPublic, boolean isRelease, int jvm, Set<String> repositories, Map<String, Set<String>> natives) {
}
