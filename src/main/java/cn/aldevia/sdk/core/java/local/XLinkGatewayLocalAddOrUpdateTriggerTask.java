/*
 * Builds one encrypted MQTT request that either creates a gateway trigger or rewrites an existing
 * one, chosen by the HandleTriggerAction given to the builder. provideRequest builds the request,
 * responseTopic and responseTopicType name the reply it waits for, and onResponse decodes that
 * reply. All four switch on the same action, so ADD and UPDATE stay paired from request to reply.
 * The message id drawn at construction is written into the request and compared with the reply's
 * id, which filters out other results on the shared result topic. The session id in the topics and
 * the key from getEncryptorKey both come from the core device's tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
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

public class XLinkGatewayLocalAddOrUpdateTriggerTask extends XLinkLocalEncryptMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayLocalAddOrUpdateTriggerTask";

    /**
     * Taken once per task and sent cast to a short, then matched against the reply id masked to 16
     * bits, so a reply matches only when this value lies in 0..65535; e.g. 40000 goes out as
     * -25536, and -25536 & 0xFFFF gives back 40000.
     */
    private int mCurMsgId;

    private HandleTriggerAction mAction;
    private XLinkTrigger mTrigger;
    /**
     * Read only by the UPDATE path; when true, the packet carries a modify-flags frame instead of
     * actions and conditions.
     */
    private boolean mIsNotReplaceContent;

    private XLinkGatewayLocalAddOrUpdateTriggerTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
        mTrigger = builder.mTrigger;
        mAction = builder.mAction;
        mIsNotReplaceContent = builder.mIsNotReplaceContent;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        XLinkMQTTRepReqTask.Request request = null;
        // mAction must be set, since switching on a null enum throws NullPointerException; any
        // action other than ADD or UPDATE leaves the request null.
        switch(mAction){
            case ADD:
                request = genAddRequest();
                break;
            case UPDATE:
                request = genUpdateRequest();
                break;
        }
        return request;
    }

    private XLinkMQTTRepReqTask.Request genAddRequest() {
        // Both frame lists are built before any check; a null from either helper stops the task
        // with error code 400315 and nothing is sent.
        List<TLVFrameNewPacket> conditionFrames = XLinkTriggerUtil.packetConditionFrames(mTrigger.getConditions());
        List<TLVFrameNewPacket> actionFrames = XLinkTriggerUtil.packetActionFrames(mTrigger.getActions());

        if(conditionFrames == null || actionFrames == null){
            setError(new XLinkCoreException("conditions or actions params is invalid", 400315));
            return null;
        }
        // The int cast keeps only the low 32 bits of the millisecond clock, and the name bytes use
        // the platform default charset.
        TriggerAddRequestPacket packet = new TriggerAddRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setEnable((byte) (mTrigger.isEnable() ? 1 : 0))
                .setName(mTrigger.getName().getBytes())
                .setExtendData(mTrigger.getExtendData())
                .setActions(actionFrames)
                .setConditions(conditionFrames);
        byte[] payload;
        try {
            // A serialization failure is only logged and returns null; no error is set on this
            // path.
            payload = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            XLog.d(TAG, e, "generate add trigger request fail when packet to bytes");
            e.printStackTrace();
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // Requests go to the session's module topic, while replies come back on the result topic
        // given by responseTopic.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
        request.payload = payload;
        return request;
    }

    private XLinkMQTTRepReqTask.Request genUpdateRequest() {
        // Frames are encoded and checked even when mIsNotReplaceContent later drops them, so
        // invalid conditions or actions still fail such an update.
        List<TLVFrameNewPacket> conditionFrames = XLinkTriggerUtil.packetConditionFrames(mTrigger.getConditions());
        List<TLVFrameNewPacket> actionFrames = XLinkTriggerUtil.packetActionFrames(mTrigger.getActions());

        if(conditionFrames == null || actionFrames == null){
            setError(new XLinkCoreException("conditions or actions params is invalid", 400315));
            return null;
        }
        // The trigger id taken from mTrigger selects which trigger the gateway rewrites.
        TriggerUpdateRequestPacket packet = new TriggerUpdateRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setTriggerId(mTrigger.getId())
                .setEnable((byte) (mTrigger.isEnable() ? 1 : 0))
                .setName(mTrigger.getName().getBytes())
                .setExtendData(mTrigger.getExtendData())
                .setActions(actionFrames)
                .setConditions(conditionFrames);
        // Removes the action and condition lists from the packet and attaches the not-replace flag
        // frame; name, enable state and extend data are still sent.
        if (mIsNotReplaceContent) {
            TriggerModifyFlagsFrame notModifyContentFrame = new TriggerModifyFlagsFrame().setNotReplaceFlag();
            packet.setActions(null)
                    .setConditions(null)
                    .setTriggerModifyFlagsFrame(notModifyContentFrame);
        }
        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            XLog.d(TAG, e, "generate update trigger request when packet to bytes");
            e.printStackTrace();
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
        // Both actions listen on one result topic; the type code from responseTopicType tells
        // their replies apart.
        switch(mAction){
            case ADD:
                return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
            case UPDATE:
                return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
        }
        return null;
    }

    @Override
    protected short responseTopicType() {
        // 84 for ADD and 88 for UPDATE; -1 when no action matches.
        switch(mAction){
            case ADD:
                return 84;
            case UPDATE:
                return 88;
        }
        return -1;
    }

    @Override
    protected void onResponse(byte[] response) {
        switch(mAction){
            case ADD:
                handleAddResponse(response);
                break;
            case UPDATE:
                handleUpdateResponse(response);
                break;
        }
    }

    /**
     * On success the result is the reply's ret value, unlike ADD, which returns the new trigger
     * id.
     */
    private void handleUpdateResponse(byte[] response) {
        TriggerUpdateResponsePacket packet;
        try {
            packet = ModelActionManager.parseBytes(TriggerUpdateResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A reply that fails to parse or carries another message id is dropped without a result or
        // error, so the task can still take its own reply.
        if ((packet.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (packet.isSuccess()) {
            setResult(Integer.valueOf(packet.ret));
        } else {
            // The reply's ret is cast to a short before it is passed to setSimpleError.
            setSimpleError(6, (short) packet.ret,
                    "TriggerUpdateResponsePacket is invalid");
        }
    }

    private void handleAddResponse(byte[] response) {
        TriggerAddResponsePacket packet;
        try {
            packet = ModelActionManager.parseBytes(TriggerAddResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if ((packet.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (packet.isSuccess()) {
            // Writes the id the gateway assigned back into the caller's trigger object, so that
            // object already holds the id a later UPDATE sends.
            mTrigger.setId(packet.triggerId);
            setResult(Integer.valueOf(packet.triggerId));
        } else {
            setSimpleError(6, (short) packet.ret,
                    "TriggerAddResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Looked up by the same device tag that supplies the session id in both topics.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * No checks run in build; action and trigger must both be set, because the request methods
     * dereference them.
     */
    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalAddOrUpdateTriggerTask, Builder, Integer> {
        private HandleTriggerAction mAction;
        private XLinkTrigger mTrigger;
        private boolean mIsNotReplaceContent;

        private Builder() {
        }

        public Builder setAction(HandleTriggerAction action) {
            mAction = action;
            return this;
        }

        public Builder setTrigger(XLinkTrigger trigger) {
            mTrigger = trigger;
            return this;
        }

        public Builder setIsNotReplaceContent(boolean isNotReplaceContent) {
            mIsNotReplaceContent = isNotReplaceContent;
            return this;
        }

        @Override
        public XLinkGatewayLocalAddOrUpdateTriggerTask build() {
            return new XLinkGatewayLocalAddOrUpdateTriggerTask(this);
        }
    }
}
