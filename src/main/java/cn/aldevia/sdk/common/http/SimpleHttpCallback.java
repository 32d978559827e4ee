/*
 * Adapts HttpCallback to simpler methods: success gets only the converted body, error gets the
 * HTTP code with the throwable, and cancel gets the runnable; only onError must be implemented.
 */
package cn.aldevia.sdk.common.http;

/** Callback reduced to the body, the HTTP code with the error, and the cancel. */
public abstract class SimpleHttpCallback<T> implements HttpCallback<T> {

    public void onSuccess(T result) {
    }

    public abstract void onError(int httpCode, Throwable throwable);

    public void onCancel(HttpRunnable<T> httpRunnable) {
    }

    @Override
    public void onSuccess(HttpRunnable<T> httpRunnable, HttpResponse<T> response) {
        onSuccess(response == null ? null : response.getBody());
    }

    @Override
    public void onError(HttpRunnable<T> httpRunnable, HttpResponse<T> response, Throwable throwable) {
        // -1 marks a failure with no response, such as a connection error.
        onError(response == null ? -1 : response.getCode(), throwable);
    }

    @Override
    public void onCancel(HttpRunnable<T> httpRunnable, HttpRequest request) {
        onCancel(httpRunnable);
    }
}
