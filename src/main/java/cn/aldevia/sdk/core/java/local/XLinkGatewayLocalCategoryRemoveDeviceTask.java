/*
 * Removes a list of devices from one gateway category over the encrypted local MQTT link and
 * completes with the gateway's return code. The Builder collects the category id and the target
 * devices. provideRequest turns each device's MAC and product id into a frame, serializes a remove
 * packet stamped with this task's message id, and publishes it on the session's module topic.
 * onResponse parses replies from the session result topic, drops any reply whose message id
 * differs, and sets either the result or an error. The session id and the encryption key are both
 * looked up by the core device's tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoFrame;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveDeviceRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryRemoveDeviceResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkGatewayLocalCategoryRemoveDeviceTask extends XLinkLocalEncryptMQTTTask<Integer> {

    private static final String TAG = "XLinkGatewayLocalCategoryRemoveDeviceTask";

    /**
     * Taken from the default task config when the task is created. It is sent cut to 16 bits, and
     * the reply must carry it back for onResponse to accept that reply.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    private int mCategoryId;
    private List<? extends XLinkCoreDevice> mTargetDevices;

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder <XLinkGatewayLocalCategoryRemoveDeviceTask, Builder, Integer> {

        private int mCategoryId;
        private List<? extends XLinkCoreDevice> mTargetDevices;

        private Builder () {
        }

        public Builder setCategoryId(int id) {
            this.mCategoryId = id;
            return this;
        }

        public Builder setTargetDevices(List<? extends XLinkCoreDevice> devices) {
            this.mTargetDevices = devices;
            return this;
        }

        @Override
        public XLinkGatewayLocalCategoryRemoveDeviceTask build() {
            return new XLinkGatewayLocalCategoryRemoveDeviceTask(this);
        }

    }

    private XLinkGatewayLocalCategoryRemoveDeviceTask(Builder builder) {
        super(builder);
        this.mCategoryId = builder.mCategoryId;
        this.mTargetDevices = builder.mTargetDevices;
    }


    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {

        List<CategoryDeviceInfoFrame> deviceInfoFrameList = new ArrayList<>();
        // setTargetDevices must have been called first, since the list is iterated directly. An
        // empty list yields a packet with no device frames. The product id is encoded with the
        // platform default charset.
        for (XLinkCoreDevice coreDevice : mTargetDevices) {
            DeviceIdentifier deviceIdentifierFrame = new DeviceIdentifier()
                    .setMac(coreDevice.getMac())
                    .setPid(coreDevice.getProductId().getBytes());
            deviceInfoFrameList.add(new CategoryDeviceInfoFrame().setDeviceIdFrame(deviceIdentifierFrame));
        }

        // The timestamp keeps only the low 32 bits of the millisecond clock, and the message id
        // keeps only its low 16 bits.
        CategoryRemoveDeviceRequestPacket packet = new CategoryRemoveDeviceRequestPacket()
                .setTimestamp((int) (System.currentTimeMillis()))
                .setMsgId((short) mCurMsgId)
                .setCategoryId(mCategoryId)
                .setDeviceInfo(deviceInfoFrameList);

        byte[] data = null;
        try {
            data = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            // A serialization failure is only printed, and the base class receives null instead of
            // a request.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // Requests go to the per-session module topic. Replies arrive on the separate result topic
        // from responseTopic, and both topics are built from the same session id.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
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
        // Type code handed to the base class and also folded into the error code that onResponse
        // builds.
        return 66;
    }

    @Override
    protected void onResponse(byte[] data) {

        CategoryRemoveDeviceResponsePacket responsePacket;
        try {
            responsePacket = ModelActionManager.parseBytes(CategoryRemoveDeviceResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responsePacket == null) return;

        // Masking reads the 16-bit id as unsigned, so an id of 40000 sent as the short -25536
        // compares equal again. Replies to other messages on the shared result topic are ignored
        // without a result or an error.
        int msgId = responsePacket.msgId & 0xFFFF;
        if (msgId != mCurMsgId) {
            return;
        }

        if (responsePacket.isSuccess()) {
            setResult(Integer.valueOf(responsePacket.ret));
        } else {
            // The failure code combines the constant 6, this task's type code and the gateway's
            // return value narrowed to short.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(6, responseTopicType(), (short) (int) responsePacket.ret);
            setError(new XLinkCoreException("CategoryRemoveDeviceResponsePacket is invalid", errorCode));
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId () {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
