/*
 * Removes a sub-device from a gateway in two stages. First an XLinkGatewayUnpairSubDeviceTask
 * unpairs it through the gateway; only when that reports back does the inherited HTTP execute
 * unsubscribe the user from the device in the cloud. A successful unsubscribe removes the device
 * from XLinkDeviceManager, as do the specific error codes handled in the unpair listener and
 * onRetry. Parameters are checked in execute, and a failure there sets the error and starts
 * nothing.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.http.HttpRunnable;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkHttpProxy;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayUnpairSubDeviceTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;
import org.jetbrains.annotations.NotNull;

public class XLinkGatewayRemoveSubDeviceTask extends XLinkHttpRequestTask<String> {

    private static final String TAG = "XLinkRemoveDeviceTask";

    private XDevice mTargetDevice;
    private XDevice mGatewayDevice;
    private int mUserId;

    protected XLinkGatewayRemoveSubDeviceTask(Builder builder) {
        super(builder);
        mTargetDevice = builder.mTargetDevice;
        mGatewayDevice = builder.mGatewayDevice;
        mUserId = builder.mUserId;
        setTaskName("XLinkRemoveDeviceTask");
    }

    @Override
    public void execute() throws Exception {
        // execute is overridden so the cloud request cannot start before the unpair task finishes;
        // the base execute is called from the unpair listener instead.
        if(checkIfParamsValid()) {
            doUnpairSubDevice();
        }
    }

    private boolean checkIfParamsValid() {
        // The builder's id goes through getCurrentUserIdIfUserInvalid before the checks below, and
        // the returned id is the one provideApiCall sends.
        mUserId = XLinkUserManager.getCurrentUserIdIfUserInvalid(mUserId);
        // Checks run in order and stop at the first failure: gateway, sub-device, product id,
        // device id, then user id. Each failure sets its own error code and returns false.
        if(mGatewayDevice == null) {
            setError(new XLinkCoreException("gateway device is null", 400405));
        } else if(mTargetDevice == null) {
            setError(new XLinkCoreException("sub device is null", 400405));
        } else if(StringUtil.isEmpty(mTargetDevice.getProductId())) {
            setError(new XLinkCoreException("productId is empty", 400602));
        } else if(CoreDeviceHelper.isInvalidDeviceId(mTargetDevice.getDeviceId())) {
            setError(new XLinkCoreException("invalid device id", 400406));
        } else if(XLinkUserManager.isInvalidUserId(mUserId)) {
            setError(new XLinkCoreException("invalid userId:" + mUserId, 400601));
        } else {
            return true;
        }

        return false;
    }

    private void doUnpairSubDevice() {
        XLog.d(TAG, "unpair sub device info: " + mTargetDevice.getDeviceTag());
        XLinkGatewayUnpairSubDeviceTask unpairSubDeviceTask = XLinkGatewayUnpairSubDeviceTask.newBuilder()
                .setTargetDevice(mTargetDevice)
                .setXDevice(mGatewayDevice)
                .setListener(new TaskListenerAdapter<XDevice>() {
                    @Override
                    public void onComplete(Task<XDevice> task, XDevice result) {
                        try {
                            // The listener cannot throw, so exceptions from the base execute are
                            // caught here and become this task's error.
                            XLinkGatewayRemoveSubDeviceTask.super.execute();
                        } catch (Exception e) {
                            setError(e);
                        }
                    }

                    @Override
                    public void onError(Task<XDevice> task, Throwable e) {
                        // On 602502 the device is dropped from the local manager and the cloud
                        // unsubscribe still runs.
                        if (XLinkErrorCodeHelper.getErrorCodeFromException(e) == 602502) {
                            XLinkDeviceManager.getInstance().removeDevice(mTargetDevice);
                            try {
                                XLinkGatewayRemoveSubDeviceTask.super.execute();
                            } catch (Exception ex) {
                                setError(ex);
                            }
                        } else {
                            // Any other unpair error ends the task without touching the cloud
                            // subscription or the local device list.
                            setError(e);
                        }
                    }
                }).build();

        XLinkSDK.startTask(unpairSubDeviceTask);
    }

    @Override
    @NotNull
    protected HttpRunnable<String> provideApiCall() {
        return XLinkHttpProxy.getInstance().unsubscribeDevices(mUserId, mTargetDevice.getDeviceId());
    }

    @Override
    protected boolean interruptApiResult(@NotNull String result) {
        // The local device is removed before the base class handles the unsubscribe result.
        XLinkDeviceManager.getInstance().removeDevice(mTargetDevice);
        return super.interruptApiResult(result);
    }

    @Override
    public boolean onRetry(Task.Result<String> result) {
        // Error 4001034 is turned into success: the device is removed locally, an empty string is
        // set as the result and no retry happens. Other errors follow the base retry rule.
        if(XLinkErrorCodeHelper.getErrorCodeFromException(result.error) == 4001034) {
            XLinkDeviceManager.getInstance().removeDevice(mTargetDevice);
            setResult("", true);
            return false;
        } else {
            return super.onRetry(result);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkHttpRequestTask.Builder<XLinkGatewayRemoveSubDeviceTask, Builder, String> {
        private int mUserId;
        private XDevice mTargetDevice;
        private XDevice mGatewayDevice;

        private Builder() {
            setTimeout(30000);
        }

        public Builder setUserId(int userId) {
            mUserId = userId;
            return this;
        }

        /**
         * Both device setters store what DeviceHelper.getDeviceIfExistInDeviceMgr returns for the
         * argument, not the argument itself.
         */
        public Builder setTargetDevice(XDevice targetDevice) {
            mTargetDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(targetDevice);
            return this;
        }

        public Builder setXDevice(XDevice device) {
            mGatewayDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return this;
        }

        @Override
        public XLinkGatewayRemoveSubDeviceTask build() {
            return new XLinkGatewayRemoveSubDeviceTask(this);
        }
    }

}
