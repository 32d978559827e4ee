/*
 * Wraps a cloud task's request and response in a TLVNewPacket so that they travel over a
 * passthrough topic instead of the task's own topic. When passThroughRequestInfo gives info,
 * interceptRequest packs the original payload with the info's topic type and redirects the request
 * to the info's topic. When passThroughResponseInfo gives info, the setters register the
 * passthrough topic and type in place of the real ones, saving the real values in fields.
 * interceptResponse then restores the saved type and unpacks the TLV payload before the base class
 * handles it. Subclasses supply both infos, and null means no passthrough in that direction.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVNewPacket;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;

abstract class XLinkCloudPassthroughMQTTTask<T> extends XLinkCloudMQTTTask<T> {
    private static final String TAG = "XLinkCloudPassthroughMQTTTask";

    private String mTargetPendingTopic;
    /**
     * Real response type saved by setPendingResponseTopicType; interceptResponse hands it back to
     * the base setter.
     */
    private short mTargetPendingTopicType;

    protected XLinkCloudPassthroughMQTTTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request interceptRequest(XLinkMQTTRepReqTask.Request request) {
        PassThroughInfo requestInfo = passThroughRequestInfo();
        // With no request or no request info, the request goes unchanged to the base interceptor.
        if (request != null && requestInfo != null) {
            TLVNewPacket packet = new TLVNewPacket()
                    .setPayload(request.payload);
            packet.setPacketType(requestInfo.topicType);
            byte[] newPayload;
            try {
                newPayload = ModelActionManager.packetModel2Bytes(packet);
            } catch (Exception e) {
                XLog.e(TAG, e, "cloud intercept request fail when packet to bytes with topicType=", requestInfo.topicType, " and payload=", ByteUtil.bytesToHex(request.payload));
                e.printStackTrace();
                // A packing failure returns null without calling the base interceptor.
                return null;
            }
            // Topic and payload are replaced only after packing has succeeded, so a failure leaves
            // the request object untouched.
            request.topic = requestInfo.topic;
            request.payload = newPayload;
        }
        return super.interceptRequest(request);
    }

    @Override
    protected byte[] interceptResponse(byte[] data) {
        // Calls the super setter directly so this class's own override doesn't run again. It
        // restores the real type saved before the passthrough redirect, which the unwrapped answer
        // is checked against; the task keeps listening on the passthrough topic, where another
        // answer than its own may come first.
        super.setPendingResponseTopicType(mTargetPendingTopicType);

        // If parsing throws, including when it yields null and reading payload fails, the raw data
        // is passed on unchanged.
        byte[] response = data;
        try {
            TLVNewPacket packet = ModelActionManager.parseBytes(TLVNewPacket.class, data);
            response = packet.payload;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.interceptResponse(response);
    }

    /**
     * With passthrough info, the real topic is saved and the listener waits on the passthrough
     * topic instead.
     */
    @Override
    protected void setPendingResponseTopic(String topic) {
        PassThroughInfo info = passThroughResponseInfo();
        if (info != null) {
            mTargetPendingTopic = topic;
            topic = info.topic;
        }
        super.setPendingResponseTopic(topic);
    }

    @Override
    protected void setPendingResponseTopicType(short responseTopicType) {
        // Same swap as for the topic: the real type is saved, and the passthrough type is what the
        // base class waits for.
        PassThroughInfo info = passThroughResponseInfo();
        if (info != null) {
            mTargetPendingTopicType = responseTopicType;
            responseTopicType = info.topicType;
        }
        super.setPendingResponseTopicType(responseTopicType);
    }

    protected abstract PassThroughInfo passThroughRequestInfo();

    protected abstract PassThroughInfo passThroughResponseInfo();

    /**
     * Topic and TLV packet type for one direction of passthrough.
     */
    protected static final class PassThroughInfo {
        public String topic;
        public short topicType;

        public PassThroughInfo(String topic, short topicType) {
            this.topic = topic;
            this.topicType = topicType;
        }
    }

    public static abstract class Builder<T extends XLinkCloudPassthroughMQTTTask<V>, B extends Builder, V> extends XLinkCloudMQTTTask.Builder<T, B, V> {
    }

}
