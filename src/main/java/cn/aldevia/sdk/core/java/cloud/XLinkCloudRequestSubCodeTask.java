/*
 * Requests a sub code from the cloud over MQTT for a given MAC address, product id, pin code and
 * expiry time. The builder gathers these values, and onStart draws a message id and rejects
 * missing values. provideRequest packs them into a TlvRequestSubCodeCloud published on an app
 * topic built from the user id, and onResponse reads replies from the matching app topic. A reply
 * becomes an XLinkCoreSubCode result or an error only when it parses and echoes the same message
 * id. messageId is assigned only in onStart, so the request and the reply check both use the id
 * drawn there.
 */
package cn.aldevia.sdk.core.java.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.cloud.TlvRequestSubCodeCloud;
import cn.aldevia.sdk.core.java.model.cloud.TlvRequestSubCodeCloudResult;
import cn.aldevia.sdk.core.java.mqtt.MQTTQoS;
import cn.aldevia.sdk.core.java.mqtt.XLinkMQTTRepReqTask;
import cn.aldevia.sdk.core.model.XLinkCoreSubCode;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskConfig;

/**
 * Task to request macaddr/productid/pincode/expiredTime/code etc.
 *
 */
public class XLinkCloudRequestSubCodeTask extends XLinkCloudMQTTTask<XLinkCoreSubCode> {

    public static final String TAG = "XLinkCloudRequestSubCodeTask";

    /**
     * Sent as a short in the request and compared with the reply's msgId, so replies meant for
     * other requests on the shared topic are skipped.
     */
    private int messageId;

    protected XLinkCloudRequestSubCodeTask(Builder builder) {
        super(builder);
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<XLinkCoreSubCode> task) {
        super.onStart(task);

        messageId = TaskConfig.getInstance().getMessageId();
        Builder builder = (Builder) getBuilder();

        // All three checks report code 400601 and return at the first failure, so only one error
        // is set per start.
        if (ByteUtil.isEmpty(builder.pinCode)) {
            setError(new XLinkCoreException("pinCode requests not null", 400601));
            return;
        }

        if (StringUtil.isEmpty(builder.macAddress) || StringUtil.isEmpty(builder.productId)) {
            setError(new XLinkCoreException("macAddress or product id request not null", 400601));
            return;
        }

        // Zero is the int default, so this catches a builder on which setUserId was never called,
        // or was called with 0.
        if (builder.userId == 0) {
            setError(new XLinkCoreException("user id requests not null", 400601));
            return;
        }
    }

    @Override
    protected boolean isUsingDeviceTopics() {
        // Topics for this task are built from the user id rather than from a device.
        return false;
    }

    @Override
    protected XLinkMQTTRepReqTask.Request provideRequest() {
        Builder builder = (Builder) getBuilder();

        final TlvRequestSubCodeCloud model = new TlvRequestSubCodeCloud()
                .setMac(builder.macAddress)
                .setProductId(builder.productId)
                .setPinCode(builder.pinCode)
                .setExpiredTime(builder.expiredTime)
                .setMsgId((short) messageId);
        final byte[] payload = ModelActionManager.packetModel2Bytes(model);

        XLinkMQTTRepReqTask.Request request = new XLinkMQTTRepReqTask.Request();
        request.qos = MQTTQoS.AT_LEAST_ONCE;
        request.retain = false;

        // The request goes to "$a1" and the reply is expected on "$a2" (see responseTopic), both
        // filled with the same user id.
        request.topic = ProtocolConstant.buildAppTopic("$a1/{app_id}", builder.userId);
        request.payload = payload;

        return request;
    }

    @Override
    protected String responseTopic() {
        return ProtocolConstant.buildAppTopic("$a2/{app_id}", ((Builder) getBuilder()).userId);
    }

    @Override
    protected void onResponse(byte[] payload) {
        Builder builder = (Builder) getBuilder();

        TlvRequestSubCodeCloudResult resultModel = ModelActionManager.parseBytes(TlvRequestSubCodeCloudResult.class, payload);
        // A reply that fails to parse or carries another message id sets neither a result nor an
        // error.
        if (resultModel != null && resultModel.msgId == messageId) {
            if (resultModel.isSuccess()) {
                final XLinkCoreSubCode subCode = new XLinkCoreSubCode();
                // Expiry and sub code come from the reply; MAC address and product id are copied
                // from the builder.
                subCode.setExpiredTime(resultModel.expiredTime);
                subCode.setSubCode(resultModel.subCode);
                subCode.setMacAddress(builder.macAddress);
                subCode.setProductId(builder.productId);

                setResult(subCode);
            } else {
                // The error code combines the fixed values 2 and 39 with the cloud's result code
                // narrowed to a short.
                final int errorCode = XLinkErrorCodeHelper.generateErrorCode(
                        2,
                        (short) 39,
                        (short) resultModel.code);
                setError(new XLinkCoreException("request subcode from cloud fail", errorCode));
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkCloudMQTTTask.Builder<
            XLinkCloudRequestSubCodeTask,
            Builder,
            XLinkCoreSubCode> {

        /**
         * Starts at XLINK_MAGIC, so a builder that never calls setPinCode still sends that value.
         */
        private byte[] pinCode = ProtocolConstant.XLINK_MAGIC;
        private String macAddress;
        private String productId;
        private int userId;
        private int expiredTime;

        public Builder setPinCode(byte[] pinCode) {
            // A null or empty argument resets the field to XLINK_MAGIC instead of clearing it, so
            // pinCode is never null.
            if (!ByteUtil.isEmpty(pinCode)) {
                this.pinCode = pinCode;
            } else {
                this.pinCode = ProtocolConstant.XLINK_MAGIC;
            }
            return this;
        }

        public Builder setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * sub code expired time
         *
         * @param millisecond expired time, unit in millisecond
         */
        public Builder setExpiredTimeAsMillisecond(final int millisecond) {
            // Stored in seconds using integer division, which truncates: 1500 ms gives 1, and 999
            // ms gives 0.
            this.expiredTime = millisecond / 1000;
            return this;
        }

        /**
         * sub code expired time
         *
         * @param expiredTime expired time, unit in second
         */
        @Deprecated
        public Builder setExpiredTime(final int expiredTime) {
            // Takes seconds directly and writes the same field as setExpiredTimeAsMillisecond, so
            // whichever setter runs last wins.
            this.expiredTime = expiredTime;
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public XLinkCloudRequestSubCodeTask build() {
            return new XLinkCloudRequestSubCodeTask(this);
        }
    }
}
