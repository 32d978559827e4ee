/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.mqtt;

/**
 * With no toBytes override, this stub's toBytes gives an empty array, unlike the library, which
 * encodes the PUBLISH packet.
 */
public class MqttPublish extends MqttMessage {
    private int msgId;
    private String topicName;
    private byte[] payload;
    private int qos;
    private boolean dup;
    private boolean retain;

    public MqttPublish() {
        setMsgType(3);
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public void setDup(boolean dup) {
        this.dup = dup;
    }

    public void setRetain(boolean retain) {
        this.retain = retain;
    }
}
