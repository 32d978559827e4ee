package cn.aldevia.sdk.core.java.mqtt;

/** Handles data that came from the cloud broker; true when handled. */
public interface CloudDataInterceptor {
    boolean handleDataFromCloudDevice(int msgId, String topic, byte[] payload);
}
