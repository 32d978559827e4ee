package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.protocol.ProtocolConstant;

/**
 * Cloud twin of the gateway's local module topic ("$xlink/gateway/{session_id}/module"): the
 * request is wrapped in a passthrough packet and sent to the gateway on "$r/{device_id}"; the
 * gateway answers on "$s/{device_id}".
 */
public abstract class XLinkCloudModulePassthroughMQTTTask<T> extends XLinkCloudPassthroughMQTTTask<T> {
    /** Packet type of a gateway passthrough envelope, as XLinkGatewayCloudDataInterceptor reads it. */
    static final short PASSTHROUGH_TOPIC_TYPE = 28;

    protected XLinkCloudModulePassthroughMQTTTask(Builder builder) {
        super(builder);
    }

    @Override
    protected PassThroughInfo passThroughRequestInfo() {
        return new PassThroughInfo(ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId()), PASSTHROUGH_TOPIC_TYPE);
    }

    @Override
    protected PassThroughInfo passThroughResponseInfo() {
        return new PassThroughInfo(ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId()), PASSTHROUGH_TOPIC_TYPE);
    }

    public static abstract class Builder<T extends XLinkCloudModulePassthroughMQTTTask<V>, B extends Builder, V> extends XLinkCloudPassthroughMQTTTask.Builder<T, B, V> {
    }
}
