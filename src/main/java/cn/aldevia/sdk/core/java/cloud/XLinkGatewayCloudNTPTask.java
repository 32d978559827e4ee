/*
 * Sends a gateway a GatewayNTPRequestPacket carrying a timezone and target timestamp, and
 * completes with the task's own core device once the gateway reports success. The builder's values
 * are copied into the task at construction, and provideRequest packs them with the task's message
 * id. Both the request and the awaited reply (type 109) use the session result topic, built from
 * the session id looked up for the device's tag. onResponse matches the reply by message id and
 * turns a failure into an error carrying the packet's return code.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.GatewayNTPRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GatewayNTPResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudNTPTask extends XLinkCloudModulePassthroughMQTTTask<XLinkCoreDevice> {
    private static final String TAG = "XLinkGatewayLocalNTPTask";

    private int mCurMsgId;
    private byte mTimezone;
    private long mTimestamp;

    private XLinkGatewayCloudNTPTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
        mTimezone = builder.mTimezone;
        mTimestamp = builder.mTimestamp;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        GatewayNTPRequestPacket requestPacket = new GatewayNTPRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId)
                .setTimezone(mTimezone)
                .setTargetTimestamp(mTimestamp);
        byte[] packetBytes;
        try {
            packetBytes = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // The session id is looked up again from the device tag here and in responseTopic rather
        // than stored, so each call resolves it independently.
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
        request.payload = packetBytes;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        return 109;
    }

    @Override
    protected void onResponse(byte[] payload) {
        GatewayNTPResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(GatewayNTPResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;
        // Masking turns the signed short msgId into 0..65535 so it can match the int id. A reply
        // for another task returns without setting a result or error.
        if ((responsePacket.msgId & 0xffff) != mCurMsgId) {
            return;
        }

        if(responsePacket.isSuccess()) {
            setResult(getCoreDevice());
        } else {
            setSimpleError(6, (short)responsePacket.ret, "GatewayNTPResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudNTPTask, Builder, XLinkCoreDevice>{
        /**
         * Timezone is -128 when setTimezone is never called; the target timestamp is 0 when
         * setTimestamp is never called.
         */
        private byte mTimezone = -128;
        private long mTimestamp;

        private Builder() {
        }

        public Builder setTimezone(byte timezone) {
            mTimezone = timezone;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            mTimestamp = timestamp;
            return this;
        }

        @Override
        public XLinkGatewayCloudNTPTask build() {
            return new XLinkGatewayCloudNTPTask(this);
        }
    }
}
