/*
 * Abstract base for thing-model requests sent through the cloud over MQTT. The constructor copies
 * the text content and gzip flag from the builder and draws a message id. onStart fails the task
 * when the content is empty or the subclass reports invalid parameters. provideRequest encodes the
 * content, plain or gzipped, into a packet made by the subclass and publishes it on the subclass's
 * request topic. onResponse parses a TMLCloudResponsePacket, skips replies that fail to parse or
 * carry another message id, and decodes the payload into the subclass's result model. Subclasses
 * supply the packet, both topics, the result model and the parameter check.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.TMLCloudResponsePacket;
import cn.aldevia.sdk.core.java.model.cloud.ThingModelCloudPacket;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.TMLCommonPacket;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

import java.io.IOException;

/**
 * 物模型请求task
 */
public abstract class XLinkCloudTMLRequestTask<T extends TMLCommonPacket> extends XLinkCloudMQTTTask<T> {

    /**
     * Drawn once per instance in the constructor and sent as a short, so replies are matched
     * against its 16-bit value.
     */
    private int msgId;
    private String dataContent;
    private boolean gzipCompress;

    protected XLinkCloudTMLRequestTask(Builder builder) {
        super(builder);

        msgId = TaskConfig.defaultConfig().getMessageId();
        dataContent = builder.dataContent;
        gzipCompress = builder.gzipCompress;
    }

    @Override
    public void onStart(Task<T> task) {
        super.onStart(task);

        // Both failure causes report the same dataContent message with code 400601.
        if (isParamsInValid() || StringUtil.isEmpty(dataContent)) {
            setError(new XLinkCoreException(" dataContent should not be null", 400601));
        }
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        final String data = this.dataContent;
        final byte[] dataBytes;
        if (gzipCompress) {
            try {
                dataBytes = StringUtil.getByteWithGzip(data);
            } catch (Exception e) {
                setError(new XLinkCoreException("compress content fail", 400316, e));
                return null;
            }
        } else {
            dataBytes = StringUtil.getBytes(data);
        }

        final ThingModelCloudPacket packetModel = createRequestPacket();
        packetModel.setMsgId((short) msgId);
        // The flag tells the receiver how to read the payload; the reply carries its own flag,
        // which is checked separately in onResponse.
        packetModel.setGzipCompactionAlgorithm(gzipCompress);
        packetModel.setDataPayload(dataBytes);

        final byte[] payloadData = ModelActionManager.packetModel2Bytes(packetModel);

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;
        request.topic = createRequestTopic();
        request.payload = payloadData;
        return request;
    }

    @Override
    protected String responseTopic() {
        return createResponseTopic();
    }

    @Override
    protected void onResponse(byte[] payload) {
        final TMLCloudResponsePacket packetData = ModelActionManager.parseBytes(TMLCloudResponsePacket.class, payload);
        if (packetData == null) {
            return;
        }
        // Converts the reply's signed short to 0 to 65535 before comparing; for example, -1
        // becomes 65535.
        final int msgId = ByteUtil.unshortToInt(packetData.msgId);
        if (msgId != this.msgId) {
            // msgId 不一致，说明对方响应的是另一个消息
            return;
        }

        final T model = createResultModel();
        if (packetData.isGzipCompactionAlgorithm()) {
            // If decompression fails, the content is set to null and the failure is only logged,
            // yet the result is still delivered.
            try {
                model.setDataContent(StringUtil.getStringWithGzip(packetData.dataPayload));
            } catch (IOException e) {
                model.setDataContent(null);
                XLog.d(getTaskName(), "uncompress dataPayload fail, " + e.toString());
            }
        } else {
            final String dataContentString = StringUtil.getStringEmptyDefault(packetData.dataPayload);
            model.setDataContent(dataContentString);
        }
        setResult(model);
    }

    /**
     * 创建请求报文的request
     */
    protected abstract ThingModelCloudPacket createRequestPacket();

    /**
     * 创建请求topic
     */
    protected abstract String createRequestTopic();

    /**
     * 创建响应topic
     */
    protected abstract String createResponseTopic();

    /**
     * 创建返回model
     */
    protected abstract T createResultModel();

    /**
     * 判断请求参数是否无效
     */
    protected abstract boolean isParamsInValid();


    /**
     * Both setters return this typed as the base Builder rather than B. Content defaults to null,
     * which onStart rejects, and compression defaults to off.
     */
    public static abstract class Builder<
            T extends XLinkCloudTMLRequestTask<V>,
            B extends Builder,
            V extends TMLCommonPacket
            > extends XLinkCloudMQTTTask.Builder<T, B, V> {

        private String dataContent;
        private boolean gzipCompress;

        public Builder setDataContent(String dataContent) {
            this.dataContent = dataContent;
            return this;
        }

        public Builder setGzipCompress(boolean gzipCompress) {
            this.gzipCompress = gzipCompress;
            return this;
        }
    }
}
