/*
 * Fetches the trigger list from a gateway over the local MQTT session, optionally filtered by
 * query parameters. provideRequest reads the query parameters directly from the task's builder,
 * encodes them as JSON inside a query frame, and publishes the serialized request to the session's
 * module topic. onResponse parses replies from the session result topic, keeps only the one
 * carrying this task's message id, and passes a successful packet to GatewayCoreDeviceHelper to
 * build the XLinkTrigger list.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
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

public class XLinkGatewayLocalGetTriggerTask extends XLinkLocalEncryptMQTTTask<List<XLinkTrigger>> {
    private static final String TAG = XLinkGatewayLocalGetTriggerTask.class.getSimpleName();

    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalGetTriggerTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // This constructor copies no builder fields. Instead, getBuilder() is cast back to this
        // task's Builder every time a request is built, so the query parameters are read at that
        // point.
        Builder builder = (Builder)getBuilder();
        TriggerGetRequestPacket requestPacket = new TriggerGetRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId);

        // With no query parameters, no query frame is set, and the request carries only its
        // timestamp and message id.
        if (builder.mQueryParams != null) {
            // The parameters are sent as the trigger JSON text, converted to bytes by
            // StringUtil.getBytes.
            String json = builder.mQueryParams.toTriggerJson().toString();
            QueryParamsFrame queryParamsFrame =  new QueryParamsFrame()
                    .setQueryParams(StringUtil.getBytes(json));
            requestPacket.setQueryFrame(queryParamsFrame);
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
        // Trigger requests go to the module topic, not the subdevice topic used by the status and
        // ticket tasks.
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
        return 90;
    }

    @Override
    protected void onResponse(byte[] payload) {
        TriggerGetResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(TriggerGetResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            // A payload that fails to parse is dropped without setting a result or an error.
            return;
        }
        if (responsePacket == null) return;

        // The compare uses unsigned 16 bits to match the short cast on send: 33000 goes out as
        // -32536 and masks back to 33000.
        if ((responsePacket.msgId & 0xffff) != mCurMsgId) return;

        if (responsePacket.isSuccess()) {
            List<XLinkTrigger> triggerList = GatewayCoreDeviceHelper.parseXLinkTriggerPacket(responsePacket);
            setResult(triggerList);
        } else {
            // The ret code, narrowed to short, becomes the error detail. The message text is the
            // same for every failing ret.
            setSimpleError(6, (short) responsePacket.ret, "TriggerGetResponsePacket is invalid");
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalGetTriggerTask, Builder, List<XLinkTrigger>> {

        private GatewayQueryParams mQueryParams;

        private Builder() {

        }

        public Builder setQueryParams(GatewayQueryParams queryParams) {
            mQueryParams = queryParams;
            return this;
        }

        @Override
        public XLinkGatewayLocalGetTriggerTask build() {
            return new XLinkGatewayLocalGetTriggerTask(this);
        }
    }
}
