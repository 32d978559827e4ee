/*
 * Creates or edits a trigger on a gateway through its cloud module over MQTT. The
 * HandleTriggerAction chosen in the Builder picks the packet, the reply type and the reply parser.
 * Conditions and actions are packed into TLV frames and published on the device's $r topic. The
 * matching reply on the $s topic completes the task. For ADD, the trigger id the reply returns is
 * also written back into the trigger object.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerAddRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerAddResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerModifyFlagsFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerUpdateRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerUpdateResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;
import cn.aldevia.sdk.v5.module.gateway.HandleTriggerAction;

import java.util.List;

public class XLinkGatewayCloudAddOrUpdateTriggerTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayCloudAddOrUpdateTriggerTask";

    /**
     * Fixed per task; it is sent as a short and compared, masked to 16 bits, against each reply's
     * msgId.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    /**
     * This is the object passed to Builder.setTrigger, so the id assigned after a successful add
     * is visible to the caller.
     */
    private XLinkTrigger mTrigger;
    private HandleTriggerAction mAction;
    // 仅当action=HandleTriggerAction.UPDATE的时候才需要
    private boolean mIsNotReplaceContent;

    private XLinkGatewayCloudAddOrUpdateTriggerTask(Builder builder) {
        super(builder);
        mTrigger = builder.mTrigger;
        mAction = builder.mAction;
        mIsNotReplaceContent = builder.mIsNotReplaceContent;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        XLinkMQTTRepReqTask.Request req = null;
        // For an action other than ADD or UPDATE no request is built and null is returned.
        switch (mAction) {
            case ADD:
                req = genAddRequest();
                break;
            case UPDATE:
                req = genUpdateRequest();
                break;
        }
        return req;
    }

    private XLinkMQTTRepReqTask.Request genAddRequest() {
        // The TLV packing helpers return null when a condition or action cannot be packed. That
        // case is reported as error 400315 and not sent.
        List<TLVFrameNewPacket> conditions = XLinkTriggerUtil.packetConditionFrames(mTrigger.getConditions());
        List<TLVFrameNewPacket> actions = XLinkTriggerUtil.packetActionFrames(mTrigger.getActions());
        if (conditions == null || actions == null) {
            XLog.e(TAG, null,
                    "conditions or actions is null when generate trigger add request with [conditions]=",
                    StringUtil.collectionToString(mTrigger.getConditions()),
                    "[actions]=",
                    StringUtil.collectionToString(mTrigger.getActions()));
            setError(new XLinkCoreException("conditions or actions params is invalid", 400315));
            return null;
        }

        // The add packet carries no trigger id. The id comes back in the reply and is handled in
        // handleAddResponse.
        TriggerAddRequestPacket packet = new TriggerAddRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setEnable(mTrigger.isEnable() ? (byte) 1 : (byte) 0)
                .setName(mTrigger.getName().getBytes())
                .setExtendData(mTrigger.getExtendData())
                .setActions(actions)
                .setConditions(conditions);

        byte[] requestData = null;
        try {
            requestData = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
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

    private XLinkMQTTRepReqTask.Request genUpdateRequest() {
        // Conditions and actions are packed and checked even when mIsNotReplaceContent later drops
        // them, so invalid ones still fail the update.
        List<TLVFrameNewPacket> conditions = XLinkTriggerUtil.packetConditionFrames(mTrigger.getConditions());
        List<TLVFrameNewPacket> actions = XLinkTriggerUtil.packetActionFrames(mTrigger.getActions());
        if (conditions == null || actions == null) {
            setError(new XLinkCoreException("conditions or actions params is invalid", 400315));
            return null;
        }

        // Unlike the add packet, this one names the trigger to change through mTrigger.getId().
        TriggerUpdateRequestPacket packet = new TriggerUpdateRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setTriggerId(mTrigger.getId())
                .setEnable(mTrigger.isEnable() ? (byte) 1 : (byte) 0)
                .setName(mTrigger.getName().getBytes())
                .setExtendData(mTrigger.getExtendData())
                .setActions(actions)
                .setConditions(conditions);
        // With the not-replace flag, the packet keeps id, enable, name and extend data but carries
        // no condition or action frames. It carries a modify-flags frame instead, so the stored
        // conditions and actions stay as they are.
        if (mIsNotReplaceContent) {
            TriggerModifyFlagsFrame modifyFlagsFrame = new TriggerModifyFlagsFrame()
                    .setNotReplaceFlag();

            packet.setActions(null)
                    .setConditions(null)
                    .setTriggerModifyFlagsFrame(modifyFlagsFrame);
        }

        byte[] requestData = null;
        try {
            requestData = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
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
        // Both actions listen on the same $s device topic; only the reply type from
        // responseTopicType tells them apart.
        switch (mAction) {
            case ADD:
                return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
            case UPDATE:
                return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
        }
        return null;
    }

    @Override
    protected short responseTopicType() {
        // 84 is the reply type for add and 88 for update; -1 is returned for any other action.
        switch (mAction) {
            case ADD:
                return 84;
            case UPDATE:
                return 88;
        }
        return -1;
    }

    @Override
    protected void onResponse(byte[] data) {

        // Each action parses its own response packet class; replies for other actions are left
        // unhandled.
        switch (mAction) {
            case ADD:
                handleAddResponse(data);
                break;
            case UPDATE:
                handleUpdateResponse(data);
                break;
        }
    }

    private void handleUpdateResponse(byte[] data) {
        TriggerUpdateResponsePacket packet = null;
        try {
            packet = ModelActionManager.parseBytes(TriggerUpdateResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Replies whose masked msgId differs from this task's id belong to another request and are
        // ignored.
        if ((packet.msgId & 0xFFFF) != mCurMsgId) return;
        if (packet.isSuccess()) {
            // An update reply carries no trigger id, so the result is the reply's ret value.
            setResult(Integer.valueOf(packet.ret));
        } else {
            setSimpleError(6,
                    (short) packet.ret,
                    "TriggerUpdateResponsePacket is invalid");
        }
    }

    private void handleAddResponse(byte[] data) {
        TriggerAddResponsePacket packet = null;
        try {
            packet = ModelActionManager.parseBytes(TriggerAddResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if ((packet.msgId & 0xFFFF) != mCurMsgId) return;
        if (packet.isSuccess()) {
            // The trigger is given its id before the result is set, so it is already filled in
            // when the result is delivered.
            mTrigger.setId(packet.triggerId);
            setResult(packet.triggerId);
        } else {
            // Failures of both actions use module value 6 with the reply's ret as the error
            // detail.
            setSimpleError(6,
                    (short) packet.ret,
                    "TriggerAddResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudAddOrUpdateTriggerTask, Builder, Integer> {
        private XLinkTrigger mTrigger;
        private HandleTriggerAction mAction;
        private boolean mIsNotReplaceContent;

        private Builder() {}

        public Builder setAction(HandleTriggerAction action) {
            mAction = action;
            return this;
        }

        public Builder setTrigger(XLinkTrigger trigger) {
            mTrigger = trigger;
            return this;
        }

        /**
         * Read only by genUpdateRequest; an ADD request ignores it.
         */
        public Builder setIsNotReplaceContent(boolean isNotReplace) {
            mIsNotReplaceContent = isNotReplace;
            return this;
        }

        @Override
        public XLinkGatewayCloudAddOrUpdateTriggerTask build() {
            return new XLinkGatewayCloudAddOrUpdateTriggerTask(this);
        }
    }

}
