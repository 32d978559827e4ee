// Stand-in for OAuthEncoder of the Aliyun IoT OpenAccount login UI (the part beside the project's
// own OAuthSigner): OAuth 1.0 percent-encoding (RFC 3986 unreserved characters kept).
package com.aliyun.iot.aep.sdk.login.oa.ui;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class OAuthEncoder {

    private OAuthEncoder() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
