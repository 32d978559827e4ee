/*
 * Asks a gateway over MQTT for the devices in one category and completes with that list.
 * provideRequest packs the category id, the task's message id and a timestamp, and publishes them
 * to the device's $r topic. Replies from the $s topic reach onResponse, which drops any reply
 * whose message id differs from the one sent. Only the matching reply sets the result or an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

public class XLinkGatewayCloudCategoryGetDeviceListTask extends XLinkCloudModulePassthroughMQTTTask<List<CategoryDeviceInfoFrame>> {

    private static final String TAG = "XLinkGatewayCategoryGetDeviceListTask";
    /**
     * Drawn once per task from the default TaskConfig. The same value is written into the request
     * and compared with the reply, so it must stay fixed between the two.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private int mCategoryId;

    private XLinkGatewayCloudCategoryGetDeviceListTask(Builder builder) {
        super(builder);
        mCategoryId = builder.mCategoryId;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        long curTimestamp = System.currentTimeMillis();
        CategoryGetDeviceRequestPacket model = new CategoryGetDeviceRequestPacket()
                .setTimestamp((int) curTimestamp)
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId);

        // Stays null only on the early return below; a packing error prints the exception and
        // yields no request at all.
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
        // Requests go to the $r topic and replies are read from the $s topic, both filled with the
        // core device's id.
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
        // Fixed type value for this task's replies; each sibling gateway task returns its own
        // value.
        return 68;
    }

    @Override
    protected void onResponse(byte[] payload) {
        CategoryGetDeviceResponsePacket response = null;
        try {
            response = ModelActionManager.parseBytes(CategoryGetDeviceResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The 0xFFFF mask reads the packet's short msgId as unsigned. For example, id 40000 is
        // sent as the short -25536 and masks back to 40000, which matches mCurMsgId. Unparseable,
        // null or foreign replies return without completing the task.
        if (response == null || (response.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (response.isSuccess()) {
            // A successful reply without a device list still completes, with an empty list instead
            // of null.
            setResult(CommonUtil.emptyListIfNull(response.devices));
        } else {
            // On failure, 6 and the reply's ret code go to setSimpleError.
            setSimpleError(6, (short) response.ret, "CategoryGetDeviceResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudCategoryGetDeviceListTask, Builder, List<CategoryDeviceInfoFrame>> {
        private int mCategoryId;

        private Builder() {
        }

        public Builder setCategoryId(int categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        @Override
        public XLinkGatewayCloudCategoryGetDeviceListTask build() {
            return new XLinkGatewayCloudCategoryGetDeviceListTask(this);
        }
    }
}
