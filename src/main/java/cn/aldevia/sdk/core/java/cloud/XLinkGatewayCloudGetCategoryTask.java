/*
 * Requests a gateway module's category list over MQTT passthrough and returns it as XLinkCategory
 * objects. provideRequest reads the category ids and optional query parameters from the builder
 * obtained through getBuilder. It packs them into a CategoryGetRequestPacket and publishes it on
 * the device's $r topic. onResponse decodes replies from the $s topic and keeps only the one whose
 * message id matches this task's. It then either sets the parsed categories as the result or
 * raises an XLinkCoreException whose code combines 6, the reply type and the packet's return code.
 * Unlike the device tasks, this one extends the module passthrough base and copies no builder
 * fields into its own.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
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

public class XLinkGatewayCloudGetCategoryTask extends XLinkCloudModulePassthroughMQTTTask<List<XLinkCategory>> {


    private static final String TAG = "XLinkGatewayCloudGetCategoryTask";
    /**
     * Drawn from the default TaskConfig when the task is created. It is narrowed to a short in the
     * request, and replies are matched against it.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayCloudGetCategoryTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The cast holds because the only constructor accepts this Builder.
        Builder builder = (Builder) getBuilder();
        List<Integer> categoryIdList = builder.mCategoryIdList;
        // A null or empty id list is replaced by a one-element list holding -1, so the packet
        // always carries at least one id.
        if (null == builder.mCategoryIdList || builder.mCategoryIdList.size() <= 0) {
            categoryIdList = Collections.singletonList(-1);
        }
        CategoryGetRequestPacket requestPacket = new CategoryGetRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setCategoryArray(categoryIdList);
        // When query parameters are present, their category JSON string is turned into bytes and
        // attached as a QueryParamsFrame. When they are absent, no query frame is set.
        if (null != builder.mQueryParams) {
            String query = builder.mQueryParams.toCategoryJson().toString();
            QueryParamsFrame queryParamsFrame = new QueryParamsFrame().setQueryParams(StringUtil.getBytes(query));
            requestPacket.setQueryFrame(queryParamsFrame);
        }
        byte[] payload = null;
        try {
            // A serialization failure is printed and null is returned, so no request is produced.
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // This request goes to the $r topic rather than the $q topic used by the device tasks, yet
        // the reply is still read from $s.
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
        // Reply type code for this task. onResponse also feeds it into the error code.
        return 58;
    }


    @Override
    protected void onResponse(byte[] payloadBytes) {
        CategoryGetResponsePacket responsePacket = null;
        try {
            responsePacket = ModelActionManager.parseBytes(CategoryGetResponsePacket.class, payloadBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (null == responsePacket) {
            return;
        }
        // Masking makes the 16-bit id unsigned. For example, (short) -1 becomes 65535, which
        // matches only if mCurMsgId is 65535.
        int rspMsgId = responsePacket.msgId & 0xffff;
        if (rspMsgId != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            List<XLinkCategory> categories = GatewayCoreDeviceHelper.parseXLinkCategoryPacket(responsePacket);
            setResult(categories);
        } else {
            // The code is built by XLinkErrorCodeHelper from 6, the reply type 58 and the return
            // code, where the sibling tasks call setSimpleError instead.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(6, responseTopicType(), (short) responsePacket.ret);
            setError(new XLinkCoreException("CategoryGetResponsePacket is invalid", errorCode));
        }
    }


    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<
            XLinkGatewayCloudGetCategoryTask,
            Builder,
            List<XLinkCategory>> {

        private List<Integer> mCategoryIdList;
        private GatewayQueryParams mQueryParams;


        private Builder() {
        }

        /**
         * Marked deprecated, but provideRequest still reads it. Leaving it unset sends the -1
         * fallback id.
         */
        @Deprecated
        public Builder setCategoryIdList(List<Integer> categoryIdList) {
            mCategoryIdList = categoryIdList;
            return this;
        }

        /**
         * Leaving this null omits the query frame from the request.
         */
        public Builder setQueryParams(GatewayQueryParams queryParams) {
            mQueryParams = queryParams;
            return this;
        }

        @Override
        public XLinkGatewayCloudGetCategoryTask build() {
            return new XLinkGatewayCloudGetCategoryTask(this);
        }
    }
}
