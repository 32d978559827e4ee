/*
 * Provides a static helper that Base64-encodes a string in the URL-safe alphabet.
 */
package cn.aldevia.api.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class HttpUtils {

    /**
     * URL 安全的 Base64 编码（UTF-8，不换行）
     */
    public static String UrlSafeBase64(String data) {
        // Null input returns null instead of throwing.
        if (data == null) {
            return null;
        }
        // Encodes the UTF-8 bytes with '-' and '_' in place of '+' and '/', and with no line
        // breaks. Padding is kept, so "hi" becomes "aGk=".
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
