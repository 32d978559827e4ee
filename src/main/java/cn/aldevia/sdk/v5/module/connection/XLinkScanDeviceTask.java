/*
 * Scans for devices of the given product IDs until the timeout (45 s by default) and passes each
 * device it finds to an XLinkScanDeviceListener as an XDevice. Devices arrive through two paths
 * that meet in CoreListenerHandler: connection-state callbacks from the core SDK and, when the
 * protocol version is 6 or higher, UDP device notifications that are turned into CONNECTED events.
 * onStart registers these sources and onStop removes them with the same interval and product list.
 * execute asks known devices below protocol version 6 to refresh their info. By default, repeat
 * reports for a MAC address are filtered out.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.TraversalAction;
import cn.aldevia.sdk.core.DeviceConnectionChangedListener;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.advertiser.AbstractDeviceNotifyHandler;
import cn.aldevia.sdk.core.advertiser.XLinkAdvertiser;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;
import cn.aldevia.sdk.core.java.xlinkpro.UdpServerListener;
import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreLocalConnectionState;
import cn.aldevia.sdk.core.protocol.ProtocolManager;
import cn.aldevia.sdk.core.task.XLinkTask;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.listener.XLinkScanDeviceListener;
import cn.aldevia.sdk.v5.model.XDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class XLinkScanDeviceTask extends XLinkTask<Void> {
    private static final String TAG = "XLinkScanDeviceTask";

    /**
     * May be the fixed-size list from Arrays.asList; this task only reads it.
     */
    private List<String> productIds;
    /**
     * Broadcast interval in milliseconds. The same value is used to add the scan pids in onStart
     * and to remove them in onStop.
     */
    private int retryInterval;

    /**
     * MAC addresses already reported. It only grows during the task and is checked only when
     * filterDevices is true.
     */
    private HashSet<String> seenMacAddresses;

    private boolean filterDevices;

    private DeviceConnectionChangedListener connectionListener;

    /**
     * Created only on the protocol version 6+ path in onStart.
     */
    private UdpServerListener discoveryHandler;

    private XLinkScanDeviceTask(Builder builder) {
        super(builder);
        this.productIds = builder.productIds;
        this.retryInterval = builder.retryInterval;
        this.filterDevices = builder.filterDevices;
        this.seenMacAddresses = new HashSet<>();
        // Created here because both the core SDK registration and DeviceDiscoveryHandler send
        // events into this one handler.
        this.connectionListener = new CoreListenerHandler();

        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<Void> task) {
        super.onStart(task);

        // With no product IDs, the task fails with code 400602 and returns before any listener or
        // advertiser state is touched.
        if (CommonUtil.isEmpty(productIds)) {
            setError(new XLinkCoreException("pid list is empty", 400602));
            return;
        }

        XLog.d(TAG, "start scanning product: " + Arrays.toString(productIds.toArray()));

        // Only logs a warning and leaves the interval as is. The builder rejects values below
        // 1000, so values from 1000 to 2999 reach this check.
        if (retryInterval < 3000) {
            XLog.w(TAG, "warning!!! --> broadcast interval is less than 3000ms, check if this interval is too frequent; check the params of XLinkScanDeviceTask.Builder.setRetryInterval()");
        }

        // Pauses the advertiser's general discovery for the task timeout, attaches the UDP notify
        // handler, and then registers the product IDs for periodic broadcast.
        if (ProtocolManager.getInstance().getProtocolVersion() >= 6) {
            XLinkAdvertiser.getInstance().pauseDiscoverDevices(getTimeout());

            discoveryHandler = new DeviceDiscoveryHandler();
            XLinkUdpServerManager.getInstance().addListener(discoveryHandler);
            XLinkAdvertiser.getInstance().addScanDevicePids(retryInterval, productIds);
        }
        XLinkCoreSDK.getInstance().addCoreSDKListener(connectionListener);
    }

    @Override
    public void onStop(Task<Void> task, Result<Void> result) {
        super.onStop(task, result);
        // Undoes the onStart steps: detaches the handler, removes the same interval and product
        // IDs, and resumes general discovery.
        if (ProtocolManager.getInstance().getProtocolVersion() >= 6) {
            XLinkUdpServerManager.getInstance().removeListener(discoveryHandler);
            XLinkAdvertiser.getInstance().removeScanDevicePids(retryInterval, productIds);
            XLinkAdvertiser.getInstance().continueDiscoverDevices();
        }
        XLinkCoreSDK.getInstance().removeCoreSDKListener(connectionListener);
    }

    @Override
    public void execute() throws Exception {
        traverseDevices();
    }

    private void traverseDevices() {
        // Visits every device the core manager holds. doAction returns false whether or not the
        // device matched.
        XLinkCoreDeviceManager.getInstance().traverseAllValues(new TraversalAction<String, XLinkCoreDevice>() {
            @Override
            public boolean doAction(String key, XLinkCoreDevice value) {
                if (productIds.contains(value.getProductId())) {
                    int protocolVersion = value.getProtocolVersion();
                    // Devices at version 6 or higher are not refreshed here; lower-version ones
                    // are refreshed so that a connected device reports again.
                    if (protocolVersion < 6) {
                        XLog.d(TAG, "device protocol version is lower than version-6, load connected device and try get device info again to make sure device already connected " + key);
                        XLinkCoreDeviceManager.getInstance().refreshDeviceInfo(key);
                    }
                }
                return false;
            }
        });
    }

    /**
     * With filtering on, only the first event per MAC is reported. For example, two CONNECTED
     * events for the same MAC give one callback. With filtering off, every event is reported, and
     * the set is still filled.
     */
    private void handleScannedDevice(XLinkCoreDevice device) {
        String macAddress = device.getMacAddress();
        XLog.d(TAG, "got device scan by pid with filter [" + filterDevices + "]=>" + device);
        if (!filterDevices || !seenMacAddresses.contains(macAddress)) {
            seenMacAddresses.add(macAddress);
            XDevice scannedDevice = new XDevice(device);
            // Only a listener of the XLinkScanDeviceListener type receives results;
            // setScanDeviceListener sets that type.
            if (getTaskListener() != null && getTaskListener() instanceof XLinkScanDeviceListener) {
                ((XLinkScanDeviceListener) getTaskListener()).handleScanResult(scannedDevice);
            }
        }
    }

    private class CoreListenerHandler implements DeviceConnectionChangedListener {


        @Override
        public void onDeviceConnectionStateChanged(XLinkCoreLocalConnectionState state, XLinkCoreDevice device) {
            XLog.d(TAG, "onDeviceConnectionStateChanged() called with: state = [" + state + "], device = [" + device.getMacAddress() + "], pid = [" + device.getProductId() + "]");
            // Only a CONNECTED state for a requested product ID counts as a scan hit; every other
            // event is just logged.
            if (state == XLinkCoreLocalConnectionState.CONNECTED && productIds.contains(device.getProductId())) {
                handleScannedDevice(device);
            } else {
                XLog.d(TAG, "onDeviceConnectionStateChanged: device [" + device.getMacAddress() + "] not match. request pids = " + Arrays.toString(productIds.toArray()));
            }
        }
    }

    /**
     * Turns a UDP device notification into a minimal XLinkCoreDevice with the MAC as hex, the pid
     * and the protocol version, all read from the notify object rather than from the method
     * parameters.
     */
    private class DeviceDiscoveryHandler extends AbstractDeviceNotifyHandler {

        DeviceDiscoveryHandler() {
            super(null, null);
        }

        @Override
        protected boolean onDeviceNotify(String mac, String sn, String pid, int productId, TlvDeviceNotify notify) {

            XLinkCoreDevice device = new XLinkCoreDevice();
            device.setMacAddress(ByteUtil.bytesToHex(notify.deviceNotify.mac));
            device.setProductId(StringUtil.getStringEmptyDefault(notify.deviceNotify.pid));
            device.setProtocolVersion(notify.protocolVersion);

            // Sends the event through the same path as real connection changes, so the pid check
            // and MAC filtering apply to it as well.
            connectionListener.onDeviceConnectionStateChanged(XLinkCoreLocalConnectionState.CONNECTED, device);
            return true;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends Task.Builder<XLinkScanDeviceTask, Builder, Void> {

        /**
         * Starts empty, so a builder without product IDs produces a task that fails in onStart.
         */
        private List<String> productIds = new ArrayList<>();
        private int retryInterval = 3000;
        private boolean filterDevices;

        private Builder() {
            // Filtering of repeated devices is on by default, and the total scan time defaults to
            // 45000 ms.
            setFilterDevices(true);
            super.setTimeout(45 * 1000);
        }

        public Builder setProductIds(List<String> val) {
            // A null list becomes an empty one, which onStart then rejects with an error.
            if (val == null) {
                productIds = new ArrayList<>();
            } else {
                productIds = val;
            }

            return this;
        }

        /**
         * 通过pid扫描时的广播间隔
         *
         * @param val 间隔时间，单位ms，小于1000ms时忽略
         */
        public Builder setRetryInterval(int val) {
            // Values below 1000 are ignored and the previous interval is kept. For example, 500
            // leaves the default of 3000.
            if (val >= 1000) {
                retryInterval = val;
            }
            return this;
        }

        /**
         * 通过pid扫描的总时长
         *
         * @param val 超时时长，单位ms
         */
        public Builder setTotalTimeout(int val) {
            // Another name for setTimeout; this value also sets how long onStart pauses general
            // discovery.
            return super.setTimeout(val);
        }

        /**
         * 是否过滤重复的设备
         *
         * @param val true-过滤，false-不过滤
         * @return Builder
         */
        public Builder setFilterDevices(boolean val) {
            this.filterDevices = val;
            return this;
        }

        /**
         * @see #setProductIds(List)
         */
        public Builder setProductIds(String... val) {
            if (val == null) {
                productIds = new ArrayList<>();
            } else {
                // Arrays.asList returns a fixed-size list backed by the given array.
                productIds = Arrays.asList(val);
            }

            return this;
        }

        public Builder setScanDeviceListener(XLinkScanDeviceListener val) {
            // Registers the listener as the task listener, which handleScannedDevice later casts
            // to deliver results.
            return super.setListener(val);
        }

        @Override
        public XLinkScanDeviceTask build() {
            return new XLinkScanDeviceTask(this);
        }
    }
}
