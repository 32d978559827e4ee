/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.mqtt;

/** MQTT message between gateway and broker; msgType is the MQTT packet type (1 CONNECT ... 14 DISCONNECT). */
public abstract class MqttMessage {
    private int msgType;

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
