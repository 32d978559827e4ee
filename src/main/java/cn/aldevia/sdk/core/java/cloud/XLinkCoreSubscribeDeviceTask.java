/*
 * Sends one subscribe request for a device over the cloud MQTT connection and completes with the
 * cloud's answer. provideRequest builds the published request on a `$f` topic scoped to the user,
 * responseTopic names where the answer is expected, and onResponse parses incoming payloads. Only
 * a response whose id matches this task's id sets a result or an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.SubscribeRequestPacket;
import cn.aldevia.sdk.core.java.model.cloud.SubscribeResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreSubscribeResult;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkCoreSubscribeDeviceTask extends XLinkCloudMQTTTask<XLinkCoreSubscribeResult> {

    private static final String TAG = "XLinkCoreSubscribeDeviceTask";

    public static final class Builder extends XLinkCloudMQTTTask.Builder<XLinkCoreSubscribeDeviceTask, Builder, XLinkCoreSubscribeResult> {
        /**
         * Ticket and pairing values are copied into the request unchanged; the builder does not
         * validate them.
         */
        private byte[] ticket;
        private short pairingId;
        private byte[] pairingKey;

        private Builder() {
        }

        public Builder setPairingId(short pairingId) {
            this.pairingId = pairingId;
            return this;
        }

        public Builder setPairingKey(byte[] pairingKey) {
            this.pairingKey = pairingKey;
            return this;
        }

        public Builder setTicket(byte[] ticket) {
            this.ticket = ticket;
            return this;
        }

        @Override
        public XLinkCoreSubscribeDeviceTask build() {
            return new XLinkCoreSubscribeDeviceTask(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Taken from the shared TaskConfig at construction and sent in the request as a 16-bit value.
     */
    private int msgId;

    public XLinkCoreSubscribeDeviceTask(Builder builder) {
        super(builder);
        msgId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Builder builder = (Builder) getBuilder();
        XLog.d(TAG, "create subscribed device request with ticket = " + ByteUtil.bytesToHex(builder.ticket));
        // The product id string is turned into bytes with String.getBytes(), which uses the
        // platform default charset.
        byte[] payload = ModelActionManager.packetModel2Bytes(new SubscribeRequestPacket()
                .setMsgId((short) msgId)
                .setMac(getCoreDevice().getMac())
                .setPid(getCoreDevice().getProductId().getBytes())
                .setTicket(builder.ticket)
                .setPairingId(builder.pairingId)
                .setPairingKey(builder.pairingKey));
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        // QoS 1 (at least once), and not retained, so the broker keeps no copy for clients that
        // subscribe later.
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$f", XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize().getUserId());
        request.payload = payload;
        return request;
    }

    /**
     * The request topic and the response topic are both built from the user id, not from the
     * device.
     */
    @Override
    protected boolean isUsingDeviceTopics() {
        return false;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildAppTopic("$g/{app_id}", XLinkCoreSDK.getInstance().getXLinkCoreUserAuthorize().getUserId());
    }

    @Override
    protected void onResponse(byte[] responsePayload) {
        SubscribeResponsePacket response = ModelActionManager.parseBytes(SubscribeResponsePacket.class, responsePayload);
        // The mask compares the id as an unsigned 16-bit value: an id of 40000 sent as the short
        // -25536 comes back as -25536, and masking restores 40000. Responses that fail to parse or
        // carry another id are ignored here.
        if (response != null && (response.msgId & 0xFFFF) == msgId) {
            if (response.isSuccess()) {
                XLinkCoreSubscribeResult result = new XLinkCoreSubscribeResult();
                result.setMsgId(response.msgId);
                result.setDeviceId(response.deviceId);
                result.setResult(response.ret);
                result.setPairingId(response.pairingId);
                result.setPairingKey(response.pairingKey);
                // The device id is also written onto the device object, so holders of that object
                // see it without reading the result.
                getCoreDevice().setDeviceId(response.deviceId);
                XLog.d(TAG, "subscribe device success:" + getCoreDevice());
                setResult(result);
            } else {
                // A refused subscribe becomes an error whose code is built from the response's ret
                // value.
                int errorCode = XLinkErrorCodeHelper.generateErrorCode(2, (short) 16, (short) response.ret);
                setError(new XLinkCoreException("subscribe device fail", errorCode));
            }
        }
    }

    public int getMsgId() {
        return msgId;
    }
}
