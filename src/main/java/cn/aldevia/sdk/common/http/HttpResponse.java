/*
 * Status code and raw body text of a finished call, plus the body object a converter may set;
 * isSuccessful treats 200 through 299 as success.
 */
package cn.aldevia.sdk.common.http;

public class HttpResponse<T> {
    private final int mCode;
    private final String mRawData;
    private T mBody;

    public HttpResponse(int code, String rawData) {
        mCode = code;
        mRawData = rawData;
    }

    public int getCode() {
        return mCode;
    }

    public String getRawData() {
        return mRawData;
    }

    public T getBody() {
        return mBody;
    }

    public void setBody(T body) {
        mBody = body;
    }

    public boolean isSuccessful() {
        return mCode >= 200 && mCode < 300;
    }
}
