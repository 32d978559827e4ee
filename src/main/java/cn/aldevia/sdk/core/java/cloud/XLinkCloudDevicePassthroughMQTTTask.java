package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.protocol.ProtocolConstant;

/**
 * Cloud twin of the gateway's local sub-device topic ("$xlink/gateway/{session_id}/subdevice"):
 * the request is wrapped in a passthrough packet and sent to the gateway on "$q/{device_id}"; the
 * gateway answers on "$s/{device_id}".
 */
public abstract class XLinkCloudDevicePassthroughMQTTTask<T> extends XLinkCloudPassthroughMQTTTask<T> {

    protected XLinkCloudDevicePassthroughMQTTTask(Builder builder) {
        super(builder);
    }

    @Override
    protected PassThroughInfo passThroughRequestInfo() {
        return new PassThroughInfo(ProtocolConstant.buildDeviceTopic("$q/{device_id}", getCoreDevice().getDeviceId()), XLinkCloudModulePassthroughMQTTTask.PASSTHROUGH_TOPIC_TYPE);
    }

    @Override
    protected PassThroughInfo passThroughResponseInfo() {
        return new PassThroughInfo(ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId()), XLinkCloudModulePassthroughMQTTTask.PASSTHROUGH_TOPIC_TYPE);
    }

    public static abstract class Builder<T extends XLinkCloudDevicePassthroughMQTTTask<V>, B extends Builder, V> extends XLinkCloudPassthroughMQTTTask.Builder<T, B, V> {
    }
}
