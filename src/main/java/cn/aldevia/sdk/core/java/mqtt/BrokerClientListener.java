/*
 * Callbacks fired when a LAN client connects to or leaves the broker.
 */
package cn.aldevia.sdk.core.java.mqtt;

public interface BrokerClientListener {
    void onClientConnected(LocalMqttClient client);

    void onClientDisconnected(LocalMqttClient client);
}
