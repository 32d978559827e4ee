/*
 * Sends the app's half of a local pairing handshake over the LAN MQTT broker and turns the
 * device's reply into a session id. provideRequest finds the device's MQTT client id, creates a
 * local pairing session in XLinkCoreDeviceManager and packs that session's handshake parameters
 * into a request. responseTopic names the matching result topic. onResponse matches the reply by
 * msgId and writes the device's values back into the same session. It can only succeed after
 * provideRequest has created that session.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.PairingReadable;
import cn.aldevia.sdk.core.java.inner.SessionReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.PairingHandshakeRequestPacket;
import cn.aldevia.sdk.core.java.model.local.PairingHandshakeResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

/**
 * The pairing handshake that comes before XLinkLocalPairingTask: the app's DH parameters and
 * public key of the device's local pairing session (with the ticket / PIN code, if given) go out on
 * the client's pairing handshake topic; the device answers with the pairing session id and its
 * public key, which complete the handshake session the pairing request is sent and encrypted under.
 * Result: the pairing session id.
 */
public class XLinkLocalPairingHandshakeTask extends XLinkLocalMQTTTask<String> {
    /**
     * Also set as the task name in the constructor.
     */
    private static final String TAG = "XLinkLocalPairingHandshakeTask";

    /**
     * Read once when the task is built. The same id goes into the request and is the only msgId
     * onResponse accepts.
     */
    private final int messageId = TaskConfig.defaultConfig().getMessageId();
    /**
     * Ticket and PIN code are copied into the request as given, and are null when the builder
     * setter was not called.
     */
    private final byte[] ticket;
    private final byte[] pinCode;

    private XLinkLocalPairingHandshakeTask(Builder builder) {
        super(builder);
        ticket = builder.ticket;
        pinCode = builder.pinCode;
        setTaskName(TAG);
    }

    /**
     * Looks up the device's client address info by tag, then asks the local broker for the MQTT
     * client id at that address; an empty id is treated as not connected.
     */
    private String getClientId() {
        String addrInfo = XLinkCoreDeviceManager.getInstance().getDeviceClientAddrInfo(getCoreDevice().getDeviceTag());
        return XLinkLocalMqttBroker.getInstance().getClientId(addrInfo);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String clientId = getClientId();
        if (StringUtil.isEmpty(clientId)) {
            setError(new XLinkCoreException("device is not connected", 400312));
            return null;
        }
        // Creates the local pairing session whose handshake session supplies the DH parameters and
        // app public key below; a missing pairing or handshake session ends the task with 400311.
        PairingReadable pairing = XLinkCoreDeviceManager.getInstance()
                .generatePairingSessionForLocal(getCoreDevice().getDeviceTag(), getCoreDevice().getMacAddress());
        SessionReadable session = pairing != null ? pairing.getHandshakeSession() : null;
        if (session == null) {
            setError(new XLinkCoreException("generate pairing session fail", 400311));
            return null;
        }
        // The id is cast to short, so 40000 goes out as -25536 and onResponse masks with 0xFFFF to
        // get 40000 back; the timestamp is Unix seconds.
        PairingHandshakeRequestPacket packet = new PairingHandshakeRequestPacket()
                .setMsgId((short) messageId)
                .setTimestamp((int) (System.currentTimeMillis() / 1000))
                .setDHParamP(session.getDHParamP())
                .setDHParamG(session.getDHParamG())
                .setAppPairingHandshakePubKey(session.getAppSessionPubKey())
                .setTicket(ticket)
                .setPinCode(pinCode);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/pairing/handshake", clientId);
        request.payload = ModelActionManager.packetModel2Bytes(packet);
        return request;
    }

    @Override
    protected String responseTopic() {
        String clientId = getClientId();
        // Null when the device has no client id, matching the check in provideRequest.
        return StringUtil.isEmpty(clientId) ? null
                : ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/pairing/handshake/result", clientId);
    }

    @Override
    protected short responseTopicType() {
        return 4;
    }

    @Override
    protected void onResponse(byte[] response) {
        PairingHandshakeResponsePacket packet = ModelActionManager.parseBytes(PairingHandshakeResponsePacket.class, response);
        // A reply that fails to parse or carries another msgId is dropped without an error, so the
        // task keeps waiting for its own reply.
        if (packet == null || (packet.msgId & 0xFFFF) != messageId) {
            return;
        }
        if (!packet.isSuccess()) {
            // The device's ret value is passed on as the error code.
            setSimpleError(1, (short) packet.ret, "pairing handshake fail");
            return;
        }
        // Lowercased so the returned id and the one stored next are the same string.
        String sessionId = ByteUtil.bytesToHex(packet.pairingSessionId).toLowerCase();
        // Stores the id and the device's public key on the session made in provideRequest; a false
        // return ends the task with 400311.
        if (!XLinkCoreDeviceManager.getInstance().updateHandshakeSession(getCoreDevice().getDeviceTag(),
                getCoreDevice().getMacAddress(), sessionId, packet.devPairingHandshakePubKey)) {
            setError(new XLinkCoreException("pairing session is not exist for update", 400311));
            return;
        }
        setResult(sessionId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalMQTTTask.Builder<XLinkLocalPairingHandshakeTask, Builder, String> {
        private byte[] ticket;
        private byte[] pinCode;

        private Builder() {
        }

        public Builder setTicket(byte[] ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder setPinCode(byte[] pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        @Override
        public XLinkLocalPairingHandshakeTask build() {
            return new XLinkLocalPairingHandshakeTask(this);
        }
    }
}
