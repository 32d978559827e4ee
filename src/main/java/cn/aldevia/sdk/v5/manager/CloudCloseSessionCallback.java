/*
 * Handles the result of closing a device's cloud session. Success and failure take the same path:
 * it releases the device's close-session callback, marks the device's cloud session disconnected
 * and reports the device connection as lost to the device manager.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;

class CloudCloseSessionCallback extends BaseDeviceCallback<XLinkCoreDevice> {

    static final String TAG = "CloudCloseSessionCallback";

    @Override
    public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice result) {
        updateDeviceDisconnected();
    }

    @Override
    public void onFail(Task<XLinkCoreDevice> task, XLinkCoreException ex) {
        updateDeviceDisconnected();
    }

    @Override
    String getCallbackName() {
        return TAG;
    }

    /**
     * 更新设备状态为断开连接状态
     */
    private void updateDeviceDisconnected() {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {

            XLog.d(TAG, "close cloud session success and changed to DISCONNECTED:" + deviceTag);
            innerDevice.releaseCloudCloseSessionCallback();
            XLinkDeviceManager.getInstance().setCloudSessionDisconnected(innerDevice);

            XLinkDeviceManager.getInstance().updateDeviceConnection(deviceTag, false);
        }
    }
}
