/*
 * Drives device discovery and connection from a single enum instance. startBroadcast creates one
 * Timer and, from the config's protocol flags, schedules a repeating v6 search task and a
 * repeating v5 MQTT advertise task or tears them down; stopBroadcast clears every queue and
 * cancels all tasks and the timer. Scan registrations and per-device searches place DeviceKeys in
 * mPro6BroadcastQueue, while broadcastScan turns one mac and pid into either a UDP discover
 * broadcast or a gateway advertisement, and requestConnectDevice sends a connect TLV to one
 * device. The scan-registration and pause methods do nothing until startBroadcast has created the
 * timer.
 */
package cn.aldevia.sdk.core.advertiser;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreConfig;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.XLinkPacket;
import cn.aldevia.sdk.core.java.model.local.FrameDeviceInfo;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceConnect;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceDiscover;
import cn.aldevia.sdk.core.java.mqtt.XLinkMqttManager;
import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.core.protocol.ProtocolManager;

import java.nio.BufferUnderflowException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.eclipse.paho.mqttsn.gateway.Gateway;

/**
 * 负责设备的发现与连接
 */
public enum XLinkAdvertiser {

    INSTANCE;

    public static XLinkAdvertiser getInstance() {
        return INSTANCE;
    }

    final static String TAG = "XLinkAdvertiser";

    /**
     * Fixed period in milliseconds for SendBroadcastTask; unlike the v5 and v6 periods it has no
     * setter.
     */
    static final int BROADCAST_INTERVAL_TASK = 1234;

    static final int BROADCAST_INTERVAL_V6 = 10027;

    static final int BROADCAST_INTERVAL_V5 = 9982;

    /**
     * Sentinel pid: broadcastScan sends a gateway advertisement instead of a UDP frame when it
     * sees this value.
     */
    static final String PID_ONLY_FOR_V5 = "this is a pid using for v5 broadcast";

    static final DeviceKey DEVICE_HOLDER_FOR_V5 = new DeviceKey(null, PID_ONLY_FOR_V5);

    static final Collection<String> PIDS_FOR_V5 = Collections.singleton(PID_ONLY_FOR_V5);

    /**
     * Read only when the v6 search task is scheduled, so a change applies after that task is next
     * recreated.
     */
    private static int sBroadCastIntervalV6 = BROADCAST_INTERVAL_V6;

    private static int sBroadCastIntervalV5 = BROADCAST_INTERVAL_V5;

    /**
     * Bit masks tested against mSupportedFlags; discoverDevice also ORs caller flags such as these
     * into DeviceKey.flags.
     */
    public final static int FLAG_MASK_SCANNING_OBSCURELY = 0x0001;

    public final static int FLAG_MASK_SCANNING_EXACTLY = 0x0002;

    public final static int FLAG_MASK_SEARCHING_EXACTLY = 0x0004;

    private Timer mBroadcastTimer;

    private SendBroadcastTask mSendBroadcastTask;

    private ContinueDiscoverTask mContinueDiscoverTask;

    /**
     * Each distinct scan task mapped to how many registrations share it; created lazily by
     * addScanDevicePids.
     */
    private Map<RefreshQueueScanTask, Integer> mRefreshScanTasks;

    private RefreshQueueSearchTask mRefreshSearchTask;

    private MQTTBroadcastTask mMqttBroadcastTask;

    /**
     * Keyed by DeviceKey.hashOf(mac, pid), so lookups need only the two strings.
     */
    final HashMap<Integer, DeviceKey> mPro6SearchProducts = new HashMap<>();

    final Set<DeviceKey> mPro6ScanPids = new HashSet<>();

    final Set<DeviceKey> mPro6BroadcastQueue = new HashSet<>();

    /**
     * Replaced by the config value on each startBroadcast.
     */
    private int mSupportedFlags = FLAG_MASK_SCANNING_EXACTLY;

    public static boolean setBroadcastIntervalV6(int intervalMillis) {
        // Strictly above one second: 1000 is rejected, 1001 accepted.
        if (intervalMillis > 1000) {
            sBroadCastIntervalV6 = intervalMillis;
            return true;
        }
        return false;
    }

    public static boolean setBroadcastIntervalV5(int intervalMillis) {
        if (intervalMillis > 1000) {
            sBroadCastIntervalV5 = intervalMillis;
            return true;
        }
        return false;
    }

    public void startBroadcast() {
        XLog.d(TAG, "start xlink advertiser broadcast");
        // INSTANCE is the same object as this, so this block shares one lock with
        // addScanDevicePids, removeScanDevicePids and the scan-task part of clearBroadcastDevice.
        synchronized (INSTANCE) {
            if (mBroadcastTimer == null) {
                XLog.d(TAG, "init broadcast timer");
                mBroadcastTimer = new Timer();
            }

            if (mSendBroadcastTask == null) {
                XLog.d(TAG, "init send broadcast task");
                mSendBroadcastTask = new SendBroadcastTask();
                mBroadcastTimer.scheduleAtFixedRate(mSendBroadcastTask, 0, BROADCAST_INTERVAL_TASK);
            }

            XLinkCoreConfig coreConfig = XLinkCoreSDK.getInstance().getXLinkCoreConfig();
            // A missing config gives 0, which tears down both the v6 and v5 tasks below.
            mSupportedFlags = coreConfig != null ? coreConfig.getProtocolVersionSupportedFlags() : 0x0000;

            // Calling startBroadcast again re-reads the flags, so tasks for a protocol that is no
            // longer supported are cancelled.
            if ((mSupportedFlags & FLAG_MASK_SCANNING_EXACTLY) > 0) {
                initAdvertiserForv6();
            } else {
                deinitAdvertiserForv6();
            }

            if ((mSupportedFlags & FLAG_MASK_SCANNING_OBSCURELY) > 0) {
                initAdvertiserForv5();
            } else {
                deinitAdvertiserForv5();
            }
        }
    }

    public void stopBroadcast() {
        XLog.d(TAG, "stop xlink advertiser broadcast");
        synchronized (INSTANCE) {
            // This also cancels every registered scan task, whatever its registration count.
            clearBroadcastDevice();

            deinitAdvertiserForv5();

            deinitAdvertiserForv6();

            // A cancelled Timer accepts no new tasks, so nulling it lets the next startBroadcast
            // build a new one.
            if (mBroadcastTimer != null) {
                mBroadcastTimer.cancel();
                mBroadcastTimer = null;
            }

            // A cancelled TimerTask cannot be scheduled again, so the reference is dropped and a
            // fresh task is made on restart.
            if (mSendBroadcastTask != null) {
                mSendBroadcastTask.cancel();
                mSendBroadcastTask = null;
            }
        }
    }

    public void pauseDiscoverDevices(int pauseMillis) {
        if (pauseMillis > 0 && mRefreshSearchTask != null && mBroadcastTimer != null) {
            // Only the most recent ContinueDiscoverTask stays scheduled, so repeated calls leave
            // one pending task, due pauseMillis after the last call.
            if (mContinueDiscoverTask != null) {
                mContinueDiscoverTask.cancel();
            }
            mContinueDiscoverTask = new ContinueDiscoverTask();
            mRefreshSearchTask.pause();
            mBroadcastTimer.schedule(mContinueDiscoverTask, pauseMillis);
        }
    }

    /**
     * Resumes at once, whether or not a ContinueDiscoverTask is still pending.
     */
    public void continueDiscoverDevices() {
        if (mRefreshSearchTask != null) {
            mRefreshSearchTask.resume();
        }
    }

    /**
     * 根据支持的协议标志添加扫描任务：<br>
     * 0x1 - 混淆扫描(属于老的协议， 扫描Pid为 {@link XLinkAdvertiser#PID_ONLY_FOR_V5}), <br>
     * 0x2 - 完全匹配扫描(新协议)
     */
    public void addScanDevicePids(int intervalMillis, Collection<String> pids) {
        // The timer is checked once outside the lock and again inside it, since stopBroadcast may
        // null it in between.
        if (mBroadcastTimer != null && intervalMillis > 0 && !CommonUtil.isEmpty(pids)) {
            synchronized (this) {
                if (mBroadcastTimer == null) {
                    return;
                }
                if (mRefreshScanTasks == null) {
                    mRefreshScanTasks = new HashMap<>();
                }

                // With flags 0x3 one call registers two tasks at the same interval: one for the
                // given pids and one for the v5 sentinel.
                if ((mSupportedFlags & FLAG_MASK_SCANNING_EXACTLY) > 0) {
                    updateRefreshTaskBroadcast(RefreshQueueScanTask.createForPids(intervalMillis, pids), intervalMillis);
                }
                if ((mSupportedFlags & FLAG_MASK_SCANNING_OBSCURELY) > 0) {
                    updateRefreshTaskBroadcast(RefreshQueueScanTask.createForV5(intervalMillis), intervalMillis);
                }
            }
        }
    }

    public void removeScanDevicePids(int intervalMillis, Collection<String> pids) {
        if (mBroadcastTimer != null && !CommonUtil.isEmpty(pids)) {
            synchronized (this) {
                if (mRefreshScanTasks != null) {
                    // Every entry is tested, so one call can decrement both a pid task and the v5
                    // task registered with the same interval, since a v5 task matches on interval
                    // alone.
                    Iterator<Map.Entry<RefreshQueueScanTask, Integer>> iterator = mRefreshScanTasks.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<RefreshQueueScanTask, Integer> entry = iterator.next();
                        RefreshQueueScanTask scanTask = entry.getKey();
                        Integer count = entry.getValue();
                        if (scanTask.equals(intervalMillis, pids)) {
                            count = count - 1;
                            entry.setValue(count);
                            // The task is cancelled and removed through the iterator once its last
                            // registration is gone.
                            if (count <= 0) {
                                scanTask.cancel();
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    public void discoverDevice(String mac, String pid, int flag) {
        if (!StringUtil.isEmpty(pid)) {
            synchronized (mPro6SearchProducts) {
                // Reuses the existing key for this mac and pid so that earlier flag bits are kept.
                int hashKey = DeviceKey.hashOf(mac, pid);

                DeviceKey deviceKey = mPro6SearchProducts.get(hashKey);
                if (deviceKey == null) {
                    deviceKey = new DeviceKey(mac, pid);
                }

                // For example, discovering with 0x4 and then 0x1 leaves flags 0x5.
                deviceKey.flags |= flag;
                // deviceKey.hashCode() equals hashKey, so an existing entry is overwritten in
                // place.
                mPro6SearchProducts.put(deviceKey.hashCode(), deviceKey);
                // Nested lock order is search products, then broadcast queue; the set skips keys
                // already queued, by DeviceKey equality.
                synchronized (getInstance().mPro6BroadcastQueue) {
                    getInstance().mPro6BroadcastQueue.addAll(getInstance().mPro6SearchProducts.values());
                }
            }
        }
    }

    public void discoverDevice(String mac, String pid) {
        discoverDevice(mac, pid, FLAG_MASK_SEARCHING_EXACTLY);
    }

    public void cancelDiscoverDevice(String mac, String pid, int flag) {
        if (!StringUtil.isEmpty(pid)) {
            synchronized (mPro6SearchProducts) {
                int hashKey = DeviceKey.hashOf(mac, pid);
                DeviceKey deviceKey = mPro6SearchProducts.get(hashKey);
                // Short-circuit: flag bits are cleared only on an existing entry with flags set,
                // and the entry is removed once none remain. Flags 0x5 cancelled with 0x4 leave
                // 0x1 and the entry stays; cancelling 0x1 then removes it.
                if (deviceKey == null || deviceKey.flags == 0 || ((deviceKey.flags &= ~flag) == 0)) {
                    mPro6SearchProducts.remove(Integer.valueOf(hashKey));
                }
            }
        }
    }

    public void cancelDiscoverDevice(String mac, String pid) {
        cancelDiscoverDevice(mac, pid, FLAG_MASK_SEARCHING_EXACTLY);
    }

    public void updateBroadcastAddress() {
        XLinkUdpServerManager.getInstance().refreshIpAddresses();
    }

    public void broadcastScan(String mac, String pid) {
        if (PID_ONLY_FOR_V5.equals(pid)) {
            // The advertisement is sent only while the MQTT-SN gateway exists and has started;
            // otherwise nothing is sent.
            Gateway gateway = XLinkMqttManager.getInstance().getGateway();
            if (gateway != null && gateway.isStarted()) {
                XLog.d(TAG, "broadcast advertisement for mqtt once");
                gateway.broadcastAdvertiseOnce();
            }
        } else {
            try {
                FrameDeviceInfo fdi = createDiscoverFrame(mac, pid);
                TlvDeviceDiscover tdd = new TlvDeviceDiscover().setMsgId(XLinkUdpServerManager.getInstance().nextSequence())
                        .setProtocolVersion(ProtocolManager.getInstance().getProtocolVersion())
                        .setFrameDeviceDiscovers(fdi);

                XLog.d(TAG, null, "v6 scan device mac = ", mac, ",pid = ", pid);
                // The discover TLV is encoded first and then becomes the payload of an
                // XLinkPacket, which is encoded again for the broadcast.
                byte[] payload = ModelActionManager.packetModel2Bytes(tdd);
                XLinkPacket xlp = new XLinkPacket().setPayload(payload);
                byte[] sendOutByte = ModelActionManager.packetModel2Bytes(xlp);
                XLinkUdpServerManager.getInstance().sendBroadcast(sendOutByte);
            } catch (BufferUnderflowException e1) {
                XLog.w(TAG, e1, "packet discover packet fail");
            }
        }
    }

    public void requestConnectDevice(String deviceIp, String mac, String pid) {
        Gateway gateway = XLinkMqttManager.getInstance().getGateway();
        // Without a gateway there is no id or port to put in the request, so nothing is sent.
        if (gateway == null) {
            return;
        }
        int gatewayId = gateway.getParameters().getGwId();
        int connectPort = gateway.getParameters().getUdpPort();

        TlvDeviceConnect tc = new TlvDeviceConnect();
        // ByteUtil helpers convert the int gateway id and UDP port into the TLV's field types.
        tc.gatewayId = ByteUtil.intSubLastByte(gatewayId);
        tc.protocolVersion = ProtocolManager.getInstance().getProtocolVersion();
        tc.connectedPort = ByteUtil.intSubLastShort(connectPort);
        tc.msgId = XLinkUdpServerManager.getInstance().nextSequence();
        tc.packetType = 3;
        try {
            byte[] payload = ModelActionManager.packetModel2Bytes(tc);
            byte[] sendOutByte = ModelActionManager.packetModel2Bytes(new XLinkPacket().setPayload(payload));
            XLog.d(TAG, "v6 udp connect original - device ip = " + deviceIp + " mac = " + mac + ",pid = " + pid
                    + ", connect to gwport=" + connectPort);
            // Sent unicast to the device's IP on XLinkUdpServerManager.devicePort(), not
            // broadcast.
            XLinkUdpServerManager.getInstance().sendData(deviceIp, XLinkUdpServerManager.devicePort(), sendOutByte);
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
        }
    }

    private void updateRefreshTaskBroadcast(RefreshQueueScanTask scanTask, int intervalMillis) {
        final Integer count;
        // A new task equal to a registered one is never scheduled. put keeps the existing key and
        // replaces only its count. The first registration stores 1 and each further one adds 1,
        // so the task is cancelled when the last user removes it.
        Integer existCount = mRefreshScanTasks.get(scanTask);
        if (existCount != null) {
            count = existCount + 1;
        } else {
            count = 1;
            if (scanTask.scheduledExecutionTime() == 0) {
                mBroadcastTimer.scheduleAtFixedRate(scanTask, 0, intervalMillis);
            }
        }

        mRefreshScanTasks.put(scanTask, count);
    }

    private void clearBroadcastDevice() {
        XLog.d(TAG, "clear broadcast devices");
        // Each collection is cleared under its own monitor, the same one other methods lock when
        // using it.
        synchronized (mPro6SearchProducts) {
            mPro6SearchProducts.clear();
        }

        synchronized (mPro6ScanPids) {
            mPro6ScanPids.clear();
        }

        synchronized (mPro6BroadcastQueue) {
            mPro6BroadcastQueue.clear();
        }

        synchronized (this) {
            if (mRefreshScanTasks != null) {
                for (RefreshQueueScanTask sanTask : mRefreshScanTasks.keySet()) {
                    sanTask.cancel();
                }

                mRefreshScanTasks.clear();
            }
        }
    }

    private FrameDeviceInfo createDiscoverFrame(String mac, String pid) {
        return new FrameDeviceInfo().setMac(mac).setPid(pid);
    }

    private void initAdvertiserForv6() {
        // Scheduling only when null keeps repeated startBroadcast calls from running a second
        // search task.
        if (mRefreshSearchTask == null) {
            XLog.d(TAG, "init refresh search devices task and schedule for v6");
            mRefreshSearchTask = new RefreshQueueSearchTask();
            mBroadcastTimer.scheduleAtFixedRate(mRefreshSearchTask, 0, sBroadCastIntervalV6);
        }
    }

    private void deinitAdvertiserForv6() {
        XLog.d(TAG, "unsupported v6 and deinit all relevant tasks");

        if (mRefreshSearchTask != null) {
            mRefreshSearchTask.cancel();
            mRefreshSearchTask = null;
        }

        // A pending ContinueDiscoverTask is cancelled too, so none stays on the timer after v6 is
        // turned off.
        if (mContinueDiscoverTask != null) {
            mContinueDiscoverTask.cancel();
            mContinueDiscoverTask = null;
        }
    }

    private void initAdvertiserForv5() {
        // Same guard as for v6; the period comes from sBroadCastIntervalV5 at this moment.
        if (mMqttBroadcastTask == null) {
            XLog.d(TAG, "init mqtt broadcast task and schedule for v5");
            mMqttBroadcastTask = new MQTTBroadcastTask();
            mBroadcastTimer.scheduleAtFixedRate(mMqttBroadcastTask, 0, sBroadCastIntervalV5);
        }
    }

    private void deinitAdvertiserForv5() {
        XLog.d(TAG, "unsupported v5 and deinit all relevant tasks");

        if (mMqttBroadcastTask != null) {
            mMqttBroadcastTask.cancel();
            mMqttBroadcastTask = null;
        }
    }

}
