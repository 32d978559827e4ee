/*
 * Sends a category update (id, parent id, name, extra bytes and, optionally, member devices) to a
 * gateway over local MQTT and completes with the gateway's return code. The task copies no builder
 * fields itself; provideRequest reads them through getBuilder() when the request is built. The
 * request goes to the session's module topic. onResponse parses the reply from the session result
 * topic, drops replies with another message id, and sets either the return code as the result or
 * an error carrying it.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoListFrame;
import cn.aldevia.sdk.core.java.model.gateway.CategoryUpdateRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryUpdateResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XLinkGatewayLocalUpdateCategoryTask extends XLinkLocalEncryptMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayLocalUpdateCategoryTask";

    /**
     * Sent cast to short and compared with the reply id masked to 0..65535.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalUpdateCategoryTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Builder builder = (Builder) getBuilder();

        CategoryUpdateRequestPacket requestPacket = new CategoryUpdateRequestPacket()
                .setTimestamp((int)System.currentTimeMillis())
                .setMsgId((short)mCurMsgId)
                .setCategoryId(builder.mCategoryId)
                .setParentCategoryId(builder.mParentCategoryId)
                .setName(builder.mCategoryName.getBytes())
                .setExtendData(builder.mExtendData);
        // A null or empty device map leaves the device list frame out of the packet entirely.
        if(builder.mDevices != null && builder.mDevices.size() > 0) {
            CategoryDeviceInfoListFrame frame = new CategoryDeviceInfoListFrame();
            List<DeviceIdentifier> devs = new ArrayList<>();
            // Devices go into the frame in the map's iteration order; each key is read as hex text
            // of a MAC and each value as a product id string.
            for(Map.Entry<String, String> item : builder.mDevices.entrySet()) {
                DeviceIdentifier dev = new DeviceIdentifier();
                dev.setMac(ByteUtil.hexToBytes(item.getKey()));
                dev.setPid(StringUtil.getBytes(item.getValue()));
                devs.add(dev);
            }
            frame.setCategoryDevices(devs);
            requestPacket.setCategoryDevicesListFrame(frame);
        }

        byte[] data = null;
        try {
            // On serialization failure no request is produced.
            data = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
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
        return 60;
    }

    @Override
    protected void onResponse(byte[] payload) {
        CategoryUpdateResponsePacket translated = null;
        try {
            translated = ModelActionManager.parseBytes(CategoryUpdateResponsePacket.class, payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (translated == null) return;
        // Keeps replies that belong to other requests on the shared result topic from completing
        // this task.
        if ((translated.msgId & 0xFFFF) != mCurMsgId) {//过滤不是本次请求的消息
            return;
        }
        if(translated.isSuccess()) {
            // On success the result is still the numeric return code from the reply, boxed as an
            // Integer.
            setResult(Integer.valueOf(translated.ret));
        }
        else {
            // On failure the same return code becomes the error code, under category 6.
            setSimpleError(6, (short) translated.ret, "CategoryUpdateResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalUpdateCategoryTask, Builder, Integer> {
        /**
         * Unset ids stay at the int default of 0.
         */
        private int mParentCategoryId;
        private int mCategoryId;
        private String mCategoryName;
        /**
         * Passed straight to the packet; it may be left null.
         */
        private byte[] mExtendData;
        private Map<String, String> mDevices;

        private Builder() {
        }

        public Builder setParentCategoryId(int parentCategoryId) {
            this.mParentCategoryId = parentCategoryId;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            this.mCategoryId = categoryId;
            return this;
        }

        public Builder setCategoryName(String categoryName) {
            this.mCategoryName = categoryName;
            return this;
        }

        public Builder setExtendData(byte[] extendData) {
            this.mExtendData = extendData;
            return this;
        }

        /**
         * Keys are MAC addresses as hex text and values are product ids; the map is read only when
         * the request is built.
         */
        public Builder setDevices(Map<String, String> devices) {
            this.mDevices = devices;
            return this;
        }

        @Override
        public XLinkGatewayLocalUpdateCategoryTask build() {
            return new XLinkGatewayLocalUpdateCategoryTask(this);
        }
    }
}
