/*
 * Handles the result of closing the current LAN session while connecting. Success and a failure
 * that is not ignored end the same way: the inner device is set DISCONNECTED from a LOCAL source,
 * then control goes back to processConnection with false. Only success also releases this callback
 * from the device.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.model.StateSource;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.model.XDevice;

/**
 * @hide
 * 连接设备时，为建立局域网连接时关闭当前局域网会话
 */
class LocalCloseSessionCallback extends BaseDeviceCallback<XLinkCoreOpenLocalSessionResult> {
    static final String TAG = "LocalCloseSessionCallback";

    @Override
    void onFail(Task<XLinkCoreOpenLocalSessionResult> task, XLinkCoreException exception) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            //当前会话关闭失败时，将设备状态改为断开连接
            XLinkDeviceManager.getInstance().changInnerDevState(innerDevice, XDevice.State.DISCONNECTED, StateSource.LOCAL);
            XLinkDeviceManager.getInstance().processConnection(deviceTag,false);
        }
    }

    @Override
    String getCallbackName() {
        return TAG;
    }

    @Override
    public void onComplete(Task<XLinkCoreOpenLocalSessionResult> task, XLinkCoreOpenLocalSessionResult result) {
        // If no inner device is registered under the tag, the result is dropped with no state
        // change and processConnection is not called.
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            XLog.d(TAG,"close local session success and changed to DISCONNECTED:" + innerDevice.getDeviceTag());
            innerDevice.releaseLocalCloseSessionCallback();
            //局域网会话已关闭，将设备状态改为断开连接
            XLinkDeviceManager.getInstance().changInnerDevState(innerDevice, XDevice.State.DISCONNECTED, StateSource.LOCAL);
            XLinkDeviceManager.getInstance().processConnection(deviceTag,false);
        }
    }
}
