/*
 * Asks a gateway device for its attributes over MQTT passthrough and turns the reply into a list
 * of XLinkDeviceAttribute. provideRequest packs a timestamp, this task's message id and the chosen
 * attribute type into a GetAttributeRequestPacket and publishes it on the device's $q topic.
 * responseTopic and responseTopicType name the $s topic and the reply type to wait for. onResponse
 * decodes each reply and drops any whose message id differs from the one sent. It then either sets
 * the attribute list as the result or reports the packet's return code as an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetAttributeRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetAttributeResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDeviceAttribute;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XLinkGatewayCloudGetAttributeTask extends XLinkCloudDevicePassthroughMQTTTask<List<XLinkDeviceAttribute>> {

    private static final String TAG = "XLinkGatewayGetAttributeTask";

    /**
     * Drawn from the default TaskConfig when the task is created. It is written into the request
     * as a short, a reply must carry the same id to be accepted, and getMsgId exposes it.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    /**
     * Copied from the builder and sent as a single byte, so only its low 8 bits reach the device.
     */
    private int mAttributeType;

    private XLinkGatewayCloudGetAttributeTask(Builder builder) {
        super(builder);
        mAttributeType = builder.mAttributeType;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The int cast keeps only the low 32 bits of the millisecond clock, and the message id is
        // narrowed to 16 bits, which onResponse undoes with a mask.
        GetAttributeRequestPacket requestPacket = new GetAttributeRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setType((byte) mAttributeType);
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
        // The request goes to the device's $q topic, while the reply is read from its $s topic.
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
        // Fixed reply type code for this task. The category, device-list, status and ticket tasks
        // each use a different code.
        return 27;
    }

    @Override
    protected void onResponse(byte[] payloadBytes) {
        GetAttributeResponsePacket responsePacket = null;
        // Replies that fail to decode, or decode to null, return without setting either a result
        // or an error.
        try {
            responsePacket = ModelActionManager.parseBytes(GetAttributeResponsePacket.class, payloadBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;
        // The mask reads the 16-bit id as unsigned. For example, id 40000 goes out as (short)
        // -25536 and comes back as 40000, so it matches mCurMsgId again.
        int rspMsgId = responsePacket.msgId & 0xffff;
        if (rspMsgId != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            List<XLinkDeviceAttribute> attributes = handleResponsePacket(responsePacket);
            setResult(attributes);
        } else {
            // The packet's return code is reported with the fixed value 6.
            setSimpleError(6, (short) responsePacket.ret, "GetAttributeResponsePacket is invalid");
        }
    }

    private List<XLinkDeviceAttribute> handleResponsePacket(GetAttributeResponsePacket responsePacket) {
        // A count of zero gives an immutable empty list without reading the attributes field.
        // Otherwise each TLV frame's type, length and value become one XLinkDeviceAttribute, in
        // frame order.
        if (null == responsePacket || responsePacket.attrCount == 0) {
            return Collections.emptyList();
        }
        List<XLinkDeviceAttribute> attributes = new ArrayList<>();
        for (TLVFrameNewPacket attribute : responsePacket.attributes) {
            attributes.add(new XLinkDeviceAttribute(attribute.packetType, attribute.packetLen, attribute.packetValue));
        }
        return attributes;
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudGetAttributeTask, Builder, List<XLinkDeviceAttribute>> {
        /**
         * The attribute type sent when setAttributeType is never called.
         */
        private int mAttributeType = 255;


        private Builder() {
        }


        public Builder setAttributeType(int attributeType) {
            mAttributeType = attributeType;
            return this;
        }

        @Override
        public XLinkGatewayCloudGetAttributeTask build() {
            return new XLinkGatewayCloudGetAttributeTask(this);
        }
    }
}
