/*
 * Token request body, written with capitalized keys such as Properties and RelyingParty.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft.request;

public record XblTokenRequest(Properties properties, String relyingParty, String tokenType) {
    public record Properties(String authMethod, String siteName, String rpsTicket) {
    }
}
