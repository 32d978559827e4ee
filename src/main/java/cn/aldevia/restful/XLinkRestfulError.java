/*
 * Turns a failed OkHttp response into a code and message: the JSON error body is used when it
 * parses, and the HTTP status line is the fallback.
 */
package cn.aldevia.restful;

import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 服务端错误体：{"error":{"code":4031002,"msg":"..."}}
 */
public class XLinkRestfulError {

    public static class ErrorWrapper {
        public Error error;

        public static class Error {
            public int code;
            public String msg;
        }
    }

    /**
     * 解析错误体；解析不出时以 HTTP 状态码为 code。响应体不被消耗
     */
    public static ErrorWrapper.Error parseOkHttpErrorDefaultWithHttpCode(Response response) {
        ErrorWrapper.Error error = null;
        try {
            if (response.body() != null) {
                // a peeked copy: the interceptor still hands this response on to the caller
                ResponseBody body = response.peekBody(Long.MAX_VALUE);
                // Gson returns null for an empty body, and a body without an error field leaves
                // wrapper.error null; both fall through to the fallback below.
                ErrorWrapper wrapper = new Gson().fromJson(body.string(), ErrorWrapper.class);
                error = wrapper == null ? null : wrapper.error;
            }
        } catch (Exception ignored) {
        }
        // Any parse exception also lands here, so a 502 with an HTML page gives code 502 and the
        // reason phrase from the status line.
        if (error == null) {
            error = new ErrorWrapper.Error();
            error.code = response.code();
            error.msg = response.message();
        }
        return error;
    }
}
