/*
 * Invokes a named thing-model service on a device through the cloud, reusing the request, reply
 * and gzip handling of XLinkCloudTMLRequestTask. The class supplies the invoke packet, the result
 * model and a pair of topics that embed the device id and service name. An empty service name
 * makes the base onStart fail the task before any request is built.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.cloud.TMLCloudServiceInvoke;
import cn.aldevia.sdk.core.java.model.cloud.ThingModelCloudPacket;
import cn.aldevia.sdk.core.model.XLinkTMLServiceInvoke;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;

/**
 * 物模型请求task
 */
public class XLinkCloudTMLServiceInvokTask extends XLinkCloudTMLRequestTask<XLinkTMLServiceInvoke> {

    private String serviceName;

    private XLinkCloudTMLServiceInvokTask(Builder builder) {
        super(builder);
        serviceName = builder.serviceName;
    }

    @Override
    protected boolean isParamsInValid() {
        // Called from the base onStart, where true fails the task with code 400601.
        return StringUtil.isEmpty(serviceName);
    }

    @Override
    protected ThingModelCloudPacket createRequestPacket() {
        return new TMLCloudServiceInvoke();
    }

    @Override
    protected XLinkTMLServiceInvoke createResultModel() {
        return new XLinkTMLServiceInvoke();
    }

    @Override
    protected String createRequestTopic() {
        // The device id is turned into text, and the service name is placed in the topic, so each
        // service on a device has its own request topic.
        return ProtocolConstant.buildThingServiceTopic("$b5/{device_id}/{service_name}",
                String.valueOf(getCoreDevice().getDeviceId()),
                serviceName);
    }

    @Override
    protected String createResponseTopic() {
        // Mirrors the request topic under "$b6", so only replies for this device and service
        // arrive here.
        return ProtocolConstant.buildThingServiceTopic("$b6/{device_id}/{service_name}",
                String.valueOf(getCoreDevice().getDeviceId()),
                serviceName);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkCloudTMLRequestTask.Builder<
            XLinkCloudTMLServiceInvokTask,
            Builder,
            XLinkTMLServiceInvoke> {

        /**
         * Required: left null or set empty, it makes isParamsInValid report the task's parameters
         * as invalid.
         */
        private String serviceName;

        public Builder setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        @Override
        public XLinkCloudTMLServiceInvokTask build() {
            return new XLinkCloudTMLServiceInvokTask(this);
        }
    }
}
