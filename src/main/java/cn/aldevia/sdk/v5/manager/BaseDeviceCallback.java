/*
 * Base for the device manager's task listeners. Each instance carries the tag of the device it
 * acts for. onError wraps any failure into an XLinkCoreException, asks isIgnoreError whether to
 * drop it, logs the outcome, and passes only errors that are not ignored to the subclass's onFail.
 * setDeviceTag must be called before the task reports back, because subclasses look the device up
 * by that tag.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;

/**
 * @hide
 * 用于设备管理内部的回调顶层基础类，使用deviceTag进行标识
 */
abstract class BaseDeviceCallback<T> extends TaskListenerAdapter<T> {
    @SuppressWarnings("WeakerAccess")
    protected String deviceTag;

    @SuppressWarnings("WeakerAccess")
    void setDeviceTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    /**
     * 子类可以重构该方法用于自定义错误可忽略的判定
     * @param ex 具体错误
     * @return true-可忽略
     */
    @SuppressWarnings("WeakerAccess")
    protected boolean isIgnoreError(XLinkCoreException ex) {
        // The default ignores exactly these two error codes. A subclass override replaces this set
        // unless it also calls super.
        return ex.getErrorCode() == 400105
                || ex.getErrorCode() == 400204;
    }

    /**
     * 继承前请记得调用此super方法
     */
    @Override
    public void onError(Task<T> task, Throwable throwable) {
        XLinkCoreException cx = XLinkErrorCodeHelper.wrapXLinkCoreException(throwable);
        boolean ignore = isIgnoreError(cx);
        XLog.d(getCallbackName(),null,deviceTag," callback for ",getCallbackName()," fail with ignore=",ignore, " the ex=",cx.toString());
        if(!ignore) {
            onFail(task, cx);
        }
    }

    /**
     * 处理不可忽略的错误
     * @param task 任务
     * @param exception 具体错误
     */
    abstract void onFail(Task<T> task, XLinkCoreException exception);

    /**
     * 回调名称
     * @return string
     */
    abstract String getCallbackName();
}
