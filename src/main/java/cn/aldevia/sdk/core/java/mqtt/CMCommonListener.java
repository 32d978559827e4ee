package cn.aldevia.sdk.core.java.mqtt;

/** A packet pushed by the cloud on a subscribed topic. */
public interface CMCommonListener {
    void onCloudPushed(String topic, int id, short packetType, Object packet);
}
