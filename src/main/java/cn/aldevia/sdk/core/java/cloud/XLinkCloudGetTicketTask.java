/*
 * Asks the cloud for a ticket for one device by sending a GetTicketRequestPacket to the device's
 * "$l" topic and waiting for the answer on its "$m" topic. It uses the same matching as the other
 * cloud tasks: a message ID taken at construction, sent as a short, and compared with the reply's
 * ID after a 16-bit mask. On success the ticket bytes become the result, passed through
 * CommonUtil.emptyByteArrayIfNull. On failure an XLinkCoreException carries a code built from the
 * return value.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.GetTicketRequestPacket;
import cn.aldevia.sdk.core.java.model.cloud.GetTicketResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkCloudGetTicketTask extends XLinkCloudMQTTTask<byte[]> {
    private static final String logTag = "XLinkCloudGetTicketTask";

    private int messageId;

    private XLinkCloudGetTicketTask(Builder builder) {
        super(builder);
        setTaskName("XLinkCloudGetTicketTask");
        messageId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Only the low 16 bits of messageId fit in the packet's short ID.
        GetTicketRequestPacket requestPacket = new GetTicketRequestPacket().setMsgId((short) messageId);
        byte[] payload = ModelActionManager.packetModel2Bytes(requestPacket);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$l/{device_id}", getCoreDevice()
            .getDeviceId());
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$m/{device_id}", getCoreDevice()
            .getDeviceId());
    }

    @Override
    protected void onResponse(byte[] data) {
        GetTicketResponsePacket responsePacket = ModelActionManager.parseBytes(GetTicketResponsePacket.class, data);
        // The mask turns the signed short back into 0..65535 so it can match the int messageId. A
        // reply that does not parse or has another ID is skipped without a result or an error.
        if (responsePacket == null || (responsePacket.msgId & 0xFFFF) != messageId) { // mask
            return;
        }
        if (responsePacket.isSuccess()) {
            // A packet without ticket bytes is handed to CommonUtil.emptyByteArrayIfNull rather
            // than being passed straight to setResult.
            byte[] ticket = CommonUtil.emptyByteArrayIfNull(responsePacket.ticket);
            setResult(ticket);
        } else {
            // The middle argument is 22 here, whereas the get task passes 10 with the same first
            // argument.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(2, (short) 22, (short) responsePacket.ret);
            setError(new XLinkCoreException("GetTicketResponsePacket is invalid", errorCode));
        }
    }

    public int getMsgId() {
        return messageId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudMQTTTask.Builder<XLinkCloudGetTicketTask, Builder, byte[]> {

        private Builder() {
        }

        @Override
        public XLinkCloudGetTicketTask build() {
            return new XLinkCloudGetTicketTask(this);
        }
    }
}
