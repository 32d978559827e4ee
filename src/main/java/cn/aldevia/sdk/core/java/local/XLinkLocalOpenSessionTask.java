/*
 * Request and response are tied together by messageId, which is fixed when the task is created.
 * provideRequest generates a fresh session for the device tag and sends its DH values. onResponse
 * accepts only a handshake result with the same id, then stores the device's session id and public
 * key into that same session. Both topics are built from the broker client id the device is mapped
 * to, so a device without a client fails before anything is sent.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.encrypt.EncryptManager;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.SessionReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.SessionHandshakeAuthPacket;
import cn.aldevia.sdk.core.java.model.local.SessionHandshakeRequestPacket;
import cn.aldevia.sdk.core.java.model.local.SessionHandshakeResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

/**
 * Opens a local session with a paired device: the app's DH parameters and public key go out
 * encrypted with the pairing signature on the client's session handshake topic, the device answers
 * with the session id and its public key, from which the session key is derived.
 */
public class XLinkLocalOpenSessionTask extends XLinkLocalEncryptMQTTTask<XLinkCoreOpenLocalSessionResult> {
    private static final String TAG = "XLinkLocalOpenSessionTask";

    /**
     * Must lie in 0..65535 for replies to match: it is sent as a short and compared with the
     * reply's msgId read unsigned.
     */
    private int messageId = TaskConfig.defaultConfig().getMessageId();

    private XLinkLocalOpenSessionTask(Builder builder) {
        super(builder);
        setTaskName(TAG);
    }

    private String getClientId() {
        // Resolves device tag to client address, then address to broker client id. The result may
        // be empty or null, and both callers check for that.
        String addrInfo = XLinkCoreDeviceManager.getInstance().getDeviceClientAddrInfo(getCoreDevice().getDeviceTag());
        return XLinkLocalMqttBroker.getInstance().getClientId(addrInfo);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String devTag = getCoreDevice().getDeviceTag();
        String clientId = getClientId();
        // Needs both a connected client and a valid pairing session for the MAC, because the auth
        // data is encrypted with the pairing key.
        if (StringUtil.isEmpty(clientId) || !CoreDeviceHelper.isPairingSessionValid(getCoreDevice().getMacAddress())) {
            setError(new XLinkCoreException("device is not paired or not connected", 400312));
            return null;
        }
        // The new session supplies the p, g and app public key sent below; onResponse later
        // completes this same session by device tag.
        SessionReadable session = XLinkCoreDeviceManager.getInstance().generateSession(devTag);
        if (session == null) {
            setError(new XLinkCoreException("generate session fail", 400312));
            return null;
        }
        SessionHandshakeAuthPacket authPacket = new SessionHandshakeAuthPacket()
                .setTimestamp((int) (System.currentTimeMillis() / 1000))
                .setDHParamP(session.getDHParamP())
                .setDHParamG(session.getDHParamG())
                .setAppSessionPubKey(session.getAppSessionPubKey());
        byte[] authData;
        try {
            // Only the serialized auth packet is encrypted, with the pairing session key. Any
            // failure becomes error 400302 and no request is sent.
            authData = EncryptManager.CRYPTOR.encrypt(ModelActionManager.packetModel2Bytes(authPacket),
                    CoreDeviceHelper.getPairingSessionKey(getCoreDevice().getMacAddress()));
        } catch (Exception e) {
            setError(new XLinkCoreException("encrypt fail", 400302, e));
            return null;
        }
        SessionHandshakeRequestPacket packet = new SessionHandshakeRequestPacket()
                .setMsgId((short) messageId)
                .setPairingId(CoreDeviceHelper.getPairingSessionId(getCoreDevice().getMacAddress()))
                .setTimestamp((int) (System.currentTimeMillis() / 1000))
                .setAuthData(authData);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        // QoS 1 without retain, so the broker delivers it at least once and does not replay it to
        // later subscribers.
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/session/handshake", clientId);
        request.payload = ModelActionManager.packetModel2Bytes(packet);
        return request;
    }

    @Override
    protected String responseTopic() {
        String clientId = getClientId();
        if (StringUtil.isEmpty(clientId)) {
            return null;
        }
        return ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/session/handshake/result", clientId);
    }

    @Override
    protected short responseTopicType() {
        return 9;
    }

    @Override
    protected void onResponse(byte[] response) {
        SessionHandshakeResponsePacket responsePacket = ModelActionManager.parseBytes(SessionHandshakeResponsePacket.class, response);
        // Packets that cannot be parsed, and replies to other handshakes, are ignored without
        // setting a result or an error.
        if (responsePacket == null || (responsePacket.msgId & 0xFFFF) != messageId) {
            return;
        }
        if (!responsePacket.isSuccess()) {
            // The device's ret code is passed on in the error.
            setSimpleError(1, (short) responsePacket.ret, "session handshake fail");
            return;
        }
        String devTag = getCoreDevice().getDeviceTag();
        // The session id arrives as raw bytes and is stored as lower-case hex: for example, bytes
        // 0x0A 0xFF become "0aff".
        boolean updated = XLinkCoreDeviceManager.getInstance().updateSession(devTag,
                ByteUtil.bytesToHex(responsePacket.sessionId).toLowerCase(), responsePacket.devSessionPubKey);
        // A false update leaves no session to subscribe for, so the task ends with an error
        // instead of a result.
        if (!updated) {
            setError(new XLinkCoreException("session is not exist for update", 400312));
            return;
        }
        SessionReadable session = XLinkCoreDeviceManager.getInstance().getReadableSession(devTag);
        // The session topics are subscribed on this task's MQTT client before the result is set.
        XLinkGatewayLocalOpenSessionTask.subscribeNecessaryTopics(getMQTTClientTask(), devTag, session);
        XLog.d(TAG, devTag + " open local session:" + session);
        setResult(new XLinkCoreOpenLocalSessionResult(session));
    }

    /**
     * The handshake itself goes out in plain text; only its auth data is encrypted.
     */
    @Override
    protected byte[] getEncryptorKey() {
        return null;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalOpenSessionTask, Builder, XLinkCoreOpenLocalSessionResult> {
        private Builder() {
        }

        @Override
        public XLinkLocalOpenSessionTask build() {
            return new XLinkLocalOpenSessionTask(this);
        }
    }
}
