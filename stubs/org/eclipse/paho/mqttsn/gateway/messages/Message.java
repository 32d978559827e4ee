/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages;

import org.eclipse.paho.mqttsn.gateway.messages.control.ControlMessage;
import org.eclipse.paho.mqttsn.gateway.messages.mqtt.MqttMessage;
import org.eclipse.paho.mqttsn.gateway.utils.Address;

/** What a broker connection hands to the gateway: type 2 = MQTT message, 3 = control message. */
public class Message {
    private final Address address;
    private int type;
    private MqttMessage mqttMessage;
    private ControlMessage controlMessage;

    public Message(Address address) {
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MqttMessage getMqttMessage() {
        return mqttMessage;
    }

    public void setMqttMessage(MqttMessage mqttMessage) {
        this.mqttMessage = mqttMessage;
    }

    public ControlMessage getControlMessage() {
        return controlMessage;
    }

    public void setControlMessage(ControlMessage controlMessage) {
        this.controlMessage = controlMessage;
    }
}
