/*
 * Asks the device manager to connect a device over the local link, the cloud or both, as chosen by
 * a bit mask, and completes with the device once the requested links report CONNECTED. execute
 * resolves the mask, records it with the manager, and either finishes at once or calls
 * connectDevice. A state listener registered in onStart repeats the same check on each CONNECTED
 * event for that device. That check either completes the task or requests a connection again. The
 * builder's device and flags are read back through getBuilder(), and the builder sets a 30000 ms
 * timeout.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.task.XLinkTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.util.DeviceHelper;

public class XLinkConnectDeviceTask extends XLinkTask<XDevice> {
    private static final String TAG = "XLinkConnectDeviceTask";

    private final DeviceStateListenerImpl deviceStateListenerImpl;

    /**
     * -1 means no flags were chosen. The flags the manager already holds for the device are used
     * if it is known, otherwise 12.
     */
    private static final int DEFAULT_CONNECTION_FLAGS = -1;


    private XLinkConnectDeviceTask(Builder builder) {
        super(builder);
        deviceStateListenerImpl = new DeviceStateListenerImpl();
    }

    @Override
    public void onStart(Task<XDevice> task) {
        super.onStart(task);
        Builder builder = (Builder) getBuilder();
        if (builder.device == null) {
            setError(new XLinkCoreException(400405));
        }

        XLinkDeviceManager.getInstance().addDeviceStateListener(deviceStateListenerImpl);
    }

    @Override
    public void execute() throws Exception {
        Builder builder = (Builder) getBuilder();
        int connectionFlag = connectWithFlags(builder.connectionFlags, builder.device);
        // Records the resolved mask rather than a raw -1, so a later default connect for this
        // device reuses it.
        XLinkDeviceManager.getInstance().setDeviceConnectionFlags(builder.device.getDeviceTag(), connectionFlag);
    }

    @Override
    public void onStop(Task<XDevice> task, Task.Result<XDevice> result) {
        // Detaches the listener added in onStart.
        XLinkDeviceManager.getInstance().removeDeviceStateListener(deviceStateListenerImpl);
    }

    private int connectWithFlags(int connectionFlags, XDevice device) {
        //如果是默认，则优先使用之前已经指定的连接来建立新的连接
        if (connectionFlags == DEFAULT_CONNECTION_FLAGS) {
            if (XLinkDeviceManager.getInstance().containsKey(device.getDeviceTag())) {
                connectionFlags = XLinkDeviceManager.getInstance().getDeviceConnectionFlag(device.getDeviceTag());
            } else {
                // 12 sets bits 4 and 8, which below request both local and cloud.
                connectionFlags = 12;
            }
        }

        // Bits 1 or 4 request local, and bits 2 or 8 request cloud. For example, 5 gives local
        // only, 10 gives cloud only, and 0 gives neither.
        boolean localConnected = (connectionFlags & 4) > 0 || (connectionFlags & 1) > 0;
        boolean cloudConnected = (connectionFlags & 8) > 0 || (connectionFlags & 2) > 0;
        XLog.d(TAG, null, device.getDeviceTag(), " requests to connect with localConnected=", localConnected, ",cloudConnected=", cloudConnected);

        if (localConnected && cloudConnected) {
            if (device.getCloudConnectionState() == XDevice.State.CONNECTED && device.getLocalConnectionState() == XDevice.State.CONNECTED) {
                setResult(device);
                return connectionFlags;
            }
        } else if (localConnected) {
            if (device.getLocalConnectionState() == XDevice.State.CONNECTED) {
                setResult(device);
                return connectionFlags;
            }
        } else if (cloudConnected) {
            if (device.getCloudConnectionState() == XDevice.State.CONNECTED) {
                setResult(device);
                return connectionFlags;
            }
        } else {
            // With no link bit set, the overall connection state reaching CONNECTED is enough.
            if (device.getConnectionState() == XDevice.State.CONNECTED) {
                setResult(device);
                return connectionFlags;
            }
        }
        // Reached when any requested link is not yet CONNECTED. The result then arrives through
        // the state listener.
        XLinkDeviceManager.getInstance().connectDevice(device, connectionFlags);
        return connectionFlags;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends Task.Builder<XLinkConnectDeviceTask, Builder, XDevice> {
        private XDevice device;
        private int connectionFlags = DEFAULT_CONNECTION_FLAGS;

        Builder() {
            setTimeout(30_000);
        }

        public Builder setXDevice(XDevice device) {
            this.device = DeviceHelper.getDeviceIfExistInDeviceMgr(device);
            return this;
        }

        public Builder setConnectionFlags(int connectionFlags) {
            this.connectionFlags = connectionFlags;
            return this;
        }

        @Override
        public XLinkConnectDeviceTask build() {
            return new XLinkConnectDeviceTask(this);
        }
    }

    private class DeviceStateListenerImpl implements XLinkDeviceStateListener {
        @Override
        public void onDeviceStateChanged(XDevice device, XDevice.State state) {
            Builder builder = (Builder) getBuilder();
            if (builder.device.getDeviceTag().equals(device.getDeviceTag())) {
                if (state == XDevice.State.CONNECTED) {
                    // Passes the builder's raw flags, so a default -1 is resolved again from the
                    // manager's stored flags.
                    connectWithFlags(builder.connectionFlags, builder.device);
                }
            }
        }

        @Override
        public void onDeviceChanged(XDevice device, XDevice.Event event) {

        }
    }
}
