/*
 * Events a LocalMQTTBrokerConnection passes up about its LAN client: transport connect and
 * disconnect, the MQTT CONNECT, publishes and their acknowledgements, pings, and subscribe and
 * unsubscribe requests. LocalClientHandler implements it by forwarding to XLinkLocalMqttBroker.
 */
package cn.aldevia.sdk.core.java.mqtt;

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
 * What a {@link LocalMQTTBrokerConnection} reports about its LAN client.
 */
interface BrokerEventHandler {

    /**
     * Carries the connection and its address, before any MQTT CONNECT has named the client.
     */
    void onClientConnected(LocalMQTTBrokerConnection connection, Address address);

    /**
     * Only the address is passed, so implementations clear client state by address.
     */
    void onClientDisconnected(Address address);

    void onConnect(LocalMQTTBrokerConnection connection, MqttConnect connect);

    void onPublish(LocalMQTTBrokerConnection connection, MqttPublish publish);

    void onPuback(LocalMQTTBrokerConnection connection, MqttPuback puback);

    void onPubRec(LocalMQTTBrokerConnection connection, MqttPubRec pubRec);

    void onPubRel(LocalMQTTBrokerConnection connection, MqttPubRel pubRel);

    void onPingReq(LocalMQTTBrokerConnection connection, MqttPingReq pingReq);

    void onSubscribe(LocalMQTTBrokerConnection connection, MqttSubscribe subscribe);

    /**
     * LocalClientHandler treats this exactly like onSubscribe.
     */
    void onSubscribeWait(LocalMQTTBrokerConnection connection, MqttSubscribe subscribe);

    void onUnsubscribe(LocalMQTTBrokerConnection connection, MqttUnsubscribe unsubscribe);
}
