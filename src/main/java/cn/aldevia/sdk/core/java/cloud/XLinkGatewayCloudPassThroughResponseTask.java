/*
 * Publishes a PassThroughS2GResponsePacket to the gateway session result topic and counts the task
 * done as soon as the publish succeeds. It waits for no reply: responseTopic gives null and
 * onResponse does nothing. onRetry always answers false.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;

public class XLinkGatewayCloudPassThroughResponseTask extends XLinkCloudModulePassthroughMQTTTask<Boolean> {
    private int mCurrentMsgId;

    private XLinkGatewayCloudPassThroughResponseTask(Builder builder) {
        super(builder);
        // The message id is fixed at 0 here instead of being drawn from TaskConfig, so every
        // packet this task sends carries id 0.
        mCurrentMsgId = 0;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        PassThroughS2GResponsePacket passThroughRequestPacket = new PassThroughS2GResponsePacket()
                .setMsgId((short)mCurrentMsgId);
        byte[] packetBytes;
        try {
            packetBytes = ModelActionManager.packetModel2Bytes(passThroughRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.payload = packetBytes;
        // The session id is resolved from the device tag at the moment the request is built.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag()));
        return request;
    }

    /**
     * Only a successful publish sets a result (true); a failed publish sets nothing here, and the
     * throwable is not used.
     */
    @Override
    protected void onPublishResult(boolean isSuccess, Throwable throwable) {
        if(isSuccess) {
            setResult(true);
        }
    }

    @Override
    protected String responseTopic() {
        return null;
    }

    @Override
    protected short responseTopicType() {
        return 103;
    }

    @Override
    protected void onResponse(byte[] payload) {

    }

    @Override
    public boolean onRetry(Task.Result<Boolean> result) {
        return false;
    }

    public int getMsgId() {
        return mCurrentMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudPassThroughResponseTask, Builder, Boolean> {
        private Builder() {
        }

        @Override
        public XLinkGatewayCloudPassThroughResponseTask build() {
            return new XLinkGatewayCloudPassThroughResponseTask(this);
        }
    }
}
