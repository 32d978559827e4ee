/*
 * Per-verb contract in which each method is named for its verb instead of taking a Method value.
 * Headers and params are concrete HashMaps, and results go to IXEngineNetProtocolCallback. Only
 * get, post and uploadFile accept params. Put, delete and patch take a content type but no params,
 * and head takes neither.
 */
package com.privonia.modules.loaded.callback;

import java.util.HashMap;

public interface IXEngineNetRESTProtocol {

    void get(String url,
             HashMap<String, String> headers,
             HashMap<String, String> params,
             IXEngineNetProtocolCallback callback);

    /**
     * contentType can take the CONTENT_TYPE_JSON or CONTENT_TYPE_OCTET values declared on
     * IXEngineNetProtocol.
     */
    void post(String url,
              HashMap<String, String> headers,
              HashMap<String, String> params,
              String contentType,
              IXEngineNetProtocolCallback callback);

    /**
     * 上传文件
     */
    void uploadFile(String url,
                    HashMap<String, String> headers,
                    HashMap<String, String> params,
                    HashMap<String, String> files,
                    IXEngineNetProtocolCallback callback);

    /**
     * 下载文件
     */
    void downloadFile(String url,
                      HashMap<String, String> headers,
                      HashMap<String, String> files,
                      IXEngineNetProtocolCallback callback);

    /**
     * Unlike post, put takes no params map, so any data has to go in the url or headers.
     */
    void put(String url,
             HashMap<String, String> headers,
             String contentType,
             IXEngineNetProtocolCallback callback);

    void delete(String url,
                HashMap<String, String> headers,
                String contentType,
                IXEngineNetProtocolCallback callback);

    void patch(String url,
               HashMap<String, String> headers,
               String contentType,
               IXEngineNetProtocolCallback callback);

    /**
     * head takes no content type and no params, only the url and headers.
     */
    void head(String url,
              HashMap<String, String> headers,
              IXEngineNetProtocolCallback callback);
}
