package cn.aldevia.sdk.core.java.mqtt;

/** MQTT QoS levels; the ordinal is the level. */
public enum MQTTQoS {
    AT_MOST_ONCE,
    AT_LEAST_ONCE,
    EXACTLY_ONCE
}
