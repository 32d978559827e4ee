/*
 * Generic network transport contract. A single doRequest call takes the verb, headers, params,
 * content type and files, and doDownloadFile adds a ProgressListener. Both report their outcome
 * through IXEngineNetProtocolCallback.
 */
package com.privonia.modules.loaded.callback;

import com.privonia.modules.loaded.imp.ProgressListener;

import java.util.Map;

public interface IXEngineNetProtocol {

    /**
     * Interface fields are implicitly public static final. They give the content-type strings
     * callers can pass, and JSON declares UTF-8.
     */
    String CONTENT_TYPE_JSON = "application/json; charset=utf-8";
    String CONTENT_TYPE_OCTET = "application/octet-stream";

    public enum Method {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH,
        HEADER
    }

    String monitor();

    void cancelAll();

    /**
     * Returns nothing. The outcome reaches the caller only through callback.
     */
    void doRequest(Method method,
                   String url,
                   Map<String, String> headers,
                   Map<String, String> params,
                   String contentType,
                   Map<String, String> files,
                   IXEngineNetProtocolCallback callback);

    /**
     * 下载文件
     */
    void doDownloadFile(Method method,
                        String url,
                        Map<String, String> headers,
                        Map<String, String> files,
                        IXEngineNetProtocolCallback callback, ProgressListener listener);
}
