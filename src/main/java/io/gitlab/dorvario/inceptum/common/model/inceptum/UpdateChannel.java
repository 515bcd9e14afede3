/*
 * Lists the two update channels, Stable and CI, as enum constants.
 */
package io.gitlab.dorvario.inceptum.common.model.inceptum;

public enum UpdateChannel {
    Stable,
    CI
}
