/*
 * Asks the cloud to remove one trigger, chosen by id, over MQTT passthrough, and completes with
 * the reply's return code. The builder captures the trigger id. provideRequest packs a remove
 * packet stamped with this task's message id and publishes it on the "$r/" topic of the core
 * device. onResponse parses replies from the "$s/" topic, drops any whose message id differs, then
 * sets either the result or an error from the packet's success flag.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerRemoveResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudRemoveTriggerTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayCloudRemoveTriggerTask";
    /**
     * Message id drawn once per task instance from the default TaskConfig; it is written into the
     * request, and any reply must echo it to be accepted.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private int mTriggerId;

    private XLinkGatewayCloudRemoveTriggerTask(Builder builder) {
        super(builder);
        mTriggerId = builder.mTriggerId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        TriggerRemoveRequestPacket requestPacket = new TriggerRemoveRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setTriggerId(mTriggerId);
        byte[] requestData;
        try {
            requestData = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            // A packing failure is only printed, and the method returns a null request instead of
            // throwing.
            e.printStackTrace();
            return null;
        }
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId());
        request.payload = requestData;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // Fixed code returned alongside responseTopic; each task class in this package returns its
        // own value here.
        return 86;
    }

    @Override
    protected void onResponse(byte[] data) {
        TriggerRemoveResponsePacket responseP;
        try {
            responseP = ModelActionManager.parseBytes(TriggerRemoveResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responseP == null) return;
        // The id travels as a short, so the mask restores the unsigned value: for example, 40000
        // is sent as -25536 and read back as 40000, which then matches mCurMsgId.
        int responseMsgId = (responseP.msgId & 0xFFFF);
        // A reply carrying another message id is ignored, so it neither completes nor fails this
        // task.
        if (responseMsgId != mCurMsgId) {
            return;
        }

        if (responseP.isSuccess()) {
            // On success the packet's ret value, boxed as an Integer, becomes the task result.
            setResult(Integer.valueOf(responseP.ret));
        } else {
            setSimpleError(6,
                    (short) responseP.ret,
                    "TriggerRemoveResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    /**
     * get request builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudRemoveTriggerTask, Builder, Integer> {
        private int mTriggerId;

        private Builder() {
            super();
        }

        public Builder setTriggerId(int triggerId) {
            mTriggerId = triggerId;
            return this;
        }

        @Override
        public XLinkGatewayCloudRemoveTriggerTask build() {
            return new XLinkGatewayCloudRemoveTriggerTask(this);
        }
    }
}
