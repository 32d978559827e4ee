package cn.aldevia.sdk.core.java.mqtt;

/** Handles data a LAN device published; true when handled. */
public interface LocalDataInterceptor {
    boolean handleDataFromLocalDevice(String topic, byte[] payload);
}
