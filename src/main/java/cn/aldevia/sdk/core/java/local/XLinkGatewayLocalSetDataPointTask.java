/*
 * Sets data points on a gateway sub-device over the local encrypted MQTT channel. The parent wraps
 * the bytes from createRequestPayload in a sub-device frame, and later hands the unwrapped reply
 * to returnResponsePayload with the same message id. That method checks the id and packet type of
 * the decoded set response. It then finishes with the core device as the result, or with an error
 * built from the response's return code.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.SetRequestPacket;
import cn.aldevia.sdk.core.java.model.local.SetResponsePacket;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.Task;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class XLinkGatewayLocalSetDataPointTask extends XLinkGatewayLocalSubDeviceOpreationTask<XLinkCoreDevice> {

    private static final String TAG = "XLinkGatewayLocalSetDataPointTask";

    /**
     * May be null; onStart treats null the same as an empty list.
     */
    private List<? extends XLinkDataPoint> mDataPoints;

    private XLinkGatewayLocalSetDataPointTask(Builder builder) {
        super(builder);
        mDataPoints = builder.mDataPoints;
    }

    @Override
    public void onStart(Task<XLinkCoreDevice> task) {
        super.onStart(task);
        // This check runs after the parent's onStart. A null or empty list then ends the task at
        // once with the core device as the result, whatever the parent started.
        if (mDataPoints == null || mDataPoints.size() == 0) {//直接返回成功
            setResult(getCoreDevice());
        }
    }

    @NotNull
    @Override
    protected byte[] createRequestPayload(int msgId) {
        // All data points are packed into one payload. The set request carries the message id cut
        // to a short and is flagged as not using a data point template.
        byte[] payload = XLinkDataPoint.packetDataPoints(mDataPoints);
        SetRequestPacket setRequestPacket = new SetRequestPacket()
            .setMsgId((short) msgId)
            .setTimestamp((int)(System.currentTimeMillis()))
            .setDataPointNoneTemplate(true)
            .setPayload(payload);
        return ModelActionManager.packetModel2Bytes(setRequestPacket);
    }

    @Override
    protected void returnResponsePayload(int msgId, @NotNull byte[] realResponse) {
        // msgId comes back as a sign-extended short, so it is masked to 16 bits before comparing.
        // For example, id 40000 is sent as (short) -25536 and masks back to 40000.
        SetResponsePacket setResponsePacket = ModelActionManager.parseBytes(SetResponsePacket.class, realResponse);
        // 13 is the set-datapoint response packet type
        if ((setResponsePacket.msgId & 0xffff) != msgId || setResponsePacket.packetType != 13) {
            // A reply for another message or another packet type is dropped without result or
            // error, so the task keeps waiting.
            return;
        }
        if (setResponsePacket.isSuccess()) {
            setResult(getCoreDevice());
        } else {
            // The error code combines domain 1, packet type 13 and the device's return code.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(1, (short) 13, (short) setResponsePacket.ret);
            setError(new XLinkCoreException("set datapoint local fail", errorCode));
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Adds only the data point list to the parent builder. The target sub-device is set through
     * the inherited setTargetDevice.
     */
    public static final class Builder extends XLinkGatewayLocalSubDeviceOpreationTask.Builder<XLinkGatewayLocalSetDataPointTask, Builder, XLinkCoreDevice> {

        private List<? extends XLinkDataPoint> mDataPoints;

        private Builder() {
        }

        public Builder setDataPoints(List<? extends XLinkDataPoint> dataPoints) {
            mDataPoints = dataPoints;
            return this;
        }

        @Override
        public XLinkGatewayLocalSetDataPointTask build() {
            return new XLinkGatewayLocalSetDataPointTask(this);
        }
    }
}
