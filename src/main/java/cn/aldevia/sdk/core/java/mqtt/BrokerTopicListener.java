/*
 * Receives each publish with its message id, topic and payload.
 */
package cn.aldevia.sdk.core.java.mqtt;

public interface BrokerTopicListener {
    void onRecvPublishMsg(int msgId, String topic, byte[] payload);
}
