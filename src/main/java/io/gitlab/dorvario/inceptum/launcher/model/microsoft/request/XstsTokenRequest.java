/*
 * Token request body whose properties carry a sandbox id and a list of user tokens.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft.request;

import java.util.List;

public record XstsTokenRequest(Properties properties, String relyingParty, String tokenType) {
    public record Properties(String sandboxId, List<String> userTokens) {
    }
}
