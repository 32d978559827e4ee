/*
 * Runs one action on a device share identified by its invite code: accept, accept by QR code,
 * deny, cancel or delete. The Builder collects the code, the action and an optional user id.
 * onStart fills in a missing user id from XLinkUserManager and rejects bad input. execute then
 * sends the matching REST request asynchronously, and TaskHttpCallback completes the task with the
 * invite code or with the wrapped error, after which onRetry decides whether a failure is tried
 * again.
 */
package cn.aldevia.sdk.v5.module.share;

import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.http.SimpleHttpCallback;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.base.RestHttpRunnable;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;

/**
 * 处理用户分享的设备信息 (接受, 拒绝, 解除, 取消)
 *
 */
public class XLinkHandleShareDeviceTask extends XLinkRetryUntilTimeoutTask<String> {

    private static final String TAG = "XLinkHandleShareDeviceT";
    private String inviteCode;
    private Action action;
    /**
     * A value of 0 or below means unset, and onStart replaces it.
     */
    private int uid;

    protected XLinkHandleShareDeviceTask(Builder builder) {
        super(builder);
        this.inviteCode = builder.inviteCode;
        this.action = builder.action;
        this.uid = builder.uid;
        setTaskName("XLinkHandleShareDeviceT");
    }

    @Override
    public void onStart(Task<String> task) {
        super.onStart(task);

        // An unset uid, including the Builder default of 0, is replaced by the id from
        // XLinkUserManager before validation runs.
        if (uid <= 0) {
            uid = XLinkUserManager.getInstance().getUid();
        }
        // Checks run in this order, and only the first failing one is reported: a bad uid gives
        // 400601, then a null invite code gives 400603, then a null action gives 400602.
        if (uid <= 0) {
            setError(new XLinkCoreException("invalid userId:", 400601));
        } else if (inviteCode == null) {
            setError(new XLinkCoreException("invite code is null", 400603));
        } else if (action == null) {
            setError(new XLinkCoreException("Action is null", 400602));
        }
    }

    @Override
    public void execute() throws Exception {
        // Requires a non-null action, as checked in onStart; switching on a null enum throws
        // NullPointerException.
        switch (action) {
            case DENY:
                // Each branch only enqueues its request and returns. The task completes later,
                // when TaskHttpCallback calls setResult or setError.
                denyShare(inviteCode);
                break;
            case CANCEL:
                cancelShare(inviteCode);
                break;
            case DELETE:
                deleteShare(inviteCode);
                break;
            // Falls through to ACCEPT, so a QR-code join sends the same accept request.
            case ACCEPT_QRCODE:
                // 与 ACCEPT 一样使用 shareAccept 接口处理
            case ACCEPT:
                acceptShare(inviteCode);
                break;
        }
    }

    /**
     * 取消分享
     */
    private void cancelShare(String inviteCode) {
        // 创建 SDK App API 的 RestHttpRunnable 对象
        new RestHttpRunnable<>(XLinkRestful.getApplicationApi()
                .shareDeviceCancel(new DeviceApi.ShareDeviceCancelRequest(inviteCode)))
                .enqueue(new TaskHttpCallback<>("doCancelShareRequest", inviteCode));
    }

    /**
     * 解除分享
     */
    private void deleteShare(String inviteCode) {
        // 创建 SDK App API 的 RestHttpRunnable 对象
        new RestHttpRunnable<>(XLinkRestful.getApplicationApi().deleteDeviceShareRecord(inviteCode))
                .enqueue(new TaskHttpCallback<>("doDeleteShareRequest", inviteCode));
    }

    /**
     * 拒绝分享
     */
    private void denyShare(String inviteCode) {
        // 创建 SDK App API 的 RestHttpRunnable 对象
        new RestHttpRunnable<>(XLinkRestful.getApplicationApi().shareDeviceDeny(new DeviceApi.ShareDeviceDenyRequest(inviteCode)))
                .enqueue(new TaskHttpCallback<>("doDenyShareRequest", inviteCode));
    }

    /**
     * 接受分享
     */
    private void acceptShare(String inviteCode) {
        // 创建 SDK App API 的 RestHttpRunnable 对象
        new RestHttpRunnable<>(XLinkRestful.getApplicationApi()
                .shareDeviceAccept(new DeviceApi.ShareDeviceAcceptRequest(inviteCode)))
                .enqueue(new TaskHttpCallback<>("doAcceptShareRequest", inviteCode));
    }

    @Override
    public boolean onRetry(Task.Result<String> result) {
        // The code comes from the exception of the failed attempt, which is whatever
        // TaskHttpCallback.onError wrapped.
        int errorCode = XLinkErrorCodeHelper.getErrorCodeFromException(result.error);
        // 错误类型 10 不再重试
        boolean canRetry = XLinkErrorCodeHelper.getErrorTypeFromCode(errorCode) != 10;
        // Failures of type 10 end the task at once; failures of any other type are left to the
        // parent class to retry.
        if (canRetry) {
            return super.onRetry(result);
        } else {
            return false;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public enum Action {
        ACCEPT, //接受分享
        DENY, //拒绝分享
        CANCEL, //取消分享
        DELETE, //解除分享
        ACCEPT_QRCODE // 扫描二维码 加入分享设备
    }

    public static final class Builder extends RetryUntilTimeoutTask.Builder<XLinkHandleShareDeviceTask, Builder, String> {

        private String inviteCode;
        private Action action;
        private int uid;

        private Builder() {
            // Every builder starts with a timeout of 30000, set in the constructor that newBuilder
            // calls.
            setTimeout(30000);
        }

        public Builder setInviteCode(String val) {
            inviteCode = val;
            return this;
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public XLinkHandleShareDeviceTask build() {
            return new XLinkHandleShareDeviceTask(this);
        }
    }

    /**
     * An inner, non-static class so that it can complete the enclosing task. One instance is
     * created for each request.
     */
    private class TaskHttpCallback<T> extends SimpleHttpCallback<T> {
        String methodName;
        String inviteCode;

        TaskHttpCallback(String methodName, String inviteCode) {
            this.methodName = methodName;
            this.inviteCode = inviteCode;
        }

        @Override
        public void onSuccess(T result) {
            super.onSuccess(result);
            XLog.d(TAG, methodName + " onSuccess: " + inviteCode);
            // The task result is the invite code itself, not the response body, so callers learn
            // which share was handled.
            XLinkHandleShareDeviceTask.this.setResult(inviteCode);
        }

        @Override
        public void onError(int httpCode, Throwable thr) {
            XLog.d(TAG, methodName + " onFailure: " + thr);
            // The HTTP code is not used. The Throwable is wrapped into an XLinkCoreException,
            // whose code onRetry reads when deciding whether to retry.
            XLinkHandleShareDeviceTask.this.setError(XLinkErrorCodeHelper.wrapXLinkCoreException(thr));
        }
    }
}
