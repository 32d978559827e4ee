/*
 * Turns the raw body text of a 2xx response into the runnable's result type.
 */
package cn.aldevia.sdk.common.http;

public interface HttpConvertable<T> {
    T onResponseConvert(HttpRunnable<T> httpRunnable, HttpResponse<T> response, String rawData);
}
