/*
 * Asks a gateway for its list of sub-devices over MQTT passthrough. provideRequest sends a
 * GetDeviceListRequestPacket that carries only a timestamp and this task's message id to the
 * device's $q topic. onResponse decodes replies from the $s topic and ignores any with a different
 * message id. On success it passes the packet's devices, together with the gateway's device tag,
 * to XLinkGatewayDeviceHelper to build XLinkCoreDevice objects. Otherwise it reports the return
 * code as an error.
 */
package cn.aldevia.sdk.core.java.cloud;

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

public class XLinkGatewayCloudGetDeviceListTask extends XLinkCloudDevicePassthroughMQTTTask<List<XLinkCoreDevice>> {

    private static final String TAG = "XLinkGatewayCloudGetDeviceListTask";

    /**
     * Drawn from the default TaskConfig at construction. It is sent as a short, and a reply must
     * echo it to be accepted.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayCloudGetDeviceListTask(Builder builder) {
        super(builder);
        // The task name is set from TAG. The attribute, status and ticket tasks shown here do not
        // do this.
        setTaskName(TAG);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The int cast keeps only the low 32 bits of the millisecond clock, and the id is narrowed
        // to 16 bits.
        GetDeviceListRequestPacket requestPacket = new GetDeviceListRequestPacket()
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId);
        byte[] payload = null;
        try {
            // A serialization failure is printed and null is returned, so no request is produced.
            payload = ModelActionManager.packetModel2Bytes(requestPacket);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$q/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payload;
        return request;
    }


    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$s/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected short responseTopicType() {
        // Reply type code that this task waits for on the $s topic.
        return 34;
    }

    @Override
    protected void onResponse(byte[] payloadBytes) {
        GetDeviceListResponsePacket responsePacket = null;
        // Replies that fail to decode, or decode to null, return without setting either a result
        // or an error.
        try {
            responsePacket = ModelActionManager.parseBytes(GetDeviceListResponsePacket.class, payloadBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (null == responsePacket) {
            return;
        }
        // The unsigned mask restores ids above 32767. For example, (short) -25536 reads back as
        // 40000.
        int rspMsgId = responsePacket.msgId & 0xffff;
        if (rspMsgId != mCurMsgId) {
            return;
        }
        if (responsePacket.isSuccess()) {
            // The gateway's device tag is passed to the helper along with the raw device entries.
            List<XLinkCoreDevice> subDevices = XLinkGatewayDeviceHelper.parseSubDevicePacket(getCoreDevice().getDeviceTag(), responsePacket.devices);
            setResult(subDevices);
        } else {
            setSimpleError(6, (short) responsePacket.ret, "SearchDeviceResponsePacket is invalid");
        }

    }

    public int getMsgId() {
        return mCurMsgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudDevicePassthroughMQTTTask.Builder<XLinkGatewayCloudGetDeviceListTask, Builder, List<XLinkCoreDevice>> {


        private Builder() {
        }


        @Override
        public XLinkGatewayCloudGetDeviceListTask build() {
            return new XLinkGatewayCloudGetDeviceListTask(this);
        }
    }
}
