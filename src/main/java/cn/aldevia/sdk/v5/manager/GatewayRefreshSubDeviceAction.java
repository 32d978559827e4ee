/*
 * Runs the sub-device search for one gateway and feeds the found devices into the device managers.
 * startRefreshSubDevices starts nothing if the gateway is unknown, already refreshing or
 * disconnected; otherwise it builds and starts a search task. On success each found device that is
 * already known is merged and connected locally. On a non-fatal error it waits five seconds and
 * calls itself again. The result of each attempt is reported to the listener given at
 * construction.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.error.XLinkErrorCodeHelper;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.task.TaskListenerAdapter;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewaySearchSubDevicesOnceTask;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GatewayRefreshSubDeviceAction {

    private static final String TAG = "GatewayRefreshSubDeviceAction";

    private String mGatewayTag;
    private RefreshSubDeviceResultListener mRefreshListener;

    /**
     * Non-null while a search runs; this doubles as the guard against starting a second search for
     * the same gateway.
     */
    private Task mRefreshSubDeviceTask;

    public GatewayRefreshSubDeviceAction(@NotNull String gatewayTag, @NotNull RefreshSubDeviceResultListener listener) {
        mGatewayTag = gatewayTag;
        mRefreshListener = listener;
    }

    public void startRefreshSubDevices() {
        XLinkInnerDevice innerDev = XLinkDeviceManager.getInstance().getInnerDevice(mGatewayTag);
        if (innerDev == null) { //网关已被删除
            // Also cancels any search still recorded, leaving the action in its idle state.
            stopRefreshSubDevices();
            return;
        }
        if (mRefreshSubDeviceTask != null
                || !innerDev.isConnected()) { //任务已在进行中或是网关已断开连接
            return;
        }

        XLog.d(TAG,null,"start refresh subDevices for gateway:",mGatewayTag);

        mRefreshSubDeviceTask = XLinkGatewaySearchSubDevicesOnceTask.newBuilder()
                .setXDevice(innerDev)
                .setFlag(1)
                .setListener(new TaskListenerAdapter<List<XLinkCoreDevice>>() {
                    @Override
                    public void onComplete(Task<List<XLinkCoreDevice>> task, List<XLinkCoreDevice> result) {
                        XLog.d(TAG,null,"refresh subDevices for gateway success:",mGatewayTag);

                        // Cleared before notifying, so a restart triggered by the listener is not
                        // blocked by the guard above.
                        mRefreshSubDeviceTask = null;
                        mRefreshListener.onRefreshResult(true,mGatewayTag);
                        // For each found device, a pending new-device connection for its MAC
                        // address and product id is cancelled. Only devices already held by
                        // XLinkDeviceManager are merged and connected locally; the others are
                        // skipped.
                        for (XLinkCoreDevice device : result) {
                            XLinkCoreDeviceManager.getInstance().cancelNewDeviceConnected(device.getMacAddress(),device.getProductId());
                            XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(device.getDeviceTag());
                            if (innerDevice != null) {
                                innerDevice.mergeWithCoreDevice(device);
                                XLinkDeviceManager.getInstance().connectDeviceLocal(device.getDeviceTag());
                            }
                        }
                    }

                    @Override
                    public void onError(Task<List<XLinkCoreDevice>> task, Throwable error) {
                        // Cleared first so the retry below passes the in-progress guard. The
                        // listener hears the failure even when a retry follows.
                        mRefreshSubDeviceTask = null;
						mRefreshListener.onRefreshResult(false,mGatewayTag);
                        XLinkCoreException exception = XLinkErrorCodeHelper.wrapXLinkCoreException(error);
                        int errorCode = exception.getErrorCode();
                        // Retry only when isFatalErrorCode, given this code and the extra value
                        // 300101, does not report it as fatal.
                        if (!XLinkErrorCodeHelper.isFatalErrorCode(errorCode, 300101)) {
                            XLog.d(TAG, null, "refresh subDevices for gateway fail and retry:", mGatewayTag, " with errorCode=", errorCode, " and errorDesc=", exception.getErrorDescStr());
                            try { //waiting for retry
                                // Blocks the thread delivering this callback for 5000 ms. The
                                // retry then re-checks that the gateway still exists and is
                                // connected, so a gateway that disconnected meanwhile ends the
                                // loop.
                                Thread.sleep(5000);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                                // Restores the interrupt flag and abandons the retry.
                                Thread.currentThread().interrupt();
                                return;
                            }
                            startRefreshSubDevices();
                        } else {
                            XLog.w(TAG, null, "refresh subDevices for gateway fail but unable to retry:", mGatewayTag, " with errorCode=", errorCode, " and errorDesc=", exception.getErrorDescStr());
                        }
                    }
                }).build();

        XLinkSDK.startTask(mRefreshSubDeviceTask);
    }

    /**
     * Cancels the running search if any. A retry already waiting in onError still calls
     * startRefreshSubDevices when it wakes, and goes on if the gateway is known and connected.
     */
    public void stopRefreshSubDevices() {
        if (mRefreshSubDeviceTask != null) {
            mRefreshSubDeviceTask.cancel();
        }
        mRefreshSubDeviceTask = null;
    }
}
