/*
 * Sends a sub code to a device at a given IP address over UDP, together with a pin code, and waits
 * for the device's reply. onStart validates the builder and registers one listener with
 * XLinkUdpServerManager; execute takes a fresh sequence number as messageId, packs a
 * TlvSendSubCode inside an XLinkPacket and sends it. The listener completes the task when a reply
 * with ack 6 carries the same message id, and onStop removes the listener again. messageId is the
 * state shared between execute and the listener.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.XLinkPacket;
import cn.aldevia.sdk.core.java.model.local.TlvSendSubCode;
import cn.aldevia.sdk.core.java.model.local.TlvSendSubKeyResult;
import cn.aldevia.sdk.core.java.xlinkpro.UdpDataListener;
import cn.aldevia.sdk.core.java.xlinkpro.XLinkUdpServerManager;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;
import cn.aldevia.sdk.core.task.XLinkTask;
import cn.aldevia.sdk.task.Task;

public class XLinkLocalSendSubCodeTask extends XLinkTask<Boolean> {
    public final static String TAG = "XLinkLocalSendSubkeyTask";
    /**
     * Set in execute from the UDP manager's sequence and read by the listener to match replies.
     */
    private short messageId;
    private SendSubCodeDataListener dataListener;

    private XLinkLocalSendSubCodeTask(Builder builder) {
        super(builder);
        setTaskName(TAG);
    }

    @Override
    public void onStart(Task<Boolean> task) {
        super.onStart(task);
        Builder builder = (Builder) getBuilder();
        // pinCode cannot become empty through the builder's setters, but targetIp and subCode have
        // no defaults and must be set; on failure the task errors with 400602 and no listener is
        // added.
        if (ByteUtil.isEmpty(builder.pinCode) || StringUtil.isEmpty(builder.targetIp) || ByteUtil.isEmpty(builder.subCode)) {
            setError(new XLinkCoreException(400602));
            return;
        }

        // The null check keeps a repeated onStart from registering a second listener.
        if (dataListener == null) {
            dataListener = new SendSubCodeDataListener();
            XLinkUdpServerManager.getInstance().addListener(dataListener);
        }
    }

    @Override
    public void execute() throws Exception {
        Builder builder = (Builder) getBuilder();
        // A new sequence is taken on each execute, so a reply to an earlier send no longer
        // matches.
        messageId = XLinkUdpServerManager.getInstance().nextSequence();
        XLog.d(TAG, null, "send subCode using pinCode:", ByteUtil.bytesToHex(builder.pinCode));
        // The verified text is the two bytes that ByteUtil.shortToByte produces from messageId.
        TlvSendSubCode subCode = new TlvSendSubCode()
                .setMsgId(messageId)
                .setPinCode(builder.pinCode)
                .setSubCode(builder.subCode)
                .setExpiredTime(builder.expiredTime)
                .setVerifiedText(ByteUtil.shortToByte(messageId));

        byte[] payload = ModelActionManager.packetModel2Bytes(subCode);
        XLinkPacket xLinkPacket = new XLinkPacket()
                .setPayload(payload);
        byte[] body = ModelActionManager.packetModel2Bytes(xLinkPacket);
        // Wrapped in an XLinkPacket and sent to the devices' port (10000 unless set otherwise).
        XLinkUdpServerManager.getInstance().sendData(builder.targetIp, XLinkUdpServerManager.devicePort(), body);
    }

    @Override
    public void onStop(Task<Boolean> task, Task.Result<Boolean> result) {
        super.onStop(task, result);
        // Removing the listener here, whatever the outcome, keeps later UDP traffic from reaching
        // a finished task.
        XLinkUdpServerManager.getInstance().removeListener(dataListener);
    }

    private class SendSubCodeDataListener implements UdpDataListener {

        @Override
        public boolean handleUdpData(short ack, String ip, int port, Object object) {
            // Packets with any ack other than 6 are ignored.
            if (ack != 6) {
                return false;
            }

            // The cast relies on the UDP manager handing over ack 6 packets already decoded as
            // TlvSendSubKeyResult.
            TlvSendSubKeyResult result = (TlvSendSubKeyResult) object;
            // Both ids are shorts here, so no masking is needed.
            if (result.msgId != messageId) {
                return false;
            }

           if (result.isSuccess()) {
               setResult(true);
           } else {
               // The ret value is combined with the fixed values 6 and 0x06 into the error code.
               int errorCode = XLinkErrorCodeHelper.generateErrorCode(6, (short) 0x06, (short) result.ret);
               setError(new XLinkCoreException("send subcode to device fail", errorCode));
           }
            // Returns false on every path, matched or not.
            return false;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends Task.Builder<XLinkLocalSendSubCodeTask, Builder, Boolean> {
        private String targetIp;
        /**
         * Defaults to XLINK_MAGIC, and setPinCode falls back to it for null or empty input.
         */
        private byte[] pinCode = ProtocolConstant.XLINK_MAGIC;
        private byte[] subCode;
        /**
         * Left at 0 unless setExpiredTime is called.
         */
        private short expiredTime;

        Builder() {
            // Each builder starts with the local task timeout from the SDK's core config.
            setTimeout(XLinkCoreSDK.getInstance().getXLinkCoreConfig().getLocalTaskTimeout());
        }

        public Builder setTargetIp(String targetIp) {
            this.targetIp = targetIp;
            return this;
        }

        /**
         * pinCode为空时使用默认的XLINK_MAGIC
         */
        public Builder setPinCode(byte[] pinCode) {
            if (!ByteUtil.isEmpty(pinCode)) {
                this.pinCode = pinCode;
            } else {
                this.pinCode = ProtocolConstant.XLINK_MAGIC;
            }
            return this;
        }

        public Builder setSubCode(byte[] subCode) {
            this.subCode = subCode;
            return this;
        }

        public Builder setExpiredTime(short expiredTime) {
            this.expiredTime = expiredTime;
            return this;
        }

        @Override
        public XLinkLocalSendSubCodeTask build() {
            return new XLinkLocalSendSubCodeTask(this);
        }
    }
}
