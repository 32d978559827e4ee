/*
 * Asks a gateway, over the encrypted local MQTT link, to run one trigger by id, and completes with
 * the gateway's return code. provideRequest serializes a trigger-execute packet holding a
 * timestamp, this task's message id and the trigger id, then publishes it on the session's module
 * topic. onResponse parses replies from the session result topic, ignores those with another
 * message id, and sets a result or an error. The session id and the key are looked up by the core
 * device's tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

//向网关下发执行指定触发器的请求
public class XLinkGatewayLocalExecuteTriggerTask extends XLinkLocalEncryptMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayLocalExecuteTriggerTask";

    /**
     * Drawn from the default task config at construction. It is sent as 16 bits and matched
     * against the reply's id.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    /**
     * Stays 0 when setTriggerId is never called.
     */
    private int mTriggerId;

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder <XLinkGatewayLocalExecuteTriggerTask, Builder, Integer> {

        private int mTriggerId;

        private Builder () {
        }

        public Builder setTriggerId(int triggerId) {
            this.mTriggerId = triggerId;
            return this;
        }

        @Override
        public XLinkGatewayLocalExecuteTriggerTask build() {
            return new XLinkGatewayLocalExecuteTriggerTask(this);
        }
    }

    private XLinkGatewayLocalExecuteTriggerTask(Builder builder) {
        super(builder);
        this.mTriggerId = builder.mTriggerId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {

        // The timestamp keeps the low 32 bits of the millisecond clock, and the message id keeps
        // its low 16 bits.
        TriggerExecuteRequestPacket packet = new TriggerExecuteRequestPacket()
                .setTimestamp((int) (System.currentTimeMillis()))
                .setMsgId((short) mCurMsgId)
                .setTriggerId(mTriggerId);

        byte[] data = null;
        try {
            data = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            // A serialization failure is printed and no request is returned.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
        request.payload = data;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        // Type code for this exchange, handed to the base class.
        return 92;
    }

    @Override
    protected void onResponse(byte[] data) {

        TriggerExecuteResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(TriggerExecuteResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;

        // Masking compares the ids as unsigned 16-bit values: an id of 33000 sent as the short
        // -32536 reads back as 33000.
        int msgId = responsePacket.msgId & 0xFFFF;
        if (msgId != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            setResult(Integer.valueOf(responsePacket.ret));
        } else {
            // Unlike the category tasks, this error goes through setSimpleError with the constant
            // 6 and the return value narrowed to short.
            setSimpleError(6, (short) responsePacket.ret, "TriggerExecuteResponsePacket is invalid");
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        // The key is the session key stored for the core device's tag, the same tag that supplies
        // the session id in both topics.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
