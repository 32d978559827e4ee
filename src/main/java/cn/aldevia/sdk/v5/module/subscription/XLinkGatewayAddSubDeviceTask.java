/*
 * Adds a sub-device under a gateway through a chain of asynchronous steps. First it pairs the
 * device through an XLinkGatewayPairSubDeviceTask. Then it either subscribes the device via the
 * core operation handler (operation 16) and connects it, or connects it straight away, and
 * completes with the sub-device. Each step's listener starts the next, and runningTask holds the
 * step in progress so that onStop can cancel it. The stopped flag keeps a pairing that finishes
 * after a stop from moving on. The Builder resolves both devices through the device manager, sets
 * a total timeout of 45000 and forces the per-attempt timeout to 0.
 */
package cn.aldevia.sdk.v5.module.subscription;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.bridge.OperationRequest;
import cn.aldevia.sdk.core.bridge.OperationResponse;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.model.XLinkCoreSubscribeResult;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayPairSubDeviceTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;

/**
 * 添加网关子设备任务：通过网关配对子设备，需要时订阅子设备，然后连接子设备
 */
public class XLinkGatewayAddSubDeviceTask extends XLinkRetryUntilTimeoutTask<XDevice> {

    private static final String TAG = "XLinkGatewayAddSubDeviceTask";

    /**
     * Both devices come from the Builder after the device-manager lookup and may be null. Execute
     * checks them before any step.
     */
    private final XDevice mGatewayDevice;
    private final XDevice mSubDevice;
    private final boolean connectLocal;
    private final boolean needSubscription;
    /**
     * The child task or operation task in progress, or null between steps. onStop cancels it.
     */
    private Task runningTask;
    /**
     * Set by onStop and read only by the pairing listener.
     */
    private boolean stopped;

    private XLinkGatewayAddSubDeviceTask(Builder builder) {
        super(builder);
        mGatewayDevice = builder.mGatewayDevice;
        mSubDevice = builder.mSubDevice;
        connectLocal = builder.connectLocal;
        needSubscription = builder.needSubscription;
        setTaskName(TAG);
    }

    @Override
    public void execute() throws Exception {
        // A missing device fails the task with code 400405 before any device info is updated or
        // any child task starts.
        if (mGatewayDevice == null) {
            setError(new XLinkCoreException("gateway device is null", 400405));
            return;
        }
        if (mSubDevice == null) {
            setError(new XLinkCoreException("sub device is null", 400405));
            return;
        }
        XLinkDeviceManager.getInstance().updateLocalCoreDeviceInfo(mSubDevice);
        pairSubDevice();
    }

    private void pairSubDevice() {
        XLog.d(TAG, "pair sub device: " + mSubDevice.getDeviceTag() + " via gateway " + mGatewayDevice.getDeviceTag());
        // runningTask is assigned while the argument is evaluated, before startTask runs, so a
        // stop during pairing can cancel it.
        XLinkSDK.startTask(runningTask = XLinkGatewayPairSubDeviceTask.newBuilder()
                .setXDevice(mGatewayDevice)
                .setTargetDevice(mSubDevice)
                .setListener(new TaskListenerAdapter<XDevice>() {
                    @Override
                    public void onComplete(Task<XDevice> task, XDevice result) {
                        runningTask = null;
                        // runningTask is cleared first. After a stop the chain ends here, with no
                        // subscribe, no connect and no result.
                        if (stopped) {
                            return;
                        }
                        if (needSubscription) {
                            subscribeDevice(mSubDevice);
                        } else {
                            connectDevice(mSubDevice);
                        }
                    }

                    @Override
                    public void onError(Task<XDevice> task, Throwable error) {
                        // A pairing failure is passed on unwrapped, unlike the subscribe failure
                        // below.
                        runningTask = null;
                        setError(error);
                    }
                }).build());
    }

    private void subscribeDevice(final XDevice device) {
        // The listener fires later for the task that handleOperationRequest starts. An immediate
        // failure comes back in the response instead.
        OperationRequest request = OperationRequest.obtain()
                .setXLinkCoreDevice(device)
                .setTaskListener(new TaskListenerAdapter<XLinkCoreSubscribeResult>() {
                    @Override
                    public void onComplete(Task<XLinkCoreSubscribeResult> task, XLinkCoreSubscribeResult result) {
                        XLog.d(TAG, "subscribe sub device success: " + device.getMacAddress() + ",deviceId=" + result);
                        runningTask = null;
                        // The device id from the subscription is written onto the device before
                        // connectDevice and the pairing upload run.
                        device.setDeviceId(result.getDeviceId());
                        connectDevice(device);
                        // Runs after connectDevice has already set the task result.
                        XLinkDeviceManager.getInstance().uploadDevicesPairingInfo(device.getDeviceTag());
                    }

                    @Override
                    public void onError(Task<XLinkCoreSubscribeResult> task, Throwable error) {
                        runningTask = null;
                        setError(XLinkErrorCodeHelper.wrapXLinkCoreException(error));
                    }
                });
        OperationResponse response = XLinkCoreSDK.getInstance().getOperationHandler().handleOperationRequest(16, request);
        // An exception in the response fails the task at once. Otherwise the operation's task is
        // kept so that onStop can cancel it.
        if (response.hasException()) {
            setError(response.exception);
        } else {
            runningTask = response.task;
        }
        // Recycled last, after both the exception and the task have been read from it.
        response.recycle();
    }

    private void connectDevice(XDevice device) {
        // The flag builds on the manager's current flag for the device, and bits are only added,
        // never cleared. Example: a current flag of 0, with connectLocal and needSubscription true
        // and no valid session, gives 0|1|2 = 3. A valid session makes it 7.
        int connectionFlag = XLinkDeviceManager.getInstance().getDeviceConnectionFlag(device.getDeviceTag());
        if (connectLocal) {
            connectionFlag |= 1;
        }
        if (needSubscription) {
            connectionFlag |= 2;
        }
        if (DeviceHelper.isSessionValid(device.getDeviceTag())) {
            connectionFlag |= 4;
        }
        // Connection is only requested before setResult, so the result is a device whose
        // connection has been asked for, not one known to be connected.
        XLinkDeviceManager.getInstance().connectDevice(device, connectionFlag);
        setResult(device);
    }

    @Override
    public void onStop(Task<XDevice> task, Task.Result<XDevice> result) {
        super.onStop(task, result);
        stopped = true;
        if (runningTask != null) {
            runningTask.cancel();
            runningTask = null;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Defaults: subscription is on, and local connection follows the SDK config's auto-connection
     * setting, or false when there is no config.
     */
    public static class Builder extends RetryUntilTimeoutTask.Builder<XLinkGatewayAddSubDeviceTask, Builder, XDevice> {

        private XDevice mGatewayDevice;
        private XDevice mSubDevice;
        private boolean needSubscription = true;
        private boolean connectLocal = (XLinkSDK.getConfig() != null ? XLinkSDK.getConfig().isEnableLocalNetworkAutoConnection() : false);

        private Builder() {
            setTotalTimeout(45000);
        }

        public Builder setXDevice(XDevice device) {
            // Stores what DeviceHelper.getDeviceIfExistInDeviceMgr returns for the argument, not
            // the argument itself.
            this.mGatewayDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return this;
        }

        public Builder setTargetDevice(XDevice device) {
            // Same lookup as setXDevice, applied to the sub-device.
            this.mSubDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return this;
        }

        public Builder setConnectLocal(boolean connectLocal) {
            this.connectLocal = connectLocal;
            return this;
        }

        public Builder setNeedSubscription(boolean needSubscription) {
            this.needSubscription = needSubscription;
            return this;
        }

        @Override
        public XLinkGatewayAddSubDeviceTask build() {
            // Any per-attempt timeout a caller set is replaced by 0 on every build. The total
            // timeout of 45000 from the constructor stays unless it is changed.
            super.setTimeout(0);
            return new XLinkGatewayAddSubDeviceTask(this);
        }
    }
}
