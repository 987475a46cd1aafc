package com.teltatec.saas.wrapper.pingidforcustomers.request_builder;

import com.teltatec.integrations.provisioner.pingidforcustomers.ApplicationMessage;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotModifiedException;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.Gson;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Signs requests for the user API: a compact HS256 JWS whose header names the account and token,
 * and whose one claim, data, is the hash of the request's canonical string.
 */
public class ApiSignatureBuilder {
	private static final String JWT_VERSION = "v4";
	private static final Base64.Encoder BASE64_URL = Base64.getUrlEncoder().withoutPadding();

	private final String token;
	private final SecretKeySpec signingKey;
	private final String accountId;
	private final Gson gson = new Gson();

	public ApiSignatureBuilder(String token, SecretKeySpec signingKey, String accountId) {
		this.token = token;
		this.signingKey = signingKey;
		this.accountId = accountId;
	}

	/**
	 * Lowercase hex SHA-256 of the payload's UTF-8 text.
	 */
	public String calculateSHA256(User user, Object payload) throws ResourceException {
		return DigestUtils.sha256Hex(payload.toString());
	}

	/**
	 * The bytes of the compact JWS that carries data, signed with the key.
	 */
	public byte[] jwtSign(String data, User user) throws ResourceException {
		Map<String, String> header = new LinkedHashMap<String, String>();
		header.put("alg", "HS256");
		header.put("account_id", accountId);
		header.put("token", token);
		header.put("jwt_version", JWT_VERSION);
		Map<String, String> claims = new LinkedHashMap<String, String>();
		claims.put("data", data);

		String signingInput = encode(gson.toJson(header)) + "." + encode(gson.toJson(claims));
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(signingKey);
			byte[] signature = mac.doFinal(signingInput.getBytes(StandardCharsets.US_ASCII));
			return (signingInput + "." + BASE64_URL.encodeToString(signature)).getBytes(StandardCharsets.US_ASCII);
		} catch (GeneralSecurityException e) {
			throw new ResourceNotModifiedException(user, String.format("%s Unable to sign the request: %s",
					ApplicationMessage.ERR_UNKNOWN_STATE.getCode(), e.getMessage()));
		}
	}

	private String encode(String json) {
		return BASE64_URL.encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}
}
