/*
 * Holds the xtoken and platform strings that GC_LoginRequest maps to and from JSON objects.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft.request;

public record LoginRequest (
    String xtoken,
    String platform
) {}
