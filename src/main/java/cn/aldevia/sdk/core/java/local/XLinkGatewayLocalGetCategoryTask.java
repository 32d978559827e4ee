/*
 * Asks a LAN gateway for its sub-device categories over encrypted MQTT and returns them as
 * XLinkCategory objects. provideRequest reads the category id list and the optional query
 * parameters from the builder, packs them with this task's message id into a
 * CategoryGetRequestPacket, and publishes it on the session's module topic. onResponse parses
 * packets of type 58 from the session result topic and ignores those with another message id. It
 * hands a successful packet to GatewayCoreDeviceHelper for conversion into categories. The topics
 * and the encryption key all come from the core device's tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.GatewayCoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryGetResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.QueryParamsFrame;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.GatewayQueryParams;
import cn.aldevia.sdk.core.model.XLinkCategory;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.Collections;
import java.util.List;

/**
 * 局域网网关获取子设备品类Task
 */
public class XLinkGatewayLocalGetCategoryTask extends XLinkLocalEncryptMQTTTask<List<XLinkCategory>> {

    private static final String TAG = XLinkGatewayLocalGetCategoryTask.class.getSimpleName();
    /**
     * Fixed for the task's life. It is sent as a short and matched against the response's unsigned
     * 16-bit message id.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalGetCategoryTask(XLinkGatewayLocalGetCategoryTask.Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The cast holds because the only constructor takes this Builder.
        XLinkGatewayLocalGetCategoryTask.Builder builder = (XLinkGatewayLocalGetCategoryTask.Builder) getBuilder();
        List<Integer> categoryIdList = builder.mCategoryIdList;
        if (builder.mCategoryIdList == null || builder.mCategoryIdList.size() <= 0) {
            // A null or empty list is replaced by the single id -1, so the packet always carries
            // at least one category id.
            categoryIdList = Collections.singletonList(-1);
        }
        CategoryGetRequestPacket requestPacket = new CategoryGetRequestPacket();
        requestPacket.setTimestamp((int) System.currentTimeMillis());
        requestPacket.setMsgId((short) mCurMsgId);
        requestPacket.setCategoryArray(categoryIdList);
        // Query parameters travel next to the category array, not in place of it. The builder's
        // JSON is converted to bytes and wrapped in a QueryParamsFrame only when parameters were
        // set.
        if (builder.mQueryParams != null) {
            String queryParams = builder.mQueryParams.toCategoryJson().toString();
            QueryParamsFrame queryFrame = new QueryParamsFrame();
            queryFrame.setQueryParams(StringUtil.getBytes(queryParams));
            requestPacket.setQueryFrame(queryFrame);
        }

        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // Requests go to the module topic, while the attribute and device list tasks use the
        // subdevice topic. All three receive replies on the same result topic.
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
        return 58;
    }

    @Override
    protected void onResponse(byte[] payload) {
        CategoryGetResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(CategoryGetResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A packet that fails to parse, or that belongs to another request, leaves the task with
        // neither a result nor an error.
        if (responsePacket == null || (responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            List<XLinkCategory> categoryList = GatewayCoreDeviceHelper.parseXLinkCategoryPacket(responsePacket);
            setResult(categoryList);
        } else {
            // The gateway's ret value is narrowed to a short and carried into the error.
            setSimpleError(6, (short) responsePacket.ret, "CategoryGetResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static XLinkGatewayLocalGetCategoryTask.Builder newBuilder() {
        return new XLinkGatewayLocalGetCategoryTask.Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalGetCategoryTask, XLinkGatewayLocalGetCategoryTask.Builder, List<XLinkCategory>> {

        /**
         * Both fields are read at request time through getBuilder() rather than being copied into
         * the task by the constructor.
         */
        private List<Integer> mCategoryIdList;
        private GatewayQueryParams mQueryParams;

        private Builder() {
        }

        /**
         * @deprecated 建议使用{@link #setQueryParams(GatewayQueryParams)}
         */
        @Deprecated
        public XLinkGatewayLocalGetCategoryTask.Builder setCategoryIdList(List<Integer> categoryIdList) {
            mCategoryIdList = categoryIdList;
            return this;
        }

        public XLinkGatewayLocalGetCategoryTask.Builder setQueryParams(GatewayQueryParams params) {
            mQueryParams = params;
            return this;
        }

        @Override
        public XLinkGatewayLocalGetCategoryTask build() {
            return new XLinkGatewayLocalGetCategoryTask(this);
        }

    }

}
