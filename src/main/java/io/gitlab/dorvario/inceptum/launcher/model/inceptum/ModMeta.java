package io.gitlab.dorvario.inceptum.launcher.model.inceptum;

import java.util.LinkedHashMap;
import java.util.List;

public record ModMeta(Sources sources, String sha1, Long murmur2, List<String> dependents, List<String> dependencies, boolean explicit) {
    /**
     * Where the mod's file can be had from, keyed by the kind of source ({@code modrinth}, {@code curseforge}, {@code direct})
     */
    public static class Sources extends LinkedHashMap<String, String> {
    }
}
