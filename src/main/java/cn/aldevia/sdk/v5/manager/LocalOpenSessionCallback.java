/*
 * Handles the result of opening a LAN session while connecting. On success it releases this
 * callback, marks the device CONNECTED from a LOCAL source, and hands control to processConnection
 * with false. On a failure that is not ignored, it first clears pairing state for a fixed set of
 * error codes. It then marks the device DISCONNECTED and asks for a retry with a delay argument of
 * 5000.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.model.StateSource;
import cn.aldevia.sdk.core.model.XLinkCoreOpenLocalSessionResult;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.model.XDevice;

/**
 * @hide
 * 连接设备时，为建立局域网连接时开启局域网会话
 */
class LocalOpenSessionCallback extends BaseDeviceCallback<XLinkCoreOpenLocalSessionResult> {
    static final String TAG = "LocalOpenSessionCallback";

    @Override
    public void onComplete(Task<XLinkCoreOpenLocalSessionResult> task, XLinkCoreOpenLocalSessionResult result) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            XLog.d(TAG,"open local session success and changed to CONNECTED:" + innerDevice.getDeviceTag());
            // Because the release comes before the state change, the device no longer holds this
            // callback when processConnection runs.
            innerDevice.releaseLocalOpenSessionCallback();
            //开启局域网会话成功，改变设备状态进行处理
            XLinkDeviceManager.getInstance().changInnerDevState(innerDevice, XDevice.State.CONNECTED, StateSource.LOCAL);
            XLinkDeviceManager.getInstance().processConnection(deviceTag,false);
        }
    }

    @Override
    void onFail(Task<XLinkCoreOpenLocalSessionResult> task, XLinkCoreException exception) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            int errorCode = exception.getErrorCode();
            // Six codes share one branch, which deletes the pairing session by MAC address and the
            // session by device tag. Any other code passes through the switch with no cleanup, and
            // only the state change and retry below run.
            switch (errorCode) {
                case 100901:
                case 100902:
                case 100903:
                case 100904:
                case 400304:
                case 400305:
                    //错误表明需要进行配对前重置操作
                    XLog.d(TAG,"try repair with errorCode=" + errorCode + ",srcException=" + exception.toString());
                    XLinkCoreDeviceManager.getInstance().deletePairingSession(innerDevice.getMacAddress());
                    XLinkCoreDeviceManager.getInstance().deleteSession(innerDevice.getDeviceTag());
                    break;
            }
            //开启局域网会话失败，断开连接并延迟重连
            XLog.d(TAG,"device " + deviceTag + " open session for connection fail,changed to DISCONNECTED");
            XLinkDeviceManager.getInstance().changInnerDevState(innerDevice, XDevice.State.DISCONNECTED, StateSource.LOCAL);
            XLinkDeviceManager.getInstance().retryConnect(deviceTag,5000);
        }
    }

    @Override
    String getCallbackName() {
        return TAG;
    }
}
