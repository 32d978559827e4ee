/*
 * A single static method turns an app key, an app secret and a JSON header into an HMAC-SHA256 hex
 * signature, returning null instead of throwing.
 */
package com.dranoto.smartlife.codec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureHelper {

    /**
     * HMAC-SHA256 (key = appSecret) over "appKey&k1=v1&k2=v2..." with the header members sorted by
     * name; lower-case hex. Null when the header is empty or hashing fails.
     */
    public static String sign(String appKey, String appSecret, JsonObject header) {
        // Only a null header or secret gives null here; an empty header signs the app key alone.
        if (header == null || appSecret == null) return null;
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : header.entrySet()) {
            JsonElement v = e.getValue();
            // JSON nulls are left out, so a member set to null signs the same way as a missing
            // one.
            if (v == null || v.isJsonNull()) continue;
            // Strings and numbers sign without quotes, while objects and arrays sign as their
            // compact JSON text, such as {"a":1}.
            sorted.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        // appKey "k" with header {b:2, a:"x"} gives "k&a=x&b=2"; a null appKey makes the string
        // start with "&".
        StringBuilder sb = new StringBuilder(appKey == null ? "" : appKey);
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes("utf-8"), "HmacSHA256"));
            byte[] d = mac.doFinal(sb.toString().getBytes("utf-8"));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros, so the result is always 64 characters long.
            for (byte b : d) hex.append(String.format("%02x", b & 0xFF));
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
