/*
 * Holds connect and read timeouts, 15000 ms each by default, and a process-wide default that
 * newGetRequest and newPostRequest give to each request they create. A request keeps the config
 * object it got, so setDefaultConfig affects only later requests, while this object's setters also
 * change earlier ones.
 */
package cn.aldevia.sdk.common.http;

/**
 * Timeouts of the plain-Java HTTP client and the factory of its requests.
 */
public class HttpConfig {
    private static HttpConfig sDefault = new HttpConfig();

    int connectTimeout = 15000;
    int readTimeout = 15000;

    public static void setDefaultConfig(HttpConfig config) {
        // A null config is ignored, so the default is never null.
        if (config != null) {
            sDefault = config;
        }
    }

    public static HttpConfig getDefaultConfig() {
        return sDefault;
    }

    public HttpConfig setConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpConfig setReadTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    public static HttpRequest newGetRequest() {
        return new HttpRequest(sDefault).setRequestMethod("GET");
    }

    public static HttpRequest newPostRequest() {
        return new HttpRequest(sDefault).setRequestMethod("POST");
    }
}
