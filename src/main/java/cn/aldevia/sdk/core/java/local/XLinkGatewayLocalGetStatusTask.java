/*
 * Asks a gateway over the local MQTT session for its status and turns the reply into an
 * XLinkDeviceStatus. provideRequest serializes a status request that carries this task's message
 * id and publishes it to the session's subdevice topic. onResponse parses payloads from the
 * session result topic, drops any whose message id differs, and then sets either the result or an
 * error. The topic's session id and the encryption key are both looked up from the core device's
 * tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.GetStatusRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetStatusResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDeviceStatus;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayLocalGetStatusTask extends XLinkLocalEncryptMQTTTask<XLinkDeviceStatus> {
    private static final String TAG = XLinkGatewayLocalGetStatusTask.class.getSimpleName();

    /**
     * Drawn once per task from the default TaskConfig. It is written into the request and is the
     * only value used to pick this task's reply out of the result topic, which the other gateway
     * tasks here also use.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalGetStatusTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        GetStatusRequestPacket requestPacket = new GetStatusRequestPacket()
                .setTimestamp((int)(System.currentTimeMillis()))
                .setMsgId((short)mCurMsgId);

        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null with no request when serialization throws; the printed stack trace is
            // the only record of the failure.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // buildSessionTopic fills the {session_id} placeholder with the session found for the
        // device tag.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice", sessionId);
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
        return 31;
    }

    @Override
    protected void onResponse(byte[] payload) {
        GetStatusResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(GetStatusResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The id was sent as a short, so the reply's id is masked back to an unsigned 16-bit value
        // before the compare: 40000 goes out as -25536 and masks back to 40000. Replies that fail
        // to parse or that carry another id are dropped without setting a result or an error.
        if (responsePacket == null || (responsePacket.msgId & 0xffff) != mCurMsgId) return;

        if (responsePacket.isSuccess()) {
            XLinkDeviceStatus deviceStatus = handleResponsePacket(responsePacket);
            setResult(deviceStatus);
        } else {
            // The reply's ret code, narrowed to short, is passed as the error detail along with
            // the fixed code 6.
            setSimpleError(6, (short) responsePacket.ret, "GetStatusResponsePacket is invalid");
        }
    }

    private XLinkDeviceStatus handleResponsePacket(GetStatusResponsePacket responsePacket) {
        return new XLinkDeviceStatus(responsePacket.mode, responsePacket.connectionState, responsePacket.pairedClient);
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static XLinkGatewayLocalGetStatusTask.Builder newBuilder() {
        return new XLinkGatewayLocalGetStatusTask.Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalGetStatusTask, Builder, XLinkDeviceStatus> {

        private Builder() {

        }

        @Override
        public XLinkGatewayLocalGetStatusTask build() {
            return new XLinkGatewayLocalGetStatusTask(this);
        }
    }
}
