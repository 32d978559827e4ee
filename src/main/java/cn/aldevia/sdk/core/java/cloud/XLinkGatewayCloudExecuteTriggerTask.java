/*
 * Asks a gateway over MQTT to execute one trigger and completes with the reply's ret code.
 * provideRequest packs the trigger id with the task's message id and a timestamp and publishes
 * them to the device's $r topic. Replies from the $s topic reach onResponse, which ignores any
 * reply whose message id differs from the one sent. A failed reply becomes an error built from 6
 * and its ret value.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerExecuteResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudExecuteTriggerTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayExecuteTriggerTask";
    /**
     * Fixed when the task is created. It is written into the request as a short and matched
     * against the reply.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private int mTriggerId;

    private XLinkGatewayCloudExecuteTriggerTask(Builder builder) {
        super(builder);
        mTriggerId = builder.mTriggerId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        long curTimestamp = System.currentTimeMillis();
        TriggerExecuteRequestPacket model = new TriggerExecuteRequestPacket()
                .setTimestamp((int) curTimestamp)
                .setMsgId((short) mCurMsgId)
                .setTriggerId(mTriggerId);

        // A packing error leaves no request: the exception is printed and null is returned.
        byte[] payload = null;
        try {
            payload = ModelActionManager.packetModel2Bytes(model);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // Requests go to $r and replies come back on $s, both keyed by the core device's id.
        request.topic = ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // Fixed type value for this task's replies.
        return 92;
    }

    @Override
    protected void onResponse(byte[] payload) {
        TriggerExecuteResponsePacket response = null;
        try {
            response = ModelActionManager.parseBytes(TriggerExecuteResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (response == null) return;
        // Replies to other requests on the same $s topic are skipped, so the task waits for its
        // own. The mask makes the short unsigned, so 40000 sent as -25536 still matches.
        if ((response.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (response.isSuccess()) {
            // Success completes with the reply's ret value; failure passes 6 and ret to
            // setSimpleError.
            setResult(Integer.valueOf(response.ret));
        } else {
            setSimpleError(6, (short) response.ret, "TriggerExecuteResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudExecuteTriggerTask, Builder, Integer> {
        private int mTriggerId;

        private Builder() {
        }

        /**
         * Stored as given and copied into the task when build() runs; later calls do not affect
         * tasks already built.
         */
        public Builder setTriggerId(int triggerId) {
            this.mTriggerId = triggerId;
            return this;
        }

        @Override
        public XLinkGatewayCloudExecuteTriggerTask build() {
            return new XLinkGatewayCloudExecuteTriggerTask(this);
        }
    }
}
