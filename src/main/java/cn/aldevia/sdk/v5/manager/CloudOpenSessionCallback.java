/*
 * Handles the result of opening a device's cloud session. On success it releases the device's
 * open-session callback and marks the cloud session connected. On failure it marks the session
 * disconnected and reports the device connection as lost. Both paths do nothing if the manager no
 * longer holds the device.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.model.XLinkCoreDevice;
import cn.aldevia.sdk.task.Task;

class CloudOpenSessionCallback extends BaseDeviceCallback<XLinkCoreDevice> {

    static final String TAG = "CloudOpenSessionCallback";

    @Override
    public void onComplete(Task<XLinkCoreDevice> task, XLinkCoreDevice result) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if (innerDevice != null) {
            innerDevice.releaseCloudOpenSessionCallback();
            XLinkDeviceManager.getInstance().setCloudSessionConnected(innerDevice);
        }
    }

    @Override
    void onFail(Task<XLinkCoreDevice> task, XLinkCoreException ex) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if (innerDevice != null) {
            XLinkDeviceManager.getInstance().setCloudSessionDisconnected(innerDevice);

            XLinkDeviceManager.getInstance().updateDeviceConnection(deviceTag, false);
        }
    }

    @Override
    String getCallbackName() {
        return TAG;
    }

    @Override
    protected boolean isIgnoreError(XLinkCoreException ex) {
        return super.isIgnoreError(ex)
                || ex.getErrorCode() == 400203;
    }
}
