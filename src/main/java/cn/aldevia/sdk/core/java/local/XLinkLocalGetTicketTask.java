/*
 * Asks a local device for a ticket of a chosen type over its encrypted session and completes with
 * the ticket bytes. The session id, found by device tag, builds the request and result topics. The
 * session key goes to the encrypting base class. A reply is used only when it is non-empty,
 * parses, and carries this task's message id; a device failure becomes an error code.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.GetTicketRequestPacket;
import cn.aldevia.sdk.core.java.model.local.GetTicketResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkLocalGetTicketTask extends XLinkLocalEncryptMQTTTask<byte[]> {
    private static final String TAG = XLinkLocalGetTicketTask.class.getSimpleName();

    /**
     * Taken from the default config in the constructor; sent as a short and matched after 16-bit
     * masking.
     */
    private int messageId;

    /**
     * Copied from the builder, where it defaults to 0.
     */
    private byte ticketType;

    private XLinkLocalGetTicketTask(Builder builder) {
        super(builder);
        this.ticketType = builder.ticketType;
        this.messageId = TaskConfig.defaultConfig().getMessageId();
        setTaskName(TAG);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String sid = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // A missing session fails the task with 400312 before any packet is built.
        if (StringUtil.isEmpty(sid)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }

        // The timestamp is the millisecond clock truncated to its low 32 bits by the int cast.
        byte[] payload = ModelActionManager.packetModel2Bytes(new GetTicketRequestPacket()
                .setMsgId((short) messageId)
                .setTicketType(this.ticketType)
                .setTimestamp(((int) System.currentTimeMillis()))
        );

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/ticket/get", sid);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sid = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // Repeats the same session check, since the result topic cannot be built without the id.
        if (StringUtil.isEmpty(sid)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }
        return ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/ticket/get/result", sid);
    }

    @Override
    protected void onResponse(byte[] response) {
        // Null or empty payloads are only logged; the task neither completes nor fails on them.
        if (response != null && response.length > 0) {
            GetTicketResponsePacket packetModel = ModelActionManager.parseBytes(GetTicketResponsePacket.class, response);
            // A reply with another message id is dropped silently, so a late reply from an earlier
            // task cannot complete this one.
            if (null != packetModel && (packetModel.msgId & 0xFFFF) == this.messageId) {
                if (packetModel.isSuccess()) {
                    XLog.d(TAG, "get ticket success: device=" + ByteUtil.bytesToHex(getCoreDevice().getMac()));
                    // A successful reply with no ticket still completes, with an empty array
                    // instead of null.
                    setResult(CommonUtil.emptyByteArrayIfNull(packetModel.ticket));
                } else {
                    // The device's ret value is folded into an SDK error code through
                    // generateErrorCode.
                    int errCode = XLinkErrorCodeHelper.generateErrorCode(1,
                            (short) 17, (short) packetModel.ret);
                    XLog.d(TAG, "get ticket fail");
                    setError(new XLinkCoreException("GetTicketResponsePacket is invalid", errCode));
                }
            }
        }else{
            XLog.d(TAG, "response data is null or empty");
        }
    }

    public int getMsgId() {
        return messageId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalGetTicketTask, Builder, byte[]> {
        /**
         * Public as well as settable through setTicketType; whatever value it holds at build() is
         * copied into the task.
         */
        public byte ticketType = 0;

        private Builder() {
            super();
        }

        public Builder setTicketType(byte ticketType) {
            this.ticketType = ticketType;
            return this;
        }

        @Override
        public XLinkLocalGetTicketTask build() {
            return new XLinkLocalGetTicketTask(this);
        }
    }
}
