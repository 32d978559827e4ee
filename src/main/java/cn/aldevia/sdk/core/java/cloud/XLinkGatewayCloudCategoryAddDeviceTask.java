/*
 * Adds a list of devices to an existing category on a gateway through its cloud module over MQTT.
 * Each target device is turned into a MAC-plus-PID frame inside a CategoryAddDeviceRequestPacket
 * and published on the device's $r topic. A type-64 reply on the $s topic with the same message id
 * completes the task.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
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

public class XLinkGatewayCloudCategoryAddDeviceTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayCloudCategoryAddDeviceTask";

    /**
     * Fixed per task, written into the packet as a short and matched against the reply.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private int mCategoryId;
    private List<? extends XLinkCoreDevice> mTargetDevices;

    private XLinkGatewayCloudCategoryAddDeviceTask(Builder builder) {
        super(builder);
        mCategoryId = builder.mCategoryId;
        mTargetDevices = builder.mTargetDevices;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The target list must be set before running, since it is iterated directly; an empty list
        // sends the request with no device frames.
        List<CategoryDeviceInfoFrame> lists = new ArrayList<>();
        for (XLinkCoreDevice device : mTargetDevices) {
            CategoryDeviceInfoFrame frame = new CategoryDeviceInfoFrame();
            // Each device is identified by its MAC bytes and its product id string as bytes.
            frame.setDeviceIdFrame(new DeviceIdentifier().setMac(device.getMac()).setPid(device.getProductId().getBytes()));
            lists.add(frame);
        }
        int timeStamp = (int) System.currentTimeMillis();
        CategoryAddDeviceRequestPacket packet = new CategoryAddDeviceRequestPacket()
                .setTimestamp(timeStamp)
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId)
                .setDeviceInfo(lists);

        byte[] requestData = null;
        try {
            requestData = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId());
        request.payload = requestData;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // 64 identifies the add-device reply and is also part of the error code built in
        // onResponse.
        return 64;
    }

    @Override
    protected void onResponse(byte[] data) {
        CategoryAddDeviceResponsePacket packet = null;
        try {
            packet = ModelActionManager.parseBytes(CategoryAddDeviceResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (packet == null) return;
        // Masking undoes the short cast: an id of 40000 is sent as -25536 and reads as 40000
        // again. Replies for other requests are ignored.
        if ((packet.msgId & 0xFFFF) != mCurMsgId) return;
        if (packet.isSuccess()) {
            // The reply has no payload beyond its status, so the result is ret itself.
            setResult(Integer.valueOf(packet.ret));
        } else {
            // A failed ret is folded with module value 6 and type 64 into a single
            // XLinkCoreException code.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(6,
                    responseTopicType(),
                    (short) packet.ret);
            setError(new XLinkCoreException("CategoryAddDeviceResponsePacket is invalid", errorCode));
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudCategoryAddDeviceTask, Builder, Integer> {

        // 目标分类
        private int mCategoryId;
        // 设备
        private List<? extends XLinkCoreDevice> mTargetDevices;

        private Builder() {}

        public Builder setCategoryId(int categoryId) {
            mCategoryId = categoryId;
            return this;
        }

        /**
         * The list reference is stored as given and is read only when provideRequest runs.
         */
        public Builder setTargetDevices(List<? extends XLinkCoreDevice> targetDevices) {
            mTargetDevices = targetDevices;
            return this;
        }

        @Override
        public XLinkGatewayCloudCategoryAddDeviceTask build() {
            return new XLinkGatewayCloudCategoryAddDeviceTask(this);
        }
    }
}
