/*
 * Pairs a sub-device with its gateway over a local or a cloud connection and resolves with the
 * caller's own XDevice. doLocal and doCloud each build a core pair task for the gateway core
 * device with mSubDevice as target and return it. On completion the core task's device is ignored
 * and mSubDevice is published as the result. Every error from either path goes through the
 * overridden setError, which reports it and, for one error code, also updates the sub-device's
 * cached hardware state.
 */
package cn.aldevia.sdk.v5.module.connection;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.cloud.XLinkGatewayCloudPairDeviceTask;
import cn.aldevia.sdk.core.java.local.XLinkGatewayLocalPairDeviceTask;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.XLinkGatewayWithTargetDeviceSendPolicyTask;
import cn.aldevia.sdk.v5.util.XLinkGatewayDeviceHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 子设备配网任务
 *
 */
public class XLinkGatewayPairSubDeviceTask extends XLinkGatewayWithTargetDeviceSendPolicyTask<XDevice> {

    private static final String TAG = "XLinkGatewayPairSubDeviceTask";

    /**
     * Target taken from the builder; it is the result on success, and its device tag keys the
     * cache update in setError.
     */
    private XDevice mSubDevice;

    protected XLinkGatewayPairSubDeviceTask(Builder builder) {
        super(builder);
        mSubDevice = builder.getTargetDevice();
        setTaskName(TAG);
    }


    @Override
    protected Task doLocal(@NotNull XLinkCoreDevice device) {
        XLinkGatewayLocalPairDeviceTask task = XLinkGatewayLocalPairDeviceTask.newBuilder()
                .setCoreDevice(device)
                .setTargetDevice(mSubDevice)
                .setListener(new TaskListenerAdapter<XLinkCoreDevice>() {
                    @Override
                    public void onComplete(final Task<XLinkCoreDevice> task, final XLinkCoreDevice result) {
                        // The core result is discarded, so callers get back the same XDevice
                        // instance they supplied.
                        setResult(mSubDevice);
                    }

                    @Override
                    public void onError(final Task<XLinkCoreDevice> task, final Throwable error) {
                        setError(error);
                    }
                })
                .build();

        return task;
    }



    @Override
    protected Task doCloud(@NotNull XLinkCoreDevice device) {
        XLinkGatewayCloudPairDeviceTask task = XLinkGatewayCloudPairDeviceTask.newBuilder()
                .setCoreDevice(device)
                .setTargetDevice(mSubDevice)
                .setListener(new TaskListenerAdapter<XLinkCoreDevice>() {
                    @Override
                    public void onComplete(final Task<XLinkCoreDevice> task, final XLinkCoreDevice result) {
                        setResult(mSubDevice);
                    }

                    @Override
                    public void onError(final Task<XLinkCoreDevice> task, final Throwable error) {
                        setError(error);
                    }
                })
                .build();

        return task;
    }

    @Override
    public void setError(Throwable e) {
        // The base class records the error first; the cache update below happens afterwards and
        // does not change what is reported.
        super.setError(e);
        // Wrapping turns any Throwable into an XLinkCoreException so its error code can be
        // compared.
        XLinkCoreException exception = XLinkErrorCodeHelper.wrapXLinkCoreException(e);
        //特定错误码时，更新本地缓存的子设备硬件状态
        if (exception.getErrorCode() == 602103) {
            // The cached state is stored under mSubDevice's device tag, so this needs a non-null
            // target device.
            XLinkGatewayDeviceHelper.putSubDeviceHardwareState(mSubDevice.getDeviceTag(), (byte) 4);
        }
    }

    /**
     * 创建Builder
     *
     * @return Builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends XLinkGatewayWithTargetDeviceSendPolicyTask.Builder<XLinkGatewayPairSubDeviceTask, Builder, XDevice> {
        private Builder() {
        }

        @Override
        public XLinkGatewayPairSubDeviceTask build() {
            return new XLinkGatewayPairSubDeviceTask(this);
        }
    }
}
