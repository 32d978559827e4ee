/*
 * Immutable record of a request's method, URL, headers and parameters, built by the HTTP client
 * and passed back with every result and progress callback.
 */
package com.privonia.modules.loaded.callback;

import java.util.Map;

/**
 * What was sent: handed back to every callback so one callback can tell several calls apart.
 */
public class XEngineNetRequest {
    private final IXEngineNetProtocol.Method method;
    private final String url;
    /**
     * May be null; downloads and GETs are often sent without headers.
     */
    private final Map<String, String> headers;
    /**
     * Null for downloads, which never send parameters.
     */
    private final Map<String, String> params;

    /**
     * The maps are stored as given, not copied, so later changes by the caller show through the
     * getters.
     */
    public XEngineNetRequest(IXEngineNetProtocol.Method method, String url, Map<String, String> headers, Map<String, String> params) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    public IXEngineNetProtocol.Method getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
