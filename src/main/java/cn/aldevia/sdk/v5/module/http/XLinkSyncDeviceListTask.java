/*
 * Fetches the user's subscribed devices through a child XLinkGetDeviceListTask, turns each cloud
 * entry into an XDevice, asks XLinkDeviceManager to connect every parsed device, and completes
 * with the parsed list. A failure of the child task becomes this task's error. Otherwise the
 * child's response alone decides the result. Retrying comes from the XLinkRetryUntilTimeoutTask
 * base. The Builder sets a total timeout of 30000 and decides whether local connection is added to
 * the cloud one.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步用户订阅的设备列表：从云端获取订阅设备，合并到本地设备并连接
 */
public class XLinkSyncDeviceListTask extends XLinkRetryUntilTimeoutTask<List<XDevice>> {

    private static final String TAG = "XLinkSyncDeviceListTask";

    /**
     * Kept so that execute reads the user id, version and local-connection choice when it runs.
     */
    private final Builder mBuilder;

    private XLinkSyncDeviceListTask(Builder builder) {
        super(builder);
        mBuilder = builder;
        setTaskName(TAG);
    }

    @Override
    public void execute() throws Exception {
        XLinkSDK.startTask(XLinkGetDeviceListTask.newBuilder()
                .setUserId(mBuilder.mUserId)
                .setVersion(mBuilder.mVersion)
                .setListener(new TaskListenerAdapter<DeviceApi.SubscribeDevicesResponse>() {
                    @Override
                    public void onError(Task<DeviceApi.SubscribeDevicesResponse> task, Throwable e) {
                        XLog.d(TAG, "get subscribed devices fail:" + e);
                        // The fetch failure is passed on unchanged, and in this case no device is
                        // connected.
                        setError(e);
                    }

                    @Override
                    public void onComplete(Task<DeviceApi.SubscribeDevicesResponse> task, DeviceApi.SubscribeDevicesResponse result) {
                        List<XDevice> devices = new ArrayList<>();
                        // A null response or a null list still completes successfully, with an
                        // empty list.
                        if (result != null && result.list != null) {
                            // 2: connect via cloud; 1: also connect via local network
                            int connectionHint = 2;
                            // Worked value: cloud only gives hint 2, and with local enabled it
                            // becomes 2 | 1 = 3.
                            if (mBuilder.mConnectLocal) {
                                connectionHint |= 1;
                            }
                            for (DeviceApi.SubscribeDevicesResponse.Device d : result.list) {
                                XDevice device = DeviceHelper.parseSubscribeDevice(d);
                                // Entries that DeviceHelper cannot parse are skipped: they are
                                // neither returned nor connected.
                                if (device != null) {
                                    devices.add(device);
                                    // Connection is requested for each device as it is parsed,
                                    // before the task's result is set.
                                    XLinkDeviceManager.getInstance().connectDevice(device, connectionHint);
                                }
                            }
                        }
                        setResult(devices);
                    }
                }).build());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends RetryUntilTimeoutTask.Builder<XLinkSyncDeviceListTask, Builder, List<XDevice>> {

        /**
         * User id and version stay 0 unless set, and are passed to the fetch unchanged.
         */
        private int mUserId;
        private int mVersion;
        private boolean mConnectLocal;

        private Builder() {
            setTotalTimeout(30000);
            // Local connection defaults to the SDK config's auto-connection setting, or to false
            // when there is no config. A later setConnectLocal call overrides it.
            mConnectLocal = XLinkSDK.getConfig() != null ? XLinkSDK.getConfig().isEnableLocalNetworkAutoConnection() : false;
        }

        public Builder setUserId(int userId) {
            mUserId = userId;
            return this;
        }

        public Builder setVersion(int version) {
            mVersion = version;
            return this;
        }

        public Builder setConnectLocal(boolean connectLocal) {
            mConnectLocal = connectLocal;
            return this;
        }

        @Override
        public XLinkSyncDeviceListTask build() {
            return new XLinkSyncDeviceListTask(this);
        }
    }
}
