/*
 * Pairs a loader entry with an intermediary entry in two public mutable fields. The WithMeta
 * subclass adds a nested launcherMeta tree with client, common and server library lists and
 * per-side main class names.
 */
package io.gitlab.dorvario.inceptum.launcher.model.fabric;

import java.util.List;

public class FabricVersionLoaderInfo {
    public FabricLoaderVersion loader;
    public IntermediaryVersion intermediary;
    public static class WithMeta extends FabricVersionLoaderInfo {
        public LauncherMeta launcherMeta;
        public record LauncherMeta(int version, Libraries libraries, MainClass mainClass) {
            public record Libraries(List<Library> client, List<Library> common, List<Library> server) {
                public record Library(String name, String url) {}
            }
            public record MainClass(String client, String server) {}
        }
    }
}
