/*
 * Asks a LAN gateway for attribute values over encrypted MQTT and returns them as a list of
 * XLinkDeviceAttribute. provideRequest packs a GetAttributeRequestPacket with the builder's
 * attribute type and this task's message id, then publishes it on the session's subdevice topic.
 * onResponse parses packets of type 27 from the session result topic, keeps only the one that
 * echoes the same message id, and turns its TLV frames into attributes. The session id for both
 * topics and the encryption key are each looked up from the core device's tag, so all three come
 * from one session.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetAttributeRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetAttributeResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDeviceAttribute;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 局域网的网关、子设备查询属性值Task
 */
public class XLinkGatewayLocalGetAttributeTask extends XLinkLocalEncryptMQTTTask<List<XLinkDeviceAttribute>> {

    private static final String TAG = XLinkGatewayLocalGetAttributeTask.class.getSimpleName();
    private int mAttributeType;
    /**
     * Taken once when the task is constructed and reused for both the request and the response
     * match. The request sends it as a short and onResponse compares the unsigned 16-bit echo, so
     * a match needs a value in 0..65535; for example, 40000 goes out as -25536 and comes back as
     * 40000.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalGetAttributeTask(XLinkGatewayLocalGetAttributeTask.Builder builder) {
        super(builder);
        mAttributeType = builder.mAttributeType;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        GetAttributeRequestPacket getAttributeRequestPacket = new GetAttributeRequestPacket();
        // Only the low 32 bits of the millisecond clock fit, and the cast drops the rest.
        getAttributeRequestPacket.setTimestamp((int) System.currentTimeMillis());
        getAttributeRequestPacket.setMsgId((short) mCurMsgId);
        getAttributeRequestPacket.setType((byte) mAttributeType);

        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(getAttributeRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // A packing failure yields no request rather than throwing.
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
        return 27;
    }

    @Override
    protected void onResponse(byte[] payload) {
        GetAttributeResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(GetAttributeResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;
        // Replies to other requests arrive on the same result topic, so a packet with a different
        // message id is ignored and sets neither a result nor an error.
        if ((responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            List<XLinkDeviceAttribute> deviceAttributeList = handleResponsePacket(responsePacket);
            setResult(deviceAttributeList);
        } else {
            setSimpleError(6, (short) responsePacket.ret, "GetAttributeResponsePacket is invalid");
        }
    }

    @NotNull
    private List<XLinkDeviceAttribute> handleResponsePacket(GetAttributeResponsePacket responsePacket) {
        // An attrCount of zero gives an empty immutable list, so callers still get a list when the
        // gateway reports no attributes.
        if (responsePacket == null || responsePacket.attrCount == 0) {
            return Collections.emptyList();
        }
        List<XLinkDeviceAttribute> deviceAttributeList = new ArrayList<>();
        List<TLVFrameNewPacket> attributes = responsePacket.attributes;
        for (TLVFrameNewPacket attribute : attributes) {
            // Each TLV frame becomes one attribute, in frame order, keeping its type, length and
            // raw value bytes.
            XLinkDeviceAttribute deviceAttribute = new XLinkDeviceAttribute(attribute.packetType, attribute.packetLen, attribute.packetValue);
            deviceAttributeList.add(deviceAttribute);
        }
        return deviceAttributeList;
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static XLinkGatewayLocalGetAttributeTask.Builder newBuilder() {
        return new XLinkGatewayLocalGetAttributeTask.Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalGetAttributeTask, XLinkGatewayLocalGetAttributeTask.Builder, List<XLinkDeviceAttribute>> {

        /**
         * Defaults to 0xFF. The request casts the type to a byte, so only the low 8 bits are sent;
         * for example, 0x1FF also goes out as 0xFF.
         */
        private int mAttributeType = 0xFF;

        private Builder() {
        }

        public XLinkGatewayLocalGetAttributeTask.Builder setAttributeType(int attributeType) {
            mAttributeType = attributeType;
            return this;
        }

        @Override
        public XLinkGatewayLocalGetAttributeTask build() {
            return new XLinkGatewayLocalGetAttributeTask(this);
        }

    }

}
