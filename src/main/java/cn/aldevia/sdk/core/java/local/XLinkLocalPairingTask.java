/*
 * Runs the local pairing exchange with a device over encrypted MQTT, once a handshake session
 * exists for the device's MAC address. provideRequest reads the handshake session id, creates a
 * local pairing session through XLinkCoreDeviceManager and publishes a request that carries only a
 * message id. responseTopic names the matching result topic from the same session id. onResponse
 * accepts only a reply whose id equals messageId, stores the returned pairing id and signature,
 * drops the device's session and completes the task; both directions use the handshake session
 * key.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.inner.PairingReadable;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.PairingRequestPacket;
import cn.aldevia.sdk.core.java.model.local.PairingResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCorePairingResult;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkLocalPairingTask extends XLinkLocalEncryptMQTTTask<XLinkCorePairingResult> {
    private static final String LOG_TAG = "XLinkLocalPairingTask";
    /**
     * Taken once per task from the shared TaskConfig and sent as a short, so replies are matched
     * after masking back to an unsigned 16-bit value.
     */
    private int messageId = TaskConfig.defaultConfig().getMessageId();

    private XLinkLocalPairingTask(Builder builder) {
        super(builder);
        setTaskName(LOG_TAG);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The handshake session is keyed by MAC address; when none exists, null is returned before
        // any pairing session is created.
        String handshakeSessionId = CoreDeviceHelper.getHandshakeSessionId(getCoreDevice().getMacAddress());
        if (StringUtil.isEmpty(handshakeSessionId)) {
            return null;
        }
        PairingRequestPacket pairingRequestPacket = buildPairingRequest();
        if (pairingRequestPacket == null) {
            return null;
        }
        byte[] body = ModelActionManager.packetModel2Bytes(pairingRequestPacket);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildPairingSessionTopic("$xlink/device/{pairing_session_id}/pairing", handshakeSessionId);
        request.payload = body;
        return request;
    }

    /**
     * Despite its name, it publishes nothing: it asks the device manager to create a local pairing
     * session for this device's tag and MAC, and returns its readable view or null.
     */
    private PairingReadable publishRequest() {
        XLinkCoreDeviceManager deviceManager = XLinkCoreDeviceManager.getInstance();
        PairingReadable pairingReadable = deviceManager.generatePairingSessionForLocal(getCoreDevice().getDeviceTag(), getCoreDevice().getMacAddress());
        XLog.d(LOG_TAG, "prepareForPairing device [" + getCoreDevice().getMacAddress() + "]:" + (pairingReadable != null ? pairingReadable.getHandshakeSession() : null));
        return pairingReadable;
    }

    private PairingRequestPacket buildPairingRequest() {
        // Creating the pairing session is a side effect of building the packet, so it happens each
        // time provideRequest gets past the session-id check.
        PairingReadable readable = publishRequest();
        if (readable == null) {
            return null;
        }
        // The request body holds only the message id; the pairing state itself is kept by the
        // device manager.
        PairingRequestPacket pairingRequestPacket = new PairingRequestPacket()
                .setMsgId((short) messageId);

        return pairingRequestPacket;
    }

    @Override
    protected String responseTopic() {
        // Reads the same handshake session id as provideRequest, so the result topic matches the
        // request topic.
        String handshakeSessionId = CoreDeviceHelper.getHandshakeSessionId(getCoreDevice().getMacAddress());
        if (StringUtil.isEmpty(handshakeSessionId)) {
            return null;
        }

        return ProtocolConstant.buildPairingSessionTopic("$xlink/device/{pairing_session_id}/pairing/result", handshakeSessionId);
    }

    @Override
    protected void onResponse(byte[] data) {
        PairingResponsePacket responsePacket = ModelActionManager.parseBytes(PairingResponsePacket.class, data);
        // A reply that cannot be parsed is dropped without an error, and the task keeps waiting.
        if (responsePacket == null) return;

        // The mask turns a sign-extended short back into 0..65535: messageId 40000 goes out as
        // short -25536, and -25536 & 0xffff gives 40000 again. Replies to other requests are
        // ignored.
        if((responsePacket.msgId & 0xffff) != messageId) return;
           if (responsePacket.isSuccess()) {
               XLinkCoreDeviceManager deviceManager = XLinkCoreDeviceManager.getInstance();
               // The pairing session is updated by MAC, while the session removed next is looked
               // up by device tag; the task succeeds only if this update returns true.
               boolean result = deviceManager.updatePairingSession(getCoreDevice().getMacAddress(), responsePacket.pairingId, responsePacket.pairingSignature);
               if (result) {
                   deviceManager.deleteSession(getCoreDevice().getDeviceTag());
                   PairingReadable pairingReadable = deviceManager.getReadablePairingSession(getCoreDevice().getMacAddress());
                   XLog.d(LOG_TAG, "pairing success device [" + getCoreDevice().getMacAddress() + "]:" + pairingReadable);
                   setResult(buildPairingResult(responsePacket));
               } else {
                   setError(new XLinkCoreException("pairing fail cause updating pairing session fail", 400311));
               }
           } else {
               XLog.d(LOG_TAG, "pairing fail device [" + getCoreDevice().getMacAddress() + "]");
               // The device's ret value is folded into the SDK error code together with the fixed
               // values 1 and 0x06.
               int errorCode = XLinkErrorCodeHelper.generateErrorCode(1, (short) 0x06, (short) responsePacket.ret);
               setError(new XLinkCoreException("pairing fail", errorCode));
           }
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Pairing messages are encrypted with the handshake session key looked up by MAC address.
        return CoreDeviceHelper.getHandshakeSessionKey(getCoreDevice().getMacAddress());
    }

    /**
     * Copies the reply's pairing id, ret code and signature into the public result.
     */
    private XLinkCorePairingResult buildPairingResult(PairingResponsePacket responsePacket) {
        XLinkCorePairingResult pairingResult = new XLinkCorePairingResult();
        pairingResult.setPairingId(responsePacket.pairingId);
        pairingResult.setResult(responsePacket.ret);
        pairingResult.setPairingSignature(responsePacket.pairingSignature);
        return pairingResult;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalPairingTask, Builder, XLinkCorePairingResult> {
        /**
         * Private, so tasks are created only through newBuilder.
         */
        private Builder() {

        }

        @Override
        public XLinkLocalPairingTask build() {
            return new XLinkLocalPairingTask(this);
        }
    }
}
