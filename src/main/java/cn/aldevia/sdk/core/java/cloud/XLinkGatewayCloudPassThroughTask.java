/*
 * Sends caller-supplied pass-through data to a gateway over MQTT and completes with the gateway's
 * return code as an unsigned byte. The builder holds an XLinkPassThrough whose type and payload
 * bytes go into a PassThroughS2GRequestPacket. Both the request and the reply of type 105 use the
 * session result topic for the device's tag. onStart checks that the data is present before the
 * base task starts. onResponse matches the reply's message id against the one taken from
 * TaskConfig at construction.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkPassThrough;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudPassThroughTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private int mCurrentMsgId;
    /**
     * The builder is kept whole so that provideRequest can read the pass-through data when the
     * request is made, instead of copying it in the constructor.
     */
    private Builder mBuilder;

    private XLinkGatewayCloudPassThroughTask(Builder builder) {
        super(builder);
        mBuilder = builder;
        mCurrentMsgId = TaskConfig.getInstance().getMessageId();
    }

    /**
     * A missing builder or missing pass-through data is reported as an XLinkCoreException with
     * code 400602, since provideRequest dereferences mBuilder.mData.
     */
    @Override
    public void onStart(Task<Integer> task) {
        if(mBuilder == null || mBuilder.mData == null) {
            setError(new XLinkCoreException("XLinkGatewayCloudPassThroughTask builder or builder data can not be null", 400602));
        }
        super.onStart(task);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The payload type is cast to byte, so only its low 8 bits are sent. The timestamp keeps
        // only the low 32 bits of the current millisecond time.
        PassThroughS2GRequestPacket passThroughRequestPacket = new PassThroughS2GRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurrentMsgId)
                .setPayloadType((byte)mBuilder.mData.getType())
                .setPayload(mBuilder.mData.getPayloadBytes());
        byte[] packetBytes;
        try {
            packetBytes = ModelActionManager.packetModel2Bytes(passThroughRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.payload = packetBytes;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag()));
        return request;
    }

    @Override
    protected void onResponse(byte[] payload) {
        PassThroughS2GResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(PassThroughS2GResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;
        // The signed short msgId is masked to 0..65535 to compare with the int id. A mismatched
        // reply is ignored without a result or error.
        if((responsePacket.msgId & 0xffff) != mCurrentMsgId) {
            return;
        }

        if(responsePacket.isSuccess()) {
            // ret is masked to 0..255, so a stored -1 yields 255 as the result.
            setResult(responsePacket.ret & 0xff);
        } else {
            setSimpleError(6, (short)responsePacket.ret, "gateway cloud pass through response fail");
        }
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag()));
    }

    @Override
    protected short responseTopicType() {
        return 105;
    }

    public int getMsgId() {
        return mCurrentMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudPassThroughTask, Builder, Integer> {
        private XLinkPassThrough mData;

        private Builder() {
        }

        public Builder setXLinkPassThrough(XLinkPassThrough data) {
            mData = data;
            return this;
        }

        @Override
        public XLinkGatewayCloudPassThroughTask build() {
            return new XLinkGatewayCloudPassThroughTask(this);
        }
    }
}
