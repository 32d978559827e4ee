/*
 * Maps each REST verb onto the single IXEngineNetProtocol given to the constructor and keeps no
 * other state. Every method except downloadFile calls doRequest with a fixed method constant and
 * passes null in the slots (params, contentType, files) that the verb does not use. downloadFile
 * calls doDownloadFile instead. No argument is checked or changed here, so threading, validation
 * and callback delivery all depend on the protocol implementation.
 */
package com.privonia.modules.loaded.imp;

import com.privonia.modules.loaded.callback.IXEngineNetProtocol;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.IXEngineNetRESTProtocol;

import java.util.HashMap;

/**
 * REST verbs over an {@link IXEngineNetProtocol}. For post/put/delete/patch the contentType argument
 * may carry the JSON body itself, which is how the app calls it.
 */
public class XEngineNetRESTImpl implements IXEngineNetRESTProtocol {
    /**
     * The constructor does not check this for null, so a null only shows up as a
     * NullPointerException on the first request.
     */
    private final IXEngineNetProtocol net;

    public XEngineNetRESTImpl(IXEngineNetProtocol net) {
        this.net = net;
    }

    @Override
    public void get(String url, HashMap<String, String> headers, HashMap<String, String> params, IXEngineNetProtocolCallback callback) {
        net.doRequest(IXEngineNetProtocol.Method.GET, url, headers, params, null, null, callback);
    }

    /** The same with any Map of params. */
    public void get(String url, HashMap<String, String> headers, java.util.Map<String, String> params, IXEngineNetProtocolCallback callback) {
        // Overload resolution sends a HashMap argument to the method above, so only other Map
        // types, such as a TreeMap, arrive here.
        net.doRequest(IXEngineNetProtocol.Method.GET, url, headers, params, null, null, callback);
    }

    @Override
    public void post(String url, HashMap<String, String> headers, HashMap<String, String> params, String contentType, IXEngineNetProtocolCallback callback) {
        net.doRequest(IXEngineNetProtocol.Method.POST, url, headers, params, contentType, null, callback);
    }

    @Override
    public void uploadFile(String url, HashMap<String, String> headers, HashMap<String, String> params, HashMap<String, String> files, IXEngineNetProtocolCallback callback) {
        // This is the same POST as post; it differs only in that files is set and contentType is
        // null.
        net.doRequest(IXEngineNetProtocol.Method.POST, url, headers, params, null, files, callback);
    }

    @Override
    public void downloadFile(String url, HashMap<String, String> headers, HashMap<String, String> files, IXEngineNetProtocolCallback callback) {
        // doDownloadFile takes the callback before a trailing null, unlike the argument order of
        // doRequest.
        net.doDownloadFile(IXEngineNetProtocol.Method.GET, url, headers, files, callback, null);
    }

    @Override
    public void put(String url, HashMap<String, String> headers, String contentType, IXEngineNetProtocolCallback callback) {
        // PUT, DELETE and PATCH pass no params, only headers and contentType.
        net.doRequest(IXEngineNetProtocol.Method.PUT, url, headers, null, contentType, null, callback);
    }

    @Override
    public void delete(String url, HashMap<String, String> headers, String contentType, IXEngineNetProtocolCallback callback) {
        net.doRequest(IXEngineNetProtocol.Method.DELETE, url, headers, null, contentType, null, callback);
    }

    @Override
    public void patch(String url, HashMap<String, String> headers, String contentType, IXEngineNetProtocolCallback callback) {
        net.doRequest(IXEngineNetProtocol.Method.PATCH, url, headers, null, contentType, null, callback);
    }

    @Override
    public void head(String url, HashMap<String, String> headers, IXEngineNetProtocolCallback callback) {
        net.doRequest(IXEngineNetProtocol.Method.HEADER, url, headers, null, null, null, callback);
    }
}
