/*
 * An OkHttp interceptor that logs each call through a pluggable Logger, by default Android's
 * Log.d. At NONE it passes the request straight on. At BASIC it logs the method and URL before the
 * call, and the status, URL and elapsed milliseconds after it. At BODY it also logs the request
 * body and up to 1 MiB of the response body.
 */
package cn.aldevia.restful.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 打印 HTTP 请求与响应：BASIC 只打印请求行与状态，BODY 再打印请求体和响应体
 */
public class XLinkHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "XLinkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE, BASIC, BODY
    }

    public interface Logger {
        void log(String tag, String message);

        Logger DEFAULT = new Logger() {
            @Override
            public void log(String tag, String message) {
                Log.d(tag, message);
            }
        };
    }

    private final Logger logger;
    /**
     * volatile so a setLevel call from one thread is seen by calls running on OkHttp's other
     * threads.
     */
    private volatile Level level = Level.NONE;

    public XLinkHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public XLinkHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log(TAG, "--> " + request.method() + " " + request.url());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // Writes the body into a throwaway Buffer just for logging; it is written again when
            // the call proceeds.
            request.body().writeTo(buffer);
            logger.log(TAG, buffer.readString(UTF8));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, e.g. 2,500,000 ns
        // logs as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        // Uses response.request().url(), so the URL of the request that actually produced this
        // response is logged.
        logger.log(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies at most 1024*1024 bytes, leaving the real body unread for the
            // caller.
            ResponseBody peek = response.peekBody(1024 * 1024);
            logger.log(TAG, peek.string());
        }
        return response;
    }
}
