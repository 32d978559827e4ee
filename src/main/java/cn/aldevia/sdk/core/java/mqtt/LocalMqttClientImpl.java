/*
 * Implements the MQTT client interface with no network. Connect only flips a state flag and
 * reports success. Publishes go to the shared local broker singleton, and the broker calls
 * onRecvPublishMsg for subscribed topics, which passes them to the callback stored by init.
 * Publish and subscribe need the connected state (-1) first; unsubscribe does not. Subscribed
 * topic names are tracked so disconnect can drop them all from the broker in one call.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.core.XLinkCoreException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * In-process transport to {@link XLinkLocalMqttBroker}: publishes go straight to the broker, and the
 * broker hands publishes on subscribed topics back through {@link #onRecvPublishMsg}.
 */
public class LocalMqttClientImpl implements MqttClientInterface, BrokerTopicListener {

    /**
     * Read once into a local in onRecvPublishMsg, so a deinit that runs at the same time cannot
     * null it between the check and the call.
     */
    private volatile ClientCallback clientCallback;
    // -1 已连接，-2 未连接
    private volatile int connectionState = -2;
    /**
     * Copy-on-write, so disconnect can copy it to an array while other calls add or remove topics;
     * nulls are never stored.
     */
    private final Set<String> subscribedTopics = new CopyOnWriteArraySet<>();

    @Override
    public void init(String serverURI, String clientId, ClientCallback callback) {
        clientCallback = callback;
    }

    @Override
    public void deinit() {
        disconnect();
        clientCallback = null;
    }

    @Override
    public void connect(ConnectOption option, ConnectCallback callback) {
        // There is no handshake: the option is ignored and the state goes straight to connected.
        connectionState = -1;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public void disconnect() {
        if (!subscribedTopics.isEmpty()) {
            // Unsubscribes every tracked topic for this listener before clearing, so the broker
            // stops routing publishes here.
            XLinkLocalMqttBroker.getInstance().unsubscribeTopic(subscribedTopics.toArray(new String[0]), this);
            subscribedTopics.clear();
        }
        connectionState = -2;
    }

    @Override
    public void publish(String topic, byte[] data, MQTTQoS qos, boolean retained, PublishCallback callback) {
        if (connectionState != -1) {
            if (callback != null) {
                callback.onFailure(new XLinkCoreException("client has not connected to broker", 400203));
            }
            return;
        }
        // qos.ordinal() is the QoS level, so AT_LEAST_ONCE reaches the broker as 1.
        boolean published = XLinkLocalMqttBroker.getInstance().publish(topic, data, qos.ordinal(), retained);
        if (callback != null) {
            if (published) {
                callback.onSuccess();
            } else {
                callback.onFailure(new XLinkCoreException("publish fail", 400208));
            }
        }
    }

    @Override
    public void subscribeTopic(String[] topic, MQTTQoS qoS, SubscribeCallback callback) {
        if (connectionState != -1) {
            if (callback != null) {
                callback.onFailure(new XLinkCoreException("client has not connected to broker", 400203));
            }
            return;
        }
        // The whole array goes to the broker, nulls included; only non-null names are recorded
        // locally.
        XLinkLocalMqttBroker.getInstance().subscribeTopic(topic, this);
        for (String t : topic) {
            if (t != null) {
                subscribedTopics.add(t);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void unsubscribeTopic(String[] topic, UnsubscribeCallback callback) {
        XLinkLocalMqttBroker.getInstance().unsubscribeTopic(topic, this);
        for (String t : topic) {
            if (t != null) {
                subscribedTopics.remove(t);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onRecvPublishMsg(int msgId, String topic, byte[] payload) {
        ClientCallback callback = clientCallback;
        if (callback != null) {
            callback.onRecvPublish(msgId, topic, payload);
        }
    }
}
