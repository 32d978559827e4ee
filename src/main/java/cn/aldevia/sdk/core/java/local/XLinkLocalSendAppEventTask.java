/*
 * Provides the shared flow for sending an application event to a device over its local encrypted
 * MQTT session. Subclasses supply only the event frames; provideRequest wraps them in an
 * EventPacket stamped with the current time in seconds and publishes it on the session's app/event
 * topic. No response topic is used, and when the builder's needResponse is false the task ends as
 * soon as the publish succeeds or fails.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.local.EventPacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.TaskConfig;

import java.util.List;

/**
 * 向设备发送应用事件的task, 事件帧由子类构造
 */
public abstract class XLinkLocalSendAppEventTask extends XLinkLocalEncryptMQTTTask<Boolean> {
    private final static String LOG_TAG = "XLinkLocalApp2DeviceTask";
    private int messageId = TaskConfig.getInstance().getMessageId();

    protected XLinkLocalSendAppEventTask(Builder builder) {
        super(builder);
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        String sessionId = CoreDeviceHelper.getSessionId(getCoreDevice().getDeviceTag());
        if (StringUtil.isEmpty(sessionId)) {
            // A missing session fails the task with 400312 before createEventFrames is called, so
            // subclasses never build frames without a session.
            setError(new XLinkCoreException("local session is empty", 400312));
            return null;
        }

        List<TLVFrameNewPacket> eventFrames = createEventFrames();
        // Unlike the probe request, the timestamp here is in whole seconds.
        EventPacket eventPacket = new EventPacket()
                .setTimestamp((int) (System.currentTimeMillis() / 1000))
                .setEventFrame(eventFrames);
        byte[] body = ModelActionManager.packetModel2Bytes(eventPacket);
        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = ProtocolConstant.buildSessionTopic("$xlink/device/{session_id}/app/event", sessionId);
        request.payload = body;
        return request;
    }

    @Override
    protected void onPublishResult(boolean result, Throwable error) {
        // The base handling runs first; the publish outcome is then mapped to the task result only
        // when no device response was asked for.
        super.onPublishResult(result, error);
        Builder builder = (Builder) getBuilder();
        // needResponse defaults to false, so by default a successful publish gives result true and
        // a failed one passes its error through.
        if (!builder.needResponse) {
            XLog.d(LOG_TAG, error, "task send request result:" + result);
            if (result) {
                setResult(true);
            } else {
                setError(error);
            }
        }
    }

    @Override
    protected String responseTopic() {
        // Returning null means no reply topic is used for these events.
        return null;
    }

    @Override
    protected void onResponse(byte[] body) {

    }

    @Override
    protected byte[] getEncryptorKey() {
        // Events use the regular session key, looked up by device tag.
        return CoreDeviceHelper.getSessionKey(getCoreDevice().getDeviceTag());
    }

    /**
     * Called each time a request is built; the returned frames become the EventPacket's event
     * frames.
     */
    protected abstract List<TLVFrameNewPacket> createEventFrames();

    /**
     * @param <T> 需要创建的{@link cn.aldevia.sdk.core.task.XLinkTask}类型
     * @param <B> 需要创建的{@link cn.aldevia.sdk.core.task.XLinkTask}对应的Builder类型
     */
    public abstract static class Builder<T extends XLinkLocalSendAppEventTask, B extends Builder> extends XLinkLocalEncryptMQTTTask.Builder<T, B, Boolean> {
        private boolean needResponse;

        /**
         * 设置是否需要设备响应返回结果
         */
        public B setNeedResponse(boolean needResponse) {
            this.needResponse = needResponse;
            // The unchecked cast returns the concrete builder type so calls can be chained.
            return (B) this;
        }


    }
}
