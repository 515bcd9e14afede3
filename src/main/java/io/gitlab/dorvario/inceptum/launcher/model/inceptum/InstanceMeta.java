package io.gitlab.dorvario.inceptum.launcher.model.inceptum;

import java.util.List;

public class InstanceMeta {
    public String instanceVersion;
    public String gameVersion;
    public String java;
    public Long minMem;
    public Long maxMem;
    public Long lastLaunched;
    public Arguments arguments;

    /**
     * Files written before {@code gameVersion} existed carried the game version under {@code version}
     */
    public void setVersion(String version) {
        this.gameVersion = version;
    }

    public record Arguments(List<String> jvm, List<String> client, List<String> server) {
    }
}
