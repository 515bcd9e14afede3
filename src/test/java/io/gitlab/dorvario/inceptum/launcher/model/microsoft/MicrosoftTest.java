/*
 * Checks the sign-in request bodies and the profile and entitlement answers against literal JSON.
 * Request records are written with toJson and compared as parsed trees, so key order and spacing
 * do not matter, and each is read back to an equal record. The answers are read from samples
 * holding extra keys and then round-tripped.
 */
package io.gitlab.dorvario.inceptum.launcher.model.microsoft;

import com.google.gson.JsonParser;
import io.gitlab.dorvario.inceptum.launcher.model.microsoft.request.GC_LoginRequest;
import io.gitlab.dorvario.inceptum.launcher.model.microsoft.request.GC_XblTokenRequest;
import io.gitlab.dorvario.inceptum.launcher.model.microsoft.request.GC_XstsTokenRequest;
import io.gitlab.dorvario.inceptum.launcher.model.microsoft.request.LoginRequest;
import io.gitlab.dorvario.inceptum.launcher.model.microsoft.request.XblTokenRequest;
import io.gitlab.dorvario.inceptum.launcher.model.microsoft.request.XstsTokenRequest;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MicrosoftTest {
    /**
     * Parses both strings with Gson's JsonParser and compares the trees; object equality ignores
     * member order, and the actual text serves as the failure message.
     */
    private static void assertSameJson(String expected, String actual) {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(actual), actual);
    }

    @Test
    void writesSignInRequestBodies() throws IOException {
        // camelCase component names come out capitalized, properties as Properties and authMethod
        // as AuthMethod, in both the outer and the nested record.
        XblTokenRequest xbl = new XblTokenRequest(
                new XblTokenRequest.Properties("RPS", "user.auth.xboxlive.com", "d=EwAoA+pvBAAU"),
                "http://auth.xboxlive.com", "JWT");
        String xblJson = GC_XblTokenRequest.toJson(xbl);
        assertSameJson("""
                {"Properties": {"AuthMethod": "RPS", "SiteName": "user.auth.xboxlive.com", "RpsTicket": "d=EwAoA+pvBAAU"},
                 "RelyingParty": "http://auth.xboxlive.com", "TokenType": "JWT"}""", xblJson);
        // Reading the capitalized keys back gives an equal record, so the mapping works both ways.
        assertEquals(xbl, GC_XblTokenRequest.read(xblJson));

        // userTokens is written as a JSON array in list order.
        XstsTokenRequest xsts = new XstsTokenRequest(
                new XstsTokenRequest.Properties("RETAIL", List.of("eyJhbGciOiJ1", "eyJhbGciOiJ2")),
                "rp://api.minecraftservices.com/", "JWT");
        String xstsJson = GC_XstsTokenRequest.toJson(xsts);
        assertSameJson("""
                {"Properties": {"SandboxId": "RETAIL", "UserTokens": ["eyJhbGciOiJ1", "eyJhbGciOiJ2"]},
                 "RelyingParty": "rp://api.minecraftservices.com/", "TokenType": "JWT"}""", xstsJson);
        assertEquals(xsts, GC_XstsTokenRequest.read(xstsJson));

        // Unlike the two token requests, this body keeps the lowercase keys xtoken and platform.
        LoginRequest login = new LoginRequest("XBL3.0 x=2535405290989;eyJlbmMiOiJB", "PC_LAUNCHER");
        String loginJson = GC_LoginRequest.toJson(login);
        assertSameJson("""
                {"xtoken": "XBL3.0 x=2535405290989;eyJlbmMiOiJB", "platform": "PC_LAUNCHER"}""", loginJson);
        assertEquals(login, GC_LoginRequest.read(loginJson));
    }

    @Test
    void readsProfileAndEntitlements() throws IOException {
        // The sample holds keys the records lack, namely textureKey, the capes' state, url and
        // alias, and profileActions, and all of them are skipped on read.
        Profile profile = GC_Profile.read("""
                {
                  "id": "986dec87b7ec47ff89ff033fdb95c4b5",
                  "name": "HowDoesAuthWork",
                  "skins": [
                    {"id": "6a6e65e5-76dd-4c3c-a625-162924514568", "state": "ACTIVE",
                     "url": "http://textures.minecraft.net/texture/1a4af718", "textureKey": "1a4af718",
                     "variant": "CLASSIC", "alias": "STEVE"},
                    {"id": "0d2a6f3c-1b5e-4c8e-9a7f-5c3d2e1f0a9b", "state": "INACTIVE",
                     "url": "http://textures.minecraft.net/texture/3b60a1f6", "variant": "SLIM"}
                  ],
                  "capes": [
                    {"id": "1981aad3-73b9-4d6a-9e5b-7a2e6c0f4d21", "state": "ACTIVE", "url": "http://textures.minecraft.net/texture/2340c0e0", "alias": "Migrator"},
                    {"id": "5af20372-79e0-4e1f-80f8-6b4fc0fa4a0f", "state": "INACTIVE", "url": "http://textures.minecraft.net/texture/f9a76537", "alias": "Pan"}
                  ],
                  "profileActions": {}
                }""");
        // The second skin has no alias key, so that component is null, and each cape keeps only
        // its id.
        assertEquals(new Profile("986dec87b7ec47ff89ff033fdb95c4b5", "HowDoesAuthWork", List.of(
                new Profile.Skin("6a6e65e5-76dd-4c3c-a625-162924514568", "ACTIVE", "http://textures.minecraft.net/texture/1a4af718", "CLASSIC", "STEVE"),
                new Profile.Skin("0d2a6f3c-1b5e-4c8e-9a7f-5c3d2e1f0a9b", "INACTIVE", "http://textures.minecraft.net/texture/3b60a1f6", "SLIM", null)), List.of(
                new Profile.Cape("1981aad3-73b9-4d6a-9e5b-7a2e6c0f4d21"),
                new Profile.Cape("5af20372-79e0-4e1f-80f8-6b4fc0fa4a0f"))), profile);
        // Rereading the written profile gives an equal record, null alias included.
        assertEquals(profile, GC_Profile.read(GC_Profile.toJson(profile)));

        // keyId has no component and is skipped, while the top-level signature is kept beside the
        // items.
        Entitlements entitlements = GC_Entitlements.read("""
                {
                  "items": [
                    {"name": "product_minecraft", "signature": "eyJ0eXAiOiJKV1Qi.p1.s1"},
                    {"name": "game_minecraft", "signature": "eyJ0eXAiOiJKV1Qi.p2.s2"}
                  ],
                  "signature": "eyJ0eXAiOiJKV1Qi.p0.s0",
                  "keyId": "1"
                }""");
        // Each store item keeps its name and signature, in array order.
        assertEquals(new Entitlements(List.of(
                new Entitlements.StoreItem("product_minecraft", "eyJ0eXAiOiJKV1Qi.p1.s1"),
                new Entitlements.StoreItem("game_minecraft", "eyJ0eXAiOiJKV1Qi.p2.s2")), "eyJ0eXAiOiJKV1Qi.p0.s0"), entitlements);
        assertEquals(entitlements, GC_Entitlements.read(GC_Entitlements.toJson(entitlements)));
    }
}
