// Stand-in for the SaaS user API, which cannot be had here: checks the HMAC-signed Authorization header.
package com.teltatec.stub.saasapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class HmacRequestCheck {

    private static final String PREFIX = "PINGID-HMAC=";

    private final String accountId;
    private final String token;
    private final byte[] key;

    HmacRequestCheck(String accountId, String token, byte[] key) {
        this.accountId = accountId;
        this.token = token;
        this.key = key.clone();
    }

    /** Returns null when the request is correctly signed, else why it is not. */
    String problem(HttpExchange exchange, String body) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith(PREFIX)) {
            return "missing or malformed Authorization header";
        }
        String[] parts = auth.substring(PREFIX.length()).trim().split("\\.", -1);
        if (parts.length != 3) {
            return "malformed JWS";
        }
        try {
            Base64.Decoder b64 = Base64.getUrlDecoder();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!MessageDigest.isEqual(expected, b64.decode(parts[2]))) {
                return "bad signature";
            }
            JsonObject header = JsonParser.parseString(new String(b64.decode(parts[0]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonObject claims = JsonParser.parseString(new String(b64.decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            if (!"HS256".equals(text(header, "alg"))) {
                return "alg must be HS256";
            }
            if (!accountId.equals(text(header, "account_id")) || !token.equals(text(header, "token"))) {
                return "unknown account_id or token";
            }
            String data = text(claims, "data");
            byte[] wanted = sha256hex(canonical(exchange, body)).getBytes(StandardCharsets.US_ASCII);
            if (data == null || !MessageDigest.isEqual(wanted, data.getBytes(StandardCharsets.US_ASCII))) {
                return "signed data does not match the request";
            }
            return null;
        } catch (Exception e) {
            return "malformed JWS: " + e;
        }
    }

    private static String canonical(HttpExchange exchange, String body) throws Exception {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String query = exchange.getRequestURI().getQuery();
        return exchange.getRequestMethod() + ":" + host + ":" + exchange.getRequestURI().getPath() + ":"
                + (query == null || query.isEmpty() ? "" : query + ":") + sha256hex(body) + ":";
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String sha256hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(digest);
    }
}
