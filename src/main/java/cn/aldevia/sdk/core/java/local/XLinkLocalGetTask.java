/*
 * Reads a local device's data points over its encrypted session. The session id, looked up by
 * device tag, builds both the request topic and the result topic. The session key is handed to the
 * encrypting base class. A matching reply becomes either a list of data points or an error built
 * from the device's return code.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.GetRequestPacket;
import cn.aldevia.sdk.core.java.model.local.GetResponsePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.ArrayList;
import java.util.List;

public class XLinkLocalGetTask extends XLinkLocalEncryptMQTTTask<List<XLinkDataPoint>> {
    private static final String TAG = XLinkLocalGetTask.class.getSimpleName();

    /**
     * Sent as a short, and replies are matched on it after 16-bit unsigned masking.
     */
    private int messageId = TaskConfig.defaultConfig().getMessageId();

    private XLinkLocalGetTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // Without a session id, no topic can be built, so the task fails with 400312 and returns
        // no request.
        String sid = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        if (StringUtil.isEmpty(sid)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }

        // The cast keeps only the low 32 bits of the millisecond clock.
        byte[] payload = ModelActionManager.packetModel2Bytes(
                new GetRequestPacket().setDataPointNoneTemplate(true).setTimestamp((int) System.currentTimeMillis()).setMsgId((short) messageId)
        );

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/datapoint/get", sid);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        // Repeats the session check because the result topic depends on the same id and may be
        // requested separately.
        String sid = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        if (StringUtil.isEmpty(sid)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }
        return ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/datapoint/get/result", sid);
    }

    @Override
    protected void onResponse(byte[] response) {
        GetResponsePacket packetModel = ModelActionManager.parseBytes(GetResponsePacket.class, response);
        // Replies that fail to parse, or that carry another message id, are ignored here.
        if (packetModel != null && (packetModel.msgId & 0xFFFF) == this.messageId) {
            if (packetModel.isSuccess()) {
                List<XLinkDataPoint> result = new ArrayList<>();
                // A successful reply without data points still completes with an empty list, never
                // null.
                if (packetModel.hasDataPoint()) {
                    result = XLinkDataPoint.parseDataPoints(packetModel.payload, 1);
                }
                setResult(result);
            } else {

                // The device's ret value is folded into an SDK error code through
                // generateErrorCode.
                int errCode = XLinkErrorCodeHelper.generateErrorCode(1,
                        (short) 15, (short) packetModel.ret);
                setError(new XLinkCoreException("get datapoint local is invalid", errCode));
            }
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        // The key is looked up per device tag on each call, matching the session whose id builds
        // the topics.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public int getMsgId() {
        return messageId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalGetTask, Builder, List<XLinkDataPoint>> {

        /**
         * Private, so tasks are created only through newBuilder().build().
         */
        private Builder() {
            super();
        }

        @Override
        public XLinkLocalGetTask build() {
            return new XLinkLocalGetTask(this);
        }
    }
}
