/*
 * Base for data models that merge identical requests. Callbacks waiting on the same request id are
 * kept in one list, and only the first caller is told to start the request. When a result or
 * failure arrives, every waiting callback is notified and the list is emptied. Error text passes
 * through parseErrorMsg before reaching callbacks.
 */
package cn.aldevia.base.model;

import android.util.SparseArray;

import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link BaseModel} 是数据 Model 的基类，按请求缓存回调。<br/>
 *
 * @see cn.aldevia.base.presenter.BasePresenter
 * @deprecated 已废弃，不建议使用 {@link BaseModel}
 */
@Deprecated
public abstract class BaseModel {

    public static final int REQUEST_USER_INFO = 50;

    /**
     * Maps a request id to its waiting callbacks; each method here that reads or changes the lists
     * holds this map's lock.
     */
    private final SparseArray<List<OnResponseCallback>> callbackMap;

    //未知错误提示
    public static final String UNKNOWN_ERROR = XLinkErrorCodeHelper.getErrorCodeDescStr(400101);

    public BaseModel() {
        callbackMap = new SparseArray<>(64);
    }

    public <T>void onCommonError(int errorCode, String error, OnResponseCallback<T> callback) {
        showErrorDesc(errorCode, error, callback);
    }

    public void onCommonError(int request, int errorCode, String error) {
        showErrorDesc(request, errorCode, error);
    }

    public void clearCache() {
        synchronized (callbackMap) {
            callbackMap.clear();
        }
    }

    /**
     * Returns true only if nothing was waiting before this call; a second call for the same
     * pending id returns false and just queues. A null callback adds nothing, so the next call
     * again returns true.
     */
    protected boolean putCallbackCache(int request, OnResponseCallback callBack) {
        synchronized (callbackMap) {
            List<OnResponseCallback> callBacks = getCallbacks(request);
            boolean needRequest = callBacks.size() <= 0;
            if (callBack != null) {
                callBacks.add(callBack);
            }
            return needRequest;
        }
    }

    /**
     * Creates and stores an empty list for an unseen id; it takes no lock itself, and here it is
     * called only inside a block synchronized on callbackMap.
     */
    protected List<OnResponseCallback> getCallbacks(int request) {
        List<OnResponseCallback> callBacks = callbackMap.get(request);
        if (callBacks == null) {
            callBacks = new ArrayList<>();
            callbackMap.put(request, callBacks);
        }
        return callBacks;
    }

    /**
     * Callbacks run while the lock is held and are then cleared, so each queued callback is
     * notified once per result.
     */
    protected void returnCallbackSuccess(int request, Object t) {
        synchronized (callbackMap) {
            List<OnResponseCallback> callBackList = getCallbacks(request);
            for (int i = 0; i < callBackList.size(); i++) {
                OnResponseCallback callback = callBackList.get(i);
                callback.onSuccess(t);
            }
            callBackList.clear();
        }
    }

    protected void returnCallbackFail(int request, int errorCode, String msg) {
        synchronized (callbackMap) {
            List<OnResponseCallback> callBackList = getCallbacks(request);
            for (int i = 0; i < callBackList.size(); i++) {
                OnResponseCallback callback = callBackList.get(i);
                callback.onFailed(errorCode, msg);
            }
            callBackList.clear();
        }
    }


    private <T>void showErrorDesc(int errorCode, String errorDecsStr, OnResponseCallback<T> callback) {
        callback.onFailed(errorCode, parseErrorMsg(errorCode, errorDecsStr));
    }

    private void showErrorDesc(int request, int errorCode, String errorDecsStr) {
        returnCallbackFail(request, errorCode, parseErrorMsg(errorCode, errorDecsStr));
    }

    /**
     * 解析错误信息
     * @param code 错误码
     * @param defaultMsg 原始错误信息
     * @return 解析后的错误信息
     */
    public static String parseErrorMsg(int code, String defaultMsg) {
        cn.aldevia.api.model.common.Error error = new cn.aldevia.api.model.common.Error(defaultMsg, code);
        error = ApiErrorHandler.parseError(error);
        error = ApiErrorHandler.parseErrorWithModuleProcessor(null, error);
        return error.msg;
    }
}
