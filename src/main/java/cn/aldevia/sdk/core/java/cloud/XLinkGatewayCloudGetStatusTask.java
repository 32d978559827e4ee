/*
 * Reads a gateway's current status over MQTT passthrough and returns it as a single
 * XLinkDeviceStatus. The request carries only a timestamp and this task's message id, and it goes
 * to the device's $q topic. Replies are read from the $s topic with type 31. onResponse discards
 * replies that fail to decode and those carrying another message id. It then builds the status
 * from the packet's mode, connection state and paired-client fields, or reports the return code as
 * an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.GetStatusRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetStatusResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDeviceStatus;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudGetStatusTask extends XLinkCloudDevicePassthroughMQTTTask<XLinkDeviceStatus> {

    private static final String TAG = "XLinkGatewayCloudGetStatusTask";

    /**
     * Drawn from the default TaskConfig at construction. It is narrowed to a short in the request
     * and matched against each reply.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayCloudGetStatusTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The int cast keeps only the low 32 bits of the millisecond clock.
        GetStatusRequestPacket requestPacket = new GetStatusRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId);
        byte[] payload = null;
        try {
            // A serialization failure is printed and null is returned, so no request is produced.
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$q/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payload;
        return request;
    }


    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // Reply type code that this task waits for.
        return 31;
    }

    @Override
    protected void onResponse(byte[] payloadBytes) {
        GetStatusResponsePacket responsePacket = null;
        try {
            responsePacket = ModelActionManager.parseBytes(GetStatusResponsePacket.class, payloadBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A null decode result returns without setting either a result or an error.
        if (responsePacket == null) return;
        // The mask turns the signed short back into 0..65535. For example, id 65535 is sent as
        // (short) -1 and reads back as 65535.
        int rspMsgId = responsePacket.msgId & 0xffff;
        if (rspMsgId != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            XLinkDeviceStatus status = handleResponsePacket(responsePacket);
            setResult(status);
        } else {
            // The packet's return code is reported with the fixed value 6.
            setSimpleError(6, (short) responsePacket.ret, "GetStatusResponsePacket is invalid");
        }
    }

    private XLinkDeviceStatus handleResponsePacket(GetStatusResponsePacket responsePacket) {
        // Copies the three reply fields straight into the status object without further checks.
        return new XLinkDeviceStatus(responsePacket.mode, responsePacket.connectionState, responsePacket.pairedClient);
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudGetStatusTask, Builder, XLinkDeviceStatus> {


        private Builder() {
        }


        @Override
        public XLinkGatewayCloudGetStatusTask build() {
            return new XLinkGatewayCloudGetStatusTask(this);
        }
    }
}
