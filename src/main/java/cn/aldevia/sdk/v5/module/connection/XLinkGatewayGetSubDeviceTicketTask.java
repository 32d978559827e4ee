/*
 * Fetches the ticket of one gateway sub-device as a byte array, over either a local or a cloud
 * connection. doLocal and doCloud each build a core ticket task for the given gateway core device,
 * with mSubDevice as its only target, and return it. Both send a completed list into
 * setTaskResult, which publishes the ticket of the entry whose MAC and product id match
 * mSubDevice. Errors from either core task are passed on unchanged.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.common.CommonUtil;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudGetSubDeviceTicketTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalGetSubDeviceTicketTask;
import cn.aldevia.sdk.core.java.model.gateway.SubDeviceTicketInfo;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.core.model.XLinkCoreSubDeviceTicketResult;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.XLinkGatewayWithTargetDeviceSendPolicyTask;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class XLinkGatewayGetSubDeviceTicketTask extends XLinkGatewayWithTargetDeviceSendPolicyTask<byte[]> {

    private static final String TAG = "XLinkGatewayGetSubDeviceTicketTask";

    /**
     * Target sub-device copied from the builder; setTaskResult compares each ticket entry's MAC
     * bytes and product id against it.
     */
    private XLinkCoreDevice mSubDevice;

    public XLinkGatewayGetSubDeviceTicketTask(final Builder builder) {
        super(builder);
        this.mSubDevice = builder.getTargetDevice();
    }

    @Override
    protected Task doLocal(@NotNull final XLinkCoreDevice device) {
        XLinkGatewayLocalGetSubDeviceTicketTask task = XLinkGatewayLocalGetSubDeviceTicketTask
                .newBuilder()
                .setTargetDevices(Collections.singletonList(mSubDevice))
                .setCoreDevice(device)
                .setListener(new TaskListenerAdapter<List<SubDeviceTicketInfo>>() {
                    @Override
                    public void onComplete(final Task<List<SubDeviceTicketInfo>> task,
                                           final List<SubDeviceTicketInfo> result) {
                        // 400316 is only the error code used when the list holds no usable ticket
                        // for mSubDevice; a non-empty ticket becomes the result instead.
                        setTaskResult(result, 400316);
                    }

                    @Override
                    public void onError(final Task<List<SubDeviceTicketInfo>> task,
                                        final Throwable error) {
                        setError(error);
                    }
                })
                .build();
        return task;
    }

    @Override
    protected Task doCloud(@NotNull final XLinkCoreDevice device) {
        XLinkGatewayCloudGetSubDeviceTicketTask task = XLinkGatewayCloudGetSubDeviceTicketTask
                .newBuilder()
                .setTargetDevices(Collections
                        .singletonList(mSubDevice)).setCoreDevice(device)
                .setListener(new TaskListenerAdapter<List<SubDeviceTicketInfo>>() {
                    @Override
                    public void onComplete(final Task<List<SubDeviceTicketInfo>> task,
                                           final List<SubDeviceTicketInfo> result) {
                        setTaskResult(result, 400316);
                    }

                    @Override
                    public void onError(final Task<List<SubDeviceTicketInfo>> task,
                                        final Throwable error) {
                        setError(error);
                    }
                })
                .build();
        return task;
    }

    /**
     * The first entry whose MAC and product id both equal mSubDevice's decides the outcome. For
     * example, with entries for MACs X and Y and a sub-device of MAC Y: X is skipped, and Y's
     * ticket is returned if non-empty. An empty list, no matching entry, or a match with an empty
     * ticket all end in the defaultErrCode error below.
     */
    private void setTaskResult(final List<SubDeviceTicketInfo> result, final int defaultErrCode) {
        List<XLinkCoreSubDeviceTicketResult> ticketList =
                XLinkGatewayDeviceHelper.parseSubDeviceTicketPacket(result);

        if (result.size() != 0) {
            for (XLinkCoreSubDeviceTicketResult ticketInfo : ticketList) {
                if (Arrays.equals(ticketInfo.getMac(), mSubDevice.getMac())
                        && ticketInfo.getPid().equals(mSubDevice.getProductId())) {
                    if (!CommonUtil.isEmpty(ticketInfo.getTicket())) {
                        setResult(CommonUtil.emptyByteArrayIfNull(ticketInfo.getTicket()));
                        return;
                    }
                    // A matching entry with an empty ticket stops the search, so a later duplicate
                    // entry for the same device is never looked at.
                    break;
                }
            }
        }

        this.setError(new XLinkCoreException("get ticket success but result is null",
                defaultErrCode));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The constructor reads getTargetDevice() from this builder, so the target sub-device has to
     * be set before build().
     */
    public static final class Builder extends XLinkGatewayWithTargetDeviceSendPolicyTask.Builder<XLinkGatewayGetSubDeviceTicketTask, Builder, byte[]> {
        private Builder() {
        }

        @Override
        public XLinkGatewayGetSubDeviceTicketTask build() {
            return new XLinkGatewayGetSubDeviceTicketTask(this);
        }
    }
}
