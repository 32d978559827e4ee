/*
 * Sends data points, grouped by product id, to the devices of one gateway category over the
 * encrypted local MQTT link, and completes with the gateway's return code. The Builder takes a
 * category id and a map from product id to data points. provideRequest packs each map entry into a
 * frame, wraps the frames with the category id and this task's message id, serializes the packet
 * and publishes it on the session's module topic. onResponse accepts only replies that carry the
 * same message id and turns each into a result or an error. The session id and the key come from
 * the core device's tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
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
import java.util.List;
import java.util.Map;

//向网关指定分类内的某些设备PID下发datapoint
public class XLinkGatewayLocalCategorySetDataPointTask extends XLinkLocalEncryptMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayLocalCategorySetDataPointTask";

    /**
     * Drawn from the default task config at construction, then sent as 16 bits and matched against
     * the reply's id.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private int mCategoryId;
    /**
     * Keys are product id strings and values are the data points for that product. The map must be
     * non-empty for a request to be built.
     */
    private Map<String, List<? extends XLinkDataPoint>> mPidDataPointMap;

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder <XLinkGatewayLocalCategorySetDataPointTask, Builder, Integer> {

        private int mCategoryId;
        private Map<String, List<? extends XLinkDataPoint>> mPidDataPointMap;

        private Builder () {
        }

        public Builder setPidDataPointMap(Map<String, List<? extends XLinkDataPoint>> map) {
            this.mPidDataPointMap = map;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        @Override
        public XLinkGatewayLocalCategorySetDataPointTask build() {
            return new XLinkGatewayLocalCategorySetDataPointTask(this);
        }
    }

    private XLinkGatewayLocalCategorySetDataPointTask(Builder builder) {
        super(builder);
        this.mCategoryId = builder.mCategoryId;
        this.mCategoryId = builder.mCategoryId;
        this.mPidDataPointMap = builder.mPidDataPointMap;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {

        // A null or empty map logs an error and returns null, so no packet is sent.
        if (mPidDataPointMap == null || mPidDataPointMap.size() == 0) {
            XLog.e(TAG, "null pid-datapoint map");
            return null;
        }

        List<PidDataPointFrame> pidDataPointFrameList = new ArrayList<>();
        // Builds one frame per product id, in the map's iteration order. The key's bytes use the
        // platform default charset, and its list is packed by XLinkDataPoint.packetDataPoints.
        for (String pid : mPidDataPointMap.keySet()) {
            byte[] payload = XLinkDataPoint.packetDataPoints(mPidDataPointMap.get(pid));
            PidDataPointFrame frame = new PidDataPointFrame()
                    .setPid(pid.getBytes())
                    .setDataPointPayload(payload);

            pidDataPointFrameList.add(frame);
        }

        // The millisecond clock is cut to its low 32 bits and the message id to its low 16 bits.
        CategorySetDataPointRequestPacket packet = new CategorySetDataPointRequestPacket()
                .setTimestamp((int) (System.currentTimeMillis()))
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId)
                .setPidDataPointFrames(pidDataPointFrameList);

        byte[] data = null;
        try {
            data = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            // A serialization failure is printed and yields no request.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // Published on the module topic, while the reply is expected on the result topic from
        // responseTopic, built with the same session id.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
        request.payload = data;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        // Type code given to the base class and reused when the error code is built.
        return 70;
    }

    @Override
    protected void onResponse(byte[] data) {
        CategorySetDataPointResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(CategorySetDataPointResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;

        // This is an unsigned 16-bit comparison. An id of 50000 goes out as the short -15536 and
        // masks back to 50000. Replies to other requests are skipped silently.
        int msgId = responsePacket.msgId & 0xFFFF;
        if (msgId != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            setResult(Integer.valueOf(responsePacket.ret));
        } else {
            // The error code is built from the constant 6, this task's type code and the return
            // value narrowed to short.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(6, responseTopicType(), (short) (int) responsePacket.ret);
            setError(new XLinkCoreException("CategorySetDataPointResponsePacket is invalid", errorCode));
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId () {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

}
