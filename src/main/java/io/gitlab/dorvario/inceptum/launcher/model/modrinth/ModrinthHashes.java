/*
 * SHA-1 and SHA-512 digest strings for one file.
 */
package io.gitlab.dorvario.inceptum.launcher.model.modrinth;

public record ModrinthHashes(String sha1, String sha512) {
}
