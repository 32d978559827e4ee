/*
 * Asks a LAN gateway for its sub-device list over encrypted MQTT and returns the sub-devices as
 * XLinkCoreDevice objects. provideRequest packs a GetDeviceListRequestPacket that holds only a
 * timestamp and this task's message id, and publishes it on the session's subdevice topic.
 * onResponse parses packets of type 34 from the session result topic, keeps the one that echoes
 * the message id and converts its device entries. The session id, the result topic and the
 * encryption key are each looked up by the gateway's device tag at call time.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.GetDeviceListRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.GetDeviceListResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import java.util.List;

/**
 * 局域网的网关获取子设备列表的Task
 */
public class XLinkGatewayLocalGetDeviceListTask extends XLinkLocalEncryptMQTTTask<List<XLinkCoreDevice>> {

    private static final String TAG = XLinkGatewayLocalGetDeviceListTask.class.getSimpleName();
    /**
     * Set once per task. provideRequest sends it as a short and onResponse matches the unsigned
     * 16-bit echo, so 65535 goes out as -1 and matches on return.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalGetDeviceListTask(XLinkGatewayLocalGetDeviceListTask.Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        GetDeviceListRequestPacket getDeviceListRequestPacket = new GetDeviceListRequestPacket();
        getDeviceListRequestPacket.setTimestamp((int) System.currentTimeMillis());
        getDeviceListRequestPacket.setMsgId((short) mCurMsgId);

        byte[] payload;
        try {
            payload = ModelActionManager.packetModel2Bytes(getDeviceListRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // This is the same request topic the attribute query uses; the two are told apart in
        // replies by response type and message id.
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
        return 34;
    }

    @Override
    protected void onResponse(byte[] payload) {
        GetDeviceListResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(GetDeviceListResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null || (responsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            // The gateway's own device tag is passed to the parser together with the raw device
            // entries.
            List<XLinkCoreDevice> deviceList = XLinkGatewayDeviceHelper.parseSubDevicePacket(getCoreDevice().getDeviceTag(), responsePacket.devices);
            setResult(deviceList);
        } else {
            // A failed reply becomes an error that carries the gateway's ret value as a short.
            setSimpleError(6, (short) responsePacket.ret, "SearchDeviceResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Packets are encrypted with the session key of the same device tag that supplied the
        // topic's session id.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalGetDeviceListTask, XLinkGatewayLocalGetDeviceListTask.Builder, List<XLinkCoreDevice>> {

        private Builder() {
        }

        @Override
        public XLinkGatewayLocalGetDeviceListTask build() {
            return new XLinkGatewayLocalGetDeviceListTask(this);
        }

    }

}
