/*
 * Reads data-point values from a device over its established local MQTT session. provideRequest
 * packs the indexes and template flag held by the Builder into a TlvProbe with a per-task message
 * id and publishes it on the session's probe topic. onResponse accepts the reply on probe/result
 * only when its message id matches, and turns it into a list of XLinkDataPoint or an error. The
 * session id and the session key are both looked up by device tag.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.TlvProbe;
import cn.aldevia.sdk.core.java.model.local.TlvProbeResult;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.Collections;
import java.util.List;

public class XLinkLocalProbeTask extends XLinkLocalEncryptMQTTTask<List<XLinkDataPoint>> {
    /**
     * Kept so provideRequest can read dpIndexs and dpTemplate, which the base builder does not
     * carry.
     */
    private Builder builder;
    /**
     * Fixed at construction and sent as a short; see the masked comparison in onResponse.
     */
    private int messageId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public XLinkLocalProbeTask(Builder builder) {
        super(builder);
        this.builder = builder;
        messageId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // Without a session id there is no topic to publish on, so null is returned and no packet
        // is built.
        if (StringUtil.isEmpty(sessionId)) {
            return null;
        }

        // The timestamp is the millisecond clock cast to int, so only its low 32 bits are sent.
        TlvProbe tlvProbe = new TlvProbe()
                .setDpIndexs(builder.dpIndexs)
                .setDpTemplate(builder.dpTemplate)
                .setMsgId((short) messageId)
                .setTimeStamp((int) System.currentTimeMillis());
        byte[] body = ModelActionManager.packetModel2Bytes(tlvProbe);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/probe", sessionId);
        request.payload = body;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        if (StringUtil.isEmpty(sessionId)) {
            return null;
        }
        return ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/probe/result", sessionId);
    }

    @Override
    protected void onResponse(byte[] body) {
        TlvProbeResult tlvProbeResult = ModelActionManager.parseBytes(TlvProbeResult.class, body);
        if (tlvProbeResult == null) {
            // Unlike a reply for another message id, a reply that cannot be parsed fails the task
            // at once with 400316.
            setError(new XLinkCoreException("parse probe result fail", 400316));
            return;
        }

        // Replies carrying another message id are skipped; masking with 0xffff compares the ids as
        // unsigned 16-bit values.
        if((tlvProbeResult.msgId & 0xffff) != messageId) return;

           if (tlvProbeResult.isSuccess()) {
               // Data points are parsed only when the reply's flag has the local data-point bit;
               // otherwise the task still succeeds, with an empty list.
               if (XLinkDataPoint.hasLocalDpFlag(tlvProbeResult.flag)) {
                   List<XLinkDataPoint> dataPoints = XLinkDataPoint.parseDataPoints(tlvProbeResult.datapoints, 1);
                   setResult(dataPoints);
               } else {
                   setResult(Collections.<XLinkDataPoint>emptyList());
               }
           } else {
               // The device's ret code is combined with the fixed values 1 and 0x67 into the
               // reported error code.
               int errorCode = XLinkErrorCodeHelper.generateErrorCode(1, (short) 0x67, (short) tlvProbeResult.ret);
               setError(new XLinkCoreException("get probe result fail", errorCode));
           }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    public static class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalProbeTask, Builder, List<XLinkDataPoint>> {
        /**
         * Defaults are no template and null indexes, passed to TlvProbe as they are.
         */
        boolean dpTemplate = false;
        int[] dpIndexs = null;

        private Builder() {

        }

        public Builder setDpTemplate(boolean dpTemplate) {
            this.dpTemplate = dpTemplate;
            return this;
        }

        public Builder setDpIndexs(int[] dpIndexs) {
            this.dpIndexs = dpIndexs;
            return this;
        }

        @Override
        public XLinkLocalProbeTask build() {
            return new XLinkLocalProbeTask(this);
        }
    }
}
