/*
 * Invokes a named thing-model service on a device over its local encrypted MQTT session and
 * returns the device's reply as an XLinkTMLServiceInvoke. The builder supplies the service name,
 * the content string and whether to gzip it. onStart fails the task early when the name or content
 * is empty. provideRequest encodes the content, optionally gzipped, into a TMLServiceInvokePacket
 * and publishes it on the session's service invoke topic. onResponse listens on the matching
 * result topic. It keeps only a reply whose message id matches, and it unzips the payload when the
 * reply's flag says so. The session id and key come from the device tag on each call.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.TMLServiceInvokePacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkTMLServiceInvoke;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

public class XLinkLocalTMLServiceInvokeTask extends XLinkLocalEncryptMQTTTask<XLinkTMLServiceInvoke> {

    private String serviceName;
    private String serviceContent;
    private boolean gzipCompress;
    /**
     * Fixed for the task's lifetime; sent as a 16-bit value and compared after masking with
     * 0xFFFF.
     */
    private int msgId;

    private XLinkLocalTMLServiceInvokeTask(Builder builder) {
        super(builder);
        serviceName = builder.serviceName;
        serviceContent = builder.serviceContent;
        gzipCompress = builder.gzipCompress;
        msgId = TaskConfig.defaultConfig().getMessageId();
    }

    @Override
    public void onStart(Task<XLinkTMLServiceInvoke> task) {
        super.onStart(task);
        Builder builder = (Builder) getBuilder();
        // Both the name and the content are required, so an empty value ends the task with code
        // 400601 before any request is built.
        if (StringUtil.isEmpty(serviceName) || StringUtil.isEmpty(serviceContent)) {
            setError(new XLinkCoreException("service name or serviceContent should not be null", 400601));
            return;
        }
    }

    @Override
    protected byte[] getEncryptorKey() {
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // Without a local session id the task fails with code 400312 and provideRequest returns
        // null.
        if (StringUtil.isEmpty(sessionId)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }

        byte[] contentBytes;
        // The gzip choice is made by the caller for the outgoing content. The incoming reply
        // carries its own compression bit in its flag.
        if (gzipCompress) {
            try {
                contentBytes = StringUtil.getByteWithGzip(serviceContent);
            } catch (Exception e) {
                // A compression failure ends the task with code 400316 and keeps the cause.
                setError(new XLinkCoreException("compress content fail", 400316, e));
                return null;
            }
        } else {
            contentBytes = StringUtil.getBytes(serviceContent);
        }

        byte[] payload = ModelActionManager.packetModel2Bytes(new TMLServiceInvokePacket()
                .setMsgId((short) msgId)
                .setTimestamp((int) System.currentTimeMillis())
                .setServiceName(serviceName)
                .setPayload(contentBytes));
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/thing/service/invoke", sessionId);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        // Same session check as provideRequest, with the same 400312 error.
        if (StringUtil.isEmpty(sessionId)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }
        return ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/thing/service/invoke/result", sessionId);
    }

    @Override
    protected void onResponse(byte[] payload) {
        TMLServiceInvokePacket packet = ModelActionManager.parseBytes(TMLServiceInvokePacket.class, payload);
        if (packet == null) {
            // Payloads that fail to parse are ignored, so the task keeps waiting for a valid
            // reply.
            return;
        }
        // A reply with another message id belongs to a different request on the shared topic and
        // is skipped.
        if ((packet.msgId & 0xFFFF) != msgId) {
            return;
        }

        XLinkTMLServiceInvoke invoke = new XLinkTMLServiceInvoke();
        invoke.setServiceName(packet.getServiceName());
        // Set from the raw payload first, so an uncompressed reply needs no further step.
        invoke.setDataContent(packet.getPayloadContent());
        // bit 7 of the flag marks a gzip-compressed payload
        boolean compress = ByteUtil.getBit(packet.flag, 7);
        if (compress) {
            try {
                // The compressed bytes in packet.payload replace the raw content set above.
                invoke.setDataContent(StringUtil.uncompressWithGzip(packet.payload));
            } catch (Exception e) {
                // A failed unzip leaves the content null and only logs; the task still completes
                // with the service name.
                invoke.setDataContent(null);
                XLog.d(getTaskName(), "uncompress dataPayload fail, " + e.toString());
            }
        }
        // The task completes with a result whether or not decompression worked.
        setResult(invoke);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkLocalEncryptMQTTTask.Builder<XLinkLocalTMLServiceInvokeTask,Builder,XLinkTMLServiceInvoke> {
        private String serviceName;
        private String serviceContent;
        private boolean gzipCompress;

        private Builder() {

        }

        public Builder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public Builder setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
            return this;
        }

        public Builder setGzipCompress(boolean gzipCompress) {
            this.gzipCompress = gzipCompress;
            return this;
        }

        @Override
        public XLinkLocalTMLServiceInvokeTask build() {
            return new XLinkLocalTMLServiceInvokeTask(this);
        }
    }
}
