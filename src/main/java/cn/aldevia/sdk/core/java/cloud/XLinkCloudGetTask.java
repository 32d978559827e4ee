/*
 * Reads a device's current data points over the cloud MQTT link by publishing a GetRequestPacket
 * on the device's "$9" topic and waiting on its "$a" topic. The message ID is taken once, at
 * construction. It is sent as a short and compared with the reply's ID, so replies to other
 * requests are dropped. A successful reply yields the parsed data points, or an empty list if the
 * packet carries none. A failed reply becomes an XLinkCoreException whose error code is built from
 * the packet's return value.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.GetRequestPacket;
import cn.aldevia.sdk.core.java.model.cloud.GetResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkCloudGetTask extends XLinkCloudMQTTTask<List<XLinkDataPoint>> {
    private static final String logTag = "XLinkCloudProbeTask";

    private int messageId;

    private XLinkCloudGetTask(Builder builder) {
        super(builder);
        // Kept as an int; only its low 16 bits go into the packet.
        messageId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The cast to short keeps only the low 16 bits; for example, 70000 is sent as 4464.
        GetRequestPacket requestPacket = new GetRequestPacket().setDataPointNoneTemplate(true).setMsgId((short) messageId);
        byte[] payload = ModelActionManager.packetModel2Bytes(requestPacket);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$9/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$a/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected void onResponse(byte[] data) {
        GetResponsePacket responsePacket = ModelActionManager.parseBytes(GetResponsePacket.class, data);
        // msgId is a signed short, and masking it with 0xFFFF maps it into 0..65535 (for example,
        // -1 becomes 65535) before it is compared. A packet that fails to parse or carries another
        // ID returns without setting a result or an error.
        if (responsePacket == null || (responsePacket.msgId & 0xFFFF) != messageId) { // mask
            return;
        }
        if (responsePacket.isSuccess()) {
            List<XLinkDataPoint> dataPoints = new ArrayList<>();
            // If a successful reply has no data points, the result is the empty list created above
            // rather than null.
            if (responsePacket.hasDataPoint()) {
                dataPoints = XLinkDataPoint.parseDataPoints(responsePacket.payload, 2);
            }
            setResult(dataPoints);
        } else {
            // The packet's ret is narrowed to short and combined with 2 and 10 by
            // XLinkErrorCodeHelper.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(2, (short) 10, (short) responsePacket.ret);
            setError(new XLinkCoreException("GetResponsePacket is invalid", errorCode));
        }
    }

    public int getMsgId() {
        return messageId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudMQTTTask.Builder<XLinkCloudGetTask, Builder, List<XLinkDataPoint>> {

        private Builder() {
        }

        @Override
        public XLinkCloudGetTask build() {
            return new XLinkCloudGetTask(this);
        }
    }
}
