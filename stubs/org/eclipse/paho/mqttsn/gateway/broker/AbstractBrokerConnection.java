/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.broker;

import org.eclipse.paho.mqttsn.gateway.exceptions.MqttsException;
import org.eclipse.paho.mqttsn.gateway.messages.Message;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttMessage;
import org.eclipse.paho.mqttsn.gateway.utils.Address;

/**
 * The broker side of one MQTT-SN client: the gateway hands it the client's messages through
 * sendMqttMessage; it hands replies back through getDispatcher().putMessage.
 */
public abstract class AbstractBrokerConnection {

    public interface Listener {
        void onConnected(String brokerIp, int brokerPort);

        void onDisconnected(String brokerIp, int brokerPort);
    }

    public interface Dispatcher {
        void putMessage(Message msg);
    }

    private final Address address;
    private Listener listener;
    private Dispatcher dispatcher;

    public AbstractBrokerConnection(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    /** The broker runs in-process. */
    public String getBorkerIp() {
        return "127.0.0.1";
    }

    public int getBorkerPort() {
        return 0;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public abstract void connect() throws MqttsException;

    public abstract void disconnect();

    public abstract void sendMqttMessage(MqttMessage message) throws MqttsException;

    public abstract void shutdown();
}
