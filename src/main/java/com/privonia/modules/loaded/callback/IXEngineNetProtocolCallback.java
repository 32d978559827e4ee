/*
 * Receives the outcome of a network request: success with a response, or failure with an error
 * string. It also receives download and upload progress, and every call is tied to its
 * XEngineNetRequest.
 */
package com.privonia.modules.loaded.callback;

public interface IXEngineNetProtocolCallback {

    void onSuccess(XEngineNetRequest request, XEngineNetResponse response);

    void onFailed(XEngineNetRequest request, String error);

    /**
     * current and total give the progress so far, and done marks completion. Only download
     * progress also carries the response.
     */
    void onDownLoadProgress(XEngineNetRequest request,
                            XEngineNetResponse response,
                            long current,
                            long total,
                            boolean done);

    void onUploadProgress(XEngineNetRequest request,
                          long current,
                          long total,
                          boolean done);
}
