/*
 * Sends data-point values for several products in one category to a gateway and completes with the
 * reply's ret code. provideRequest turns each product id in the builder's map into a frame holding
 * the id's bytes and its packed data points. It wraps all frames with the category id, message id
 * and timestamp and publishes them to the $r topic. onResponse, fed from the $s topic, accepts
 * only the reply whose message id matches. The task reads the map and category id from its builder
 * when the request is built.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategorySetDataPointRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategorySetDataPointResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.PidDataPointFrame;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class XLinkGatewayCloudCategorySetDataPointTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayCloudCategorySetDataPointTask";
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    /**
     * The builder itself is kept instead of copies of its fields, so provideRequest sees the map
     * and category id as they are when it runs.
     */
    private Builder mBuilder;

    private XLinkGatewayCloudCategorySetDataPointTask(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Map<String, List<? extends XLinkDataPoint>> map = mBuilder.mPidDataPointMap;
        // A null or empty map produces no request: the error is logged and null is returned.
        if (map == null || map.size() == 0) {
            XLog.e(TAG, "null pid-datapoint map");
            return null;
        }

        List<PidDataPointFrame> pidFrames = new ArrayList<>();
        // One frame per product id, in the map's key iteration order.
        for (String pid : map.keySet()) {
            List<? extends XLinkDataPoint> pointList = map.get(pid);
            // The wildcard list is cast to a raw Collection so it can be passed to
            // packetDataPoints, which packs the points for this product into one payload.
            byte[] dataPointPayload = XLinkDataPoint.packetDataPoints((Collection) pointList);
            // The product id goes out as the bytes from String.getBytes(), which uses the platform
            // default charset.
            PidDataPointFrame frame = new PidDataPointFrame()
                    .setPid(pid.getBytes())
                    .setDataPointPayload(dataPointPayload);
            pidFrames.add(frame);
        }

        long curTimestamp = System.currentTimeMillis();
        CategorySetDataPointRequestPacket model = new CategorySetDataPointRequestPacket()
                .setTimestamp((int) curTimestamp)
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mBuilder.mCategoryId)
                .setPidDataPointFrames(pidFrames);
        // A packing failure prints the exception and returns null, so nothing is published.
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
        // Fixed type value for this task's replies.
        return 70;
    }

    @Override
    protected void onResponse(byte[] payload) {
        CategorySetDataPointResponsePacket response = null;
        try {
            response = ModelActionManager.parseBytes(CategorySetDataPointResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (response == null) return;
        // The mask reads the short msgId as unsigned. For example, -25536 becomes 40000, so ids
        // above 32767 still match mCurMsgId.
        if ((response.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (response.isSuccess()) {
            // Success completes with the reply's ret value; failure passes 6 and ret to
            // setSimpleError.
            setResult(Integer.valueOf(response.ret));
        } else {
            setSimpleError(6, (short) response.ret, "CategorySetDataPointResponsePacket is invalid");
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudCategorySetDataPointTask, Builder, Integer> {
        private Map<String, List<? extends XLinkDataPoint>> mPidDataPointMap;
        private int mCategoryId;

        private Builder() {
        }

        /**
         * Stores the map reference without copying it; the task reads the map only when it builds
         * its request.
         */
        public Builder setPidDataPointMap(Map<String, List<? extends XLinkDataPoint>> pidDataPointMap) {
            mPidDataPointMap = pidDataPointMap;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        @Override
        public XLinkGatewayCloudCategorySetDataPointTask build() {
            return new XLinkGatewayCloudCategorySetDataPointTask(this);
        }
    }
}
