/*
 * Writes a list of attributes to a device through the cloud over MQTT and completes with that same
 * core device on success. The builder copies the attribute list. provideRequest converts each
 * attribute into a TLV frame, packs them into a set-attribute packet with this task's message id,
 * and publishes it on the "$q/" topic. onResponse accepts only a parsed reply on the "$s/" topic
 * whose message id matches, then either sets the result or records the reply's ret code as an
 * error.
 */
package cn.aldevia.sdk.core.java.cloud;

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

public class XLinkGatewayCloudSetAttributeTask extends XLinkCloudDevicePassthroughMQTTTask<XLinkCoreDevice> {
    private static final String TAG = "XLinkGatewayCloudSetAttributeTask";
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * Holds the builder's private copy of the list. It is null when setAttributes was never
     * called, and packAttributes turns that into an empty list.
     */
    private List<XLinkDeviceAttribute> mAttributes;

    private XLinkGatewayCloudSetAttributeTask(Builder builder) {
        super(builder);
        mAttributes = builder.mAttributes;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Conversion happens before packing. A null or empty list still produces a request, just
        // with no TLV frames.
        List<TLVFrameNewPacket> tlvFrames = packAttributes(mAttributes);
        SetAttributeRequestPacket requestPacket = new SetAttributeRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setAttributes(tlvFrames);
        byte[] requestData;
        try {
            requestData = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            // Packing failures are printed and yield a null request.
            e.printStackTrace();
            return null;
        }
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$q/{device_id}", getCoreDevice().getDeviceId());
        request.payload = requestData;
        return request;
    }

    /**
     * Maps each attribute one-to-one onto a TLV frame, in list order. Type and length are narrowed
     * to byte and short, keeping only their low 8 and 16 bits: a type of 300 would go out as 44.
     * Value arrays are assigned, not copied.
     */
    private List<TLVFrameNewPacket> packAttributes(List<XLinkDeviceAttribute> attributes) {
        if (attributes == null || attributes.size() == 0)
            return Collections.emptyList();
        List<TLVFrameNewPacket> tlvFrames = new ArrayList<>();
        for (XLinkDeviceAttribute attribute : attributes) {
            TLVFrameNewPacket tlvFrame = new TLVFrameNewPacket();
            tlvFrame.packetType = (byte) attribute.type;
            tlvFrame.packetLen = (short) attribute.len;
            tlvFrame.packetValue = attribute.value;
            tlvFrames.add(tlvFrame);
        }
        return tlvFrames;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        return 29;
    }

    @Override
    protected void onResponse(byte[] data) {
        SetAttributeResponsePacket responseP;
        try {
            responseP = ModelActionManager.parseBytes(SetAttributeResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responseP == null) return;
        // The mask restores the unsigned 16-bit id that was sent as a short, so ids such as 40000
        // still match. Any other id is ignored.
        int responseMsgId = (responseP.msgId & 0xFFFF);
        if (responseMsgId != mCurMsgId) {
            return;
        }

        if (responseP.isSuccess()) {
            // Success returns the target core device itself, not the attributes that were written.
            setResult(getCoreDevice());
        } else {
            setSimpleError(6,
                    (short) responseP.ret,
                    "SetAttributeResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    /**
     * get request builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudSetAttributeTask, Builder, XLinkCoreDevice> {
        private List<XLinkDeviceAttribute> mAttributes;

        private Builder() {
            super();
        }

        public Builder setAttributes(List<XLinkDeviceAttribute> attributes) {
            // Copies the caller's list, so later edits to it do not reach the task. A null
            // argument throws NullPointerException from the ArrayList constructor.
            mAttributes = new ArrayList<>(attributes);
            return this;
        }

        @Override
        public XLinkGatewayCloudSetAttributeTask build() {
            return new XLinkGatewayCloudSetAttributeTask(this);
        }
    }
}
