/*
 * Runs an HttpRequest through HttpURLConnection, either on the calling thread via execute or on a
 * shared pool via enqueue, and hands the outcome to an HttpCallback. execute opens the connection,
 * writes the body, reads the answer into an HttpResponse and runs the converter for 2xx codes;
 * enqueue then chooses onCancel, onSuccess or onError.
 */
package cn.aldevia.sdk.common.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An asynchronous HTTP call: enqueue runs it on the SDK's HTTP threads and reports to the callback.
 */
public class HttpRunnable<T> {
    /**
     * Cached pool shared by all runnables: threads are made on demand and are daemons, so pending
     * calls do not keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xlink-http");
        t.setDaemon(true);
        return t;
    });

    protected final HttpRequest mRequest;
    private HttpConvertable<T> mConverter;
    /**
     * Set only by enqueue after the call finishes or throws; calling execute directly leaves it
     * false.
     */
    private volatile boolean mExecuted;
    private volatile boolean mCanceled;

    public HttpRunnable(HttpRequest request) {
        mRequest = request;
    }

    /** Sets how the body is read; the converter's type becomes the runnable's result type. */
    @SuppressWarnings("unchecked")
    public <R> HttpRunnable<R> setResponseConverter(HttpConvertable<R> converter) {
        // Unchecked cast: the same object comes back under the new type, so the converter's output
        // type must match what callbacks expect.
        mConverter = (HttpConvertable<T>) (HttpConvertable<?>) converter;
        return (HttpRunnable<R>) this;
    }

    public boolean isExecuted() {
        return mExecuted;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Only sets a flag; the request still runs, and enqueue then reports onCancel instead of
     * success or error.
     */
    public void cancel() {
        mCanceled = true;
    }

    public void enqueue(final HttpCallback<T> callback) {
        EXECUTOR.execute(() -> {
            HttpResponse<T> response = null;
            try {
                // response stays null when execute throws, so onError then gets a null response
                // together with the exception.
                response = execute();
                mExecuted = true;
                if (mCanceled) {
                    if (callback != null) {
                        callback.onCancel(this, mRequest);
                    }
                } else if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onSuccess(this, response);
                    }
                } else if (callback != null) {
                    // A non-2xx status is reported as an HttpException carrying the code and the
                    // raw body, e.g. 404 with the server's error text.
                    callback.onError(this, response, new HttpException(response.getCode(), response.getRawData()));
                }
            } catch (Throwable e) {
                mExecuted = true;
                if (callback != null) {
                    if (mCanceled) {
                        callback.onCancel(this, mRequest);
                    } else {
                        callback.onError(this, response, e);
                    }
                }
            }
        });
    }

    /** Runs the call on the calling thread; the body is converted only for a 2xx answer. */
    protected HttpResponse<T> execute() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(mRequest.getFullUrl()).openConnection();
        conn.setConnectTimeout(mRequest.config.connectTimeout);
        conn.setReadTimeout(mRequest.config.readTimeout);
        conn.setRequestMethod(mRequest.method);
        for (Map.Entry<String, String> e : mRequest.headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        String body = mRequest.getBody();
        // A body is written only for non-GET methods; a GET with post params sends none.
        if (body != null && !"GET".equals(mRequest.method)) {
            conn.setDoOutput(true);
            // Set after the caller's headers, so it replaces any Content-Type added via addHeader.
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code;
        String raw = "";
        try {
            code = conn.getResponseCode();
            // For 400 and above the body comes from the error stream, because getInputStream
            // throws for those codes; when the stream is null, raw stays the empty string.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try {
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                } finally {
                    in.close();
                }
                raw = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
        HttpResponse<T> response = new HttpResponse<>(code, raw);
        // Error responses are never converted, so their getBody stays null.
        if (response.isSuccessful() && mConverter != null) {
            response.setBody(mConverter.onResponseConvert(this, response, raw));
        }
        return response;
    }
}
