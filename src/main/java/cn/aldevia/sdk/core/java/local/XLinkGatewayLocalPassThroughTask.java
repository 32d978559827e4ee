/*
 * Sends a caller-supplied pass-through payload, given as a type and bytes, to the module topic of
 * the core device's session. It then waits for a type 105 reply on the session result topic. A
 * reply with the matching message id and success status produces the unsigned low byte of ret as
 * the Integer result. A failed reply produces error 6 carrying ret, and unparseable or foreign
 * replies are ignored.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkPassThrough;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayLocalPassThroughTask extends XLinkLocalEncryptMQTTTask<Integer> {
    private int mCurrentMsgId;
    /**
     * Kept so provideRequest can read the payload set on the builder at start time.
     */
    private Builder mBuilder;

    private XLinkGatewayLocalPassThroughTask(Builder builder) {
        super(builder);
        mBuilder = builder;
        // Taken once at construction, sent as 16 bits, and compared unsigned in onResponse.
        mCurrentMsgId = TaskConfig.getInstance().getMessageId();
    }

    @Override
    public void onStart(Task<Integer> lastTask) {
        // Missing builder data is reported as an error before the base start runs. provideRequest
        // dereferences mBuilder.mData without its own check.
        if (mBuilder == null || mBuilder.mData == null) {
            setError(new NullPointerException("XLinkGatewayCloudPassThroughTask builder or builder data can not be null"));
        }
        super.onStart(lastTask);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        PassThroughS2GRequestPacket packet = new PassThroughS2GRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurrentMsgId)
                .setPayloadType((byte) mBuilder.mData.getType())
                .setPayload(mBuilder.mData.getPayloadBytes());
        byte[] bytes;
        try {
            bytes = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            // A packing failure is only printed, and no request is returned.
            return null;
        }
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.payload = bytes;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        return 105;
    }

    @Override
    protected void onResponse(byte[] response) {
        // The raw reply is logged in hex before parsing, including replies that are later ignored.
        XLog.v("XLinkGatewayLocalPassThroughTask", ByteUtil.bytesToHex(response));
        PassThroughS2GResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(PassThroughS2GResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;
        // Masking reads the echoed short id as unsigned so it can match the int id.
        int receiveMsgId = responsePacket.msgId & 0xFFFF;
        if (receiveMsgId != mCurrentMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            // Masking keeps the low 8 bits as 0..255. For example, 0x1FF gives 255.
            int respStatus = responsePacket.ret & 0xFF;
            setResult(respStatus);
        } else {
            setSimpleError(6, (short) responsePacket.ret, "gateway cloud pass through response fail");
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return mCurrentMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalPassThroughTask, Builder, Integer> {

        private XLinkPassThrough mData;

        private Builder() {
        }

        /**
         * Required, because onStart fails the task when this is null.
         */
        public Builder setXLinkPassThrough(XLinkPassThrough data) {
            mData = data;
            return this;
        }

        @Override
        public XLinkGatewayLocalPassThroughTask build() {
            return new XLinkGatewayLocalPassThroughTask(this);
        }
    }

}
