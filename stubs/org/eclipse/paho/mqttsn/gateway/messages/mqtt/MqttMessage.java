/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.mqtt;

/** MQTT message between gateway and broker (also queueable as a gateway message); msgType is the MQTT packet type (1 CONNECT ... 14 DISCONNECT). */
public abstract class MqttMessage extends org.eclipse.paho.mqttsn.gateway.messages.Message {
    private int msgType;

    protected MqttMessage() {
        super(null);
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public byte[] toBytes() {
        return new byte[0];
    }
}
