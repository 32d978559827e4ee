/*
 * Builds the signed request text: the map as JSON with backslashes removed, followed directly by a
 * digest of that same text.
 */
package com.lorvatia.sdllpaymer.net;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONObject;

public class DateEncryption {
    private static final String SHA256 = "SHA-256";
    private static final String MD5 = "MD5";
    private static final String TAG = DateEncryption.class.getSimpleName();

    /**
     * The JSON text is produced twice with identical results; e.g. {"a":"1"} yields {"a":"1"}
     * followed by 32 uppercase hex characters.
     */
    public static String encode(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString().replaceAll("\\\\", "") + enData(jsonObject.toString().replaceAll("\\\\", ""));
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256, takes the 64 lowercase hex characters of that digest as
     * bytes, hashes them with MD5 and returns the 32 hex characters in upper case; empty input or
     * any exception gives an empty string, so the suffix is then missing.
     */
    private static String enData(String strParam) {
        if (!TextUtils.isEmpty(strParam)) {
            try {
                byte[] bytes = strParam.getBytes("utf-8");
                MessageDigest messageDigest = MessageDigest.getInstance(SHA256);
                messageDigest.update(bytes);
                bytes = messageDigest.digest();
                bytes = new String(Hex.encodeHex(bytes)).getBytes();
                messageDigest = MessageDigest.getInstance(MD5);
                messageDigest.update(bytes);
                bytes = messageDigest.digest();
                return new String(Hex.encodeHex(bytes)).toUpperCase();
            } catch (Exception e) {
                Log.e(TAG, "enData: 加密异常" + e.toString());
                return "";
            }
        }
        return "";
    }
}
