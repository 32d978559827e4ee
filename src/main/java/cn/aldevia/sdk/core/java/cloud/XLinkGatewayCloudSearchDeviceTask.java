/*
 * Sends a search option request through a gateway device and completes with the list of
 * sub-devices from its reply. The builder holds a flag frame and sets a 5 second default timeout.
 * provideRequest packs the option packet via createOptionRequestPacket and publishes it on the
 * gateway's "$q/" topic. onResponse parses replies from the "$s/" topic, ignores those with a
 * different message id, and turns the device field of a successful reply into XLinkCoreDevice
 * objects.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.GatewaySearchFlagFrame;
import cn.aldevia.sdk.core.java.model.gateway.SearchDeviceOptionRequestPacket;
import cn.aldevia.sdk.core.java.model.gateway.SearchDeviceResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import java.util.List;

/**
 * Get binding device list or search devices by gateway
 *
 */
public class XLinkGatewayCloudSearchDeviceTask extends XLinkCloudDevicePassthroughMQTTTask<List<XLinkCoreDevice>> {
    private static final String TAG = "XLinkGatewayCloudSearchDeviceTask";
    /**
     * Default timeout in milliseconds (5000). It is applied in the Builder constructor, before any
     * caller setter runs.
     */
    public static final int DEFAULT_SEARCH_INTERVAL = 1000 * 5;
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * The builder is kept by reference, so createOptionRequestPacket reads the flag frame only
     * when the request is made; changes made to the builder after build() are seen by this task.
     */
    private Builder mBuilder;

    private XLinkGatewayCloudSearchDeviceTask(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Any exception raised while packing the option packet is caught here, printed, and turned
        // into a null request.
        try {
            byte[] requestData = createOptionRequestPacket();
            XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
            request.qos = MQTTQoS.AT_LEAST_ONCE;
            request.retain = false;
            request.topic = ProtocolConstant.buildDeviceTopic("$q/{device_id}", getCoreDevice().getDeviceId());
            request.payload = requestData;
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        return 19;
    }

    @Override
    protected void onResponse(byte[] data) {
        SearchDeviceResponsePacket responseP;
        try {
            responseP = ModelActionManager.parseBytes(SearchDeviceResponsePacket.class, data);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (responseP == null) return;
        // The mask undoes the short cast used when sending, so an id such as 40000 (sent as
        // -25536) compares equal. Replies with other ids are ignored.
        int responseMsgId = (responseP.msgId & 0xFFFF);
        if (responseMsgId != mCurMsgId) {
            return;
        }

        if (responseP.isSuccess()) {
            // The gateway's device tag is passed along with the raw devices field, so each parsed
            // sub-device is tied to this gateway.
            List<XLinkCoreDevice> coreDevices = XLinkGatewayDeviceHelper.parseSubDevicePacket(getCoreDevice().getDeviceTag(), responseP.devices);
            setResult(coreDevices);
        } else {
            setSimpleError(6,
                    (short) responseP.ret,
                    "SearchDeviceResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    /**
     * Stamps the option packet with the current time, this task's message id and the builder's
     * flag frame. Packing errors propagate to provideRequest, which absorbs them.
     */
    private byte[] createOptionRequestPacket() throws Exception {
        SearchDeviceOptionRequestPacket optionPacket = new SearchDeviceOptionRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setFlagFrame(mBuilder.mFlagFrame);
        return ModelActionManager.packetModel2Bytes(optionPacket);
    }

    /**
     * get request builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudSearchDeviceTask, Builder, List<XLinkCoreDevice>> {

        private GatewaySearchFlagFrame mFlagFrame;

        private Builder() {
            super();
            setTimeout(DEFAULT_SEARCH_INTERVAL); // 5 seconds
        }

        public Builder setFlagFrame(GatewaySearchFlagFrame flag) {
            mFlagFrame = flag;
            return this;
        }

        @Override
        public XLinkGatewayCloudSearchDeviceTask build() {
            return new XLinkGatewayCloudSearchDeviceTask(this);
        }
    }
}
