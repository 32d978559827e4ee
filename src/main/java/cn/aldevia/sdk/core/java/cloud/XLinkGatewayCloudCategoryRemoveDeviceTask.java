/*
 * Asks a gateway to remove a set of devices from a category and completes with the reply's ret
 * code. provideRequest turns each target device into a frame from its MAC and product id bytes. It
 * packs the frames with the category id, message id and timestamp and publishes them to the
 * device's $r topic. onResponse gets replies from the $s topic, and only the reply whose message
 * id matches completes the task. On failure, the error code is built from 6, this task's response
 * type and ret.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveDeviceResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayCloudCategoryRemoveDeviceTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayCloudCategoryRemoveDeviceTask";
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private int mCategoryId;
    /**
     * Taken from the builder and read when the request is built. The loop iterates it directly, so
     * it has to be set before the task runs.
     */
    private List<? extends XLinkCoreDevice> mTargetDevices;

    private XLinkGatewayCloudCategoryRemoveDeviceTask(Builder builder) {
        super(builder);
        mCategoryId = builder.mCategoryId;
        mTargetDevices = builder.mTargetDevices;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // One frame per target device, in list order. An empty list yields a request with no
        // device frames.
        List<CategoryDeviceInfoFrame> list = new ArrayList<>();
        for (XLinkCoreDevice device : mTargetDevices) {
            // The product id string is sent as the bytes from String.getBytes(), which uses the
            // platform default charset.
            CategoryDeviceInfoFrame frame = new CategoryDeviceInfoFrame()
                    .setDeviceIdFrame(new DeviceIdentifier()
                    .setMac(device.getMac())
                    .setPid(device.getProductId().getBytes()));
            list.add(frame);
        }
        long curTimestamp = System.currentTimeMillis();
        CategoryRemoveDeviceRequestPacket model = new CategoryRemoveDeviceRequestPacket()
                .setTimestamp((int) curTimestamp)
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId)
                .setDeviceInfo(list);

        // A packing error prints the exception and returns null, so no request is published.
        byte[] payload = null;
        try {
            payload = ModelActionManager.packetModel2Bytes(model);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // Requests go to $r and replies come back on $s, both keyed by the core device's id.
        request.topic = ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // This value also feeds the error code built in onResponse, so changing it changes the
        // reported error code.
        return 66;
    }

    @Override
    protected void onResponse(byte[] payload) {
        CategoryRemoveDeviceResponsePacket response = null;
        try {
            response = ModelActionManager.parseBytes(CategoryRemoveDeviceResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (response == null) return;
        // The mask makes the short msgId unsigned before the compare. An id of 40000 comes back as
        // -25536 and masks to 40000. Replies meant for other requests are ignored.
        if ((response.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (response.isSuccess()) {
            // Success completes with the reply's ret value, boxed as an Integer.
            setResult(Integer.valueOf(response.ret));
        } else {
            // Unlike the sibling tasks, the code is assembled here with XLinkErrorCodeHelper from
            // 6, responseTopicType() and ret, then wrapped in an XLinkCoreException.
            int errCode = XLinkErrorCodeHelper.generateErrorCode(
                    6, responseTopicType(), (short) response.ret);
            setError(new XLinkCoreException("CategoryRemoveDeviceResponsePacket is invalid", errCode));
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudCategoryRemoveDeviceTask, Builder, Integer> {
        private int mCategoryId;
        private List<? extends XLinkCoreDevice> mTargetDevices;

        private Builder() {
        }

        public Builder setCategoryId(int categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        /**
         * Stores the reference, not a copy. Changes made to the list before the request is built
         * are seen by the task.
         */
        public Builder setTargetDevices(List<? extends XLinkCoreDevice> targetDevices) {
            mTargetDevices = targetDevices;
            return this;
        }

        @Override
        public XLinkGatewayCloudCategoryRemoveDeviceTask build() {
            return new XLinkGatewayCloudCategoryRemoveDeviceTask(this);
        }
    }
}
