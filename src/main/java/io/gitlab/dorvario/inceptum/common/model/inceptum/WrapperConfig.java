/*
 * Holds library and repository string sets and a map of string sets, which GC_WrapperConfig
 * converts to JSON.
 */
package io.gitlab.dorvario.inceptum.common.model.inceptum;

import java.util.Map;
import java.util.Set;

public record WrapperConfig(Set<String> libraries, Set<String> repositories, Map<String, Set<String>> natives) {
}
