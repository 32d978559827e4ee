/*
 * Computes an OAuth-style HMAC-SHA1 signature for a request and attaches it as the oauth_signature
 * parameter. sign builds the base string from the upper-cased method, a normalised URL and the
 * sorted, encoded parameters. It then runs HMAC over that string, keyed with the encoded consumer
 * key and consumer secret, and Base64-encodes the result. Both credentials are plain fields set
 * through the setters before sign is called. Checked exceptions along the way are rethrown as
 * RuntimeException, so sign declares none.
 */
package com.aliyun.iot.aep.sdk.login.oa.ui;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用 OAuth 协议进行签名计算
 */
public class OAuthSigner {

    private String consumerKey;

    private String consumerSecret;

    public void sign(OAuthRequest request) {

        String baseString = buildBaseString(request);

        String signature;
        try {
            // NO_WRAP keeps the Base64 text on one line, since it becomes a parameter value;
            // Base64 output is ASCII, so reading it as UTF-8 leaves it unchanged.
            signature = new String(Base64.encode(hmacSha1(baseString), Base64.NO_WRAP), "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Appended only after the base string is built, so the signature never covers itself.
        request.addParam(new OAuthParam("oauth_signature", signature));
    }

    private String buildBaseString(OAuthRequest request) {
        List<OAuthParam> params = request.getParams();

        // Base string layout: METHOD&url&params, each part percent-encoded. For example
        // GET&http%3A%2F%2Fexample.com%2F&a%3D1.
        String baseString = OAuthEncoder.encode(request.method.toUpperCase()) + '&'
            + OAuthEncoder.encode(normalizeUrl(request.url)) + '&'
            + OAuthEncoder.encode(normalizeParams(params));
        return baseString;
    }

    private String normalizeUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        // getScheme and getAuthority return null for a relative URL, so url must be absolute.
        String scheme = uri.getScheme().toLowerCase();
        String authority = uri.getAuthority().toLowerCase();
        // find the last : in the authority
        int index = authority.lastIndexOf(":");
        if (index >= 0) {
            authority = authority.substring(0, index);
        }
        // The raw path keeps percent escapes as written instead of decoding them before the whole
        // URL is encoded again.
        String path = uri.getRawPath();
        if (path == null || path.length() <= 0) {
            path = "/"; // eg http://example.com should become http://example.com/
        }
        return scheme + "://" + authority + path;
    }

    private String normalizeParams(Collection<OAuthParam> params) {
        List<NormalizedParam> normalized = new ArrayList<NormalizedParam>(params.size());
        for (OAuthParam p : params) {
            // Skipping this name keeps a signature that is already attached out of the signed
            // text.
            if ("oauth_signature".equals(p.name)) {
                // ignore oauth_signature
                continue;
            }
            normalized.add(new NormalizedParam(p));
        }

        // Sorts by encoded name, then by encoded value. Two b parameters with values 2 and 10 come
        // out as "b=10&b=2", because the comparison is by characters, not by numbers.
        Collections.sort(normalized);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            boolean first = true;
            for (NormalizedParam p : normalized) {
                OAuthParam param = p.param;
                if (first) {
                    first = false;
                } else {
                    out.write('&');
                }
                // Name and value are encoded again here; the pair held in NormalizedParam serves
                // only as the sort key.
                out.write(OAuthEncoder.encode(param.name).getBytes("UTF-8"));
                out.write('=');
                out.write(OAuthEncoder.encode(param.value).getBytes("UTF-8"));
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private byte[] hmacSha1(String value) {
        String consumer_key = OAuthEncoder.encode(getConsumerKey());
        String consumer_secret = OAuthEncoder.encode(getConsumerSecret());
        // For key "ck" and secret "cs" the HMAC key is "ck&cs"; if the encoded secret is null, it
        // is "ck&".
        String key = consumer_key + '&' + (consumer_secret != null ? consumer_secret : "");

        byte[] keyBytes;
        try {
            keyBytes = key.getBytes("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        SecretKey secretKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac;
        try {
            // A new Mac is created on each call, so no Mac state is shared between calls or
            // threads.
            mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            byte[] text = value.getBytes("UTF-8");
            return mac.doFinal(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public void setConsumerSecret(String consumerSecret) {
        this.consumerSecret = consumerSecret;
    }

    /**
     * Implements raw Comparable, and compareTo casts its argument, so comparing against any other
     * type throws ClassCastException.
     */
    static class NormalizedParam implements Comparable {

        private final String encodedPair;

        private final OAuthParam param;

        public int compareTo(Object o1) {
            NormalizedParam o = (NormalizedParam)o1;
            return compareEncoded(o);
        }

        public NormalizedParam(OAuthParam param) {
            String name = param.name;
            String value = param.value;
            // space sorts lower than '=' so we don't need to encode twice
            this.encodedPair = OAuthEncoder.encode(name) + ' ' + OAuthEncoder.encode(value);

            this.param = param;
        }

        public int compareEncoded(NormalizedParam p) {
            return encodedPair.compareTo(p.encodedPair);
        }
    }

}
