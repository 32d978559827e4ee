/*
 * Base for tasks that act on a sub-device behind a gateway, through the gateway's local encrypted
 * MQTT session. provideRequest needs session ids for both the gateway and the target sub-device.
 * It asks the subclass for an inner payload built with this task's message id, wraps it in a frame
 * tagged with the sub-device session, and publishes it on the gateway's operation topic.
 * onResponse listens on the matching result topic and keeps only frames for the target sub-device.
 * It passes their inner payload, with the same message id, to returnResponsePayload.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.gateway.SubDeviceOperationFrame;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import org.jetbrains.annotations.NotNull;

public abstract class XLinkGatewayLocalSubDeviceOpreationTask<V> extends XLinkLocalEncryptMQTTTask<V> {

    private static final String TAG = "XLinkGatewayLocalSubDeviceOpreationTask";

    /**
     * Chosen once per task instance from the default config. The same value is given to
     * createRequestPayload and returnResponsePayload, so the request and its reply check agree.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    protected XLinkGatewayLocalSubDeviceOpreationTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        // The cast depends on the task having been built by a subclass of this Builder. The target
        // device must have been set, or getDeviceTag throws a NullPointerException.
        Builder builder = (Builder) getBuilder();
        String localSession = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        String subLocalSession = CoreDeviceHelper.getSessionId(builder.mTargetDevice.getDeviceTag());
        // Both sessions are required: the gateway's names the topic and the sub-device's tags the
        // frame. If either is empty, the task fails with 400312 and no request is sent.
        if (StringUtil.isEmpty(localSession) || StringUtil.isEmpty(subLocalSession)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }
        // The subclass payload is encoded first and nested inside the frame. The subclass never
        // sees the outer framing.
        byte[] payload = createRequestPayload(mCurMsgId);
        SubDeviceOperationFrame subDeviceOperationFrame = new SubDeviceOperationFrame()
            .setSessionId(subLocalSession)
            .setPayload(payload);
        payload = ModelActionManager.packetModel2Bytes(subDeviceOperationFrame);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        // The topic is built from the gateway's session, not the sub-device's.
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice/operation", localSession);
        request.payload = payload;
        return request;
    }

    @Override
    protected String responseTopic() {
        // Fails with the same 400312 as provideRequest when the gateway session is empty,
        // returning no topic.
        String localSession = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        if (StringUtil.isEmpty(localSession)) {
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }
        return ProtocolConstant.buildSessionTopic("$xlink/gateway/{session_id}/subdevice/operation/result", localSession);
    }

    @Override
    protected void onResponse(byte[] response) {
        XLinkGatewayLocalSubDeviceOpreationTask.Builder builder = (XLinkGatewayLocalSubDeviceOpreationTask.Builder) getBuilder();
        String subLocalSession = CoreDeviceHelper.getSessionId(builder.mTargetDevice.getDeviceTag());
        SubDeviceOperationFrame subDeviceOperationFrame = ModelActionManager.parseBytes(SubDeviceOperationFrame.class, response);
        // Frames that do not parse, or that carry the session of another sub-device on the same
        // gateway, are dropped silently.
        if (subDeviceOperationFrame == null || !StringUtil.equals(subLocalSession, subDeviceOperationFrame.getSessionId())) {
            return;
        }
        XLog.d(TAG, null, "receive operation result:", ByteUtil.bytesToHex(subDeviceOperationFrame.payload));
        // The task's own message id is passed on. The subclass compares it with the id inside the
        // inner reply.
        returnResponsePayload(mCurMsgId, subDeviceOperationFrame.payload);
    }

    public int getMsgId() {
        return mCurMsgId;
    }

    @Override
    protected byte[] getEncryptorKey() {
        // Encryption uses the gateway's session key, even though the frame targets a sub-device.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    @NotNull
    protected abstract byte[] createRequestPayload(int msgId);

    /**
     * Receives every frame for the target sub-device whatever its message id, so the id check
     * falls to the implementation.
     */
    protected abstract void returnResponsePayload(int msgId, @NotNull byte[] realResponse);

    public static abstract class Builder<T extends XLinkGatewayLocalSubDeviceOpreationTask<V>, B extends Builder, V>
        extends XLinkLocalEncryptMQTTTask.Builder<T, B, V> {

        /**
         * Required before the task runs; provideRequest and onResponse both read its session.
         */
        private XLinkCoreDevice mTargetDevice;

        public B setTargetDevice(XLinkCoreDevice device) {
            mTargetDevice = device;
            // Unchecked cast to B, so subclass builders keep their own type when chained.
            return (B) this;
        }
    }
}
