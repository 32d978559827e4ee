/*
 * Async operation callback: onSuccess receives the typed result, onFailed an int code and a
 * message.
 */
package cn.aldevia.home.sdk;

/**
 * SDK 异步操作回调
 */
public interface XGCallBack<T> {

    void onSuccess(T result);

    void onFailed(int code, String msg);
}
