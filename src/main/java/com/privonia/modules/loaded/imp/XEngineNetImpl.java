/*
 * Wraps a single shared OkHttpClient that turns the engine's protocol calls into OkHttp requests.
 * build() puts parameters in the query string for GET, HEAD or a null method. Other methods get a
 * body from body(), which picks multipart, a raw JSON text, Gson JSON of the params, a form, or
 * "{}" in that order. doRequest buffers the whole response and reports success only for 2xx codes.
 * doDownloadFile streams to a file or memory and reports progress per chunk.
 */
package com.privonia.modules.loaded.imp;

import android.text.TextUtils;

import com.privonia.modules.loaded.callback.IXEngineNetProtocol;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.net.TokenInterceptor;
import com.privonia.modules.engine.utils.ActivityUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The engine's HTTP client (OkHttp). Every app REST call goes through it; the app's
 * TokenInterceptor adds the stored token and recovers from an expired one (body code 401).
 * Callbacks arrive on OkHttp's worker threads.
 */
public class XEngineNetImpl implements IXEngineNetProtocol {
    /**
     * Volatile so the double-checked getInstance never exposes a partly built client to another
     * thread.
     */
    private static volatile XEngineNetImpl instance;
    /**
     * One client for all calls, so they share its connection pool and dispatcher, which monitor
     * and cancelAll inspect.
     */
    private final OkHttpClient client;

    private XEngineNetImpl() {
        // the token interceptor sends an expired session to quick login from the current screen
        ActivityUtils.track(TimesCApplication.getMyApplication());
        // Reads may wait 30s between bytes, and connecting may take 15s.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    public static XEngineNetImpl getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (XEngineNetImpl.class) {
                if (instance == null) {
                    instance = new XEngineNetImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public String monitor() {
        // For example, two waiting calls and one active call give "queued:2,running:1".
        return "queued:" + client.dispatcher().queuedCallsCount() + ",running:" + client.dispatcher().runningCallsCount();
    }

    @Override
    public void cancelAll() {
        // Cancels both queued and running calls. Canceled calls end in OkHttp's onFailure, so
        // their callbacks get onFailed.
        client.dispatcher().cancelAll();
    }

    /**
     * contentType: a MIME type, or (as the app's callers use it) the JSON body itself.
     */
    @Override
    public void doRequest(Method method, String url, Map<String, String> headers, Map<String, String> params,
                          String contentType, Map<String, String> files, IXEngineNetProtocolCallback callback) {
        // Built before the request so even a build failure can report which call failed.
        XEngineNetRequest xRequest = new XEngineNetRequest(method, url, headers, params);
        Request request;
        try {
            request = build(method, url, headers, params, contentType, files);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailed(xRequest, String.valueOf(e.getMessage()));
            }
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailed(xRequest, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes;
                // The try-with-resources closes the response body even when no callback is set,
                // releasing the connection.
                try (ResponseBody body = response.body()) {
                    // body.bytes() loads the whole response into memory, which limits this path to
                    // modest sizes.
                    bytes = body == null ? new byte[0] : body.bytes();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (callback == null) {
                    return;
                }
                // Only 2xx counts as success. Other codes go to onFailed as "<code> <body text>",
                // for example "404 Not Found".
                if (response.isSuccessful()) {
                    callback.onSuccess(xRequest, new XEngineNetResponse(response.code(), bytes));
                } else {
                    callback.onFailed(xRequest, response.code() + " " + new String(bytes, "UTF-8"));
                }
            }
        });
    }

    /**
     * Downloads url into files.get("path"); progress goes to the listener, the end to the callback.
     */
    @Override
    public void doDownloadFile(Method method, String url, Map<String, String> headers, Map<String, String> files,
                               IXEngineNetProtocolCallback callback, ProgressListener listener) {
        // params is always null here, since a download sends no parameters.
        XEngineNetRequest xRequest = new XEngineNetRequest(method, url, headers, null);
        Request request;
        try {
            // The request is always a GET; the method argument is only recorded in xRequest.
            request = build(Method.GET, url, headers, null, null, null);
        } catch (RuntimeException e) {
            callback.onFailed(xRequest, String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed(xRequest, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx status or missing body fails as "http <code>", for example "http 500",
                // and the response is closed first.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    callback.onFailed(xRequest, "http " + response.code());
                    return;
                }
                // OkHttp gives -1 when the server sends no length, so listeners must handle total
                // -1.
                long total = body.contentLength();
                ByteArrayOutputStream copy = new ByteArrayOutputStream();
                // With a "path" the bytes go to that file and copy stays empty, so onSuccess then
                // carries an empty body. Without one, the whole download is kept in memory and
                // returned.
                String path = files == null ? null : files.get("path");
                try (InputStream in = body.byteStream();
                     OutputStream out = path == null ? copy : new FileOutputStream(new File(path))) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    // Progress fires once per chunk of up to 8192 bytes with done=false. A final
                    // done=true goes only to the listener, not the callback.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        if (listener != null) {
                            listener.onProgress(done, total, false);
                        }
                        // The callback's progress gets a null response, because the body is still
                        // being read.
                        callback.onDownLoadProgress(xRequest, null, done, total, false);
                    }
                    if (listener != null) {
                        listener.onProgress(done, total, true);
                    }
                } catch (IOException e) {
                    // A read or write error reports onFailed through the same path as a network
                    // failure, and no onSuccess follows.
                    onFailure(call, e);
                    return;
                }
                callback.onSuccess(xRequest, new XEngineNetResponse(response.code(), copy.toByteArray()));
            }
        });
    }

    private static Request build(Method method, String url, Map<String, String> headers, Map<String, String> params,
                                 String contentType, Map<String, String> files) {
        // Throws for URLs OkHttp cannot parse. Both callers catch this and report it through
        // onFailed.
        HttpUrl parsed = HttpUrl.get(url);
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // Entries with a null key or value are skipped, and header() replaces any earlier
                // value of the same name.
                if (h.getKey() != null && h.getValue() != null) {
                    builder.header(h.getKey(), h.getValue());
                }
            }
        }
        if (method == Method.GET || method == Method.HEADER || method == null) {
            HttpUrl.Builder u = parsed.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (p.getKey() != null && p.getValue() != null) {
                        u.addQueryParameter(p.getKey(), p.getValue());
                    }
                }
            }
            builder.url(u.build());
            // HEADER maps to an HTTP HEAD, which carries no body.
            return method == Method.HEADER ? builder.head().build() : builder.get().build();
        }
        builder.url(parsed);
        // The enum constant's name becomes the HTTP verb, so each such constant must be spelled as
        // a valid method such as POST or PUT.
        return builder.method(method.name(), body(params, contentType, files)).build();
    }

    private static RequestBody body(Map<String, String> params, String contentType, Map<String, String> files) {
        // Files take priority over everything else. Any files turn the body into multipart form
        // data, with params as text parts and each file as an octet-stream part named by its key.
        if (files != null && !files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    // String.valueOf sends a null value as the text "null".
                    mb.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            for (Map.Entry<String, String> f : files.entrySet()) {
                // Each map value is a file path, and the part's filename is the last path segment.
                File file = new File(f.getValue());
                mb.addFormDataPart(f.getKey(), file.getName(), RequestBody.create(MediaType.parse(CONTENT_TYPE_OCTET), file));
            }
            return mb.build();
        }
        // When contentType looks like JSON text, that text itself is the body, sent as JSON, and
        // params are not sent.
        if (!TextUtils.isEmpty(contentType) && isBody(contentType)) {
            return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), contentType);
        }
        if (params != null && !params.isEmpty()) {
            // Params become a Gson JSON object only when contentType equals the JSON MIME type;
            // any other value, or null, gives a URL-encoded form.
            if (CONTENT_TYPE_JSON.equals(contentType)) {
                return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), new com.google.gson.Gson().toJson(params));
            }
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey() != null && p.getValue() != null) {
                    fb.add(p.getKey(), p.getValue());
                }
            }
            return fb.build();
        }
        // With no files, no JSON text and no params, a body-carrying method still sends an empty
        // JSON object.
        return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), "{}");
    }

    /** A JSON text rather than a MIME type. */
    private static boolean isBody(String s) {
        String t = s.trim();
        // Leading whitespace is ignored. For example, " {\"a\":1}" counts as a body, while
        // "application/json" does not.
        return t.startsWith("{") || t.startsWith("[");
    }
}
