/*
 * Fetches a device's live data points through the cloud by sending a TlvProbeCloud packet, built
 * from the builder's options, to the device's "$w" topic and waiting for the answer on "$x".
 * Replies are matched against the message ID taken at construction, after masking the reply's ID
 * to 16 bits. The result is the parsed data point list when the reply's flag carries the cloud
 * template flag, and an empty list otherwise. Unlike the get task, no path here sets an error.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.TlvProbeCloud;
import cn.aldevia.sdk.core.java.model.cloud.TlvProbeCloudResult;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备实时dp
 */
public class XLinkCloudProbeTask extends XLinkCloudMQTTTask<List<XLinkDataPoint>> {
    private Builder probeBuilder;
    private int messageId;

    public XLinkCloudProbeTask(Builder builder) {
        super(builder);
        // The builder itself is kept, so provideRequest reads its options when the packet is built
        // rather than copying them at construction.
        this.probeBuilder = builder;
        messageId = TaskConfig.getInstance().getMessageId();
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // setMsgId is chained twice; the later call, with ByteUtil.intSubLastShort(messageId),
        // runs last.
        TlvProbeCloud packet = new TlvProbeCloud()
                .setMsgId((short) messageId)
                .setDpTemplate(probeBuilder.dpTemplate)
                .setMsgId(ByteUtil.intSubLastShort(messageId))
                .setUnitTimeZone(probeBuilder.unixTimezone)
                .setDpIndexs(probeBuilder.dpIndexes);
        byte[] payload = ModelActionManager.packetModel2Bytes(packet);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$w/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$x/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected void onResponse(byte[] data) {
        TlvProbeCloudResult packet = ModelActionManager.parseBytes(TlvProbeCloudResult.class, data);
        // Masking maps the reply's signed short ID into 0..65535 for the comparison. Unparsed or
        // foreign replies return without a result.
        if (packet == null || (packet.msgId & 0xFFFF) != messageId) {
            return;
        }
        List<XLinkDataPoint> dataPoints = new ArrayList<>();
        // Without the template flag the datapoints bytes are not parsed, and the reply still
        // completes the task with an empty list.
        if (XLinkDataPoint.hasCloudDpTemplateFlag(packet.flag)) {
            dataPoints = XLinkDataPoint.parseDataPoints(packet.datapoints, 2);
        }
        setResult(dataPoints);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudMQTTTask.Builder<XLinkCloudProbeTask, Builder, List<XLinkDataPoint>> {
        /**
         * Defaults: no template, no unix timezone flag, and null indexes, all passed as they are
         * to the packet.
         */
        boolean dpTemplate = false;
        boolean unixTimezone = false;
        int[] dpIndexes = null;

        private Builder() {
        }

        public Builder setUnixTimezone(boolean set) {
            this.unixTimezone = set;
            return this;
        }

        public Builder setDpTemplate(boolean template) {
            this.dpTemplate = template;
            return this;
        }

        /**
         * The array is stored by reference, so changing it before the request is built changes
         * what is sent.
         */
        public Builder setDpIndexs(int[] indexes) {
            this.dpIndexes = indexes;
            return this;
        }

        @Override
        public XLinkCloudProbeTask build() {
            return new XLinkCloudProbeTask(this);
        }
    }

}
