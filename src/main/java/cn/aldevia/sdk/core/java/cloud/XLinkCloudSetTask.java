/*
 * Writes a list of data points to a device through the cloud over MQTT and reports that device
 * back on success. The constructor copies the data points from the builder and draws a message id.
 * provideRequest packs the points into a SetRequestPacket on the device's "$7" topic. onResponse
 * reads a SetResponsePacket from the "$8" topic and skips replies that fail to parse or carry
 * another message id.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.SetRequestPacket;
import cn.aldevia.sdk.core.java.model.cloud.SetResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

/**
 * cloud set tasks
 *
 */
public class XLinkCloudSetTask extends XLinkCloudMQTTTask<XLinkCoreDevice> {

    private static final String TAG = "XLinkCloudSetTask";

    private List<? extends XLinkDataPoint> dataPoints;
    /**
     * Drawn once in the constructor, so every request this instance builds carries the same id;
     * getMsgId exposes it to callers.
     */
    private int msgId;

    private XLinkCloudSetTask(final Builder builder) {
        super(builder);

        dataPoints = builder.dataPoints;
        msgId = TaskConfig.defaultConfig().getMessageId();
    }

    /**
     * Adds no parameter checks of its own; the data points go unvalidated to packetDataPoints in
     * provideRequest.
     */
    @Override
    public void onStart(Task<XLinkCoreDevice> task) {
        super.onStart(task);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        final byte[] dataPointsContent = XLinkDataPoint.packetDataPoints(dataPoints);
        // msgId is narrowed to a short here, and the reply check below widens it back.
        final SetRequestPacket requestModel = new SetRequestPacket()
                .setMsgId((short) msgId)
                .setDataPointNoneTemplate(true)
                .setPayload(dataPointsContent);
        final byte[] payloadData = ModelActionManager.packetModel2Bytes(requestModel);

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildDeviceTopic("$7/{device_id}", getCoreDevice().getDeviceId());
        request.payload = payloadData;

        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildDeviceTopic("$8/{device_id}", getCoreDevice().getDeviceId());
    }

    @Override
    protected void onResponse(byte[] payload) {
        final SetResponsePacket responseModel = ModelActionManager.parseBytes(SetResponsePacket.class, payload);
        if (responseModel == null) {
            return;
        }

        // Masking turns the reply's signed short into 0 to 65535; for example, msgId 40000 is sent
        // as -25536 and masks back to 40000.
        if ((responseModel.msgId & 0xFFFF) != msgId) {
            // msgId 不一致，说明对方响应的是另一个消息
            return;
        }

        if (responseModel.isSuccess()) {
            // The result is the same core device the task targets; nothing from the reply is
            // copied into it.
            setResult(getCoreDevice());
        } else {
            // The error code combines the fixed values 2 and 8 with the device's ret code narrowed
            // to a short.
            final int errorCode = XLinkErrorCodeHelper.generateErrorCode(
                    2,
                    (short) 8,
                    (short) responseModel.ret);
            setError(new XLinkCoreException("SetResponsePacket is invalid", errorCode));
        }
    }

    public int getMsgId() {
        return msgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder extends XLinkCloudMQTTTask.Builder<
            XLinkCloudSetTask,
            Builder,
            XLinkCoreDevice> {

        private List<? extends XLinkDataPoint> dataPoints;

        /**
         * The private constructor makes newBuilder the only way to obtain a builder.
         */
        private Builder() {
        }

        public Builder setDataPoints(List<? extends XLinkDataPoint> dataPoints) {
            this.dataPoints = dataPoints;
            return this;
        }

        @Override
        public XLinkCloudSetTask build() {
            return new XLinkCloudSetTask(this);
        }
    }
}
