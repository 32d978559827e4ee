/*
 * Asks a gateway to search for sub-devices and returns the devices it reports. The request packet
 * carries this task's message id and a caller-supplied search flag frame. It is published on the
 * gateway's subdevice topic for the current session, and the task waits on the session result
 * topic for reply type 19. The builder starts with a 5000 ms timeout. The gateway session key is
 * supplied through getEncryptorKey. A reply counts only if its masked message id matches. Its
 * device block is then decoded against the gateway's device tag into core device objects, which
 * become the result.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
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
 * 类说明：搜索设备任务
 *
 */
public class XLinkGatewayLocalSearchDeviceTask extends XLinkLocalEncryptMQTTTask<List<XLinkCoreDevice>> {

    /**
     * 默认搜索间隔为5000ms
     */
    public static final int DEFAULT_SEARCH_INTERVAL = 5000;

    /**
     * Also used as the task name, set in the constructor.
     */
    private static final String TAG = "XLinkGatewayLocalSearchDeviceTask";

    /**
     * Set once per instance. It goes into the request as a short and is matched against replies
     * after masking with 0xFFFF.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    /**
     * Kept so createOptionRequestPacket can read the flag frame when the request is built.
     */
    private Builder mBuilder;

    private XLinkGatewayLocalSearchDeviceTask(Builder builder) {
        super(builder);
        mBuilder = builder;
        setTaskName(TAG);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Packing and the session lookup both sit inside the try, so any exception from either
        // yields a null request after printing the trace.
        try {
            byte[] payload = createOptionRequestPacket();
            String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
            XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
            // At-least-once delivery may repeat the search request, and it is not retained on the
            // broker.
            request.qos = MQTTQoS.AT_LEAST_ONCE;
            request.retain = false;
            // Goes to the subdevice topic rather than the module topic used for category and
            // trigger removal.
            request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice",
                    gwSessionId);
            request.payload = payload;
            return request;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String responseTopic() {
        String gwSessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/session/{session_id}/result", gwSessionId);
    }

    @Override
    protected short responseTopicType() {
        return 19;
    }

    @Override
    protected void onResponse(byte[] response) {
        SearchDeviceResponsePacket searchDeviceResponsePacket;
        try {
            searchDeviceResponsePacket = ModelActionManager.parseBytes(SearchDeviceResponsePacket.class, response);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Parse exceptions and null packets are ignored here, leaving the task open.
        if (searchDeviceResponsePacket == null) return;
        // Replies on the shared result topic that carry another message id belong to other tasks
        // and are skipped.
        if ((searchDeviceResponsePacket.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }

        if (searchDeviceResponsePacket.isSuccess()) {
            // Sub-devices are decoded with the gateway's tag, so each returned device is built
            // against this gateway.
            List<XLinkCoreDevice> devices = XLinkGatewayDeviceHelper.parseSubDevicePacket(getCoreDevice().getDeviceTag(), searchDeviceResponsePacket.devices);
            setResult(devices);
        } else {
            // On failure the return code is narrowed to short and reported with category 6.
            setSimpleError(6, (short) searchDeviceResponsePacket.ret, "SearchDeviceResponsePacket is invalid");
        }
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    /**
     * Throws rather than catching, so provideRequest's try handles packing failures. A flag frame
     * that was never set is passed to the packet as null.
     */
    private byte[] createOptionRequestPacket() throws Exception {
        SearchDeviceOptionRequestPacket currentRequestPacket = new SearchDeviceOptionRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId)
                .setFlagFrame(mBuilder.mFlagFrame);
        return ModelActionManager.packetModel2Bytes(currentRequestPacket);
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkGatewayLocalSearchDeviceTask, Builder, List<XLinkCoreDevice>> {

        /**
         * Null until setFlagFrame is called.
         */
        private GatewaySearchFlagFrame mFlagFrame;

        private Builder() {
            // Every new builder starts with DEFAULT_SEARCH_INTERVAL, 5000 ms, as its timeout.
            setTimeout(DEFAULT_SEARCH_INTERVAL);
        }

        public Builder setFlagFrame(GatewaySearchFlagFrame flag) {
            mFlagFrame = flag;
            return this;
        }

        @Override
        public XLinkGatewayLocalSearchDeviceTask build() {
            return new XLinkGatewayLocalSearchDeviceTask(this);
        }

    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
