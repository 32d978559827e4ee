/*
 * Fetches a gateway's sub-device list with XLinkGatewayGetSubDeviceListTask and turns each entry
 * into an XDevice, and the resulting list becomes this task's result. Each sub-device is merged
 * with any managed copy that has the same tag, leaving online state out, and is then connected
 * through XLinkDeviceManager. The whole builder is kept and read when execute runs. The
 * retry-until-timeout base gets 30000 as its total timeout.
 */
package cn.aldevia.sdk.v5.module.http;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayGetSubDeviceListTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.util.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步添加子设备
 */
public class XLinkGatewaySyncSubDeviceListTask extends XLinkRetryUntilTimeoutTask<List<XDevice>> {

    private static final String TAG = "XLinkGatewaySyncDeviceListTask";

    /**
     * Kept whole so execute reads the gateway and the connect-local flag at run time.
     */
    XLinkGatewaySyncSubDeviceListTask.Builder mBuilder;

    private XLinkGatewaySyncSubDeviceListTask(XLinkGatewaySyncSubDeviceListTask.Builder builder) {
        super(builder);
        mBuilder= builder;
    }

    @Override
    public void execute() throws Exception {
        XLinkGatewayGetSubDeviceListTask getSubDeviceListTaskTask = XLinkGatewayGetSubDeviceListTask.newBuilder()
                .setXDevice(mBuilder.mGatewayDevice)
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onError(Task<List<XLinkCoreDevice>> task, Throwable e) {
                        XLog.d(TAG, "getSubDevicesLocal onFail:" + e);
                        // A failure of the inner list task becomes this task's error unchanged.
                        setError(e);
                    }
                    @Override
                    public void onComplete(Task<List<XLinkCoreDevice>> task, List<XLinkCoreDevice> result) {
                        List<XDevice> devices = new ArrayList<>();

                        XDevice device;

                        // An empty list skips the loop, so the result is an empty list and nothing
                        // is connected.
                        if (result.size() > 0) {
                            // 2: connect via cloud; 1: also connect via local network
                            int connectionHint = 2;
                            if (mBuilder.mConnectLocal) {
                                // Example: with local auto-connection on, the hint is 2 | 1 = 3;
                                // with it off, it stays 2. The same hint is used for every
                                // sub-device in the batch.
                                connectionHint |= 1;
                            }
                            for (XLinkCoreDevice d : result) {
                                device = new XDevice(d);
                                XDevice dev = XLinkDeviceManager.getInstance().getDevice(d.getDeviceTag());
                                if (dev != null) {
                                    // When the manager already holds a device with this tag,
                                    // DeviceHelper merges the two without online state. The new
                                    // object, not the managed one, is what goes into the result
                                    // and is connected.
                                    DeviceHelper.mergeSubscribedDeviceWithoutOnlineState(device, dev);
                                }
                                devices.add(device);

                                XLinkDeviceManager.getInstance().connectDevice(device, connectionHint);
                            }
                        }

                        setResult(devices);

                    }
                })
                .build();
        XLinkSDK.startTask(getSubDeviceListTaskTask);
    }

    public static XLinkGatewaySyncSubDeviceListTask.Builder newBuilder() {
        return new XLinkGatewaySyncSubDeviceListTask.Builder();
    }

    public static final class Builder extends RetryUntilTimeoutTask.Builder<XLinkGatewaySyncSubDeviceListTask, Builder, List<XDevice>> {

        private XDevice mGatewayDevice;
        private boolean mConnectLocal;

        private Builder() {
            setTotalTimeout(30000);
            // Defaults to the SDK's local auto-connection setting, or false when no config is
            // loaded; setConnectLocal overrides it.
            mConnectLocal = XLinkSDK.getConfig() != null ? XLinkSDK.getConfig().isEnableLocalNetworkAutoConnection() : false;
        }

        @Override
        public XLinkGatewaySyncSubDeviceListTask build() {
            return new XLinkGatewaySyncSubDeviceListTask(this);
        }

        public Builder setConnectLocal(boolean connectLocal) {
            mConnectLocal = connectLocal;
            return this;
        }

        public Builder setXDevice(XDevice xDevice) {
            mGatewayDevice = DeviceHelper.getDeviceIfExistInDeviceMgr(xDevice);
            return this;
        }
    }
}
