package com.altenor.security.expose;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;

import com.altenor.security.keys.CipherKeys;

/**
 * Request signing for the merchant gateway: the JSON fields (except "sign" and empty values) sorted by
 * name and joined as k=v&amp;k=v, signed with HMAC-SHA256 under the app key from {@link CipherKeys}, and
 * added to the JSON as "sign" (upper-case hex).
 */
public final class SignUtils {
	private static final String ALGORITHM = "HmacSHA256";

	private SignUtils() {
	}

	public static String signJson(String json) {
		try {
			JSONObject object = new JSONObject(json);
			TreeMap<String, String> sorted = new TreeMap<>();
			for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
				String key = keys.next();
				String value = object.optString(key);
				if (!"sign".equals(key) && value.length() > 0) {
					sorted.put(key, value);
				}
			}
			StringBuilder content = new StringBuilder();
			for (java.util.Map.Entry<String, String> e : sorted.entrySet()) {
				content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
			Mac mac = Mac.getInstance(ALGORITHM);
			mac.init(new SecretKeySpec(CipherKeys.getKey().getBytes(StandardCharsets.UTF_8), ALGORITHM));
			byte[] sign = mac.doFinal(content.toString().getBytes(StandardCharsets.UTF_8));
			object.put("sign", new String(Hex.encodeHex(sign)).toUpperCase());
			return object.toString();
		} catch (Exception e) {
			throw new IllegalStateException("sign failed", e);
		}
	}
}
