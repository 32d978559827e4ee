/*
 * Pairs a sub-device through the core device's session. provideRequest sends a pair request naming
 * the device by MAC and product id on the session subdevice topic. onResponse waits for type 21 on
 * the result topic with the same message id. On success the target device object receives the
 * returned device id and becomes the result; otherwise error 6 carries the reply's ret code.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.model.gateway.PairDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.PairDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkGatewayLocalPairDeviceTask extends XLinkLocalEncryptMQTTTask<XLinkCoreDevice> {

    private static final String TAG = "XLinkGatewayLocalPairDeviceTask";

    private XLinkCoreDevice mTargetDevice;
    /**
     * Fixed at construction, sent as a 16-bit value, and compared unsigned against the echoed id.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalPairDeviceTask(XLinkGatewayLocalPairDeviceTask.Builder builder) {
        super(builder);
        // There is no null check here, so provideRequest throws if no target device was set on the
        // builder.
        this.mTargetDevice = builder.mTargetDevice;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        PairDeviceRequestPacket packet = new PairDeviceRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setDeviceIdFrame(new DeviceIdentifier().setMac(mTargetDevice.getMac()).setPid(mTargetDevice.getProductId().getBytes()));
        byte[] bytes;
        try {
            bytes = ModelActionManager.packetModel2Bytes(packet);
        }catch (Exception e){
            e.printStackTrace();
            // A serialization failure is only printed, and no request is returned.
            return null;
        }
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice", sessionId);
        request.payload = bytes;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        // Matches the pair reply that arrives on responseTopic. The session handshake uses 23 on
        // the same topic.
        return 21;
    }

    @Override
    protected void onResponse(byte[] response) {
        PairDeviceResponsePacket responsePacket;
        try {
            // Parse exceptions are caught and dropped, like null parses and foreign message ids,
            // so such replies leave the task waiting.
            responsePacket = ModelActionManager.parseBytes(PairDeviceResponsePacket.class, response);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;
        // Masking reads the short id as unsigned. For example, a sent id of 40000 comes back as
        // -25536 and masks back to 40000.
        int receiveMsgId = responsePacket.msgId & 0xFFFF;
        if (receiveMsgId != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            // pairDevice success
            mTargetDevice.setDeviceId(responsePacket.deviceId);
            setResult(mTargetDevice);
        } else {
            setSimpleError(6, (short) responsePacket.ret, "PairDeviceResponsePacket is invalid");
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public XLinkCoreDevice getTargetDevice() {
        return mTargetDevice;
    }

    public static XLinkGatewayLocalPairDeviceTask.Builder newBuilder() {
        return new XLinkGatewayLocalPairDeviceTask.Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalPairDeviceTask, Builder, XLinkCoreDevice> {
        private XLinkCoreDevice mTargetDevice;

        private Builder() {
        }

        public XLinkGatewayLocalPairDeviceTask.Builder setTargetDevice(XLinkCoreDevice device) {
            this.mTargetDevice = device;
            return this;
        }

        @Override
        public XLinkGatewayLocalPairDeviceTask build() {
            return new XLinkGatewayLocalPairDeviceTask(this);
        }
    }

}
