/*
 * Holds a request's form fields and files in insertion order, and turns the fields into a
 * URL-encoded query string using the chosen charset.
 */
package com.dranoto.smartlife.sdk.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields and files of a request. */
public class RequestParams {
    /**
     * A LinkedHashMap keeps fields in the order they were put, which is the order they appear in
     * the query string.
     */
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, File> files = new LinkedHashMap<>();
    public Charset charset = Charset.forName("UTF-8");

    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                // Example: fields a="x y" and b=null give "a=x+y&b=". A null value becomes empty,
                // and URLEncoder encodes a space as a plus.
                sb.append(URLEncoder.encode(e.getKey(), charset.name())).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset.name()));
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the pairs built before the failure are returned as a
            // partial string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
