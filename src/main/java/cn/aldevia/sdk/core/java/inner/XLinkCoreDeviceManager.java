/*
 * Tracks devices that reach this host as clients of the local MQTT broker. It keeps four kinds of
 * state: device tag to client address, the device store, session id to device tag, and
 * cloud-session device ids. It tells registered listeners when a device's info is obtained or its
 * client is lost. init must run first, because it installs the client and session interceptors
 * that address lookups, disconnects and session calls dereference. On a broker connect, the
 * listener starts an info task for the client address, and notifyClientInfoObtained then records
 * the device. On a disconnect, notifyClientInfoLost removes the tags mapped to that address, along
 * with their sessions and stored devices. Pairing-session calls are served from
 * PairingSessionManager, keyed by MAC.
 */
package cn.aldevia.sdk.core.java.inner;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.Filterable;
import cn.aldevia.sdk.common.data.TraversalAction;
import cn.aldevia.sdk.common.json.JSONObject;
import cn.aldevia.sdk.core.advertiser.XLinkAdvertiser;
import cn.aldevia.sdk.core.java.mqtt.BrokerClientListener;
import cn.aldevia.sdk.core.java.mqtt.LocalMqttClient;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 内部使用，已连接CoreDevice管理类
 */
public class XLinkCoreDeviceManager implements PairingSessionActionInterceptor, SessionActionInterceptor {

    private static final String TAG = "XLinkCoreDeviceManager";

    /**
     * 查询云端Session的设备ID<deviceTag,deviceId>
     */
    private final HashMap<String, Integer> cloudSessionDeviceIds = new HashMap<>(32);
    /**
     * Session关联的设备tag。key为sessionId
     */
    private final Map<String, String> sessionIdToDeviceTag = new HashMap<>(32);
    /**
     * 客户端设备事件监听列表
     */
    private final Set<ClientDeviceListener> clientDeviceListeners = new CopyOnWriteArraySet<>();
    /**
     * One listener instance is kept so the same object can be added in init, removed in deinit and
     * reused to replay clients that were already connected.
     */
    private final BrokerClientListener brokerClientListener = new BrokerClientListenerHandler();
    /**
     * Null until init sets it; every SessionActionInterceptor method below forwards to it.
     */
    private SessionActionInterceptor sessionInterceptor = null;
    /**
     * Null until init sets it; getDeviceClientAddrInfo and disconnectClientIfNeeded call it, so
     * they need init to have run.
     */
    private DeviceClientInterceptor clientInterceptor = null;

    private XLinkCoreDeviceManager() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches LazyHolder, and the JVM's
     * class initialization makes that creation happen once.
     */
    private static class LazyHolder {
        private static final XLinkCoreDeviceManager INSTANCE = new XLinkCoreDeviceManager();
    }

    public static XLinkCoreDeviceManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Interceptors are stored before the replay so later lookups can use them. ClientInfoHelper is
     * enabled before notifyExistingClientsConnected, since each replayed client starts an info
     * task on it. Broker events are subscribed only after the replay.
     */
    public void init(DeviceClientInterceptor clientInterceptor, SessionActionInterceptor sessionInterceptor) {
        this.clientInterceptor = clientInterceptor;
        this.sessionInterceptor = sessionInterceptor;
        ClientInfoHelper.getInstance().enable();
        notifyExistingClientsConnected();
        XLinkLocalMqttBroker.getInstance().addClientListener(brokerClientListener);
    }

    /**
     * The broker listener and the client listeners are detached before all clients are
     * disconnected, so those disconnects do not reach notifyClientInfoLost or any listener. The
     * device, session and mapping stores are then cleared directly.
     */
    public void deinit() {
        XLinkLocalMqttBroker.getInstance().removeClientListener(brokerClientListener);
        clientDeviceListeners.clear();
        XLinkLocalMqttBroker.getInstance().disconnectAllClient(false);
        ClientInfoHelper.getInstance().disable();

        XLinkInnerLocalDeviceManager.getInstance().clear();
        sessionIdToDeviceTag.clear();
        DeviceMapClientManager.getInstance().clear();
    }

    /**
     * 扫描并尝试连接设备
     *
     * @param mac 设备mac地址
     * @param pid 设备productId
     * @return true-开始一次新的扫描, false-不需要扫描
     */
    public boolean scanWithConnectNewDevice(String mac, String pid) {
        // Both mac and pid must be non-empty; otherwise no scan starts and the result is false.
        if (!StringUtil.isEmpty(mac) && !StringUtil.isEmpty(pid)) {
            // The tag built from mac and pid is the key used by the device store and the
            // tag-to-address map.
            String deviceTag = CoreDeviceHelper.generateDeviceTag(mac, pid);
            if (!isDeviceClientConnected(deviceTag)) {
                XLog.d(TAG, "try scan device mac=" + mac + ",pid=" + pid);
                // Passes the same 4 that cancelNewDeviceConnected passes when it stops this
                // discovery.
                XLinkAdvertiser.getInstance().discoverDevice(mac, pid, 4);
                return true;
            } else {
                XLog.d(TAG, "device already connected and not scan again mac="
                        + mac + ",pid=" + pid);
            }
        }
        return false;
    }

    public void cancelNewDeviceConnected(String mac, String pid) {
        // Only pid is checked here; mac may be empty.
        if (!StringUtil.isEmpty(pid)) {
            XLinkAdvertiser.getInstance().cancelDiscoverDevice(mac, pid, 4);
        }
    }

    /**
     * 结束新设备连接
     *
     * @param mac 设备mac地址
     * @param pid 设备productId
     * @return true-成功连接设备, false-未成功连接设备
     */
    public boolean finishedNewDeviceConnected(String mac, String pid) {
        if (!StringUtil.isEmpty(mac) && !StringUtil.isEmpty(pid)) {
            String deviceTag = CoreDeviceHelper.generateDeviceTag(mac, pid);
            // The connection state is sampled before discovery is cancelled. Discovery is
            // cancelled whether or not the device connected.
            boolean connected = getInstance().isDeviceClientConnected(deviceTag);
            XLinkAdvertiser.getInstance().cancelDiscoverDevice(mac, pid);
            return connected;
        }
        return false;
    }

    public boolean refreshDeviceInfo(String deviceTag) {
        // Only devices already in the store are refreshed. The address comes straight from
        // DeviceMapClientManager, without the client interceptor. The result is whatever startTask
        // returns.
        if (XLinkInnerLocalDeviceManager.getInstance().containsKey(deviceTag)) {
            String clientAddrInfo = DeviceMapClientManager.getInstance().get(deviceTag);
            return ClientInfoHelper.getInstance().startTask(clientAddrInfo);
        }
        return false;
    }

    /**
     * 在相应的{@link ClientDeviceListener#onClientNotifyLost(String, XLinkCoreDevice)}中, 任然可以获取设备client或deviceTag
     */
    public void disconnectDeviceByDevTag(byte reason, String deviceTag) {
        // Topics are dropped first, while the tag-to-address mapping still exists, because
        // unsubscribeDeviceTopics reads that address.
        unsubscribeDeviceTopics(deviceTag);
        String addrInfo = getDeviceClientAddrInfo(deviceTag);
        disconnectClientIfNeeded(reason, deviceTag, addrInfo);
    }

    /**
     * 在相应的{@link ClientDeviceListener#onClientNotifyLost(String, XLinkCoreDevice)}中, 任然可以获取设备client或deviceTag
     */
    public void disconnectDeviceByClientId(byte reason, String clientId) {
        // Tag and address are both resolved before anything is torn down. If no tag maps to this
        // client, only the client-level disconnect runs.
        String deviceTag = getDeviceTagByClientId(clientId);
        String addrInfo = XLinkLocalMqttBroker.getInstance().getClientAddrByClientId(clientId);
        if (deviceTag != null) {
            unsubscribeDeviceTopics(deviceTag);
        }
        disconnectClientIfNeeded(reason, deviceTag, addrInfo);
    }

    public void addClientDeviceListener(ClientDeviceListener listener) {
        if (listener != null) {
            synchronized (clientDeviceListeners) {
                clientDeviceListeners.add(listener);
            }
        }
    }

    public void removeClientDeviceListener(ClientDeviceListener listener) {
        if (listener != null) {
            synchronized (clientDeviceListeners) {
                clientDeviceListeners.remove(listener);
            }
        }
    }

    public Collection<XLinkCoreDevice> filterValues(Filterable<XLinkCoreDevice> filter) {
        return XLinkInnerLocalDeviceManager.getInstance().filterValues(filter);
    }

    public void traverseAllValues(TraversalAction<String, XLinkCoreDevice> traversal) {
        XLinkInnerLocalDeviceManager.getInstance().traverseAllMap(traversal);
    }

    /**
     * The tag goes through the client interceptor, then the mapped address is resolved to a broker
     * client id.
     */
    public String getDeviceClientId(String deviceTag) {
        String clientAddrInfo = getDeviceClientAddrInfo(deviceTag);
        return XLinkLocalMqttBroker.getInstance().getClientId(clientAddrInfo);
    }

    public String getDeviceClientAddrInfo(String deviceTag) {
        // The interceptor may swap the tag. For example, the gateway interceptor maps a sub-device
        // to its gateway's tag, so sub-devices resolve to the gateway's client address.
        deviceTag = clientInterceptor.interceptDeviceTag(deviceTag);
        return DeviceMapClientManager.getInstance().get(deviceTag);
    }

    public String getDeviceTagBySessionId(String sessionId) {
        if (StringUtil.isEmpty(sessionId)) {
            return null;
        }
        synchronized (sessionIdToDeviceTag) {
            return sessionIdToDeviceTag.get(sessionId);
        }
    }

    public String getDeviceTagByClientId(String clientId) {
        if (StringUtil.isEmpty(clientId)) {
            return null;
        }
        // Reverse lookup: it scans the tag-to-address map for entries whose address equals this
        // client's. When several tags share one address, such as a gateway and its sub-devices,
        // the first tag in the returned collection wins.
        final String addr = XLinkLocalMqttBroker.getInstance().getClientAddrByClientId(clientId);
        Collection<String> devTags = DeviceMapClientManager.getInstance().filterKeysByValue(new Filterable<String>() {
            @Override
            public boolean isMatch(String value) {
                return value.equals(addr);
            }
        });
        if (devTags.size() > 0) {
            return devTags.iterator().next();
        }
        return null;
    }

    public XLinkCoreDevice getCoreDeviceByDeviceTag(String devTag) {
        return XLinkInnerLocalDeviceManager.getInstance().get(devTag);
    }

    /**
     * 用内部存储的设备数据合并更新传入的设备
     *
     * @param coreDevice Core设备类
     * @return true-已更新数据, false-不需要更新
     */
    public boolean updateLocalCoreDeviceInfo(XLinkCoreDevice coreDevice) {
        if (coreDevice != null) {
            XLinkCoreDevice storeDevice = XLinkInnerLocalDeviceManager.getInstance().get(coreDevice.getDeviceTag());
            // Nothing is merged when the caller passed the stored object itself or when no device
            // is stored under that tag.
            if (coreDevice != storeDevice && storeDevice != null) {
                coreDevice.mergeWithCoreDevice(storeDevice);
                return true;
            }
        }
        return false;
    }

    public boolean isCoreDeviceConnected(String devTag) {
        // Checks only the device store; isDeviceClientConnected instead asks the broker whether
        // the mapped address is connected.
        return XLinkInnerLocalDeviceManager.getInstance().get(devTag) != null;
    }

    public boolean isDeviceClientConnected(String deviceTag) {
        if (!StringUtil.isEmpty(deviceTag)) {
            String clientAddrInfo = getDeviceClientAddrInfo(deviceTag);
            return XLinkLocalMqttBroker.getInstance().isClientConnected(clientAddrInfo);
        }
        return false;
    }

    public String generatePairInfoJson() {
        // Produces {"PAIRING_INFO": {<mac>: {...}, ...}}, with one inner object per stored pairing
        // session.
        JSONObject resultJson = new JSONObject();
        JSONObject pairInfoJson = new JSONObject();
        getInstance().getPairInfoJson(pairInfoJson);
        resultJson.put("PAIRING_INFO", pairInfoJson);
        return resultJson.toString();
    }

    public void setDeviceCloudSessionOpened(String devTag, int deviceId) {
        // Ids must be positive because 0 is the value the close and get methods return for "no
        // cloud session".
        if (!StringUtil.isEmpty(devTag) && deviceId > 0) {
            synchronized (cloudSessionDeviceIds) {
                cloudSessionDeviceIds.put(devTag, deviceId);
            }
        }
    }

    /**
     * Returns the removed id, or 0 when the tag was empty or had no open cloud session.
     */
    public int setDeviceCloudSessionClosed(String devTag) {
        if (!StringUtil.isEmpty(devTag)) {
            synchronized (cloudSessionDeviceIds) {
                Integer deviceId = cloudSessionDeviceIds.remove(devTag);
                if (deviceId != null) {
                    return deviceId;
                }
            }
        }
        return 0;
    }

    public boolean isCloudSessionOpened(String devTag) {
        // Relies on stored ids always being above 0, which setDeviceCloudSessionOpened enforces.
        return getCloudSessionOpenedDeviceId(devTag) > 0;
    }

    public int getCloudSessionOpenedDeviceId(String devTag) {
        if (!StringUtil.isEmpty(devTag)) {
            Integer deviceId;
            synchronized (cloudSessionDeviceIds) {
                deviceId = cloudSessionDeviceIds.get(devTag);
            }
            if (deviceId != null) {
                return deviceId;
            }
        }
        return 0;
    }

    @Override
    public boolean updateSession(String devTag, String newSessionId, byte[] devSessionPubKey) {
        return sessionInterceptor.updateSession(devTag, newSessionId, devSessionPubKey);
    }

    @Override
    public boolean deleteSession(String devTag) {
        return sessionInterceptor.deleteSession(devTag);
    }

    @Override
    public SessionReadable generateSession(String devTag) {
        return sessionInterceptor.generateSession(devTag);
    }

    @Override
    public SessionReadable getReadableSession(String devTag) {
        return sessionInterceptor.getReadableSession(devTag);
    }

    @Override
    public PairingReadable generatePairingSessionForCloud(String mac, short pairingId, byte[] pairingSignature) {
        // An existing pairing session for this MAC is reused and gets its id and signature
        // overwritten; otherwise a new one is created with them. In both cases pairingId passes
        // through ByteUtil.intSubLastShort first.
        LocalPairingSession item = PairingSessionManager.getInstance().get(mac);
        if (item == null) {
            item = LocalPairingSession.createWithSignature(ByteUtil.intSubLastShort(pairingId), pairingSignature);
        } else {
            item.setPairingId(ByteUtil.intSubLastShort(pairingId));
            item.setPairingSignature(pairingSignature);
        }
        // Stored in both branches, so a reused entry is put back under the same MAC.
        PairingSessionManager.getInstance().put(mac, item);
        return item;
    }

    @Override
    public PairingReadable generatePairingSessionForLocal(String deviceTag, String mac) {
        LocalPairingSession localPairingSession = PairingSessionManager.getInstance().get(mac);
        // A new session is created when none exists for the MAC or the existing one has no
        // handshake session; it then replaces any cloud-created entry. If creation throws, the
        // failure is logged, nothing is stored and null is returned.
        if (localPairingSession == null || localPairingSession.getHandshakeSession() == null) {
            try {
                localPairingSession = LocalPairingSession.createForDevice(deviceTag);
                PairingSessionManager.getInstance().put(mac, localPairingSession);
            } catch (Exception e) {
                XLog.e(TAG, e, "generate local pairing session for ", deviceTag);
                return null;
            }
        }
        return localPairingSession;
    }

    @Override
    public PairingReadable getReadablePairingSession(String deviceMac) {
        return PairingSessionManager.getInstance().get(deviceMac);
    }

    @Override
    public void deletePairingSession(String deviceMac) {
        PairingSessionManager.getInstance().removeByKey(deviceMac);
    }

    @Override
    public boolean updateHandshakeSession(String devTag, String deviceMac, String newSessionId, byte[] devSessionPubKey) {
        LocalPairingSession localPairingSession = PairingSessionManager.getInstance().get(deviceMac);
        if (localPairingSession != null) {
            return localPairingSession.updateHandshakeSession(devTag, newSessionId, devSessionPubKey);
        }
        return false;
    }

    @Override
    public boolean updatePairingSession(String deviceMac, short pairingId, byte[] pairingSignature) {
        LocalPairingSession localPairingSession = PairingSessionManager.getInstance().get(deviceMac);
        // An existing session and a non-null signature are both required; otherwise the result is
        // false and nothing changes.
        if (localPairingSession != null && pairingSignature != null) {
            localPairingSession.setPairingId(ByteUtil.intSubLastShort(pairingId));
            localPairingSession.setPairingSignature(pairingSignature);
            return true;
        }
        return false;
    }

    @Override
    public void getPairInfoJson(final JSONObject jObj) {
        PairingSessionManager.getInstance().traverseAllMap(new TraversalAction<String, LocalPairingSession>() {
            @Override
            public boolean doAction(String deviceMac, LocalPairingSession item) {
                JSONObject itemInfoObj = new JSONObject();
                item.getPairingInfoJson(itemInfoObj, "first", "second");
                jObj.put(deviceMac, itemInfoObj);
                // 继续循环所有配对信息
                return false;
            }
        });
    }

    /**
     * Writes into and returns the caller's jsonObj. When the MAC collection is null or empty,
     * every pairing session is exported instead.
     */
    public JSONObject getFilterPairInfoJson(final JSONObject jsonObj, final Collection<String> exceptMacs) {
        // 仅导出exceptMacs中包含的Mac配对数据
        if (exceptMacs != null && exceptMacs.size() > 0) {
            PairingSessionManager.getInstance().traverseAllMap(new TraversalAction<String, LocalPairingSession>() {
                @Override
                public boolean doAction(String deviceMac, LocalPairingSession item) {
                    if (exceptMacs.contains(deviceMac)) {
                        JSONObject itemInfoObj = new JSONObject();
                        item.getPairingInfoJson(itemInfoObj, "first", "second");
                        jsonObj.put(deviceMac, itemInfoObj);
                    }
                    // 继续循环所有配对信息
                    return false;
                }
            });
        } else {
            getPairInfoJson(jsonObj);
        }

        return jsonObj;
    }

    /**
     * Replays a connect event for each client the broker already holds, so clients that connected
     * before init still get info tasks.
     */
    private void notifyExistingClientsConnected() {
        Collection<LocalMqttClient> clients = XLinkLocalMqttBroker.getInstance().getConnectedClients();
        for (LocalMqttClient client : clients) {
            brokerClientListener.onClientConnected(client);
        }
    }

    private void unsubscribeDeviceTopics(String deviceTag) {
        // A null tag does nothing. The address is read before the session topics are dropped.
        if (deviceTag != null) {
            // 取消订阅Topics
            String clientAddrInfo = getDeviceClientAddrInfo(deviceTag);
            // 清除设备Topic
            ProtocolManager.getInstance().localUnsubscribedDeviceSessionTopics(deviceTag);
            // 清除设备配对Topic
            String mac = CoreDeviceHelper.separateMacAndPidFromDeviceTag(deviceTag)[0];
            // The pairing topic's id is the handshake session id derived from the MAC, which is
            // element 0 of the separated tag.
            String sessionId = CoreDeviceHelper.getHandshakeSessionId(mac);
            ProtocolManager.getInstance().localUnsubscribedFixTopics(clientAddrInfo,
                    "TOPIC_TYPE_PAIRING", sessionId);
        }
    }

    private void disconnectClientIfNeeded(byte reason, String deviceTag, String clientAddrInfo) {
        // Nothing happens without an address. The interceptor can veto the disconnect, as the
        // gateway interceptor does for sub-devices.
        if (clientAddrInfo != null) {
            if (clientInterceptor.isClientShouldDisconnect(deviceTag, clientAddrInfo)) {
                XLog.d(TAG, "disconnect device=" + deviceTag + "/client=" + clientAddrInfo);
                // The client id is read before the disconnect and then used to drop both the
                // client topic and the client-info topic.
                String clientId = XLinkLocalMqttBroker.getInstance().getClientId(clientAddrInfo);
                // The disconnect packet goes out on the client's topic before that topic is dropped.
                XLinkLocalMqttBroker.getInstance().disconnectClient(reason, clientAddrInfo);
                // 清除新连接Client主题
                ProtocolManager.getInstance().localUnsubscribedFixTopics(clientAddrInfo, "TOPIC_TYPE_CLIENT", clientId);
                ProtocolManager.getInstance().localUnsubscribedFixTopics(clientAddrInfo, "TOPIC_TYPE_CLIENT_INFO", clientId);
            }
        }
    }

    /**
     * Called by the session interceptor whenever a session receives an id, so
     * getDeviceTagBySessionId can resolve it.
     */
    protected void putSessionMapDevice(String sessionId, String deviceTag) {
        synchronized (sessionIdToDeviceTag) {
            sessionIdToDeviceTag.put(sessionId, deviceTag);
        }
    }

    /**
     * Returns true for any non-empty id, even when no mapping existed for it.
     */
    protected boolean removeSessionMapDevice(String sessionId) {
        if (!StringUtil.isEmpty(sessionId)) {
            synchronized (sessionIdToDeviceTag) {
                sessionIdToDeviceTag.remove(sessionId);
            }
            return true;
        }
        return false;
    }

    /**
     * The mapping and the store are updated before listeners run, so a listener can already look
     * the device up by tag or address. coreDevice must be non-null.
     */
    protected void notifyClientInfoObtained(String clientAddrInfo, XLinkCoreDevice coreDevice) {
        String deviceTag = coreDevice.getDeviceTag();
        // 保存/更新设备client map
        DeviceMapClientManager.getInstance().put(deviceTag, clientAddrInfo);
        // 保存/更新设备数据
        XLinkInnerLocalDeviceManager.getInstance().put(deviceTag, coreDevice);
        notifyClientDeviceListeners(clientAddrInfo, coreDevice, true);
    }

    /**
     * For each tag mapped to the lost address, its session is deleted through the session
     * interceptor and its device is removed from the store. Listeners then get the removed device,
     * which is null if none was stored.
     */
    protected void notifyClientInfoLost(String clientAddrInfo) {
        // 移除存储的设备-Client关系
        Collection<Map.Entry<String, String>> deleItems = DeviceMapClientManager.getInstance().removeAllByValue(clientAddrInfo);
        if (deleItems.size() > 0) {
            for (Map.Entry<String, String> item : deleItems) {
                // 移除对应的设备Session
                deleteSession(item.getKey());
                XLog.d(TAG, "delete device session:" + item.getKey());
                // 移除对应的设备
                XLinkCoreDevice coreDevice = XLinkInnerLocalDeviceManager.getInstance().removeByKey(item.getKey());
                notifyClientDeviceListeners(clientAddrInfo, coreDevice, false);
            }
        }
    }

    /**
     * Iterating a CopyOnWriteArraySet walks a snapshot, so listeners may add or remove listeners
     * during a callback without disturbing this loop.
     */
    private void notifyClientDeviceListeners(String clientAddrInfo, XLinkCoreDevice coreDevice, boolean isObtained) {
        if (isObtained) {
            for (ClientDeviceListener listener : clientDeviceListeners) {
                listener.onClientNotifyObtained(clientAddrInfo, coreDevice);
            }
        } else {
            for (ClientDeviceListener listener : clientDeviceListeners) {
                listener.onClientNotifyLost(clientAddrInfo, coreDevice);
            }
        }
    }

    /**
     * Static nested class; it reaches the manager through getInstance.
     */
    private static class BrokerClientListenerHandler implements BrokerClientListener {

        @Override
        public void onClientConnected(LocalMqttClient client) {
            // Loopback clients are ignored, and no info task is started for them.
            if (client != null
                    // 不能使用回环地址连接设备
                    && !client.getClientAddress().getIPaddress().isLoopbackAddress()) {
                String clientAddrInfo = client.getClientAddress().getIpAddressInfo();
                ClientInfoHelper.getInstance().startTask(clientAddrInfo); // 开始获取设备信息
            }
        }

        @Override
        public void onClientDisconnected(LocalMqttClient client) {
            // Any pending info task for the address is cancelled first, then the devices bound to
            // that address are removed and reported lost.
            if (client != null) {
                String addr = client.getClientAddress().getIpAddressInfo();
                ClientInfoHelper.getInstance().cancelTask(addr); // 尝试取消后台任务
                getInstance().notifyClientInfoLost(addr);
            }
        }
    }
}
