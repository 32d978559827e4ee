/*
 * Sets attributes on a gateway over MQTT and, on success, returns the gateway's own device object.
 * The builder takes a copy of the caller's attribute list. When the request is built, each
 * attribute is turned into a TLV frame: type narrowed to a byte, length narrowed to a short, value
 * used as is. The frames go into a set-attribute packet with this task's message id. That packet
 * is published to the gateway's subdevice topic for the current session, and the task waits on the
 * session result topic for reply type 29. Only a reply with a matching masked message id settles
 * the task.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.SetAttributeRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.SetAttributeResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDeviceAttribute;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类说明：设置智能网关属性任务
 *
 */
public class XLinkGatewayLocalSetAttributeTask extends XLinkLocalEncryptMQTTTask<XLinkCoreDevice> {

    private static final String TAG = "XLinkGatewayLocalSetAttributeTask";

    /**
     * Drawn once per instance. Sent as a short and compared to replies after masking to 16 bits.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * The builder's copy, shared by reference. No attributes are set unless setAttributes was
     * called.
     */
    private List<XLinkDeviceAttribute> mAttributes;

    private XLinkGatewayLocalSetAttributeTask(Builder builder) {
        super(builder);
        mAttributes = builder.mAttributes;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Attributes are converted on each provideRequest call, using the list captured at
        // construction.
        List<TLVFrameNewPacket> attributes = packAttributes(mAttributes);
        SetAttributeRequestPacket packet = new SetAttributeRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setAttributes(attributes);
        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            // A packing exception prints the trace and returns a null request.
            return null;
        }
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        // At-least-once delivery may resend the request, and it is not retained.
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice",
                gwSessionId);
        request.payload = payload;
        return request;
    }

    private List<TLVFrameNewPacket> packAttributes(List<XLinkDeviceAttribute> attributes) {
        // A missing or empty list still produces a request, with no attribute frames.
        if (attributes == null || attributes.size() == 0) {
            return Collections.emptyList();
        }
        List<TLVFrameNewPacket> tlvFrameNewPackets = new ArrayList<>();
        for (XLinkDeviceAttribute attribute : attributes) {
            TLVFrameNewPacket packet = new TLVFrameNewPacket();
            // Narrowing keeps only the low bits: a type of 300 is sent as 44, and a length above
            // 32767 becomes negative.
            packet.packetType = (byte) attribute.type;
            packet.packetLen = (short) attribute.len;
            // The value array is placed into the frame directly, so the frame and the attribute
            // refer to the same bytes.
            packet.packetValue = attribute.value;
            tlvFrameNewPackets.add(packet);
        }
        return tlvFrameNewPackets;
    }

    @Override
    protected String responseTopic() {
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", gwSessionId);
    }

    @Override
    protected short responseTopicType() {
        return 29;
    }

    @Override
    protected void onResponse(byte[] response) {
        SetAttributeResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(SetAttributeResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Unparseable or null replies return without setting a result or error.
        if (responsePacket == null) return;
        // Replies for other message ids on the shared session result topic are ignored.
        if ((responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            // The gateway returns no attribute data; the result is simply the gateway device
            // object this task targets.
            setResult(getCoreDevice());
        } else {
            // On failure the return code, narrowed to short, is reported with category 6.
            setSimpleError(6, (short) responsePacket.ret, "SetAttributeResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalSetAttributeTask, Builder, XLinkCoreDevice> {

        private List<XLinkDeviceAttribute> mAttributes;

        private Builder() {

        }

        public Builder setAttributes(List<XLinkDeviceAttribute> attributes) {
            // Copies the list so later changes to the caller's list do not reach the task. A null
            // argument makes the ArrayList constructor throw NullPointerException.
            mAttributes = new ArrayList<>(attributes);
            return this;
        }

        @Override
        public XLinkGatewayLocalSetAttributeTask build() {
            return new XLinkGatewayLocalSetAttributeTask(this);
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
