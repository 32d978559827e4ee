/*
 * Removes one sub-device from a gateway through the cloud and completes with that sub-device. The
 * builder records the target device. provideRequest identifies the target by MAC and product id
 * inside an unpair packet and publishes it on the gateway's "$q/" topic. onResponse takes parsed
 * replies from the "$s/" topic whose message id matches the one sent, and completes with the
 * target device, or with an error carrying the reply's ret code.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

/**
 * Used to unpair(delete) a binding device in cloud
 *
 */
public class XLinkGatewayCloudUnpairDeviceTask extends XLinkCloudDevicePassthroughMQTTTask<XLinkCoreDevice> {
    private static final String TAG = "XLinkGatewayCloudUnpairDeviceTask";
    /**
     * Message id fixed for the task's lifetime; the request carries it, and onResponse compares
     * replies against it.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * The sub-device to unpair. Its MAC and product id go inside the packet, while the MQTT topic
     * uses the id of getCoreDevice().
     */
    private XLinkCoreDevice mTargetDevice;

    private XLinkGatewayCloudUnpairDeviceTask(Builder builder) {
        super(builder);
        mTargetDevice = builder.mTargetDevice;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Built outside the try block, so a missing target device or product id throws here rather
        // than returning null. The product id string is encoded with the platform default charset.
        UnpairDeviceRequestPacket requestPacket = new UnpairDeviceRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setDeviceIdFrame(
                        new DeviceIdentifier()
                        .setMac(mTargetDevice.getMac())
                        .setPid(mTargetDevice.getProductId().getBytes())
                );

        byte[] requestData;
        try {
            requestData = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            // Only packing errors are caught; they are printed and produce a null request.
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

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        return 25;
    }

    @Override
    protected void onResponse(byte[] data) {
        UnpairDeviceResponsePacket responseP;
        try {
            responseP = ModelActionManager.parseBytes(UnpairDeviceResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responseP == null) return;
        // Masking with 0xFFFF undoes the short cast used on send (for example, -25536 becomes
        // 40000). Replies that don't match are ignored.
        int responseMsgId = (responseP.msgId & 0xFFFF);
        if (responseMsgId != mCurMsgId) {
            return;
        }

        if (responseP.isSuccess()) {
            // On success the task completes with the same device object given to the builder, so
            // callers can tell which device was removed.
            setResult(mTargetDevice);
        } else {
            setSimpleError(6,
                    (short) responseP.ret,
                    "UnpairResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    /**
     * get the device object which you want to unpair(delete)
     *
     * @return XLinkCoreDevice
     */
    public XLinkCoreDevice getTargetDevice() {
        return mTargetDevice;
    }

    /**
     * get request builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudUnpairDeviceTask, Builder, XLinkCoreDevice> {
        private XLinkCoreDevice mTargetDevice;
        private Builder() {
            super();
        }

        /**
         * Must be called before the task sends its request, because provideRequest dereferences
         * this device without a null check.
         */
        public Builder setTargetDevice(XLinkCoreDevice targetDevice) {
            this.mTargetDevice = targetDevice;
            return this;
        }

        @Override
        public XLinkGatewayCloudUnpairDeviceTask build() {
            return new XLinkGatewayCloudUnpairDeviceTask(this);
        }
    }
}
