/*
 * Asks a gateway over MQTT to pair a target device, identified by its MAC and product id, and on
 * success returns that device carrying the device id from the reply. The builder supplies the
 * target device, which the constructor keeps by reference. provideRequest wraps the device's
 * identifier in a PairDeviceRequestPacket published to the gateway's $q topic, and the reply of
 * type 21 is awaited on the $s topic. onResponse drops replies that fail to parse or carry another
 * message id.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.PairDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.PairDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudPairDeviceTask extends XLinkCloudDevicePassthroughMQTTTask<XLinkCoreDevice> {
    private static final String TAG = "XLinkGatewayCloudPairDeviceTask";
    private int mCurMsgId;
    private XLinkCoreDevice mTargetDevice;

    private XLinkGatewayCloudPairDeviceTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
        mTargetDevice = builder.mTargetDevice;
    }

    /**
     * The target device must have been set on the builder, because its MAC and product id are read
     * here to build the DeviceIdentifier frame. On a packing failure null is returned in place of
     * a request.
     */
    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        PairDeviceRequestPacket requestPacket = new PairDeviceRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId)
                .setDeviceIdFrame(new DeviceIdentifier().setMac(mTargetDevice.getMac()).setPid(mTargetDevice.getProductId().getBytes()));
        byte[] packetBytes;
        try {
            packetBytes = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$q/{device_id}", getCoreDevice().getDeviceId());
        request.payload = packetBytes;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        return 21;
    }

    @Override
    protected void onResponse(byte[] payload) {
        PairDeviceResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(PairDeviceResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;

        if ((responsePacket.msgId & 0xffff) != mCurMsgId) {
            return;
        }
        // On success the reply's device id is written into the same XLinkCoreDevice object the
        // caller passed to the builder. The caller's instance is therefore updated as well as
        // returned as the result.
        if(responsePacket.isSuccess()) {
            mTargetDevice.setDeviceId(responsePacket.deviceId);
            setResult(mTargetDevice);
        } else {
            setSimpleError(6, (short)responsePacket.ret, "PairDeviceResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    /**
     * After a successful reply this object carries the device id set in onResponse.
     */
    public XLinkCoreDevice getTargetDevice() {
        return mTargetDevice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudPairDeviceTask, Builder, XLinkCoreDevice>{
        private XLinkCoreDevice mTargetDevice;

        private Builder() {
        }

        public Builder setTargetDevice(XLinkCoreDevice targetDevice) {
            mTargetDevice = targetDevice;
            return this;
        }

        @Override
        public XLinkGatewayCloudPairDeviceTask build() {
            return new XLinkGatewayCloudPairDeviceTask(this);
        }
    }
}
