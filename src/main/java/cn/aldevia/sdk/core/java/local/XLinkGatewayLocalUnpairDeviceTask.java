/*
 * Asks a gateway over local MQTT to unpair one sub-device, identified by its MAC and product id.
 * provideRequest builds the packet and publishes it on the session's subdevice topic. onResponse
 * parses the reply from the session result topic, ignores replies whose message id differs, and
 * then either completes with the same device object the caller passed in or sets an error carrying
 * the gateway's return code. getMsgId exposes the id used for that matching.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.UnpairDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayLocalUnpairDeviceTask extends XLinkLocalEncryptMQTTTask<XLinkCoreDevice> {
    private static final String TAG = "XLinkGatewayLocalUnpairDeviceTask";

    /**
     * Sent cast to short and matched against the reply id masked to 0..65535.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private XLinkCoreDevice mTargetDevice;

    private XLinkGatewayLocalUnpairDeviceTask(Builder builder) {
        super(builder);
        // The target device must be set: provideRequest calls getMac and getProductId on it, so a
        // null target throws there.
        mTargetDevice = builder.mTargetDevice;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        UnpairDeviceRequestPacket requestPacket = new UnpairDeviceRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId)
                .setDeviceIdFrame(new DeviceIdentifier()
                        .setMac(mTargetDevice.getMac())
                        .setPid(mTargetDevice.getProductId().getBytes()));

        byte[] data = null;
        try {
            data = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice", sessionId);
        request.payload = data;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        return 25;
    }

    @Override
    protected void onResponse(byte[] payload) {
        UnpairDeviceResponsePacket translated = null;
        // A parse failure or a null packet ends handling without setting a result or an error.
        try {
            translated = ModelActionManager.parseBytes(UnpairDeviceResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (translated == null) return;
        // Drops replies to other requests that arrive on the shared session result topic.
        if ((translated.msgId & 0xFFFF) != mCurMsgId) {//过滤不是本次请求的消息
            return;
        }
        if(translated.isSuccess()) {
            // The result is the caller's own device object; nothing from the reply is copied into
            // it.
            setResult(mTargetDevice);
        }
        else {
            // The gateway's return code becomes the error code, under error category 6.
            setSimpleError(6, (short) translated.ret, "UnpairResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public XLinkCoreDevice getTargetDevice() {
        return mTargetDevice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalUnpairDeviceTask, Builder, XLinkCoreDevice> {
        private XLinkCoreDevice mTargetDevice;

        private Builder() {
        }

        public Builder setTargetDevice(XLinkCoreDevice targetDevice) {
            mTargetDevice = targetDevice;
            return this;
        }

        @Override
        public XLinkGatewayLocalUnpairDeviceTask build() {
            return new XLinkGatewayLocalUnpairDeviceTask(this);
        }
    }
}
