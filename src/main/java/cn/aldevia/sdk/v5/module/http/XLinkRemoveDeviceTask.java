/*
 * Unsubscribes a user from a device and removes the device locally. execute validates the user id
 * and device. If a pairing session is valid for the device's MAC address, it first removes the
 * subscribed pairing info through XLinkUserManager and starts the inherited HTTP flow only when
 * that succeeds; otherwise it starts the flow at once. When the unsubscribe succeeds,
 * interruptApiResult removes the device from XLinkDeviceManager. onRetry treats error 4001034 the
 * same way and finishes with an empty result.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.common.http.SimpleHttpCallback;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.util.DeviceHelper;

public class XLinkRemoveDeviceTask extends XLinkHttpRequestTask<String> {

    private static final String logTag = "XLinkRemoveDeviceTask";

    /**
     * This can be replaced in validateParams by the value from getCurrentUserIdIfUserInvalid, and
     * provideApiCall sends that value.
     */
    private int userId;

    private XDevice device;

    protected XLinkRemoveDeviceTask(Builder builder) {
        super(builder);
        this.device = builder.device;
        this.userId = builder.userId;
        this.setTaskName(logTag);
    }

    @Override
    public void execute() throws Exception {
        // validateParams has already set the error, so no request is made.
        if (!validateParams()) {
            return;
        }

        removePairingThenUnsubscribe();
    }

    private boolean validateParams() {
        // The id is resolved before any check, and the isInvalidUserId check below rejects it if
        // it is still invalid after resolving.
        userId = XLinkUserManager.getCurrentUserIdIfUserInvalid(userId);
        // Checks run in order and the first one that fails sets its code: a null device gives
        // 400405, an empty productId 400602, device id 0 gives 400406, and an invalid user 400601.
        if (device == null) {
            setError(new XLinkCoreException("xDevice is null", 400405));
            return false;
        }
        if (StringUtil.isEmpty(device.getProductId())) {
            setError(new XLinkCoreException("productId is empty", 400602));
            return false;
        }
        if (device.getDeviceId() == 0) {
            setError(new XLinkCoreException("invalid device id", 400406));
            return false;
        }
        if (XLinkUserManager.isInvalidUserId(userId)) {
            setError(new XLinkCoreException("invalid userId:" + userId, 400601));
            return false;
        }
        return true;
    }

    private void removePairingThenUnsubscribe() throws Exception {
        XLog.d(logTag, "removing device pairing info: " + device.getMacAddress());
        if (CoreDeviceHelper.isPairingSessionValid(device.getMacAddress())) {
            // The user id for this call is resolved from 0, not from the task's userId field.
            XLinkUserManager.getInstance().removeDeviceSubscribedInfo(XLinkUserManager.getCurrentUserIdIfUserInvalid(0), device.getDeviceId(), device.getMacAddress(), new SimpleHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        XLog.d(logTag, "remove device pairing info success, now unsubscribe device: " + device.getMacAddress());
                        // Runs the base flow (parameter check, provideApiCall, enqueue) only after
                        // the pairing info is gone. A synchronous exception becomes the task
                        // error.
                        XLinkRemoveDeviceTask.super.execute();
                    } catch (Exception e) {
                        setError(e);
                    }
                }

                @Override
                public void onError(int i, Throwable throwable) {
                    // When removing the pairing info fails, the unsubscribe request is never sent.
                    setError(throwable);
                }
            });
        } else {
            super.execute();
        }
    }

    @Override
    protected boolean interruptApiResult(String s) {
        // The device is removed locally first, and the base method returns false, so the base
        // callback still sets the result.
        XLinkDeviceManager.getInstance().removeDevice(device);
        return super.interruptApiResult(s);
    }

    @Override
    public boolean onRetry(Result<String> result) {
        Throwable exception = result.error;
        int errorCode = XLinkErrorCodeHelper.getErrorCodeFromException(exception);
        // This code counts as done: the device is removed locally and "" is set as the result with
        // noRetry true, and false stops any retry.
        if (errorCode == 4001034) {
            XLinkDeviceManager.getInstance().removeDevice(device);
            setResult("", true);
            return false;
        } else {
            return super.onRetry(result);
        }
    }

    @Override
    protected HttpRunnable<String> provideApiCall() {
        return XLinkHttpProxy.getInstance().unsubscribeDevices(userId, device.getDeviceId());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder extends XLinkHttpRequestTask.Builder<XLinkRemoveDeviceTask, Builder, String> {
        private int userId;
        private XDevice device;

        private Builder() {
            // Overrides the base default of 15000, giving a total of 30000 and a per-attempt
            // timeout of 30100.
            setTimeout(30 * 1000);
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setXDevice(XDevice device) {
            // The stored device is whatever DeviceHelper returns for the given one, which need not
            // be the same instance that was passed.
            this.device = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return this;
        }

        @Override
        public XLinkRemoveDeviceTask build() {
            return new XLinkRemoveDeviceTask(this);
        }
    }
}
