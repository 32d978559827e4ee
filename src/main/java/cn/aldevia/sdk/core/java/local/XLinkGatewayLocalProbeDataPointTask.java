/*
 * Sends a probe request for selected data-point indexes to a gateway sub-device through the
 * sub-device operation base class, and turns the matching reply into a list of data points. One
 * message id is taken from the default TaskConfig when the task is constructed. That id is stamped
 * into the request and used to pick out the reply. Replies with another id, or with a packet type
 * other than 103, are skipped. A reply that cannot be parsed, or that carries a failure code, ends
 * the task with an error.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.local.TlvProbe;
import cn.aldevia.sdk.core.java.model.local.TlvProbeResult;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.task.TaskConfig;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public class XLinkGatewayLocalProbeDataPointTask extends XLinkGatewayLocalSubDeviceOpreationTask<List<XLinkDataPoint>> {

    private Builder mBuilder;
    /**
     * Chosen once per task. The request carries it cast to short, and replies are compared after
     * masking with 0xFFFF, so ids up to 65535 round-trip: 40000 is sent as -25536 and read back as
     * 40000.
     */
    private int mCurMsgId;

    public XLinkGatewayLocalProbeDataPointTask(Builder builder) {
        super(builder);
        mBuilder = builder;
        mCurMsgId = TaskConfig.defaultConfig().getMessageId();
    }

    @NotNull
    @Override
    protected byte[] createRequestPayload(int msgId) {
        TlvProbe currentRequestPacket = new TlvProbe()
                .setDpIndexs(mBuilder.mIndexs)
                .setDpTemplate(mBuilder.mIsDpTemplate)
                .setMsgId((short) mCurMsgId)
                .setTimeStamp((int) System.currentTimeMillis());
        return ModelActionManager.packetModel2Bytes(currentRequestPacket);
    }

    @Override
    protected void returnResponsePayload(int msgId, @NotNull byte[] realResponse) {
        TlvProbeResult tlvProbeResult = ModelActionManager.parseBytes(TlvProbeResult.class, realResponse);
        if (tlvProbeResult == null) {
            // A null parse ends the task at once with code 400316, before any id check, unlike the
            // other skip paths below.
            setError(new XLinkCoreException("parse probe result fail", 400316));
            return;
        }
        // Ignore responses that belong to another request or are not probe results
        if ((tlvProbeResult.msgId & 0xFFFF) != mCurMsgId) {
            return;
        }
        if (tlvProbeResult.packetType != 103) {
            return;
        }

        if (tlvProbeResult.isSuccess()) {
            List<XLinkDataPoint> dataPoints;
            // When the local data-point flag is absent, success still completes with an empty list
            // rather than null. Template replies are decoded with mode 1.
            if (XLinkDataPoint.hasLocalDpFlag(tlvProbeResult.flag)) {
                dataPoints = XLinkDataPoint.parseDataPoints(tlvProbeResult.datapoints, 1);
            } else {
                dataPoints = Collections.emptyList();
            }
            setResult(dataPoints);

        } else {
            // Combines category 1, packet type 103 and the device's return code into a single SDK
            // error code.
            int errorCode = XLinkErrorCodeHelper.generateErrorCode(1, (short) 103, (short) tlvProbeResult.ret);
            setError(new XLinkCoreException("get probe result fail", errorCode));
        }
    }

    public static class Builder extends XLinkGatewayLocalSubDeviceOpreationTask.Builder<XLinkGatewayLocalProbeDataPointTask, Builder, List<XLinkDataPoint>> {

        /**
         * Defaults apply when the setters are never called: not a template, and no index array
         * (null is passed into the probe packet).
         */
        boolean mIsDpTemplate = false;
        int[] mIndexs = null;

        /**
         * Private, so instances come only from newBuilder().
         */
        private Builder() {

        }

        public Builder setDpTemplate(boolean isDpTemplate) {
            mIsDpTemplate = isDpTemplate;
            return this;
        }

        public Builder setDpIndexs(@NotNull int[] indexs) {
            mIndexs = indexs;
            return this;
        }

        @Override
        public XLinkGatewayLocalProbeDataPointTask build() {
            return new XLinkGatewayLocalProbeDataPointTask(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
