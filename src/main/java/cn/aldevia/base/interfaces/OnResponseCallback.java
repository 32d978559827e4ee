/*
 * Callback with two outcomes: a typed result, or a numeric code and a message.
 */
package cn.aldevia.base.interfaces;

public interface OnResponseCallback<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);
}
