/*
 * Profile as read from JSON: skins carry state, url, variant and alias, while capes keep only an
 * id.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft;

import java.util.List;

public record Profile(String id, String name, List<Skin> skins, List<Cape> capes) {
    public record Skin(String id, String state, String url, String variant, String alias) {
    }

    public record Cape(String id) {
    }
}
