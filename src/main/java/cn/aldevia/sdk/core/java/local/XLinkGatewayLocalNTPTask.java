/*
 * Sends a timezone and a target timestamp to a gateway over the local MQTT session, and resolves
 * to the task's own core device once the gateway confirms. The Builder holds both values and the
 * constructor copies them into fields. provideRequest serializes them with the message id and
 * publishes them to the session's module topic. onResponse matches the reply by message id before
 * setting the result or an error.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.GatewayNTPRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GatewayNTPResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayLocalNTPTask extends XLinkLocalEncryptMQTTTask<XLinkCoreDevice> {
    private static final String TAG = XLinkGatewayLocalNTPTask.class.getSimpleName();

    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * Both values are copied from the builder at construction, so later builder changes do not
     * reach this task.
     */
    private byte mTimezone;
    private long mTimestamp;

    private XLinkGatewayLocalNTPTask(Builder builder) {
        super(builder);

        mTimezone = builder.mTimezone;
        mTimestamp = builder.mTimestamp;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        GatewayNTPRequestPacket requestPacket = new GatewayNTPRequestPacket()
                .setTimestamp((int) (System.currentTimeMillis()))
                .setMsgId((short) mCurMsgId)
                .setTimezone(mTimezone)
                .setTargetTimestamp(mTimestamp);

        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null with no request when serialization throws.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
        request.payload = payload;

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
        // Unsigned 16-bit compare, matching the short cast used when the id was sent; replies that
        // fail to parse or carry another id are ignored.
        if ((responsePacket.msgId & 0xffff) != mCurMsgId) return;

        if (responsePacket.isSuccess()) {
            // No field of the reply is used. Success alone resolves the task with the device it
            // was run against.
            setResult(getCoreDevice());
        } else {
            setSimpleError(6, (short) responsePacket.ret, "GatewayNTPResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalNTPTask, Builder, XLinkCoreDevice> {
        /**
         * Defaults to -128, the lowest byte value, when setTimezone is never called. The timestamp
         * defaults to 0.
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
        public XLinkGatewayLocalNTPTask build() {
            return new XLinkGatewayLocalNTPTask(this);
        }
    }
}
