/*
 * Asks a gateway over MQTT to remove a category by id and completes with the reply's return code.
 * The category id comes from the builder (0 if never set) and goes into a
 * CategoryRemoveRequestPacket together with the message id drawn at construction. The packet is
 * published to the device's $r topic, and the reply of type 56 is awaited on its $s topic.
 * onResponse ignores replies that fail to parse or carry another message id, and maps a failed
 * reply to an error carrying its return code.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayCloudRemoveCategoryTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayCloudRemoveCategoryTask";
    private int mCurMsgId;
    private int mCategoryId;

    private XLinkGatewayCloudRemoveCategoryTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
        mCategoryId = builder.mCategoryId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        CategoryRemoveRequestPacket requestPacket = new CategoryRemoveRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId)
                .setCategoryId(mCategoryId);
        // If packing fails, the exception is printed and null is returned in place of a request.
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
        request.topic = ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId());
        request.payload = packetBytes;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        return 56;
    }

    @Override
    protected void onResponse(byte[] payload) {
        CategoryRemoveResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(CategoryRemoveResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;

        // Masking the signed short msgId to 0..65535 lets it match the int id; for example msgId
        // -32768 becomes 32768.
        if ((responsePacket.msgId & 0xffff) != mCurMsgId) {
            return;
        }
        if(responsePacket.isSuccess()) {
            // The result on success is the packet's own ret value boxed as an Integer, not a fixed
            // value.
            setResult(Integer.valueOf(responsePacket.ret));
        } else {
            setSimpleError(6, (short)responsePacket.ret, "CategoryRemoveResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudRemoveCategoryTask, Builder, Integer>{
        private int mCategoryId;

        private Builder() {
        }

        public Builder setCategoryId(int categoryId) {
            mCategoryId = categoryId;
            return this;
        }

        @Override
        public XLinkGatewayCloudRemoveCategoryTask build() {
            return new XLinkGatewayCloudRemoveCategoryTask(this);
        }
    }
}
