/*
 * Fetches the device list of one category from the gateway with a single encrypted MQTT request
 * that carries only a timestamp, a message id and the category id. Replies arrive on the session's
 * shared result topic under type code 68. onResponse drops replies that fail to parse or carry
 * another message id, then yields the device info frames or an error built from the reply's ret.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

public class XLinkGatewayLocalCategoryGetDeviceListTask extends XLinkLocalEncryptMQTTTask<List<CategoryDeviceInfoFrame>> {
    private static final String TAG = "XLinkGatewayLocalCategoryGetDeviceListTask";

    /**
     * Sent cast to a short and compared with the reply id masked to 16 bits, so a reply matches
     * only when this value lies in 0..65535.
     */
    private int mCurMsgId;

    /**
     * Stays 0 if the builder's setter is never called.
     */
    private int mCategoryId;

    private XLinkGatewayLocalCategoryGetDeviceListTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
        mCategoryId = builder.mCategoryId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The int cast keeps only the low 32 bits of the millisecond clock.
        CategoryGetDeviceRequestPacket packet = new CategoryGetDeviceRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId);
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
        // Published to the session's module topic; the reply returns on the result topic given by
        // responseTopic.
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
        return 68;
    }

    @Override
    protected void onResponse(byte[] response) {
        CategoryGetDeviceResponsePacket packet;
        try {
            packet = ModelActionManager.parseBytes(CategoryGetDeviceResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A null parse result or a reply with a foreign message id leaves the task without a
        // result or error.
        if (packet == null) return;
        if ((packet.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (packet.isSuccess()) {
            // A successful reply's devices list goes through CommonUtil.emptyListIfNull before it
            // becomes the task's result.
            setResult(CommonUtil.emptyListIfNull(packet.devices));
        } else {
            // The reply's ret is cast to a short before it reaches setSimpleError.
            setSimpleError(6, (short) packet.ret,
                    "CategoryGetDeviceResponsePacket is invalid");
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

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalCategoryGetDeviceListTask, Builder, List<CategoryDeviceInfoFrame>> {
        private int mCategoryId;

        private Builder() {
        }

        public Builder setCategoryId(int categoryId) {
            mCategoryId = categoryId;
            return this;
        }

        @Override
        public XLinkGatewayLocalCategoryGetDeviceListTask build() {
            return new XLinkGatewayLocalCategoryGetDeviceListTask(this);
        }
    }
}
