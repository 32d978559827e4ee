package cn.aldevia.sdk.common.http;

/** An HTTP failure; code is the HTTP status (or -1) and the message the raw body. */
public class HttpException extends Exception {
    private final int mCode;

    public HttpException(String message) {
        this(-1, message);
    }

    public HttpException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
