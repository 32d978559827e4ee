/*
 * An in-process MQTT broker, held as a single enum constant, that routes publishes between locally
 * connected clients and listeners inside the process. Connected clients are stored by address
 * string in XLinkLocalClientManager. saveConnectedClient must register a client before
 * doLocalSubscribe will record its topics in mTopicMapClient. Both publish variants and
 * publishBrokerTransmit copy the address set for a topic and send a MqttPublish to each client
 * found under those addresses. Messages addressed to the broker itself reach notifyRevcMsg, which
 * calls the BrokerTopicListener instances registered through subscribeTopic. start only stores the
 * Gateway, while stop notifies the client listeners, empties every table and then disconnects the
 * clients.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.Filterable;
import cn.aldevia.sdk.common.data.TraversalAction;
import cn.aldevia.sdk.common.data.TraversalIteratorAction;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.DisconnectPacket;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.mqttsn.gateway.Gateway;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPublish;
import org.eclipse.paho.mqttsn.gateway.utils.Address;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayAddress;

/**
 * 本地broker，用来管理ble转成mqtt{@link LocalClientHandler}和计算网关
 */
public enum XLinkLocalMqttBroker {
    INSTANCE;
    private static final String TAG = "XLinkLocalMqttBroker";

    public static XLinkLocalMqttBroker getInstance() {
        return INSTANCE;
    }

    /**
     * Set by start and reset to null by stop, so getGateway returns null before start and after
     * stop; disconnectAllClient reads it to decide which clients to keep.
     */
    private Gateway mGateway;

    /**
     * 本地topic与client的映射, subscribed topic -> client address
     */
    private final Map<String, Collection<String>> mTopicMapClient = new HashMap<>(64);

    /**
     * 本地topic监听器, local subscribed topic -> broker topic listener
     */
    private final Map<String, Set<BrokerTopicListener>> mTopicToBrokerListeners =
            new HashMap<>();

    /**
     * ble 连接监听，可用于同步上层ble连接状态
     */
    private final Set<BrokerClientListener> mBrokerClientListeners = new CopyOnWriteArraySet<>();

    /**
     * The address argument is not used; each call returns a fresh handler.
     */
    public LocalClientHandler createHandler(Address address) {
        return new LocalClientHandler();
    }

    public void start(Gateway gateway) {
        mGateway = gateway;
        XLog.d(TAG, "start");
    }

    /**
     * Client listeners hear about every stored client first, while the manager still holds them;
     * the tables, listeners and gateway are then reset, and the disconnect calls come last.
     */
    public void stop() {
        XLog.d(TAG, "stop");
        XLinkLocalClientManager.getInstance().traverseAllMap(new TraversalAction<String, LocalMqttClient>() {
            @Override
            public boolean doAction(String key, LocalMqttClient value) {
                for (BrokerClientListener listener : mBrokerClientListeners) {
                    listener.onClientDisconnected(value);
                }
                return false;
            }
        });
        // Read before clear() below, because the disconnect loop at the end iterates this
        // collection.
        Collection<LocalMqttClient> connectedClients =
                XLinkLocalClientManager.getInstance().getValues();
        XLinkLocalClientManager.getInstance().clear();
        mTopicMapClient.clear();
        mTopicToBrokerListeners.clear();
        mBrokerClientListeners.clear();
        mGateway = null;
        for (LocalMqttClient client : connectedClients) {
            // Null entries are skipped, so a missing value does not stop the other clients from
            // being disconnected.
            if (client != null) {
                client.disconnect();
            }
        }
    }

    // region 主题托管切换相关

    /**
     * 获取内存中暂存的整形topic id，由client维护
     */
    public int getInitTopicId(String addrInfo, int preSubSize) {
        // Returns -1 when no client is stored under addrInfo; otherwise the client itself computes
        // the next id from preSubSize.
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        if (client != null) {
            return client.nextTopicId(preSubSize);
        }
        return -1;
    }

    /**
     * 订阅动态主题
     */
    public Map.Entry<Integer, Integer> subscribeDynamicTopics(String addrInfo, int preSubInitTopicId,
                                                              Map<Integer, String> topics) {
        // Returns null for an unknown address, so callers must check the entry before reading the
        // key or value.
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        if (client != null) {
            return client.subscribeDynamic(preSubInitTopicId, topics);
        }
        return null;
    }

    /**
     * 订阅上次离线时非动态主题，key - topicNumber val - topicName
     */
    public void subscribePreTopics(String addrInfo, Map<Integer, String> unDynamicPreTopics) {
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        if (client != null) {
            client.subscribePreTopics(unDynamicPreTopics);
        }
    }

    /**
     * ble 取消订阅主题号
     */
    public void unsubscribePreTopicsByIds(Address address, Collection<Integer> ids) {
        // Unlike the neighbouring methods, this one resolves the client from an Address via
        // getConnectedClient; a null address or unknown client makes it a no-op.
        LocalMqttClient connectedClient = getConnectedClient(address);
        if (connectedClient != null) {
            connectedClient.unsubscribePreTopicsByIds(ids);
        }
    }

    /**
     * ble 取消订阅主题名
     */
    public void unsubscribePreTopicsByTopics(String addrInfo, Collection<String> topics) {
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        if (client != null) {
            client.unsubscribePreTopicsByTopics(topics);
        }
    }
    // endregion

    /**
     * 模拟mqtt-broker转发
     */
    void publishBrokerTransmit(String exceptAddr, MqttPublish publish) {
        // A null sender address, publish or topic name drops the message silently.
        if (exceptAddr == null || publish == null || publish.getTopicName() == null) {
            return;
        }
        String topic = publish.getTopicName();
        XLog.d(TAG, "publish broker transmit: " + topic + " exceptAddr " + exceptAddr);
        Collection<String> clientAddresses;
        // The subscriber set is copied under the map lock, so the per-client sends below run
        // without holding it, and concurrent subscribe or unsubscribe calls cannot change the
        // loop's contents.
        synchronized (mTopicMapClient) {
            Collection<String> subscribed = mTopicMapClient.get(topic);
            clientAddresses = subscribed == null ? null : new ArrayList<>(subscribed);
        }
        if (!CommonUtil.isEmpty(clientAddresses)) {
            for (String addr : clientAddresses) {
                // The sender is skipped: if clients A and B subscribe to topic t and A publishes
                // on t, only B receives it.
                if (!StringUtil.equals(addr, exceptAddr)) {
                    publish(addr, publish);
                }
            }
        }
    }

    /**
     * local broker 发布
     */
    boolean publish(String addr, MqttPublish publish) {
        String topic = publish.getTopicName();
        // Returns the client's own publish result, or false with a log line when no client is
        // stored under addr.
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addr);
        if (client != null) {
            return client.publish(publish);
        } else {
            XLog.d(TAG, "public fail: can't find client for publish topic = " + topic + " to " + addr);
            return false;
        }
    }

    /**
     * Removes the client's address from the set of every topic the client reports, asks the client
     * to unsubscribe its topics, drops it from the manager and then tells each client listener it
     * disconnected. A null or unknown address only logs.
     */
    void resetClient(Address address) {
        String addrInfo = address.getIpAddressInfo();
        LocalMqttClient client = getConnectedClient(address);
        if (client == null) {
            XLog.d(TAG, "resetConnectedClient for null client : mAddress=" + address);
            return;
        }
        Set<String> clientSubscribedTopics = client.getTopics();
        synchronized (mTopicMapClient) {
            for (String topic : clientSubscribedTopics) {
                if (topic != null) {
                    Collection<String> topicClientsAddress = mTopicMapClient.get(topic);
                    if (topicClientsAddress != null) {
                        // The address set stays in mTopicMapClient even when this removal empties
                        // it; doLocalUnsubscribe is where empty sets are removed.
                        topicClientsAddress.remove(addrInfo);
                    }
                }
            }
        }
        XLog.d(TAG, "---------------- unsubscribeTopics for client : " + address + "-------------------");
        client.unsubscribeTopics();
        XLog.d(TAG, "---------------- unsubscribeTopics end --------------------");
        XLinkLocalClientManager.getInstance().removeByKey(addrInfo);
        for (BrokerClientListener listener : mBrokerClientListeners) {
            listener.onClientDisconnected(client);
        }
    }

    /**
     * local broker 自身收到消息，转发到本地监听者中
     */
    void notifyRevcMsg(MqttPublish publish) {
        // Messages with a null topic are ignored. Listeners are called while the listener-map lock
        // is held and the set is iterated directly, so a callback must not add or remove listeners
        // for the same topic.
        String topic = publish.getTopicName();
        if (topic != null) {
            synchronized (mTopicToBrokerListeners) {
                Collection<BrokerTopicListener> listeners = mTopicToBrokerListeners.get(topic);
                if (!CommonUtil.isEmpty(listeners)) {
                    for (BrokerTopicListener listener : listeners) {
                        listener.onRecvPublishMsg(publish.getMsgId(), publish.getTopicName(), publish.getPayload());
                    }
                }
            }
        }
    }

    /**
     * 记录client ble连接状态
     */
    void notifyClientConnectedChanged(LocalMqttClient client, boolean isConnected) {
        // Uses the same lock as addClientListener and removeClientListener, so the listener set is
        // not changed through those methods while a notification loop runs.
        synchronized (mBrokerClientListeners) {
            if (isConnected) {
                for (BrokerClientListener listener : mBrokerClientListeners) {
                    listener.onClientConnected(client);
                }
            } else {
                for (BrokerClientListener listener : mBrokerClientListeners) {
                    listener.onClientDisconnected(client);
                }
            }
        }
    }

    /**
     * 根据连接地址区分已完成连接的client
     */
    LocalMqttClient getConnectedClient(Address address) {
        // A null address yields null rather than a lookup.
        if (address == null) {
            return null;
        }
        return XLinkLocalClientManager.getInstance().get(address.getIpAddressInfo());
    }

    /**
     * 保存已完成连接的client
     */
    void saveConnectedClient(LocalMqttClient client) {
        String addrInfo = client.getAddress().getIpAddressInfo();
        // put replaces any client already stored under the same address string; the replaced
        // client is only logged here and is not disconnected.
        LocalMqttClient oldClient = XLinkLocalClientManager.getInstance().put(addrInfo, client);
        if (oldClient != null) {
            XLog.w(TAG, "duplicate CONNECT for save :address = " + addrInfo + ", replace old client and send CONNACK back");
            XLog.w(TAG, "oldClientId = " + oldClient.getClientId() + ", newClientId = " + client.getClientId());
        } else {
            XLog.w(TAG, "client CONNECT :" + client);
        }
    }

    /**
     * local broker自身发布
     */
    public boolean publish(String topic, byte[] payload, int qos, boolean retain) {
        // One MqttPublish is built and sent to every subscribed address. The result is true if at
        // least one client accepted it: with three subscribers returning false, true and false,
        // the method returns true. The publish call is evaluated before the OR, so each client is
        // still tried after a success.
        if (topic == null) {
            return false;
        }
        Collection<String> addresses;
        synchronized (mTopicMapClient) {
            Collection<String> subscribed = mTopicMapClient.get(topic);
            addresses = subscribed == null ? null : new ArrayList<>(subscribed);
        }
        boolean publishSuccess = false;
        if (!CommonUtil.isEmpty(addresses)) {
            MqttPublish publish = new MqttPublish();
            publish.setDup(false);
            publish.setTopicName(topic);
            publish.setQos(qos);
            // nextInt(0xffff) gives a message id from 0 to 65534, chosen independently on each
            // call.
            publish.setMsgId(new Random().nextInt(0xffff));
            publish.setRetain(retain);
            publish.setPayload(payload);
            for (String addr : addresses) {
                boolean publishResult = publish(addr, publish);
                publishSuccess = publishSuccess || publishResult;
            }
        } else {
            XLog.e(TAG, "this topic not subscribed by any client and will not publish");
        }
        return publishSuccess;
    }

    /**
     * 订阅本地topic, 通过{@link BrokerTopicListener#onRecvPublishMsg(int, String, byte[])}
     * 监听消息
     */
    public void subscribeTopic(String[] topics, BrokerTopicListener brokerTopicListener) {
        // A null listener is ignored, but topics itself must be non-null because the loop iterates
        // it directly. The HashSet keeps one entry per listener, so subscribing the same listener
        // twice to a topic delivers each message once.
        if (brokerTopicListener == null) {
            return;
        }
        XLog.d(TAG, "local subscribeTopic: " + Arrays.toString(topics));
        for (String topic : topics) {
            if (topic != null) {
                synchronized (mTopicToBrokerListeners) {
                    Set<BrokerTopicListener> listenerSet = mTopicToBrokerListeners.get(topic);
                    // 插入新的监听者
                    if (listenerSet == null) {
                        listenerSet = new HashSet<>();
                        mTopicToBrokerListeners.put(topic, listenerSet);
                    }
                    listenerSet.add(brokerTopicListener);
                }
            }
        }
    }

    /**
     * 取消订阅本地topic
     */
    public void unsubscribeTopic(String[] topics, BrokerTopicListener brokerTopicListener) {
        // The listener set for a topic is left in the map even when this removal empties it.
        if (brokerTopicListener == null) {
            return;
        }
        XLog.d(TAG, "local unsubscribeTopic: " + Arrays.toString(topics));
        for (String topic : topics) {
            if (topic != null) {
                synchronized (mTopicToBrokerListeners) {
                    Set<BrokerTopicListener> listenerSet = mTopicToBrokerListeners.get(topic);
                    if (!CommonUtil.isEmpty(listenerSet) && listenerSet.contains(brokerTopicListener)) {
                        listenerSet.remove(brokerTopicListener);
                    }
                }
            }
        }
    }

    public void addClientListener(BrokerClientListener brokerClientListener) {
        if (brokerClientListener == null) {
            return;
        }
        synchronized (mBrokerClientListeners) {
            mBrokerClientListeners.add(brokerClientListener);
        }
    }

    /**
     * 通过地址让一个ble 设备断开
     */
    public void disconnectClient(byte reason, String addrInfo) {
        // Sends the built disconnect packet on the client's disconnect topic and only then
        // disconnects the client, so the packet is published first. If no client subscribes to
        // that topic, publish logs and returns false, and the disconnect still happens.
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        if (client != null) {
            DisconnectPacket action = new DisconnectPacket();
            action.reason = reason;
            action.packetType = 7;
            action.packetLen = 1;
            publish(ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/disconnect", client.getClientId()),
                    ModelActionManager.packetModel2Bytes(action),
                    MQTTQoS.AT_LEAST_ONCE.ordinal(), false);
            client.disconnect();
        }
    }

    /**
     * 通过地址让所有ble 设备断开
     */
    public void disconnectAllClient(final boolean isClearGateway) {
        // Does nothing when no clients are stored. When isClearGateway is false and a gateway
        // address is available, clients matching that address are kept and every other client is
        // disconnected and removed. Otherwise all clients are disconnected and the manager is
        // cleared. Client listeners are not notified on either path.
        if (XLinkLocalClientManager.getInstance().size() > 0) {
            GatewayAddress gatewayAddress = null;
            if (!isClearGateway) {
                Gateway gateway = XLinkLocalMqttBroker.getInstance().getGateway();
                if (gateway != null && gateway.getParameters() != null) {
                    gatewayAddress = gateway.getParameters().getGatewayAddress();
                }
            }
            if (gatewayAddress != null) {
                final GatewayAddress finalGatewayAddress = gatewayAddress;
                XLinkLocalClientManager.getInstance().traverseIteratorAllMap(new TraversalIteratorAction<String, LocalMqttClient>() {
                    @Override
                    public boolean doAction(Iterator<Map.Entry<String, LocalMqttClient>> iterator, String key, LocalMqttClient value) {
                        if (!value.matchesAddress(finalGatewayAddress)) {
                            value.disconnect();
                            // Removes the entry through the traversal's iterator, so the map can
                            // shrink while it is being walked.
                            iterator.remove();
                        }
                        return false;
                    }
                });

            } else {
                XLinkLocalClientManager.getInstance().traverseAllMap(new TraversalAction<String, LocalMqttClient>() {
                    @Override
                    public boolean doAction(String key, LocalMqttClient value) {
                        value.disconnect();
                        return false;
                    }
                });
                XLinkLocalClientManager.getInstance().clear();
            }
        }
    }

    public void removeClientListener(BrokerClientListener brokerClientListener) {
        synchronized (mBrokerClientListeners) {
            mBrokerClientListeners.remove(brokerClientListener);
        }
    }

    public Gateway getGateway() {
        return mGateway;
    }

    /**
     * Returns a new list, so the caller can change it without touching the manager.
     */
    public List<LocalMqttClient> getConnectedClients() {
        return new ArrayList<>(XLinkLocalClientManager.getInstance().getValues());
    }

    /**
     * True only when a client is stored under addrInfo and that client reports itself connected.
     */
    public boolean isClientConnected(String addrInfo) {
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        return client != null && client.isConnected();
    }

    public String getClientId(String addrInfo) {
        LocalMqttClient client = XLinkLocalClientManager.getInstance().get(addrInfo);
        return client != null ? client.getClientId() : null;
    }

    public String getClientAddrByClientId(final String clientId) {
        // Returns the key of the first stored client whose client id matches, as found by the
        // manager's filter.
        return XLinkLocalClientManager.getInstance().filterFirstKeyByValue(new Filterable<LocalMqttClient>() {
            @Override
            public boolean isMatch(LocalMqttClient data) {
                return StringUtil.equals(data.getClientId(), clientId);
            }
        });
    }

    public void doLocalSubscribe(String adrInfo, String topic) {

        // Empty arguments and unknown addresses are ignored, so a client must be saved through
        // saveConnectedClient before its subscriptions are recorded. Repeated subscribes of one
        // address to one topic leave a single entry.
        if (StringUtil.isEmpty(adrInfo) || StringUtil.isEmpty(topic)) {
            return;
        }
        if (!XLinkLocalClientManager.getInstance().containsKey(adrInfo)) {
            XLog.w(TAG, "localSubscribe for null client : mAddress=" + adrInfo);
            return;
        }
        synchronized (mTopicMapClient) {
            Collection<String> addressCollection = mTopicMapClient.get(topic);
            if (addressCollection == null) {
                addressCollection = new HashSet<>();
                mTopicMapClient.put(topic, addressCollection);
            }
            XLog.d(TAG, "[subscribed topic] " + adrInfo + "/" + topic);
            addressCollection.add(adrInfo);
        }
    }

    /**
     * When the last address leaves a topic, the topic key is removed, so later publishes on it
     * find no entry and log that nobody subscribed.
     */
    public void doLocalUnsubscribe(String adrInfo, String topic) {
        if (StringUtil.isEmpty(adrInfo) || StringUtil.isEmpty(topic)) {
            return;
        }
        if (!XLinkLocalClientManager.getInstance().containsKey(adrInfo)) {
            XLog.w(TAG, "localUnsubscribe for null client : mAddress=" + adrInfo);
            return;
        }
        synchronized (mTopicMapClient) {
            Collection<String> addressCollection = mTopicMapClient.get(topic);
            if (addressCollection != null) {
                addressCollection.remove(adrInfo);
                if (addressCollection.size() <= 0) {
                    mTopicMapClient.remove(topic);
                }
                XLog.d(TAG, "[unsubscribed topic] " + adrInfo + "/" + topic);
            }
        }
    }
}
