/*
 * Mutable download descriptor holding a SHA-1 string, an int size and a URL.
 */
package io.gitlab.dorvario.inceptum.launcher.model.mojang;

public class MojangFileDownload {
    public String sha1;
    public int size;
    public String url;
}
