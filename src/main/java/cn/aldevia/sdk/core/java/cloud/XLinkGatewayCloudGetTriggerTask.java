/*
 * Asks a gateway over MQTT for its triggers and turns the reply into a list of XLinkTrigger
 * objects. The builder may carry query parameters, which provideRequest serialises as JSON into
 * the request packet. The request goes to the device's $r topic, and the reply is awaited on its
 * $s topic with type 90. onResponse accepts only a reply whose message id matches the one drawn
 * when the task was built. It then either stores the parsed list as the result or reports the
 * packet's return code as an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.GatewayCoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.QueryParamsFrame;
import cn.aldevia.sdk.core.java.model.gateway.TriggerGetRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.TriggerGetResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.GatewayQueryParams;
import cn.aldevia.sdk.core.model.XLinkTrigger;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

public class XLinkGatewayCloudGetTriggerTask extends XLinkCloudModulePassthroughMQTTTask<List<XLinkTrigger>> {
    private static final String TAG = "XLinkGatewayCloudGetTriggerTask";
    /**
     * Message id drawn once per task in the constructor and stamped into the request. Every reply
     * is compared with it, so a request built again for this task carries the same id.
     */
    private int mCurMsgId;

    private XLinkGatewayCloudGetTriggerTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    }

    /**
     * Builds the request packet. The timestamp is the current millisecond time cast to int, which
     * keeps only its low 32 bits. Without query parameters no query frame is attached. If packing
     * throws, the stack trace is printed and null is returned instead of a request.
     */
    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Builder builder = (Builder) getBuilder();
        TriggerGetRequestPacket requestPacket = new TriggerGetRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId);
        if(builder.mQueryParams != null) {
            String queryParamsJson = builder.mQueryParams.toTriggerJson().toString();
            QueryParamsFrame queryParamsFrame = new QueryParamsFrame().setQueryParams(StringUtil.getBytes(queryParamsJson));
            requestPacket.setQueryFrame(queryParamsFrame);
        }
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
        return 90;
    }

    @Override
    protected void onResponse(byte[] payload) {
        TriggerGetResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(TriggerGetResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The reply's msgId is a short, so it is masked to 0..65535 before comparing; for example
        // a short of -1 becomes 65535 and matches a task id of 65535. Replies that failed to parse
        // or belong to another id are dropped here without setting a result or error.
        if (responsePacket == null || (responsePacket.msgId & 0xffff) != mCurMsgId) {
            return;
        }
        if(responsePacket.isSuccess()) {
            List<XLinkTrigger> triggerList = GatewayCoreDeviceHelper.parseXLinkTriggerPacket(responsePacket);
            setResult(triggerList);
        } else {
            setSimpleError(6, (short)responsePacket.ret, "TriggerGetResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudGetTriggerTask, Builder, List<XLinkTrigger>>{
        private GatewayQueryParams mQueryParams;

        private Builder() {
        }

        public Builder setQueryParams(GatewayQueryParams queryParams) {
            mQueryParams = queryParams;
            return this;
        }

        @Override
        public XLinkGatewayCloudGetTriggerTask build() {
            return new XLinkGatewayCloudGetTriggerTask(this);
        }
    }
}
