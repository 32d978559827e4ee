/*
 * Publishes a pass-through response packet on the core device's session result topic without
 * awaiting any reply. The task succeeds with true once the publish is reported successful, and it
 * is never retried.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.PassThroughS2GResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;

public class XLinkGatewayLocalPassThroughResponseTask extends XLinkLocalEncryptMQTTTask<Boolean> {

    /**
     * Nothing in this class assigns it, so the packet always carries message id 0.
     */
    private int mCurrentMsgId = 0;

    private XLinkGatewayLocalPassThroughResponseTask(Builder builder) {
        super(builder);
    }

    @Override
    public boolean onRetry(Task.Result<Boolean> result) {
        // Returning false turns off retries for this one-shot publish.
        return false;
    }

    @Override
    protected void onPublishResult(boolean publishSuccess, Throwable error) {
        // A failed publish sets neither a result nor an error here, so the outcome is left to the
        // base class.
        if (publishSuccess) {
            setResult(true);
        }
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        PassThroughS2GResponsePacket packet = new PassThroughS2GResponsePacket()
                .setMsgId((short) mCurrentMsgId);
        byte[] bytes;
        try {
            bytes = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.payload = bytes;
        // The response is published onto the result topic, the same topic the request tasks listen
        // on.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
        return request;
    }

    @Override
    protected String responseTopic() {
        // No reply is expected, so onResponse is left empty.
        return null;
    }

    @Override
    protected short responseTopicType() {
        return 105;
    }

    @Override
    protected void onResponse(byte[] response) {

    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return mCurrentMsgId;
    }

    public static XLinkGatewayLocalPassThroughResponseTask.Builder newBuilder() {
        return new XLinkGatewayLocalPassThroughResponseTask.Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalPassThroughResponseTask, Builder, Boolean> {
        private Builder() {}

        @Override
        public XLinkGatewayLocalPassThroughResponseTask build() {
            return new XLinkGatewayLocalPassThroughResponseTask(this);
        }
    }

}
