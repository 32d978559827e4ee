/*
 * Requests sub-device tickets from a gateway for a list of target devices over the local MQTT
 * session. The Builder collects a ticket type and the target devices, and the constructor copies
 * them into fields. provideRequest wraps each device's MAC and product id in a device-info frame,
 * serializes the frames with the message id and ticket type, and publishes the result to the
 * session's subdevice topic. onResponse accepts only a reply whose message id matches, then sets
 * the ticket list as the result or the reply's ret code as an error.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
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

public class XLinkGatewayLocalGetSubDeviceTicketTask extends XLinkLocalEncryptMQTTTask<List<SubDeviceTicketInfo>>  {
    private static final String TAG = "LocalGetSubDeviceTicketTask";

    /**
     * This is the only ticket type named here. setTicketType accepts any byte, and a type that is
     * never set is sent as 0.
     */
    public static final byte TICKET_TYPE_SUBSCRIBE_DEVICE = 1;

    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private byte mTicketType;
    /**
     * Holds the same list reference the builder received; the list is not copied.
     */
    private List<XLinkCoreDevice> mTargetDevices;

    private XLinkGatewayLocalGetSubDeviceTicketTask(Builder builder) {
        super(builder);

        mTicketType = builder.mTicketType;
        mTargetDevices = builder.mTargetDevices;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Builds one frame per target device, in list order. mTargetDevices must be non-null. An
        // empty list produces a request with no device frames.
        List<CategoryDeviceInfoFrame> categoryDeviceInfoFrames = new ArrayList<>();
        for (XLinkCoreDevice device : mTargetDevices) {
            CategoryDeviceInfoFrame categoryDeviceInfoFrame = new CategoryDeviceInfoFrame()
                    .setDeviceIdFrame(new DeviceIdentifier()
                            .setMac(device.getMac())
                            .setPid(device.getProductId().getBytes())
                    );
            categoryDeviceInfoFrames.add(categoryDeviceInfoFrame);
        }
        GetSubDeviceTicketRequestPacket requestPacket = new GetSubDeviceTicketRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short)mCurMsgId)
                .setTicketType(mTicketType)
                .setDeviceInfo(categoryDeviceInfoFrames);

        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null with no request when serialization throws.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice", sessionId);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        return 36;
    }

    @Override
    protected void onResponse(byte[] payload) {
        GetSubDeviceTicketResponsePacket responsePacket = ModelActionManager.parseBytes(
                GetSubDeviceTicketResponsePacket.class, payload);
        // A null parse result ends handling without setting a result or an error.
        if(responsePacket == null) return;

        int msgId = responsePacket.msgId;
        // Masking removes the sign added by the short cast in the request: 50000 goes out as
        // -15536 and compares as 50000 again.
        if ((msgId & 0xffff) != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            setResult(CommonUtil.emptyListIfNull(responsePacket.ticketInfo));
        } else {
            // The reply's ret code, narrowed to short, is reported as the error detail alongside
            // the fixed code 6.
            setSimpleError(6, (short) responsePacket.ret, "GetSubDeviceTicketResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // The session key comes from the same device-tag lookup that supplies the topic's session
        // id.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalGetSubDeviceTicketTask, Builder, List<SubDeviceTicketInfo>> {

        private byte mTicketType;
        private List<XLinkCoreDevice> mTargetDevices;

        private Builder() {

        }

        public Builder setTicketType(byte ticketType) {
            mTicketType = ticketType;
            return this;
        }

        public Builder setTargetDevices(List<XLinkCoreDevice> targetDevices) {
            mTargetDevices = targetDevices;
            return this;
        }

        @Override
        public XLinkGatewayLocalGetSubDeviceTicketTask build() {
            return new XLinkGatewayLocalGetSubDeviceTicketTask(this);
        }
    }
}
