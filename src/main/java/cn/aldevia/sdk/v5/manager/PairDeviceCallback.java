/*
 * Handles the result of pairing with a device for a LAN connection. On success it drops the used
 * ticket, releases this callback, and opens the LAN session. When the device has a nonzero id, it
 * also uploads the pairing info. On a failure that is not ignored, it clears the ticket for code
 * 100402 and may disable the default ticket. It then marks the device DISCONNECTED and hands back
 * to processConnection, except for code 100601.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.model.StateSource;
import cn.aldevia.sdk.core.model.XLinkCorePairingResult;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.model.XDevice;

/**
 * @hide
 * 连接设备时，若需要建立局域网连接，会进行配对处理
 */
class PairDeviceCallback extends BaseDeviceCallback<XLinkCorePairingResult> {
    static final String TAG = "PairDeviceCallback";

    @Override
    void onFail(Task<XLinkCorePairingResult> task, XLinkCoreException exception) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            int errorCode = exception.getErrorCode();
            if(errorCode == 100402) {   //令牌失效
                //根据配对所用的令牌判断是否将默认令牌标记为失效
                if(XLinkDeviceManager.getInstance().shouldDisableDefaultTicket(deviceTag, innerDevice.mTicketForPairing)) {
                    innerDevice.mDefaultTicketDisabled = true;
                }
                //清除已失效的令牌
                innerDevice.mTicketForPairing = null;
            }
            XLog.d(TAG,null,deviceTag," pairing for connection fail with ", exception.toString());
            XLinkDeviceManager.getInstance().changInnerDevState(innerDevice, XDevice.State.DISCONNECTED,StateSource.LOCAL);
            if(errorCode != 100601) {
                XLinkDeviceManager.getInstance().processConnection(deviceTag, false);
            }
        }
    }

    @Override
    String getCallbackName() {
        return TAG;
    }

    @Override
    public void onComplete(Task<XLinkCorePairingResult> task, XLinkCorePairingResult result) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            XLog.d(TAG,"pairing success try open session:" + innerDevice.getDeviceTag());
            innerDevice.mTicketForPairing = null;       //去除不使用的临时令牌
            innerDevice.releasePairDeviceCallback();
            XLinkDeviceManager.getInstance().localOpenSession(innerDevice);
            // A device id of 0 skips the upload, but the session open above is requested either
            // way.
            if(innerDevice.getDeviceId() != 0) {
                XLog.d(TAG,"try upload pairing info for device:"+innerDevice.getDeviceTag());
                XLinkDeviceManager.getInstance().uploadDevicesPairingInfo(deviceTag);
            }
        }
    }
}
