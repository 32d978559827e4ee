/*
 * Outcome callbacks of an HttpRunnable; enqueue picks one by cancel flag, then status code or
 * thrown error.
 */
package cn.aldevia.sdk.common.http;

public interface HttpCallback<T> {
    void onSuccess(HttpRunnable<T> httpRunnable, HttpResponse<T> response);

    void onError(HttpRunnable<T> httpRunnable, HttpResponse<T> response, Throwable throwable);

    void onCancel(HttpRunnable<T> httpRunnable, HttpRequest request);
}
