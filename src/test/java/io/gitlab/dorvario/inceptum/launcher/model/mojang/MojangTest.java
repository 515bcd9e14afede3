/*
 * Checks the GC_ readers for Mojang launcher metadata: the version manifest, a version's details,
 * the Java runtime index and file list, rule lists and rule-guarded arguments. Rules are reduced
 * to one allow flag when read, using the os.name, os.arch and os.version system properties, so
 * these are pinned to Linux, amd64 and 5.15.0 before each test and restored afterwards. The
 * parsing tests run the same assert helper on the first read and on the toJson output read back,
 * so both must show the same values.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class MojangTest {
    /**
     * Order matters: os() sets these keys by index from its arguments, and saved holds their
     * values in this same order.
     */
    private static final String[] OS = {"os.name", "os.arch", "os.version"};
    /**
     * JUnit creates a new instance for each test method by default, so this captures the host
     * values before onLinux overwrites them, and restoreOs puts them back.
     */
    private final String[] saved = Arrays.stream(OS).map(System::getProperty).toArray(String[]::new);

    /**
     * Needs at least three values, one per key in OS; extra ones are ignored.
     */
    private static void os(String... values) {
        for (int i = 0; i < OS.length; i++) System.setProperty(OS[i], values[i]);
    }

    @BeforeEach
    void onLinux() {
        // Runs before every test so that the rule results below do not depend on the machine
        // running the tests.
        os("Linux", "amd64", "5.15.0");
    }

    @AfterEach
    void restoreOs() {
        // Also undoes the os.name changes made inside rulesOsNameFromSystemProperty.
        os(saved);
    }

    /**
     * Also used for VersionInfo. Arrays.asList is used because url and sha1 can be null there,
     * which List.of rejects. Times go through toInstant and string concatenation, so the input
     * "2024-08-15T12:39:34+00:00" compares as "2024-08-15T12:39:34Z".
     */
    private static List<Object> fields(VersionsListInfo v) {
        return Arrays.asList(v.id, v.type, v.url, v.sha1, v.complianceLevel, "" + v.time.toInstant(), "" + v.releaseTime.toInstant());
    }

    /**
     * Every download in the test JSON has a url equal to the piston-data prefix plus its sha1, so
     * sha1 and size fix all three expected values; size compares as a boxed Integer, so the field
     * must hold an int.
     */
    private static void assertFile(String sha1, int size, MojangFileDownload f) {
        assertEquals(Arrays.asList(sha1, size, "https://piston-data.mojang.com/" + sha1), Arrays.asList(f.sha1, f.size, f.url));
    }

    /**
     * Builds the expected argument from its values; with none it is the empty list that an
     * argument whose rules fail on Linux reads as.
     */
    private static MinecraftArgument arg(String... values) {
        return new MinecraftArgument(List.of(values));
    }

    private static void assertManifest(VersionsList list) {
        assertEquals(new VersionsList.Latest("1.21", "24w33a"), list.latest());
        // Versions keep the order of the JSON array, newest first in this input.
        VersionsListInfo a = list.versions().get(0), b = list.versions().get(1);
        assertEquals(List.of("24w33a", "snapshot", "https://piston-meta.mojang.com/aa/24w33a.json", "aa11", 1,
                "2024-08-15T12:39:34Z", "2024-08-15T12:32:56Z"), fields(a));
        assertEquals(List.of("1.21", "release", "https://piston-meta.mojang.com/bb/1.21.json", "bb22", 0,
                "2024-06-13T08:32:38Z", "2024-06-13T08:24:03Z"), fields(b));
    }

    @Test
    void versionManifest() throws Exception {
        VersionsList list = GC_VersionsList.read("""
                {"latest": {"release": "1.21", "snapshot": "24w33a"},
                 "versions": [
                  {"id": "24w33a", "type": "snapshot", "url": "https://piston-meta.mojang.com/aa/24w33a.json",
                   "time": "2024-08-15T12:39:34+00:00", "releaseTime": "2024-08-15T12:32:56+00:00", "sha1": "aa11", "complianceLevel": 1},
                  {"id": "1.21", "type": "release", "url": "https://piston-meta.mojang.com/bb/1.21.json",
                   "time": "2024-06-13T08:32:38+00:00", "releaseTime": "2024-06-13T08:24:03+00:00", "sha1": "bb22", "complianceLevel": 0}]}""");
        assertManifest(list);
        // The same checks run on the JSON written from the parsed list, so the times must be
        // written in a form that reads back to the same instant.
        assertManifest(GC_VersionsList.read(GC_VersionsList.toJson(list)));
    }

    private static void assertVersion(VersionInfo v) {
        // The version JSON has no url or sha1, so both read as null; complianceLevel is 1.
        assertEquals(Arrays.asList("1.21", "release", null, null, 1, "2024-06-13T08:32:38Z", "2024-06-13T08:24:03Z"), fields(v));
        assertEquals(List.of("net.minecraft.client.main.Main", "17", 21), List.of(v.mainClass, v.assets, v.minimumLauncherVersion));
        // Plain strings become one-value arguments. The third game entry needs the
        // has_custom_resolution feature, and feature rules do not match here, so it stays as an
        // empty argument and the list keeps three entries; the jvm entry guarded by os name linux
        // matches the pinned os.name and keeps both its values.
        assertEquals(new VersionInfo.Arguments(List.of(arg("--username"), arg("${auth_player_name}"), arg()),
                List.of(arg("-Dorg.lwjgl.util.Debug=true", "-Xss1M"), arg("-cp"))), v.arguments);
        assertEquals(List.of("17", 4473493), List.of(v.assetIndex.id, v.assetIndex.totalSize));
        // assetIndex also carries sha1, size and url, so it passes as a MojangFileDownload.
        assertFile("ai1", 444, v.assetIndex);
        assertFile("c1", 26836906, v.downloads.client());
        assertFile("cm1", 9598610, v.downloads.client_mappings());
        assertFile("s1", 51627615, v.downloads.server());
        assertFile("sm1", 7454609, v.downloads.server_mappings());
        assertEquals(new VersionInfo.JavaVersion("java-runtime-delta", 21), v.javaVersion);
        VersionInfo.Library lwjgl = v.libraries.get(0), osx = v.libraries.get(1);
        assertEquals("org.lwjgl:lwjgl:3.3.3", lwjgl.name());
        // Map.of equality ignores order, unlike the classifier key check below.
        assertEquals(Map.of("linux", "natives-linux", "windows", "natives-windows"), lwjgl.natives());
        // Rules are stored as their outcome: allow, then disallow on osx; on Linux only the first
        // rule matches, so the result is true.
        assertEquals(new Rules(true), lwjgl.rules());
        var art = lwjgl.downloads().artifact();
        assertEquals("l1.jar", art.path);
        assertFile("l1", 785256, art);
        var cls = lwjgl.downloads().classifiers();
        // Comparing the key set as a list requires the classifiers map to keep the JSON's key
        // order, as an insertion-ordered map does.
        assertEquals(List.of("natives-linux", "natives-windows"), List.copyOf(cls.keySet()));
        assertEquals("n1.jar", cls.get("natives-linux").path);
        assertFile("n1", 115553, cls.get("natives-linux"));
        assertFile("n2", 166400, cls.get("natives-windows"));
        assertEquals("ca.weblite:java-objc-bridge:1.1", osx.name());
        // The bridge is allowed only on osx, so on Linux no rule matches and the result is false;
        // the library itself still stays in the list.
        assertEquals(new Rules(false), osx.rules());
    }

    @Test
    void versionInfo() throws Exception {
        VersionInfo v = GC_VersionInfo.read("""
                {"arguments": {
                  "game": ["--username", "${auth_player_name}",
                           {"rules": [{"action": "allow", "features": {"has_custom_resolution": true}}], "value": ["--width", "${resolution_width}"]}],
                  "jvm": [{"rules": [{"action": "allow", "os": {"name": "linux"}}], "value": ["-Dorg.lwjgl.util.Debug=true", "-Xss1M"]}, "-cp"]},
                 "assetIndex": {"id": "17", "sha1": "ai1", "size": 444, "totalSize": 4473493, "url": "https://piston-data.mojang.com/ai1"},
                 "assets": "17", "complianceLevel": 1,
                 "downloads": {
                  "client": {"sha1": "c1", "size": 26836906, "url": "https://piston-data.mojang.com/c1"},
                  "client_mappings": {"sha1": "cm1", "size": 9598610, "url": "https://piston-data.mojang.com/cm1"},
                  "server": {"sha1": "s1", "size": 51627615, "url": "https://piston-data.mojang.com/s1"},
                  "server_mappings": {"sha1": "sm1", "size": 7454609, "url": "https://piston-data.mojang.com/sm1"}},
                 "id": "1.21", "javaVersion": {"component": "java-runtime-delta", "majorVersion": 21},
                 "libraries": [
                  {"downloads": {
                    "artifact": {"path": "l1.jar", "sha1": "l1", "size": 785256, "url": "https://piston-data.mojang.com/l1"},
                    "classifiers": {
                     "natives-linux": {"path": "n1.jar", "sha1": "n1", "size": 115553, "url": "https://piston-data.mojang.com/n1"},
                     "natives-windows": {"path": "n2.jar", "sha1": "n2", "size": 166400, "url": "https://piston-data.mojang.com/n2"}}},
                   "name": "org.lwjgl:lwjgl:3.3.3", "natives": {"linux": "natives-linux", "windows": "natives-windows"},
                   "rules": [{"action": "allow"}, {"action": "disallow", "os": {"name": "osx"}}]},
                  {"name": "ca.weblite:java-objc-bridge:1.1", "rules": [{"action": "allow", "os": {"name": "osx"}}]}],
                 "mainClass": "net.minecraft.client.main.Main", "minimumLauncherVersion": 21,
                 "releaseTime": "2024-06-13T08:24:03+00:00", "time": "2024-06-13T08:32:38+00:00", "type": "release"}""");
        assertVersion(v);
        // Writing and reading back must keep the same collapsed rule flags, the empty argument and
        // the classifier order.
        assertVersion(GC_VersionInfo.read(GC_VersionInfo.toJson(v)));
    }

    private static void assertRuntimes(JvmInfo info) {
        // The index is keyed by platform, then by runtime component, and each component holds a
        // list of builds in JSON order.
        var delta = info.linux().get("java-runtime-delta");
        assertEquals(new JvmInfo.Jvm.Availability(1, 100), delta.get(0).availability());
        // released is kept as the raw string with its +00:00 offset, not parsed to a date.
        assertEquals(new JvmInfo.Jvm.Version("21.0.3", "2024-04-16T12:00:00+00:00"), delta.get(0).version());
        assertFile("d1", 126662, delta.get(0).manifest());
        assertEquals(new JvmInfo.Jvm.Availability(2, 50), delta.get(1).availability());
        assertEquals(new JvmInfo.Jvm.Version("21.0.5", "2024-10-15T12:00:00+00:00"), delta.get(1).version());
        assertFile("d2", 126700, delta.get(1).manifest());
        // An empty JSON array reads as an empty list, not null.
        assertEquals(List.of(), info.linux().get("jre-legacy"));
        // The JSON keys mac-os and windows-x64 feed macOs() and windowsX64(); their entries list
        // version before manifest, so key order inside an object does not matter.
        assertEquals("17.0.8", info.macOs().get("java-runtime-gamma").get(0).version().name());
        assertEquals("17.0.9", info.windowsX64().get("java-runtime-gamma").get(0).version().name());
        assertFile("w1", 133000, info.windowsX64().get("java-runtime-gamma").get(0).manifest());
    }

    private static void assertRuntimeFiles(JvmFileInfo info) {
        // Paths keep the JSON order, and a directory is an entry of its own.
        assertEquals(List.of("bin", "bin/java", "legal/LICENSE"), List.copyOf(info.files().keySet()));
        // The directory entry has no downloads or executable key: downloads reads as null and
        // executable as false.
        assertEquals(new JvmFileInfo.File(null, false, "directory"), info.files().get("bin"));
        var java = info.files().get("bin/java");
        assertEquals(List.of(true, "file"), List.of(java.executable(), java.type()));
        assertFile("jl", 6208, java.downloads().lzma());
        assertFile("jr", 12936, java.downloads().raw());
        var license = info.files().get("legal/LICENSE");
        assertFalse(license.executable());
        // A missing lzma download reads as null while raw is still read.
        assertNull(license.downloads().lzma());
        assertFile("lr", 19274, license.downloads().raw());
    }

    @Test
    void javaRuntimes() throws Exception {
        JvmInfo index = GC_JvmInfo.read("""
                {"linux": {
                  "java-runtime-delta": [
                   {"availability": {"group": 1, "progress": 100},
                    "manifest": {"sha1": "d1", "size": 126662, "url": "https://piston-data.mojang.com/d1"},
                    "version": {"name": "21.0.3", "released": "2024-04-16T12:00:00+00:00"}},
                   {"availability": {"group": 2, "progress": 50},
                    "manifest": {"sha1": "d2", "size": 126700, "url": "https://piston-data.mojang.com/d2"},
                    "version": {"name": "21.0.5", "released": "2024-10-15T12:00:00+00:00"}}],
                  "jre-legacy": []},
                 "mac-os": {"java-runtime-gamma": [{"availability": {"group": 3, "progress": 100}, "version": {"name": "17.0.8",
                    "released": "2023-10-17T12:00:00+00:00"}, "manifest": {"sha1": "m1", "size": 1, "url": "https://piston-data.mojang.com/m1"}}]},
                 "windows-x64": {"java-runtime-gamma": [{"availability": {"group": 4, "progress": 100}, "version": {"name": "17.0.9",
                    "released": "2023-10-17T12:00:00+00:00"}, "manifest": {"sha1": "w1", "size": 133000, "url": "https://piston-data.mojang.com/w1"}}]}}""");
        assertRuntimes(index);
        assertRuntimes(GC_JvmInfo.read(GC_JvmInfo.toJson(index)));

        JvmFileInfo files = GC_JvmFileInfo.read("""
                {"files": {
                  "bin": {"type": "directory"},
                  "bin/java": {"downloads": {
                     "lzma": {"sha1": "jl", "size": 6208, "url": "https://piston-data.mojang.com/jl"},
                     "raw": {"sha1": "jr", "size": 12936, "url": "https://piston-data.mojang.com/jr"}},
                   "executable": true, "type": "file"},
                  "legal/LICENSE": {"downloads": {
                     "raw": {"sha1": "lr", "size": 19274, "url": "https://piston-data.mojang.com/lr"}},
                   "executable": false, "type": "file"}}}""");
        assertRuntimeFiles(files);
        assertRuntimeFiles(GC_JvmFileInfo.read(GC_JvmFileInfo.toJson(files)));
    }

    // Mojang rules, read on Linux amd64 5.15.0 (set above): one case a line, the expected answer and then the rule list

    private static void assertRules(String lines) throws Exception {
        // Each line holds the expected result, a space, then a JSON rule list; limiting the split
        // to two parts keeps the spaces inside the JSON in c[1].
        for (String line : lines.lines().toList()) {
            String[] c = line.split(" ", 2);
            // The rule list is evaluated on read against the current system properties, and only
            // the allow flag is kept.
            boolean allow = GC_Rules.read(c[1]).allow();
            // Boolean.parseBoolean turns anything but true, in any letter case, into false.
            assertEquals(Boolean.parseBoolean(c[0]), allow, line);
            // Writing Rules(allow) must give JSON that evaluates to the same flag on this system
            // when read back.
            assertEquals(allow, GC_Rules.read(GC_Rules.toJson(new Rules(allow))).allow(), "written back: " + line);
        }
    }

    @Test
    void rulesLastMatchingRuleWins() throws Exception {
        // Traced on Linux amd64 5.15.0: case two ends with a matching disallow, so false; in case
        // four the doubled escapes leave the regex ^5\. in the JSON, which matches 5.15.0, so the
        // last rule allows; cases five and six match nothing, so an unmatched list gives false;
        // feature rules never match, so is_demo_user gives false and the custom-resolution
        // disallow leaves the allow in force.
        assertRules("""
                true [{"action": "allow"}]
                false [{"action": "allow"}, {"action": "disallow", "os": {"name": "linux"}}]
                true [{"action": "allow"}, {"action": "disallow", "os": {"name": "osx"}}]
                true [{"action": "disallow"}, {"action": "allow", "os": {"name": "linux", "arch": "amd64", "version": "^5\\\\."}}]
                false [{"action": "allow", "os": {"name": "linux", "arch": "x86"}}]
                false [{"action": "allow", "os": {"version": "^10\\\\."}}]
                false [{"action": "allow", "features": {"is_demo_user": true}}]
                true [{"action": "allow"}, {"action": "disallow", "features": {"has_custom_resolution": true}}]""");
    }

    @Test
    void rulesOsNameFromSystemProperty() throws Exception {
        // "Windows 11" must count as the rule name windows, so the name is derived from the
        // property rather than compared as it is.
        System.setProperty("os.name", "Windows 11");
        assertRules("""
                true [{"action": "allow", "os": {"name": "windows"}}]
                false [{"action": "allow", "os": {"name": "linux"}}]""");
        // "Mac OS X" must in turn count as osx and no longer as windows.
        System.setProperty("os.name", "Mac OS X");
        assertRules("""
                true [{"action": "allow", "os": {"name": "osx"}}]
                false [{"action": "allow", "os": {"name": "windows"}}]""");
    }

    @Test
    void ruleGuardedArguments() throws Exception {
        // Each line is the expected joined argument text, then " | ", then the argument JSON. The
        // third line starts with the separator, so its expected text is empty: the osx guard fails
        // on Linux and no values remain. The lines also cover a bare string, a single-string value
        // and rules listed after value.
        for (String line : """
                --demo | "--demo"
                -Dlinux=1 | {"rules": [{"action": "allow", "os": {"name": "linux"}}], "value": "-Dlinux=1"}
                 | {"rules": [{"action": "allow", "os": {"name": "osx"}}], "value": ["-XstartOnFirstThread", "-Dx=1"]}
                --width ${resolution_width} | {"value": ["--width", "${resolution_width}"], "rules": [{"action": "allow"}]}"""
                .lines().toList()) {
            // The pipe is escaped because it means alternation in a regex.
            String[] c = line.split(" \\| ", 2);
            MinecraftArgument arg = GC_MinecraftArgument.read(c[1]);
            // strip drops stray spaces around the expected text; the argument's values are joined
            // with single spaces.
            assertEquals(c[0].strip(), String.join(" ", arg.arg()), line);
            // The written argument must read back equal, including an empty one whose rules
            // failed.
            assertEquals(arg, GC_MinecraftArgument.read(GC_MinecraftArgument.toJson(arg)), line);
        }
    }
}
