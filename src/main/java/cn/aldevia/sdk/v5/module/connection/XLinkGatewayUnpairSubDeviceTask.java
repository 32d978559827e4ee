/*
 * Removes a target sub-device from a gateway, using either a local or a cloud unpair task built
 * against the gateway device. On success, both paths report the target sub-device itself and
 * ignore the device the inner task returns. Errors from either path are forwarded. onRetry turns
 * one specific error code into a success instead of handing it to the base retry logic.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudUnpairDeviceTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalUnpairDeviceTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.XLinkGatewayWithTargetDeviceSendPolicyTask;

import org.jetbrains.annotations.NotNull;

public class XLinkGatewayUnpairSubDeviceTask extends XLinkGatewayWithTargetDeviceSendPolicyTask<XDevice> {
    private static final String TAG = "XLinkGatewayUnpairSubDeviceTask";

    /**
     * Read from the builder's target device at construction; used both as the unpair target and as
     * the value reported on success.
     */
    private XDevice mSubDevice;

    protected XLinkGatewayUnpairSubDeviceTask(Builder builder) {
        super(builder);

        this.mSubDevice = builder.getTargetDevice();
    }

    @NotNull
    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        Task task = XLinkGatewayLocalUnpairDeviceTask.newBuilder()
                .setCoreDevice(device)
                .setTargetDevice(mSubDevice)
                .setListener(new TaskListenerAdapter<XLinkCoreDevice>() {
                    @Override
                    public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice result) {
                        // The inner task's device result is dropped, and the caller gets back the
                        // same XDevice it asked to unpair.
                        setResult(mSubDevice);
                    }

                    @Override
                    public void onError(Task<XLinkCoreDevice> task, Throwable error) {
                        setError(error);
                    }
                })
                .build();
        return task;
    }

    @NotNull
    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        Task task = XLinkGatewayCloudUnpairDeviceTask.newBuilder()
                .setCoreDevice(device)
                .setTargetDevice(mSubDevice)
                .setListener(new TaskListenerAdapter<XLinkCoreDevice>() {
                    @Override
                    public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice result) {
                        // Same as the local path: the result is the requested sub-device, not the
                        // inner result.
                        setResult(mSubDevice);
                    }

                    @Override
                    public void onError(Task<XLinkCoreDevice> task, Throwable error) {
                        setError(error);
                    }
                })
                .build();
        return task;
    }

    /**
     * Called with a failed attempt's result. Its error code is extracted and compared with one
     * fixed code; only that code ends the task early, and every other error goes to the superclass
     * to decide whether to retry.
     */
    @Override
    public boolean onRetry(Result<XDevice> result) {
        // 网关返回此错误码时视为子设备已解绑，直接成功
        if (XLinkErrorCodeHelper.getErrorCodeFromException(result.error) == 602502) {
            // Completes the task successfully with the target sub-device even though the attempt
            // failed.
            setResult(mSubDevice, true);
            // Returning false here bypasses the superclass retry decision for this code.
            return false;
        } else {
            // Any other error keeps the normal retry behaviour of the send-policy base.
            return super.onRetry(result);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkGatewayWithTargetDeviceSendPolicyTask.Builder<XLinkGatewayUnpairSubDeviceTask, Builder, XDevice> {

        private Builder() {

        }

        @Override
        public XLinkGatewayUnpairSubDeviceTask build() {
            return new XLinkGatewayUnpairSubDeviceTask(this);
        }
    }
}
