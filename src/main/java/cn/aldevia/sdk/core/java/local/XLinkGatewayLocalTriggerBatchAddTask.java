/*
 * Adds a batch of triggers to a gateway over the local encrypted MQTT session and yields the
 * trigger ids the gateway returns. The constructor turns each trigger into a type-1 TLV frame
 * holding an encoded TriggerFrame. provideRequest packs those frames, the message id, the trigger
 * type and a timestamp in seconds into one request on the gateway module topic. onResponse decodes
 * the linkage response from the session result topic, matches its message id, and completes with
 * the list of ids or an error from the return code. Encryption uses the gateway session key.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerAddListRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerLinkageResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XLinkGatewayLocalTriggerBatchAddTask extends XLinkLocalEncryptMQTTTask<List<Integer>> {

    private static final String TAG = "XLinkGatewayLocalTriggerBatchAddTask";

    /**
     * Stays null when the builder had no trigger list. Triggers that convert to null are left out,
     * so there can be fewer frames than triggers.
     */
    private List<TLVFrameNewPacket> mFrames;

    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private Builder mBuilder;

    private XLinkGatewayLocalTriggerBatchAddTask(Builder builder) {
        super(builder);
        this.mBuilder = builder;
        // Frames are built once, here, so changes to the builder's trigger list after build have
        // no effect.
        if (mBuilder.mTriggers != null) {
            mFrames = new ArrayList<>(mBuilder.mTriggers.size());
            for (XLinkTrigger trigger : mBuilder.mTriggers) {
                try {
                    TriggerFrame triggerFrame = XLinkTriggerUtil.triggerToTriggerFrame(trigger);
                    // A trigger that converts to null is skipped without an error.
                    if (triggerFrame != null) {
                        TLVFrameNewPacket frame = new TLVFrameNewPacket();
                        frame.packetType = 1;
                        frame.packetValue = ModelActionManager.packetModel2Bytes(triggerFrame);
                        // packetLen is the encoded length cast to short, or 0 when encoding yields
                        // null.
                        frame.packetLen = (short) (frame.packetValue != null ? frame.packetValue.length : 0);
                        mFrames.add(frame);
                    }
                } catch (Exception e) {
                    // A failing trigger sets error 400315 during construction, but the loop goes
                    // on with the remaining triggers.
                    XLog.e(TAG, e, "error when trigger frame packet to bytes");
                    setError(new XLinkCoreException("triggerFrame packet fail", 400315));
                }
            }
        }
    }

    @Override
    public void onStart(Task<List<Integer>> task) {
        // Adds nothing to the parent's start.
        super.onStart(task);
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        byte[] payload;
        try {
            TriggerAddListRequestPacket triggerAddListRequestPacket = new TriggerAddListRequestPacket()
                .setTriggerFrame(mFrames)
                .setMsgId((short) mCurMsgId)
                .setTriggerType(mBuilder.mTriggerType)
                .setTimestamp((int) (System.currentTimeMillis() / 1000));

            payload = ModelActionManager.packetModel2Bytes(triggerAddListRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // An encoding failure returns no request and sets no error here.
            return null;
        }
        String localSession = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // The request goes to the module topic, while the reply is awaited on the session result
        // topic from responseTopic.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", localSession);
        request.payload = payload;
        return request;
    }

    @Override
    protected void onResponse(byte[] response) {
        TriggerLinkageResponsePacket triggerAddListResponsePacket = null;
        try {
            triggerAddListResponsePacket = ModelActionManager.parseBytes(TriggerLinkageResponsePacket.class, response);
            // The id is masked to 16 bits to undo sign extension of the short. Any exception in
            // parsing or handling, including a null packet, lands in the empty catch, so the reply
            // yields neither result nor error.
            if ((triggerAddListResponsePacket.msgId & 0xffff) != mCurMsgId) {
                return;
            }
            if (triggerAddListResponsePacket.isSuccess()) {
                XLog.d(TAG, null, "trigger ids: ", Arrays.toString(triggerAddListResponsePacket.triggerIds));
                List<Integer> list = new ArrayList<>();
                // Ids are added in the order received; a success with null or no ids
                // yields an empty list, not an error.
                if (triggerAddListResponsePacket.triggerIds != null && triggerAddListResponsePacket.triggerIds.length > 0) {
                    for (int i = 0 ; i < triggerAddListResponsePacket.triggerIds.length ; i++) {
                        list.add(triggerAddListResponsePacket.triggerIds[i]);
                    }
                }
                setResult(list);
            } else {
                // The error uses domain 6 with the gateway's return code, as the batch remove task
                // does.
                setSimpleError(6, (short) triggerAddListResponsePacket.ret, "TriggerAddResponsePacket is invalid");
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected String responseTopic() {
        String localSession = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", localSession);
    }

    @Override
    protected short responseTopicType() {
        return 94;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalTriggerBatchAddTask, Builder, List<Integer>> {

        /**
         * Read only by the task constructor.
         */
        private List<XLinkTrigger> mTriggers;

        /**
         * Left at 0 when setTriggerType is never called.
         */
        private byte mTriggerType;

        private Builder() {
        }

        public Builder setTriggerType(byte type) {
            // only types 0 and 1 are accepted, anything else falls back to 0
            mTriggerType = (type == 0 || type == 1) ? type : (byte) 0;
            return this;
        }

        public Builder setTriggers(List<XLinkTrigger> triggerList) {
            mTriggers = triggerList;
            return this;
        }

        @Override
        public XLinkGatewayLocalTriggerBatchAddTask build() {
            return new XLinkGatewayLocalTriggerBatchAddTask(this);
        }
    }
}
