/*
 * Removes triggers from a gateway by id over the local encrypted MQTT session. provideRequest
 * encodes the id list with this task's message id and a millisecond timestamp into one request on
 * the gateway module topic. onResponse decodes the remove response from the session result topic.
 * It drops replies that fail to parse, are null or carry another message id. It completes with the
 * return code as an Integer on success, or an error built from it otherwise.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.TriggerListRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

public class XLinkGatewayLocalTriggerBatchRemoveTask extends XLinkLocalEncryptMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayLocalRemoveTriggerTask";

    private Builder mBuilder;

    /**
     * Chosen once per task from the default config, and used both when sending and when matching
     * the reply.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalTriggerBatchRemoveTask(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        TriggerListRemoveRequestPacket triggerListRemoveRequestPacket = new TriggerListRemoveRequestPacket()
            .setTimestamp((int) System.currentTimeMillis())
            .setMsgId((short) mCurMsgId)
            .setTriggerIds(mBuilder.mTriggerIds);
        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(triggerListRemoveRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // An encoding failure returns no request and sets no error here.
            return null;
        }
        String localSession = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", localSession);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String localSession = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // Same result topic as the batch add task; only responseTopicType differs.
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", localSession);
    }

    @Override
    protected short responseTopicType() {
        return 96;
    }

    @Override
    protected void onResponse(byte[] response) {
        TriggerRemoveResponsePacket triggerRemoveResponsePacket;
        try {
            triggerRemoveResponsePacket = ModelActionManager.parseBytes(TriggerRemoveResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A null packet is ignored, and the task keeps waiting.
        if (triggerRemoveResponsePacket == null) return;
        // Masked to 16 bits because msgId is a sign-extended short. For example, id 50000 arrives
        // as -15536 and masks back to 50000.
        if ((triggerRemoveResponsePacket.msgId & 0xffff) != mCurMsgId) {
            return;
        }
        if (triggerRemoveResponsePacket.isSuccess()) {
            // On success the result is the return code itself, boxed.
            setResult(Integer.valueOf(triggerRemoveResponsePacket.ret));
        } else {
            setSimpleError(6, (short) triggerRemoveResponsePacket.ret, "TriggerRemoveResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Encryption uses the gateway's session key.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalTriggerBatchRemoveTask, Builder, Integer> {

        private List<Integer> mTriggerIds;

        private Builder() {

        }

        /**
         * Keeps the given list reference as is; null is passed straight to the request packet.
         */
        public Builder setTriggerIds(List<Integer> triggerIds) {
            mTriggerIds = triggerIds;
            return this;
        }

        @Override
        public XLinkGatewayLocalTriggerBatchRemoveTask build() {
            return new XLinkGatewayLocalTriggerBatchRemoveTask(this);
        }
    }
}
