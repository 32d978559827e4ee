/*
 * Runs one MQTT request and waits for its reply as a retrying, timed task. When the task is queued
 * it obtains a client from injectClient and builds its dependency tag from provideHost. onStart
 * registers a client listener, and onStop removes it. execute subscribes to responseTopic, unless
 * it matches the topic already pending, and then publishes the Request built by provideRequest and
 * passed through interceptRequest. Publishes arriving on the pending topic go through
 * interceptResponse and a type check before reaching onResponse. A publish failure or a client
 * disconnect ends the task with an error.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.task.XLinkRetryUntilTimeoutTask;
import cn.aldevia.sdk.task.RetryUntilTimeoutTask;
import cn.aldevia.sdk.task.Task;

import java.util.Arrays;
import java.util.Random;

public abstract class XLinkMQTTRepReqTask<T> extends XLinkRetryUntilTimeoutTask<T> {
    private static final String LOG_TAG = "XLinkMQTTRepReqTask";

    /**
     * The prefix followed by provideHost() forms the tag this task waits on when no client is
     * available.
     */
    public static final String TASK_TAG_PREFIX = "TASK_TAG_PREFIX_MQTT_CLIENT_";

    /**
     * The default returns the payload unchanged; the value returned here is both type-checked and
     * handed to onResponse.
     */
    protected byte[] interceptResponse(byte[] payload) {
        return payload;
    }

    private BaseMQTTClient mqttClient;
    private String clientTaskTag;
    /**
     * Holds the last topic subscribed for a response: retries with the same topic skip subscribing
     * again, and incoming publishes on any other topic are ignored.
     */
    private String pendingResponseTopic;
    /**
     * A value of zero or below turns off the type check on response payloads.
     */
    private short pendingResponseTopicType;

    protected XLinkMQTTRepReqTask(XLinkMQTTRepReqTask.Builder builder) {
        super(builder);
    }

    /**
     * The client is injected only once, and the dependency tag is computed at queue time, so
     * provideHost must already return its value when the task is queued.
     */
    @Override
    public void onAddedToQueue() {
        super.onAddedToQueue();
        if (mqttClient == null) {
            mqttClient = injectClient();
        }
        clientTaskTag = TASK_TAG_PREFIX + provideHost();
    }

    /**
     * Without a client, the task fails with 400202 before any listener is registered.
     */
    @Override
    public void onStart(Task<T> task) {
        super.onStart(task);
        if (mqttClient == null) {
            XLog.d(LOG_TAG, "client task not injected");
            setError(new XLinkCoreException("client task is null", 400202));
            return;
        }
        mqttClient.addClientListener(clientListener);
    }

    @Override
    public void onStop(Task<T> task, Task.Result<T> result) {
        super.onStop(task, result);
        if (mqttClient != null) {
            mqttClient.removeClientListener(clientListener);
        }
    }

    /**
     * Returns null when the client is connected, and also when a client exists but is
     * disconnected; only a missing client produces the host tag.
     */
    @Override
    public String provideDependenceTag() {
        if (checkIfClientConnected(mqttClient)) {
            return null;
        }

        String tag = null;
        // 无mqttClient依赖
        if (mqttClient == null) {
            tag = clientTaskTag;
        }
        if (StringUtil.isNotEmpty(tag)) {
            XLog.e(LOG_TAG, "client not connected and waiting provideDependenceTag tag=" + tag);
        }
        return tag;
    }

    /**
     * Tries injection again whenever the dependency reports; it returns true once a client exists
     * and otherwise lets the parent class decide.
     */
    @Override
    public boolean handleDependenceTaskNotify(String tag, Task.Result<?> result) {
        XLog.d(LOG_TAG, "checking dependence: tag=" + tag + " result=" + result);
        if (mqttClient == null) {
            mqttClient = injectClient();
        }
        if (mqttClient != null) {
            XLog.d(LOG_TAG, "check dependence: tag=" + tag + " result=" + (result.data != null ? result.data.hashCode() : null) + " client=" + mqttClient.hashCode());
            return true;
        } else {
            XLog.d(LOG_TAG, "check dependence: null mMQTTClientTask");
            return super.handleDependenceTaskNotify(tag, result);
        }
    }

    /**
     * Fails with 400203 if the client is absent or disconnected at run time. If the subscribe
     * fails, the error is set and no request is published.
     */
    @Override
    public void execute() throws Exception {
        if (mqttClient == null || !mqttClient.isConnected()) {
            setError(new XLinkCoreException("mqtt client not connected to broker", 400203));
            return;
        }
        String responseTopic = responseTopic();
        setPendingResponseTopicType(responseTopicType());
        if (!StringUtil.isEmpty(responseTopic) && !responseTopic.equals(pendingResponseTopic)) {
            setPendingResponseTopic(responseTopic);

            XLog.d(LOG_TAG, "subscribe topic:" + pendingResponseTopic);
            mqttClient.subscribeTopic(new String[]{pendingResponseTopic}, MQTTQoS.AT_LEAST_ONCE, new MqttClientInterface.SubscribeCallback() {
                @Override
                public void onSuccess() {
                    publishRequest();
                }

                @Override
                public void onFailure(Throwable value) {
                    setError(value);
                }
            });
        } else {
            publishRequest();
        }
    }

    protected void setPendingResponseTopic(String responseTopic) {
        pendingResponseTopic = responseTopic;
    }

    protected void setPendingResponseTopicType(short responseTopicType) {
        pendingResponseTopicType = responseTopicType;
    }

    /**
     * Payloads shorter than 2 bytes are always rejected, even when the check is off. Otherwise the
     * first two bytes, read by ByteUtil.byteToShort, must equal the expected type: with the
     * default type of -1, any payload of 2 or more bytes passes.
     */
    private boolean checkResponseType(byte[] payload) {
        if (payload == null || payload.length < 2) {
            return false;
        }
        if (pendingResponseTopicType <= 0) {
            return true;
        }
        short topicType = ByteUtil.byteToShort(payload);
        return pendingResponseTopicType == topicType;
    }

    protected short responseTopicType() {
        return -1;
    }

    protected abstract String responseTopic();

    /**
     * A null request fails the task with 400315 unless a result was already set, for example from
     * interceptRequest. A successful publish resets the client's RTT entry for requestId; a failed
     * one is reported to onPublishResult before the error is set.
     */
    private void publishRequest() {
        Request request = provideRequest();
        request = interceptRequest(request);
        if (request == null) {
            if (!resultHasSet()) {
                XLog.d(LOG_TAG, "request is null and stop mqtt request");
                setError(new XLinkCoreException("request is null", 400315));
            }
            return;
        }
        mqttClient.publish(request.topic, request.payload, request.qos, request.retain, new MqttClientInterface.PublishCallback() {
            @Override
            public void onSuccess() {
                XLog.d(LOG_TAG, "publish success");
                mqttClient.resetRTT(requestId);
                onPublishResult(true, null);
            }

            @Override
            public void onFailure(Throwable value) {
                XLog.d(LOG_TAG, "publish fail: " + value);
                onPublishResult(false, value);
                setError(value);
            }
        });
    }

    protected void onPublishResult(boolean publishSuccess, Throwable throwable) {

    }

    /**
     * Every error passes through XLinkErrorCodeHelper before reaching the parent task.
     */
    @Override
    public void setError(Throwable error) {
        super.setError(XLinkErrorCodeHelper.wrapXLinkCoreException(error));
    }

    /**
     * The error code combines moduleId, the current responseTopicType() and subModuleId.
     */
    protected void setSimpleError(int moduleId, short subModuleId, String errorMsg) {
        int mixErrorCode = XLinkErrorCodeHelper.generateErrorCode(moduleId, responseTopicType(), subModuleId);
        setError(new XLinkCoreException(errorMsg, mixErrorCode));
    }

    protected abstract String provideHost();

    public BaseMQTTClient getMQTTClientTask() {
        return mqttClient;
    }

    protected Request interceptRequest(Request request) {
        return request;
    }

    /**
     * Returning null here makes the task fail at start with 400202, so subclasses that need a
     * client must override it.
     */
    protected BaseMQTTClient injectClient() {
        return null;
    }

    protected abstract Request provideRequest();

    protected abstract void onResponse(byte[] payload);

    protected boolean checkIfClientConnected(BaseMQTTClient mqttClient) {
        return mqttClient != null && mqttClient.isConnected();
    }

    /**
     * A random id drawn once per task; it keys the RTT reset on publish and the RTT mark when a
     * response arrives.
     */
    private int requestId = new Random().nextInt();

    private BaseMQTTClient.ClientListener clientListener = new BaseMQTTClient.ClientListener() {
        @Override
        public void onConnected() {

        }

        // Any disconnect while the task is registered fails it with 400203; the code argument is
        // not used.
        @Override
        public void onDisconnected(int code) {
            setError(new XLinkCoreException("mqtt client disconnected", 400203));
        }

        // The RTT is marked before the type check, so any publish on the pending topic marks it
        // even if its payload is then rejected. An exception thrown by onResponse becomes the task
        // error unless a result was already set.
        @Override
        public void onPublish(int msgId, String topic, byte[] payload) {
            if (pendingResponseTopic == null || !pendingResponseTopic.equals(topic)) {
                return;
            }
            mqttClient.markCurrentRTT(requestId);
            byte[] interceptPayload = interceptResponse(payload);
            if (!checkResponseType(interceptPayload)) {
                return;
            }
            try {
                onResponse(interceptPayload);
                if (resultHasSet()) {
                    XLog.d(LOG_TAG, null, getTaskName(), " already handled topic=", topic, ",payload after intercept:", ByteUtil.bytesToHex(interceptPayload));
                }
            } catch (Exception e) {
                XLog.e(LOG_TAG, "error in onResponse:", e);
                if (!resultHasSet()) {
                    setError(e);
                }
            }
        }

        @Override
        public void onError(Throwable value) {

        }
    };

    /**
     * A plain holder for one outgoing publish; toString prints the payload as a byte array.
     */
    public static class Request {
        public String topic;
        public byte[] payload;
        public MQTTQoS qos;
        public boolean retain;

        @Override
        public String toString() {
            return "Request{" +
                    "topic='" + topic + '\'' +
                    ", eventPayload=" + Arrays.toString(payload) +
                    ", qos=" + qos +
                    ", retain=" + retain +
                    '}';
        }
    }

    public static abstract class Builder<T extends XLinkMQTTRepReqTask<V>, B extends Builder, V> extends RetryUntilTimeoutTask.Builder<T, B, V> {

    }
}
