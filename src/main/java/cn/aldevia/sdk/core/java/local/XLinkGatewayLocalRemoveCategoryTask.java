/*
 * Asks a gateway to delete one category over MQTT. It stamps a category-remove packet with this
 * task's message id and the category id. It publishes the packet to the gateway's module topic,
 * which is built from the gateway session id, and waits on the session result topic for reply type
 * 56. getEncryptorKey hands the gateway's session key to the base class, which supplies the
 * request and reply hooks. A reply counts only when its masked message id equals the one sent. On
 * success the task result is the reply's return code; on failure an error is set.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

/**
 * 类说明：删除分类任务
 *
 */
public class XLinkGatewayLocalRemoveCategoryTask extends XLinkLocalEncryptMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayLocalRemoveCategoryTask";

    /**
     * Drawn once per instance at field initialisation. The same value is written into the request
     * and checked in onResponse; getMsgId exposes it to callers.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private int mCategoryId;

    private XLinkGatewayLocalRemoveCategoryTask(Builder builder) {
        super(builder);
        mCategoryId = builder.mCategoryId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        CategoryRemoveRequestPacket requestPacket = new CategoryRemoveRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId);
        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // If packing throws, the trace is printed and null is returned, so no request object
            // is produced.
            return null;
        }
        // The session id is looked up from the gateway's device tag. The same lookup builds the
        // result topic in responseTopic, so both topics refer to one session.
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        // At-least-once delivery means the gateway may see the request more than once. The message
        // is not retained on the broker.
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module",
                gwSessionId);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", gwSessionId);
    }

    @Override
    protected short responseTopicType() {
        return 56;
    }

    @Override
    protected void onResponse(byte[] response) {
        CategoryRemoveResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(CategoryRemoveResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Unparseable or null replies are dropped without setting a result or error, so this
        // method leaves the task open.
        if (responsePacket == null) return;
        // Every task here listens on the same per-session result topic, so replies for other
        // message ids are ignored.
        if ((responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            // On success the result is the raw return code from the reply, not the category id.
            setResult(Integer.valueOf(responsePacket.ret));
        } else {
            // Failure passes category 6 and the return code, narrowed to short, to the base error
            // helper.
            setSimpleError(6, (short) responsePacket.ret, "CategoryRemoveResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalRemoveCategoryTask, Builder, Integer> {

        /**
         * Stays 0 if setCategoryId is never called.
         */
        private int mCategoryId;

        private Builder() {

        }

        public Builder setCategoryId(int categoryId) {
            mCategoryId = categoryId;
            return this;
        }

        @Override
        public XLinkGatewayLocalRemoveCategoryTask build() {
            return new XLinkGatewayLocalRemoveCategoryTask(this);
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
