/*
 * Reads a gateway sub-device's data points on the LAN and returns them as XLinkDataPoint objects.
 * The two overrides supply the request bytes and handle the reply bytes for
 * XLinkGatewayLocalSubDeviceOpreationTask. The request and its reply are matched by this task's
 * message id, not by the seqId passed in.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.GetRequestPacket;
import cn.aldevia.sdk.core.java.model.local.GetResponsePacket;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.TaskConfig;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是获取当前子设备的数据点(局域网)的Task, 要注意它是在设备的IP地址上进行操作的
 *
 */
public class XLinkGatewayLocalGetDataPointTask extends XLinkGatewayLocalSubDeviceOpreationTask<List<XLinkDataPoint>> {

    private static final String TAG = "XLinkLocalGetTask";
    /**
     * Sent as a short and compared with the reply's unsigned 16-bit echo, so a match needs a value
     * in 0..65535.
     */
    private int mCurMsgId = TaskConfig.defaultConfig().getMessageId();

    private XLinkGatewayLocalGetDataPointTask(Builder builder) {
        super(builder);
    }

    @Override
    protected
    @NotNull
    byte[] createRequestPayload(final int seqId) {
        // Sets the none-template flag, the message id as a short and the low 32 bits of the clock;
        // seqId is not used here.
        GetRequestPacket getRequestPacket = new GetRequestPacket()
                .setDataPointNoneTemplate(true)
                .setTimestamp((int) System.currentTimeMillis())
                .setMsgId((short) mCurMsgId);
        return ModelActionManager.packetModel2Bytes(getRequestPacket);
    }

    @Override
    protected void returnResponsePayload(final int seqId, @NotNull final byte[] realResponse) {
        GetResponsePacket getResponsePacket = ModelActionManager.parseBytes(GetResponsePacket.class, realResponse);
        // A reply is dropped unless it parses, echoes this message id as an unsigned 16-bit value
        // and has packet type 15.
        if (getResponsePacket == null || (getResponsePacket.msgId & 0xFFFF) != mCurMsgId || getResponsePacket.packetType != 15) {
            return;
        }
        if (getResponsePacket.isSuccess()) {
            List<XLinkDataPoint> dataPoints = new ArrayList<>();
            // A successful reply without data points still sets a result, which is an empty list.
            if (getResponsePacket.hasDataPoint()) {
                byte[] dataPointData = getResponsePacket.payload;
                dataPoints = XLinkDataPoint.parseDataPoints(dataPointData, 1);
            }
            setResult(dataPoints);
        } else {
            // The error code is built from the fixed values 1 and 15 plus the reply's ret value
            // narrowed to a short.
            int errCode = XLinkErrorCodeHelper.generateErrorCode(1, (short) 15, (short) getResponsePacket.ret);
            XLinkCoreException exception = new XLinkCoreException("get datapoint local is invalid", errCode);
            setError(exception);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkGatewayLocalSubDeviceOpreationTask.Builder<XLinkGatewayLocalGetDataPointTask, Builder, List<XLinkDataPoint>> {

        private Builder() {
        }

        @Override
        public XLinkGatewayLocalGetDataPointTask build() {
            return new XLinkGatewayLocalGetDataPointTask(this);
        }
    }

}
