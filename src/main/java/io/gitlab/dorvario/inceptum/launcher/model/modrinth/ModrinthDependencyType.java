/*
 * Enum listing three dependency kinds: required, optional and unsupported.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

public enum ModrinthDependencyType {
    required,
    optional,
    unsupported
}
