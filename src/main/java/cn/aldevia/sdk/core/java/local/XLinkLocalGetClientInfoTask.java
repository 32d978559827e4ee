/*
 * Requests device information from a local MQTT client identified only by its address, so it turns
 * off the base class's device check and works without a core device. Each time a topic is needed,
 * the address is resolved to a broker client id. The request packet is chosen by the SDK's
 * protocol version. A reply is accepted only when its message id matches this task's id. For
 * devices reporting protocol 6 or later, the client-specific topics are subscribed before the
 * parsed device becomes the result.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoRequestPacket;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoResponsePacket;
import cn.aldevia.sdk.core.java.model.local.DeviceInfoWithVersionRequestPacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkLocalMqttBroker;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.core.protocol.ProtocolManager;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkLocalGetClientInfoTask extends XLinkLocalMQTTTask<XLinkCoreDevice> {
    private static final String TAG = XLinkLocalGetClientInfoTask.class.getSimpleName();

    /**
     * Fixed once per task. It is sent as a short and compared with the reply's id after unsigned
     * 16-bit masking, so a match needs a value from 0 to 65535.
     */
    private int messageId = TaskConfig.defaultConfig().getMessageId();

    private String clientAddress;

    protected XLinkLocalGetClientInfoTask(Builder builder) {
        super(builder);
        clientAddress = builder.clientAddress;
        // The task targets a client address rather than a core device, so the base onStart skips
        // both the null-device error and the connection listener.
        setDisableCheckDevice(true);
        setTaskName(TAG);
    }

    public String getClientAddress() {
        return clientAddress;
    }

    protected int getCurrentMsgId() {
        return messageId;
    }

    @Override
    public void onStart(Task<XLinkCoreDevice> task) {
        super.onStart(task);
        // Runs after the base onStart, so a missing address ends the task with error 400201 even
        // though the device check is off.
        if (clientAddress == null) {
            setError(new XLinkCoreException("client address is null", 400201));
        }
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The address-to-client-id lookup happens on every call. An unknown or empty id means no
        // request is built.
        String clientId = XLinkLocalMqttBroker.getInstance().getClientId(clientAddress);
        if(StringUtil.isEmpty(clientId)){
            return null;
        }
        byte [] payload;
        // Versions up to 5 use the plain request; 6 and above also carry the SDK's own protocol
        // version in the packet.
        if (ProtocolManager.getInstance().getProtocolVersion() <= 5) {
            payload = ModelActionManager.packetModel2Bytes(
                    new DeviceInfoRequestPacket().setMsgId((short) messageId)
            );
        }else {
            payload= ModelActionManager.packetModel2Bytes(
                    new DeviceInfoWithVersionRequestPacket().setMsgId((short) messageId)
                            .setProtocolVersion(ProtocolManager.getInstance().getProtocolVersion())
            );
        }
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/info/get", clientId);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        // Uses the same lookup as provideRequest, so the reply topic is the request topic with
        // "/result" appended for the same client.
        String clientId = XLinkLocalMqttBroker.getInstance().getClientId(clientAddress);
        if(StringUtil.isEmpty(clientId)){
            return null;
        }else {
            return ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/info/get/result", clientId);
        }
    }

    @Override
    protected void onResponse(byte[] response) {
        // Null for unparseable or mismatched replies, in which case nothing is set and the task
        // keeps waiting.
        XLinkCoreDevice coreDevice = parseDeviceFromResponse(response);
        if (coreDevice != null) {
            // Subscriptions are made before setResult, so they are in place by the time callers
            // see the device.
            if(coreDevice.getProtocolVersion() >= 6){
                ProtocolManager.getInstance().localSubscribedFixTopics(clientAddress
                        ,"TOPIC_TYPE_CLIENT"
                        ,XLinkLocalMqttBroker.getInstance().getClientId(clientAddress));

                String topic = ProtocolConstant.buildClientTopic("$xlink/device/{client_id}/disconnect", XLinkLocalMqttBroker.getInstance().getClientId(clientAddress));
                getMQTTClientTask().subscribeTopic(new String[]{topic}, MQTTQoS.AT_LEAST_ONCE, null);
            }
            setResult(coreDevice);
        }
    }

    protected XLinkCoreDevice parseDeviceFromResponse(byte[] data) {
        try {
            DeviceInfoResponsePacket packetModel = ModelActionManager.parseBytes(DeviceInfoResponsePacket.class, data);
            // Masking turns the signed short into 0–65535; for example, a raw msgId of -1 compares
            // as 65535.
            if (packetModel != null && (packetModel.msgId & 0xFFFF) == this.messageId) {
                return CoreDeviceHelper.parseDeviceInfo(packetModel);
            }
        } catch (Exception e) {
            // Any parse failure is logged and treated like a mismatch, returning null.
            e.printStackTrace();
        }
        return null;
    }

    public int getMsgId() {
        return messageId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalMQTTTask.Builder<XLinkLocalGetClientInfoTask, Builder, XLinkCoreDevice> {

        private String clientAddress = null;

        Builder() {
            super();
        }

        /**
         * Only delegates to the parent; this task is addressed through setClientAddress and does
         * not check the device.
         */
        @Override
        @Deprecated
        public Builder setCoreDevice(XLinkCoreDevice coreDevice) {
            return super.setCoreDevice(coreDevice);
        }

        /**
         * Must be set; a null address fails the task at start with 400201.
         */
        public Builder setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
            return this;
        }

        @Override
        public XLinkLocalGetClientInfoTask build() {
            return new XLinkLocalGetClientInfoTask(this);
        }
    }
}
