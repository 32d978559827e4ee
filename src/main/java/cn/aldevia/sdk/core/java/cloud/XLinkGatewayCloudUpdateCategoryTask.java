/*
 * Creates or updates a category through the cloud, optionally attaching a set of member devices,
 * and completes with the reply's ret code. All category data stays on the Builder. provideRequest
 * reads it back through getBuilder(), adds a device-list frame only when devices were given, packs
 * the packet with this task's message id, and publishes it on the "$r/" topic. onResponse parses
 * replies from the "$s/" topic, ignores those with a different message id, and sets either the
 * result or an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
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
import java.util.Set;

public class XLinkGatewayCloudUpdateCategoryTask extends XLinkCloudModulePassthroughMQTTTask<Integer> {
    private static final String TAG = "XLinkGatewayCloudUpdateCategoryTask";
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayCloudUpdateCategoryTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // This cast relies on the builder handed to the constructor being this class's Builder,
        // which build() ensures; the category fields are read from it on each call.
        Builder builder = (Builder) getBuilder();
        // A category name must be set. getBytes on a null name throws here, outside the try block,
        // and the platform default charset encodes the bytes. Unset ids go out as 0, and unset
        // extend data goes out as null.
        CategoryUpdateRequestPacket requestPacket = new CategoryUpdateRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setCategoryId(builder.mCategoryId)
                .setParentCategoryId(builder.mParentCategoryId)
                .setName(builder.mCategoryName.getBytes())
                .setExtendData(builder.mExtendData);

        // A null or empty device map leaves the device-list frame off the packet entirely.
        // Otherwise each entry becomes one identifier, in the map's iteration order.
        if (builder.mDevices != null && builder.mDevices.size() > 0) {
            CategoryDeviceInfoListFrame categoryDeviceInfoListFrame = new CategoryDeviceInfoListFrame();
            List<DeviceIdentifier> dev = new ArrayList<>();
            Set<Map.Entry<String, String>> sets = builder.mDevices.entrySet();
            for (Map.Entry<String, String> entry : sets) {
                DeviceIdentifier deviceIdentifier = new DeviceIdentifier();
                // The key is parsed as a hex MAC string, and the value is converted to product id
                // bytes.
                deviceIdentifier.setMac(ByteUtil.hexToBytes(entry.getKey()));
                deviceIdentifier.setPid(StringUtil.getBytes(entry.getValue()));
                dev.add(deviceIdentifier);
            }
            categoryDeviceInfoListFrame.setCategoryDevices(dev);
            requestPacket.setCategoryDevicesListFrame(categoryDeviceInfoListFrame);
        }

        byte[] requestData;
        try {
            requestData = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            // Packing failures are printed and yield a null request rather than an exception.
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
        return 60;
    }

    @Override
    protected void onResponse(byte[] data) {
        CategoryUpdateResponsePacket responseP;
        try {
            responseP = ModelActionManager.parseBytes(CategoryUpdateResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responseP == null) return;
        int responseMsgId = (responseP.msgId & 0xFFFF);
        // The 16-bit mask matches the id sent as a short, so 40000, sent as -25536, still compares
        // equal. Replies with other ids are ignored.
        if (responseMsgId != mCurMsgId) {
            return;
        }

        if (responseP.isSuccess()) {
            // Success completes the task with the reply's ret value; a failure records that same
            // value, narrowed to a short, as the error code.
            setResult(Integer.valueOf(responseP.ret));
        } else {
            setSimpleError(6,
                    (short) responseP.ret,
                    "CategoryUpdateResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    /**
     * get request builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder
            extends XLinkCloudModulePassthroughMQTTTask.Builder<XLinkGatewayCloudUpdateCategoryTask, Builder, Integer> {
        private int mParentCategoryId;
        private int mCategoryId;
        private String mCategoryName;
        private byte[] mExtendData;
        /**
         * Keys are hex MAC strings and values are product id strings. The map is stored by
         * reference, so edits made before the request is built are picked up.
         */
        private Map<String, String> mDevices;

        /**
         * Every field starts at its Java default: ids are 0, and the name, extend data and devices
         * are null.
         */
        private Builder() {}

        public Builder setParentCategoryId(int categoryId) {
            mParentCategoryId = categoryId;
            return this;
        }

        public Builder setCategoryId(int categoryId) {
            mCategoryId = categoryId;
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
        public XLinkGatewayCloudUpdateCategoryTask build() {
            return new XLinkGatewayCloudUpdateCategoryTask(this);
        }
    }
}
