/*
 * Sends a batch of trigger edits to a gateway over local MQTT and reports, per entry, whether the
 * gateway accepted it. The constructor turns each trigger into a TLV frame before anything is
 * sent. provideRequest packs those frames, the message id and a seconds timestamp into one packet
 * and publishes it on the session's module topic. onResponse reads the reply from the session
 * result topic, drops replies carrying another message id, and maps each return code to a Boolean.
 * Encryption with the session key is left to the base class.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerUpdateListRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerUpdateListResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.java.util.XLinkTriggerUtil;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayLocalTriggerBatchUpdateTask extends XLinkLocalEncryptMQTTTask<List<Boolean>> {
    private static final String TAG = "XLinkGatewayLocalUpdateListTriggerTask";

    /**
     * Taken once per task; it is sent cast to short and compared with the reply id masked to
     * 0..65535, so replies match only while this id stays within that range.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    /**
     * Stays null when no trigger list was set on the builder; it is filled only in the
     * constructor.
     */
    private List<TLVFrameNewPacket> mFrames;

    private Builder mBuilder;
    private XLinkGatewayLocalTriggerBatchUpdateTask(Builder builder) {
        super(builder);

        mBuilder = builder;

        // Frames are built here, before the task runs, so a conversion failure is recorded as the
        // task error before any request is published.
        if(builder.mTriggers != null) {
            mFrames = new ArrayList<>(mBuilder.mTriggers.size());

            for(XLinkTrigger item : mBuilder.mTriggers) {
                try {
                    TriggerFrame triggerFrame = XLinkTriggerUtil.triggerToTriggerEditFrame(item);
                    // A trigger that yields no frame is skipped without an error, so there can be
                    // fewer frames than triggers.
                    if(triggerFrame != null) {
                        TLVFrameNewPacket frame = new TLVFrameNewPacket();
                        frame.packetType = 2;
                        frame.packetValue = ModelActionManager.packetModel2Bytes(triggerFrame);
                        // A null encoded value gives length 0; the length is stored as a short.
                        frame.packetLen = (short)(frame.packetValue != null ? frame.packetValue.length : 0);
                        mFrames.add(frame);
                    }
                }
                catch (Exception e) {
                    XLog.e(TAG, e, "error when trigger frame packet to bytes");
                    // The loop still continues with the remaining triggers after one fails, so
                    // later frames are still built.
                    setError(new XLinkCoreException("triggerFrame packet fail", 400315));
                }
            }
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        TriggerUpdateListRequestPacket requestPacket = new TriggerUpdateListRequestPacket()
                .setMsgId((short) mCurMsgId)
                .setTimestamp((int)(System.currentTimeMillis() / 1000))
                .setTriggerFrame(mFrames);

        byte[] data = null;
        try {
            data = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // Serialization failure yields no request at all instead of a partial payload.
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
    protected void onResponse(byte[] payload) {
        try {
            TriggerUpdateListResponsePacket translated = ModelActionManager.parseBytes(TriggerUpdateListResponsePacket.class, payload);
            // Several requests share the result topic, so the masked reply id is compared with
            // ours; a signed reply id of -1 reads as 65535 here.
            if ((translated.msgId & 0xFFFF) != mCurMsgId) {//过滤不是本次请求的消息
                return;
            }
            if(translated.isSuccess()) {
                List<Boolean> ret = new ArrayList<>();
                // retCount decides how many codes are read, and code 0 means success; for example,
                // codes {0, 3} give [true, false].
                for(int i = 0, len = translated.retCount; i < len; i++) {
                    ret.add(translated.retCodes[i] == 0);
                }
                setResult(ret);
            }
            else {
                // The gateway's own return code becomes the error code, under error category 6.
                setSimpleError(6, (short) translated.ret, "TriggerAddResponsePacket is invalid");
            }
        } catch (Exception e) {
            // An unparseable reply sets neither a result nor an error.
            return;
        }
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        return 98;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalTriggerBatchUpdateTask, Builder, List<Boolean>> {
        private List<XLinkTrigger> mTriggers;

        private Builder() {
        }

        public Builder setTriggers(List<XLinkTrigger> triggers) {
            this.mTriggers = triggers;
            return this;
        }

        @Override
        public XLinkGatewayLocalTriggerBatchUpdateTask build() {
            return new XLinkGatewayLocalTriggerBatchUpdateTask(this);
        }
    }
}
