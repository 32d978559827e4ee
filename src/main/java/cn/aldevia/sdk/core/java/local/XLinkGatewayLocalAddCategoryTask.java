/*
 * Builds and sends a gateway "add category" request over local encrypted MQTT and turns the
 * matching response into the new category id. The builder collects the category type, parent id,
 * name, extra bytes and an optional map from device MAC hex to product id. provideRequest packs
 * these into a CategoryAddRequestPacket and sends it at-least-once to the session's gateway module
 * topic. onResponse accepts only a response whose message id matches the one taken at
 * construction, then sets either the result or an error. The session id and the encryption key are
 * both looked up from the device tag each time they are needed.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoListFrame;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XLinkGatewayLocalAddCategoryTask extends XLinkLocalEncryptMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayLocalAddCategoryTask";
    public static final int CATEGORY_TYPE_UNKNOWN = 0;
    public static final int CATEGORY_TYPE_HOME = 1;
    public static final int CATEGORY_TYPE_ROOM = 2;
    public static final int CATEGORY_TYPE_ZONE = 3;
    /**
     * Fixed for the task's lifetime. It is sent narrowed to a short and compared against the
     * response id read as an unsigned 16-bit value.
     */
    private int mCurMsgId;

    private XLinkGatewayLocalAddCategoryTask(Builder builder) {
        super(builder);
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Builder builder = getBuilder();
        CategoryAddRequestPacket categoryAddRequestPacket = new CategoryAddRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setCategoryType(builder.mCategoryType)
                .setParentCategoryId(builder.mParentCategoryId)
                .setName(builder.mCategoryName.getBytes())
                .setExtendData(builder.mExtendData);

        // A device list frame is attached only for a non-null, non-empty map; otherwise the packet
        // carries no device frame.
        if (builder.mDevices != null && builder.mDevices.size() > 0) {
            CategoryDeviceInfoListFrame frame = new CategoryDeviceInfoListFrame();
            List<DeviceIdentifier> devices = new ArrayList<>();
            Set<Map.Entry<String, String>> set = builder.mDevices.entrySet();
            for (Map.Entry<String, String> entry : set) {
                DeviceIdentifier deviceIdentifier = new DeviceIdentifier();
                String mac = entry.getKey();
                String pid = entry.getValue();
                // Each key must be a hex MAC string; each value is a product id turned into bytes.
                deviceIdentifier.setMac(ByteUtil.hexToBytes(mac));
                deviceIdentifier.setPid(StringUtil.getBytes(pid));
                devices.add(deviceIdentifier);
            }
            frame.setCategoryDevices(devices);
            categoryAddRequestPacket.setCategoryDevicesListFrame(frame);
        }

        byte[] requestBytes;
        try {
            requestBytes = ModelActionManager.packetModel2Bytes(categoryAddRequestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            // If packing fails, the stack trace is printed and no request is returned.
            return null;
        }

        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // The session id is substituted into the module topic template.
        request.topic =  ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/module", sessionId);
        request.payload = requestBytes;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // Responses arrive on a per-session result topic that other requests can share, which is
        // why onResponse filters by message id.
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", sessionId);
    }

    @Override
    protected short responseTopicType() {
        return 54;
    }

    @Override
    protected void onResponse(byte[] bytes) {
        CategoryAddResponsePacket categoryAddResponsePacket;
        try {
            categoryAddResponsePacket = ModelActionManager.parseBytes(CategoryAddResponsePacket.class, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (categoryAddResponsePacket == null) return;
        // Masking reads the short as unsigned, so a msgId of (short) -2 becomes 65534 and matches
        // mCurMsgId 65534.
        if ((categoryAddResponsePacket.msgId & 0xffff) != mCurMsgId) {
            // response to another request
            return;
        }
        if (categoryAddResponsePacket.isSuccess()) {
            setResult(categoryAddResponsePacket.categoryId);
        } else {
            // On failure, the packet's ret value, narrowed to a short, is passed as the error
            // detail.
            setSimpleError(6, (short) categoryAddResponsePacket.ret, "CategoryAddResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // The encryption key belongs to the same device session whose id builds the topics.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unset fields default to parent id 0, category type 0 (CATEGORY_TYPE_UNKNOWN) and an empty
     * name; the devices map and extend data default to null.
     */
    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalAddCategoryTask, Builder, Integer> {
        private Map<String, String> mDevices;
        private int mParentCategoryId;
        private byte mCategoryType;
        private String mCategoryName = "";
        private byte[] mExtendData;

        private Builder() {}

        public Builder setParentCategoryId(int parentCategoryId) {
            mParentCategoryId = parentCategoryId;
            return this;
        }

        public Builder setCategoryType(byte categoryType) {
            mCategoryType = categoryType;
            return this;
        }

        public Builder setCategoryName(@NotNull String categoryName) {
            mCategoryName = categoryName;
            return this;
        }

        public Builder setExtendData(byte[] extendData) {
            mExtendData = extendData;
            return this;
        }

        /**
         * The map is kept by reference, not copied, and is read only when the request is built.
         */
        public Builder setDevices(Map<String, String> devices) {
            mDevices = devices;
            return this;
        }

        @Override
        public XLinkGatewayLocalAddCategoryTask build() {
            return new XLinkGatewayLocalAddCategoryTask(this);
        }
    }
}
