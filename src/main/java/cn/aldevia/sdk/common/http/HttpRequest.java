/*
 * Collects the method, URL, headers, query and post parameters of one call and renders them for
 * HttpRunnable.execute, which reads these fields directly. The add methods return this for
 * chaining and skip any pair with a null name or value, and a repeated name replaces the earlier
 * value. getFullUrl appends the URL-encoded query params, and getBody prefers postContent over
 * postParams.
 */
package cn.aldevia.sdk.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.aldevia.sdk.common.json.JSONObject;

/**
 * One request of the plain-Java HTTP client. Post params go out as one JSON object body.
 */
public class HttpRequest {
    final HttpConfig config;
    String method = "GET";
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> queryParams = new LinkedHashMap<>();
    final Map<String, Object> postParams = new LinkedHashMap<>();
    String postContent;

    HttpRequest(HttpConfig config) {
        this.config = config;
    }

    public HttpRequest setRequestMethod(String method) {
        this.method = method;
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public HttpRequest addQueryParam(String name, String value) {
        if (name != null && value != null) {
            queryParams.put(name, value);
        }
        return this;
    }

    public HttpRequest addPostParam(String name, Object value) {
        if (name != null && value != null) {
            postParams.put(name, value);
        }
        return this;
    }

    public HttpRequest setPostContent(String content) {
        this.postContent = content;
        return this;
    }

    /** A JSONObject or JSONArray as the body. */
    public HttpRequest setPostJson(Object json) {
        this.postContent = json == null ? null : json.toString();
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getFullUrl() {
        if (queryParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> e : queryParams.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            try {
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return sb.toString();
    }

    String getBody() {
        if (postContent != null) {
            return postContent;
        }
        // postParams are serialized through JSONObject in insertion order, so maps, collections
        // and object arrays among them become nested JSON; with neither field set, null means no
        // body.
        return postParams.isEmpty() ? null : new JSONObject(postParams).toString();
    }

    /**
     * The class argument only fixes T; the runnable keeps a reference to this same request.
     */
    public <T> HttpRunnable<T> createHttpRunnable(Class<T> type) {
        return new HttpRunnable<>(this);
    }
}
