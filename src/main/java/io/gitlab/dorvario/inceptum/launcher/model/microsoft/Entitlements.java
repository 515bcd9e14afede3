/*
 * Holds a list of store items, each with a name and a signature, plus a signature for the whole
 * set.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft;

import java.util.List;

/**
 * Microsoft product ownership
 */
public record Entitlements(List<StoreItem> items, String signature) {
    public record StoreItem(String name, String signature) {
    }
}
