/*
 * Sends a set-datapoint request to one device over its local encrypted MQTT session and turns the
 * device's reply into the task result. The builder supplies the datapoint list, and the
 * constructor takes a message id from the default task config. provideRequest packs the datapoints
 * into a SetRequestPacket and publishes it on the session's datapoint/set topic, while
 * responseTopic names the matching result topic. onResponse accepts only a reply carrying the same
 * message id. It completes with the core device on success, or with an error code built from the
 * packet's return code. The session id and key are looked up by device tag on every call, so a
 * local session must already exist.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.SetRequestPacket;
import cn.aldevia.sdk.core.java.model.local.SetResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

public class XLinkLocalSetTask extends XLinkLocalEncryptMQTTTask<XLinkCoreDevice> {
    private static final String tag = "XLinkLocalSetTask";

    /**
     * Null or empty makes onStart complete the task with the device, since there is nothing to
     * set.
     */
    private List<? extends XLinkDataPoint> dataPoints;
    private int msgId;

    private XLinkLocalSetTask(Builder builder) {
        super(builder);
        dataPoints = builder.dataPoints;
        // Taken once per task and sent as a short. Replies are matched by masking their id to 16
        // bits, so the match holds only while this value stays within 0..65535.
        msgId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    public void onStart(Task<XLinkCoreDevice> task) {
        super.onStart(task);
        if (dataPoints == null || dataPoints.size() == 0) {
            // The result is the device itself; the same value is used for a successful reply.
            setResult(getCoreDevice());
        }
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // No local session means no topic can be built, so the task fails with code 400312 and no
        // request is returned.
        if (StringUtil.isEmpty(sessionId)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }

        byte[] dataPointBytes = XLinkDataPoint.packetDataPoints(dataPoints);

        byte[] payload = ModelActionManager.packetModel2Bytes(new SetRequestPacket()
                .setMsgId((short) msgId)
                .setTimestamp((int) System.currentTimeMillis())
                .setDataPointNoneTemplate(true)
                .setPayload(dataPointBytes));
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // The placeholder in the template is replaced by the session id, so each session gets its
        // own topic.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/datapoint/set", sessionId);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        if (StringUtil.isEmpty(sessionId)) {
            // Same session check as provideRequest, so whichever runs first reports the missing
            // session.
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }
        return ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/datapoint/set/result", sessionId);
    }

    @Override
    protected void onResponse(byte[] payload) {
        SetResponsePacket packet = ModelActionManager.parseBytes(SetResponsePacket.class, payload);
        if (packet == null) {
            // An unparseable payload is ignored and the task keeps waiting rather than failing.
            return;
        }
        // Replies to other requests on the same topic are skipped; the mask undoes the sign
        // extension of the 16-bit id.
        if ((packet.msgId & 0xFFFF) != msgId) {
            return;
        }
        if (packet.isSuccess()) {
            setResult(getCoreDevice());
        } else {
            // The device's return code becomes the last part of the composite error code, after
            // the fixed values 1 and 13.
            int errCode = XLinkErrorCodeHelper.generateErrorCode(
                    1,
                    (short) 13,
                    (short) packet.ret);
            setError(new XLinkCoreException("set datapoint local fail", errCode));
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Session key for the encrypting parent, looked up by the same device tag as the session
        // id.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return msgId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalSetTask,Builder,XLinkCoreDevice> {
        private List<? extends XLinkDataPoint> dataPoints;

        private Builder() {

        }

        public Builder setDataPoints(List<? extends XLinkDataPoint> dataPoints) {
            this.dataPoints = dataPoints;
            return this;
        }

        @Override
        public XLinkLocalSetTask build() {
            return new XLinkLocalSetTask(this);
        }
    }
}
