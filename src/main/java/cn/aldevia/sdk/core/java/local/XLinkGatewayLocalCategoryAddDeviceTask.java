/*
 * Asks the gateway to add a list of devices to one category with a single encrypted MQTT request,
 * and reports the reply's ret value as the result. provideRequest turns each target device into an
 * identifier frame of MAC and product id, wraps the frames with the category id in one packet, and
 * publishes it on the session's module topic. onResponse decodes replies from the shared result
 * topic, drops any whose message id differs from the one drawn at construction, and then sets
 * either the result or an error code.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddDeviceResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayLocalCategoryAddDeviceTask extends XLinkLocalEncryptMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayLocalCategoryAddDeviceTask";

    /**
     * Sent cast to a short and matched against the reply id masked to 16 bits; e.g. 50000 goes out
     * as -15536, and -15536 & 0xFFFF restores 50000.
     */
    private int mCurMsgId;

    private int mCategoryId;
    /**
     * Must be non-null, because the for-each in provideRequest would throw NullPointerException;
     * an empty list sends a packet with no device frames.
     */
    private List<? extends XLinkCoreDevice> mTargetDevices;

    private XLinkGatewayLocalCategoryAddDeviceTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
        mCategoryId = builder.mCategoryId;
        mTargetDevices = builder.mTargetDevices;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        List<CategoryDeviceInfoFrame> deviceInfoFrames = new ArrayList<>();
        for (XLinkCoreDevice device : mTargetDevices) {
            // Product id bytes use the platform default charset.
            DeviceIdentifier deviceInfoFrame = new DeviceIdentifier()
                    .setMac(device.getMac())
                    .setPid(device.getProductId().getBytes());
            deviceInfoFrames.add(new CategoryDeviceInfoFrame().setDeviceIdFrame(deviceInfoFrame));
        }
        // The int cast keeps only the low 32 bits of the millisecond clock.
        CategoryAddDeviceRequestPacket packet = new CategoryAddDeviceRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId)
                .setDeviceInfo(deviceInfoFrames);
        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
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
        // This code also goes into the error code built in onResponse.
        return 64;
    }

    @Override
    protected void onResponse(byte[] response) {
        CategoryAddDeviceResponsePacket packet;
        try {
            packet = ModelActionManager.parseBytes(CategoryAddDeviceResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A null parse result or a reply with another message id is dropped without a result or
        // error.
        if (packet == null) return;
        if ((packet.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (packet.isSuccess()) {
            setResult(Integer.valueOf(packet.ret));
        } else {
            // Builds the error code from 6, this task's type code and the reply's ret cast to a
            // short, where the other tasks call setSimpleError.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(6,
                    responseTopicType(), (short) packet.ret);
            setError(new XLinkCoreException("CategoryAddDeviceResponsePacket is invalid", errorCode));
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Uses the same device tag as the session id in both topics.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * No checks run in build; the category id defaults to 0 and the device list to null if their
     * setters are never called.
     */
    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalCategoryAddDeviceTask, Builder, Integer> {
        private int mCategoryId;
        private List<? extends XLinkCoreDevice> mTargetDevices;

        private Builder() {
        }

        public Builder setCategoryId(int categoryId) {
            mCategoryId = categoryId;
            return this;
        }

        public Builder setTargetDevices(List<? extends XLinkCoreDevice> targetDevices) {
            mTargetDevices = targetDevices;
            return this;
        }

        @Override
        public XLinkGatewayLocalCategoryAddDeviceTask build() {
            return new XLinkGatewayLocalCategoryAddDeviceTask(this);
        }
    }
}
