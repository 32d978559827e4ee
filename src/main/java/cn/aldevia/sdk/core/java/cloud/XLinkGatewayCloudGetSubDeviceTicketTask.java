/*
 * Requests tickets for a set of sub-devices from a gateway over MQTT passthrough. The builder
 * supplies a ticket type and the target devices. provideRequest turns each device's MAC and
 * product id into a CategoryDeviceInfoFrame, keeping list order. It packs these frames with the
 * ticket type and this task's message id into one request on the device's $q topic. onResponse
 * decodes replies from the $s topic and ignores those with another message id. It then sets the
 * packet's ticket list as the result, or reports the return code as an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.GetSubDeviceTicketRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetSubDeviceTicketResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.SubDeviceTicketInfo;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayCloudGetSubDeviceTicketTask extends XLinkCloudDevicePassthroughMQTTTask<List<SubDeviceTicketInfo>> {

    private static final String TAG = "CloudGetSubDeviceTicketTask";

    /**
     * Drawn from the default TaskConfig at construction. It is sent as a short, and a reply must
     * echo it.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    /**
     * Copied from the builder. It is 0 unless setTicketType was called;
     * TICKET_TYPE_SUBSCRIBE_DEVICE is 1.
     */
    private byte mTicketType;
    /**
     * The same list object the builder holds. provideRequest iterates it, so it must be set before
     * the request is built.
     */
    private List<XLinkCoreDevice> mTargetDevices;

    /**
     * 用于订阅设备的ticket,
     */
    public static final byte TICKET_TYPE_SUBSCRIBE_DEVICE = 1;

    private XLinkGatewayCloudGetSubDeviceTicketTask(Builder builder) {
        super(builder);
        mTicketType = builder.mTicketType;
        mTargetDevices = builder.mTargetDevices;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        List<CategoryDeviceInfoFrame> deviceList = new ArrayList<>();
        // One frame per target device, each identifying the device by its MAC and the bytes of its
        // product id.
        for (XLinkCoreDevice device : mTargetDevices) {
            deviceList.add(new CategoryDeviceInfoFrame()
                    .setDeviceIdFrame(new DeviceIdentifier()
                            .setMac(device.getMac())
                            .setPid(device.getProductId().getBytes())));
        }
        // The int cast keeps only the low 32 bits of the millisecond clock, and the id is narrowed
        // to 16 bits.
        GetSubDeviceTicketRequestPacket requestPacket = new GetSubDeviceTicketRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setTicketType(mTicketType)
                .setDeviceInfo(deviceList);
        byte[] payload = null;
        // A serialization failure is printed and null is returned, so no request is produced.
        try {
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
        // Reply type code that this task waits for on the $s topic.
        return 36;
    }

    @Override
    protected void onResponse(byte[] payloadBytes) {
        GetSubDeviceTicketResponsePacket responsePacket = ModelActionManager.parseBytes(GetSubDeviceTicketResponsePacket.class, payloadBytes);
        // A null decode result returns without setting either a result or an error.
        if (null == responsePacket) {
            return;
        }
        // The mask reads the 16-bit id as unsigned. For example, (short) -25536 becomes 40000
        // before it is compared with mCurMsgId.
        int rspMsgId = responsePacket.msgId & 0xffff;
        if (rspMsgId != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            // The ticket list goes through CommonUtil.emptyListIfNull before being set as the
            // result.
            setResult(CommonUtil.emptyListIfNull(responsePacket.ticketInfo));
        } else {
            // The packet's return code is reported with the fixed value 6.
            setSimpleError(6, (short) responsePacket.ret, "GetSubDeviceTicketResponsePacket is invalid");
        }

    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudGetSubDeviceTicketTask, Builder, List<SubDeviceTicketInfo>> {

        /**
         * A byte field, so it defaults to 0 when setTicketType is not called.
         */
        private byte mTicketType;
        private List<XLinkCoreDevice> mTargetDevices;

        private Builder() {
        }

        public Builder setTicketType(byte ticketType) {
            mTicketType = ticketType;
            return this;
        }

        /**
         * The list is stored as given and passed to the task by build.
         */
        public Builder setTargetDevices(List<XLinkCoreDevice> targetDevices) {
            mTargetDevices = targetDevices;
            return this;
        }

        @Override
        public XLinkGatewayCloudGetSubDeviceTicketTask build() {
            return new XLinkGatewayCloudGetSubDeviceTicketTask(this);
        }
    }
}
