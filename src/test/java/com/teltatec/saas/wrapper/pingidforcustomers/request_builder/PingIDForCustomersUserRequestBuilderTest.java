/*
 * Tests the request builder against fixed connection fields. Get-user URLs must percent-encode the
 * user id, and blank connection fields or an empty user id must be rejected in a fixed order. Each
 * request must carry one Authorization header holding an HS256 JWS. assertSigned recomputes the
 * HMAC over the JWS header and payload with the shared key and compares the JWS header JSON. It
 * then checks that the payload's data claim is the SHA-256 hex of a canonical string made of
 * method, host without port, path, query and body hash.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.request_builder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotModifiedException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceAuthenticationException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.PingIDForCustomersSerializer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class PingIDForCustomersUserRequestBuilderTest {
    /**
     * fields() Base64-encodes these bytes into apiKey, while assertSigned uses them raw as the
     * HMAC key, so the test passes only if the builder decodes apiKey before signing.
     */
    private static final byte[] KEY = "0123456789abcdef-signing-key".getBytes(StandardCharsets.UTF_8);
    private static final String GET_PATH = "/pingid/v1/accounts/acc-1/applications/app-1/users/";

    private final PingIDForCustomersUserRequestBuilder builder =
            new PingIDForCustomersUserRequestBuilder(new PingIDForCustomersSerializer());

    /**
     * Only the host varies, so tests can cover a trailing slash and a port. acc-1 and tok-1 must
     * match the JWS header that assertSigned expects.
     */
    private static ConnectionFields fields(String host) {
        ConnectionFields fields = new ConnectionFields();
        fields.put("accountId", "acc-1");
        fields.put("applicationId", "app-1");
        fields.put("host", host);
        fields.put("token", "tok-1");
        fields.put("apiKey", Base64.getEncoder().encodeToString(KEY));
        return fields;
    }

    private static String sha256Hex(String text) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void urlsEncodeTheUserIdAndRequireEveryConnectionField() throws Exception {
        HttpUriRequest get = builder.buildGetUserRequest(fields("h.example/"), new ResourceUniqueId("john doe/x+y"));
        assertEquals("https://h.example" + GET_PATH + "john%20doe/x%2By?expand=devices", get.getURI().toString());

        // Checked in the order host, account, application, API key, token: each blanked one wins.
        ConnectionFields fields = fields("h.example");
        // Each step blanks one field, checks the message, then removes that field. Later steps
        // therefore run with every earlier field absent, and the expected message proves that the
        // newly blanked field is checked before those.
        String[][] steps = {{"token", "Token"}, {"apiKey", "API Key"}, {"applicationId", "Application Id"},
                {"accountId", "Account Id"}, {"host", "Host"}};
        for (String[] step : steps) {
            // A value of only spaces counts as missing.
            fields.put(step[0], "  ");
            ServiceAuthenticationException e = assertThrows(ServiceAuthenticationException.class,
                    () -> builder.buildGetUserRequest(fields, new ResourceUniqueId("alice")));
            assertEquals("Missing Required Connection Field: " + step[1], e.getMessage());
            // Removing rather than restoring keeps the field missing for the following steps.
            fields.remove(step[0]);
        }

        // The user id is checked before any connection field.
        for (ResourceUniqueId id : new ResourceUniqueId[] {null, new ResourceUniqueId(null), new ResourceUniqueId("")}) {
            // The connection fields are empty here, so getting ResourceNotModifiedException rather
            // than ServiceAuthenticationException shows that the id is validated first. A null id,
            // an id holding null and an empty id are all rejected.
            assertThrows(ResourceNotModifiedException.class, () -> builder.buildGetUserRequest(new ConnectionFields(), id));
        }
    }

    @Test
    void signatureIsAnHs256JwsOverTheCanonicalString() throws Exception {
        HttpUriRequest get = builder.buildGetUserRequest(fields("h.example/"), new ResourceUniqueId("john doe/x+y"));
        // The canonical string uses the user id unencoded and the host without its slash. It
        // hashes an empty body and ends with a colon.
        assertSigned(get, "GET:h.example:" + GET_PATH + "john doe/x+y:expand=devices:" + sha256Hex("") + ":");

        ResourceAttributes attributes = new ResourceAttributes();
        attributes.add("username", "alice");
        attributes.add("firstName", "Alice");
        // The canonical string below drops the port 8443 and has no query, so the query segment
        // and its colon are left out entirely. The body is hashed exactly as sent.
        HttpUriRequest post = builder.buildCreateUserRequest(fields("h.example:8443"), attributes);
        String body = EntityUtils.toString(((HttpEntityEnclosingRequestBase) post).getEntity());
        assertTrue(body.contains("alice"), body);
        assertSigned(post, "POST:h.example:/pingid/v1/accounts/acc-1/users:" + sha256Hex(body) + ":");
    }

    private static void assertSigned(HttpUriRequest request, String canonical) throws Exception {
        // Exactly one Authorization header is allowed.
        assertEquals(1, request.getHeaders("Authorization").length);
        String value = request.getFirstHeader("Authorization").getValue();
        assertTrue(value.startsWith("PINGID-HMAC="), value);
        // The value is split on literal dots into the JWS header, payload and signature.
        String[] parts = value.substring("PINGID-HMAC=".length()).split("\\.");
        assertEquals(3, parts.length);

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
        // The JWS signing input is the two Base64url parts joined by a dot, as ASCII bytes.
        byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(expected, Base64.getUrlDecoder().decode(parts[2]));

        String header = "{\"alg\":\"HS256\",\"account_id\":\"acc-1\",\"token\":\"tok-1\",\"jwt_version\":\"v4\"}";
        // Comparing parsed JSON makes key order and whitespace irrelevant.
        assertEquals(JsonParser.parseString(header), json(parts[0]));
        // The data claim holds the hex SHA-256 of the canonical string, not the string itself.
        assertEquals(sha256Hex(canonical), json(parts[1]).get("data").getAsString());
    }

    private static JsonObject json(String base64Url) {
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(base64Url), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }
}
