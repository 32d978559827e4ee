/*
 * Bridges connection events to the XLinkLocalMqttBroker singleton. An MQTT CONNECT creates and
 * saves a LocalMqttClient and announces it. Publishes go to the broker's message listeners and
 * then on to other clients. Subscriptions are keyed by the connection's IP address info, and a
 * disconnect resets the client at that address. Acknowledgements and pings are accepted but not
 * acted on here.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.XLog;

import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttConnect;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPingReq;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPubRec;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPubRel;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPuback;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttPublish;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttSubscribe;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttUnsubscribe;
import org.eclipse.paho.mqttsn.gateway.utils.Address;

/**
 * Handles what one LAN client does on the local broker: keeps the connected client, its
 * subscriptions, and hands its publishes to the broker's listeners and the other clients.
 */
public class LocalClientHandler implements BrokerEventHandler {
    private static final String TAG = "LocalClientHandler";

    /**
     * Looks up the singleton on each call instead of keeping a reference.
     */
    private XLinkLocalMqttBroker broker() {
        return XLinkLocalMqttBroker.getInstance();
    }

    @Override
    public void onClientConnected(LocalMQTTBrokerConnection connection, Address address) {
        XLog.d(TAG, "client connected: " + address);
    }

    @Override
    public void onClientDisconnected(Address address) {
        XLog.d(TAG, "client disconnected: " + address);
        // A transport disconnect only clears the broker's client state for this address; the
        // transport connect above only logs.
        broker().resetClient(address);
    }

    @Override
    public void onConnect(LocalMQTTBrokerConnection connection, MqttConnect connect) {
        // The client is only created on MQTT CONNECT, when the client id is known, and is then
        // saved before listeners are told.
        LocalMqttClient client = new LocalMqttClient(connection, connect.getClientId());
        broker().saveConnectedClient(client);
        broker().notifyClientConnectedChanged(client, true);
    }

    @Override
    public void onPublish(LocalMQTTBrokerConnection connection, MqttPublish publish) {
        // Listeners get the message before it is passed on to other clients; the sender's address
        // is given so the broker can tell which client sent it.
        broker().notifyRevcMsg(publish);
        broker().publishBrokerTransmit(connection.getAddress().getIpAddressInfo(), publish);
    }

    @Override
    public void onPuback(LocalMQTTBrokerConnection connection, MqttPuback puback) {
    }

    @Override
    public void onPubRec(LocalMQTTBrokerConnection connection, MqttPubRec pubRec) {
    }

    @Override
    public void onPubRel(LocalMQTTBrokerConnection connection, MqttPubRel pubRel) {
    }

    @Override
    public void onPingReq(LocalMQTTBrokerConnection connection, MqttPingReq pingReq) {
    }

    @Override
    public void onSubscribe(LocalMQTTBrokerConnection connection, MqttSubscribe subscribe) {
        // The subscription is recorded under the sender's IP address info, the same key used to
        // unsubscribe.
        broker().doLocalSubscribe(connection.getAddress().getIpAddressInfo(), subscribe.getTopicName());
    }

    @Override
    public void onSubscribeWait(LocalMQTTBrokerConnection connection, MqttSubscribe subscribe) {
        // A waiting subscribe is recorded the same way as a normal one.
        onSubscribe(connection, subscribe);
    }

    @Override
    public void onUnsubscribe(LocalMQTTBrokerConnection connection, MqttUnsubscribe unsubscribe) {
        broker().doLocalUnsubscribe(connection.getAddress().getIpAddressInfo(), unsubscribe.getTopicName());
    }
}
