/* Stand-in for the Eclipse Paho MQTT-SN gateway (Java, vendor-modified fork, never published): only the members the SDK calls. */
package org.eclipse.paho.mqttsn.gateway.messages.mqtt;

public class MqttSubscribe extends MqttMessage {
    private int msgId;
    private String topicName;
    private int requestedQoS;

    public MqttSubscribe() {
        setMsgType(8);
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

    public int getRequestedQoS() {
        return requestedQoS;
    }

    public void setRequestedQoS(int requestedQoS) {
        this.requestedQoS = requestedQoS;
    }
}
