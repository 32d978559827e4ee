/*
 * Asks a gateway to delete one trigger (linkage rule) over MQTT. A trigger-remove packet carries
 * this task's message id and the trigger id. It is published to the gateway's module topic for the
 * current session, and the task listens on the session result topic for reply type 86. The gateway
 * session key is supplied to the base class through getEncryptorKey. Only a reply whose masked
 * message id matches is accepted. Success stores the reply's return code as the result, and
 * failure records an error.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

/**
 * 类说明：删除联动任务
 *
 */
public class XLinkGatewayLocalRemoveTriggerTask extends XLinkLocalEncryptMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayLocalRemoveTriggerTask";

    /**
     * Set once per instance. It is written into the outgoing packet as a short and compared
     * against incoming replies after masking to 16 bits.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private int mTriggerId;

    private XLinkGatewayLocalRemoveTriggerTask(Builder builder) {
        super(builder);
        mTriggerId = builder.mTriggerId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        TriggerRemoveRequestPacket requestPacket = new TriggerRemoveRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setTriggerId(mTriggerId);
        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // A packing exception is printed and yields a null request; nothing is published by
            // this method.
            return null;
        }
        // The session id comes from the gateway's device tag and is also used by responseTopic,
        // tying the request and reply to the same session.
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        // At-least-once delivery can repeat the request, and it is sent unretained.
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module",
                gwSessionId);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", gwSessionId);
    }

    @Override
    protected short responseTopicType() {
        return 86;
    }

    @Override
    protected void onResponse(byte[] response) {
        TriggerRemoveResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(TriggerRemoveResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Parse errors and null packets return silently, leaving the task without a result or
        // error from this call.
        if (responsePacket == null) return;
        // The result topic is shared by all gateway tasks on the session, so replies carrying
        // another message id are skipped.
        if ((responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            // Success yields the reply's return code, not the trigger id.
            setResult(Integer.valueOf(responsePacket.ret));
        } else {
            // Category 6 plus the return code (narrowed to short) form the error.
            setSimpleError(6, (short) responsePacket.ret, "TriggerRemoveResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalRemoveTriggerTask, Builder, Integer> {

        /**
         * Defaults to 0 if setTriggerId is never called.
         */
        private int mTriggerId;

        private Builder() {

        }

        public Builder setTriggerId(int triggerId) {
            mTriggerId = triggerId;
            return this;
        }

        @Override
        public XLinkGatewayLocalRemoveTriggerTask build() {
            return new XLinkGatewayLocalRemoveTriggerTask(this);
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
