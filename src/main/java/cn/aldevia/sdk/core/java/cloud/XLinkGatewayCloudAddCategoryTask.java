/*
 * Sends one MQTT request that asks a gateway's cloud module to create a category, and resolves
 * with the new category's id. The Builder collects the parent id, type, name, extend data and an
 * optional MAC-to-PID map. provideRequest packs these into a CategoryAddRequestPacket for the
 * device's $r topic. onResponse reads type-54 replies from the $s topic. The message id fixed at
 * construction links the request to its reply.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryAddResponsePacket;
import cn.aldevia.sdk.core.java.model.gateway.CategoryDeviceInfoListFrame;
import cn.aldevia.sdk.core.java.model.gateway.DeviceIdentifier;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XLinkGatewayCloudAddCategoryTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayCloudAddCategoryTask";

    /**
     * Drawn once when the task is created, so the packet and the reply check use the same id.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayCloudAddCategoryTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Builder builder = (Builder) getBuilder();
        // The cast keeps only the low 32 bits of the epoch millis, so the stamp wraps and may be
        // negative.
        int timeStamp = (int) System.currentTimeMillis();
        CategoryAddRequestPacket packet = new CategoryAddRequestPacket()
                .setTimestamp(timeStamp)
                .setMsgId((short) mCurMsgId)
                .setCategoryType(builder.mCategoryType)
                .setParentCategoryId(builder.mParentCategoryId)
                .setName(builder.mCategoryName.getBytes())
                .setExtendData(builder.mExtendData);
        // The device list frame is attached only when the map has at least one entry; a null or
        // empty map creates the category with no devices.
        if (builder.mDevices != null && builder.mDevices.size() > 0) {
            CategoryDeviceInfoListFrame listFrame = new CategoryDeviceInfoListFrame();
            List<DeviceIdentifier> identifiers = new ArrayList<>();
            DeviceIdentifier identifier = null;
            for (Map.Entry<String, String> entry : builder.mDevices.entrySet()) {
                identifier = new DeviceIdentifier();
                // Keys are parsed as hex MAC strings and values become the PID bytes, one
                // DeviceIdentifier per map entry.
                identifier.setMac(ByteUtil.hexToBytes(entry.getKey()));
                identifier.setPid(StringUtil.getBytes(entry.getValue()));
                identifiers.add(identifier);
            }
            listFrame.setCategoryDevices(identifiers);
            packet.setCategoryDevicesListFrame(listFrame);
        }

        byte[] requestData = null;
        try {
            requestData = ModelActionManager.packetModel2Bytes(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$r/{device_id}", getCoreDevice().getDeviceId());
        request.payload = requestData;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // Also fed into the error code built in onResponse.
        return 54;
    }

    @Override
    protected void onResponse(byte[] data) {
        CategoryAddResponsePacket packet = null;
        try {
            packet = ModelActionManager.parseBytes(CategoryAddResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (packet == null) return;
        // The id went out cast to a short, so the reply's msgId is masked back to unsigned 16
        // bits: 40000 is sent as -25536 and reads as 40000 after & 0xFFFF. Replies meant for other
        // requests on the same $s topic are skipped without finishing the task.
        if ((packet.msgId & 0xFFFF) != mCurMsgId) return;
        if (packet.isSuccess()) {
            setResult(packet.categoryId);
        } else {
            // A failed reply's ret is combined with module value 2 and type 54 into a single
            // exception code.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(2,
                    responseTopicType(),
                    (short) packet.ret);
            setError(new XLinkCoreException("CategoryAddResponsePacket is invalid", errorCode));
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static final int CATEGORY_TYPE_UNKNOWN = 0;
    public static final int CATEGORY_TYPE_HOME = 1;
    public static final int CATEGORY_TYPE_ROOM = 2;
    public static final int CATEGORY_TYPE_ZONE = 3;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Set a category name before running, since provideRequest calls getBytes on it with the
     * default charset.
     */
    public static class Builder extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudAddCategoryTask, Builder, Integer> {

        // 父目录
        private int mParentCategoryId;
        // 分类名称
        private String mCategoryName;
        // 分类类型
        private byte mCategoryType;
        // 设备
        private Map<String, String> mDevices; // <MAC, PID>
        // 扩展信息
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

        public Builder setCategoryName(String categoryName) {
            mCategoryName = categoryName;
            return this;
        }

        public Builder setExtendData(byte[] extendData) {
            mExtendData = extendData;
            return this;
        }

        public Builder setDevices(Map<String, String> devices) {
            mDevices = devices;
            return this;
        }

        @Override
        public XLinkGatewayCloudAddCategoryTask build() {
            return new XLinkGatewayCloudAddCategoryTask(this);
        }
    }
}
