package cn.aldevia.sdk.core.java.mqtt;

import java.net.InetAddress;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPublish;
import org.eclipse.paho.mqttsn.gateway.utils.Address;
import org.eclipse.paho.mqttsn.gateway.utils.GatewayAddress;

/**
 * Broker-side view of one LAN client connected through the MQTT-SN gateway: its connection, its
 * client id and the topic ids it was given (topic id -> topic name).
 */
public class LocalMqttClient {
    private final LocalMQTTBrokerConnection mConnection;
    private final String mClientId;
    private final Map<Integer, String> mTopicIds = new ConcurrentHashMap<>();
    private int mNextTopicId = 1;
    private volatile boolean mConnected = true;

    LocalMqttClient(LocalMQTTBrokerConnection connection, String clientId) {
        mConnection = connection;
        mClientId = clientId;
    }

    public Address getAddress() {
        return mConnection.getAddress();
    }

    public Address getClientAddress() {
        return mConnection.getAddress();
    }

    public String getClientId() {
        return mClientId;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * A client on the gateway's own host (same ip, or loopback when the gateway listens on any
     * address).
     */
    public boolean matchesAddress(GatewayAddress gatewayAddress) {
        if (gatewayAddress == null || gatewayAddress.getIPaddress() == null) {
            return false;
        }
        InetAddress gwIp = gatewayAddress.getIPaddress();
        InetAddress ip = getAddress().getIPaddress();
        return gwIp.equals(ip) || (gwIp.isAnyLocalAddress() && ip.isLoopbackAddress());
    }

    /**
     * Reserves preSubSize topic ids and returns the first one.
     */
    public synchronized int nextTopicId(int preSubSize) {
        int id = mNextTopicId;
        mNextTopicId += Math.max(preSubSize, 0);
        return id;
    }

    /**
     * Registers topics under ids initTopicId + key; returns the first and last id given.
     */
    public synchronized Map.Entry<Integer, Integer> subscribeDynamic(int initTopicId, Map<Integer, String> topics) {
        int first = Integer.MAX_VALUE, last = initTopicId;
        for (Map.Entry<Integer, String> entry : topics.entrySet()) {
            int id = initTopicId + entry.getKey();
            mTopicIds.put(id, entry.getValue());
            first = Math.min(first, id);
            last = Math.max(last, id);
        }
        if (first == Integer.MAX_VALUE) {
            first = initTopicId;
        }
        mNextTopicId = Math.max(mNextTopicId, last + 1);
        return new AbstractMap.SimpleEntry<>(first, last);
    }

    /**
     * Subscribes again the fixed topics (topic id -> topic name) the client had before it went
     * offline.
     */
    public synchronized void subscribePreTopics(Map<Integer, String> preTopics) {
        String addrInfo = getAddress().getIpAddressInfo();
        for (Map.Entry<Integer, String> entry : preTopics.entrySet()) {
            mTopicIds.put(entry.getKey(), entry.getValue());
            mNextTopicId = Math.max(mNextTopicId, entry.getKey() + 1);
            XLinkLocalMqttBroker.getInstance().doLocalSubscribe(addrInfo, entry.getValue());
        }
    }

    public void unsubscribePreTopicsByIds(Collection<Integer> ids) {
        String addrInfo = getAddress().getIpAddressInfo();
        for (Integer id : ids) {
            String topic = id == null ? null : mTopicIds.remove(id);
            if (topic != null) {
                XLinkLocalMqttBroker.getInstance().doLocalUnsubscribe(addrInfo, topic);
            }
        }
    }

    public void unsubscribePreTopicsByTopics(Collection<String> topics) {
        Iterator<Map.Entry<Integer, String>> it = mTopicIds.entrySet().iterator();
        while (it.hasNext()) {
            if (topics.contains(it.next().getValue())) {
                it.remove();
            }
        }
    }

    public Set<String> getTopics() {
        return new HashSet<>(mTopicIds.values());
    }

    public void unsubscribeTopics() {
        mTopicIds.clear();
    }

    public boolean publish(MqttPublish publish) {
        if (!mConnected) {
            return false;
        }
        mConnection.sendToClient(publish);
        return true;
    }

    /**
     * Lets queued messages (such as a disconnect packet) go out before the client is dropped.
     */
    public void disconnect() {
        mConnected = false;
        mConnection.scheduleDelayedDisconnect();
    }

    @Override
    public String toString() {
        return "LocalMqttClient{clientId='" + mClientId + "', address=" + getAddress() + '}';
    }
}
