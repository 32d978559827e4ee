/*
 * Receives the result of fetching a ticket from the cloud while connecting. On success it stores
 * the ticket bytes on the inner device for later pairing and releases this callback from the
 * device. If the core already reports the device client as connected, it starts pairing at once.
 * On a failure that is not ignored, it marks the device DISCONNECTED from a LOCAL source and asks
 * the manager to retry the connection with a delay argument of 5000.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.java.inner.XLinkCoreDeviceManager;
import cn.aldevia.sdk.core.model.StateSource;
import cn.aldevia.sdk.task.Task;
import cn.aldevia.sdk.v5.model.XDevice;

/**
 * @hide
 * 连接设备时，为获取临时令牌的回调
 */
class GetTicketCloudCallback extends BaseDeviceCallback<byte[]> {
    static final String TAG = "GetTicketCloudCallback";

    @Override
    void onFail(Task<byte[]> task, XLinkCoreException exception) {
        // If no inner device is registered under the tag, nothing is updated and no retry is
        // scheduled.
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            XLog.d(TAG, deviceTag + " get cloud ticket for connection fail:" + exception);
            XLinkDeviceManager.getInstance().changInnerDevState(innerDevice, XDevice.State.DISCONNECTED, StateSource.LOCAL);
            XLinkDeviceManager.getInstance().retryConnect(deviceTag, 5000);  //重试
        }
    }

    @Override
    String getCallbackName() {
        return TAG;
    }

    @Override
    public void onComplete(Task<byte[]> task, byte[] result) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) {
            XLog.d(TAG, null, innerDevice.getDeviceTag(), " get ticket cloud success with ticket=", ByteUtil.bytesToHex(result));
            //保存获取到的令牌，用于之后的配对处理
            innerDevice.mTicketForPairing = result;
            innerDevice.releaseGetTicketCloudCallback();
            //设备已连接，尝试进行配对处理
            if(XLinkCoreDeviceManager.getInstance().isDeviceClientConnected(innerDevice.getDeviceTag())) {
                XLog.d(TAG,null,innerDevice.getDeviceTag(), " device client already connected and try paring", ByteUtil.bytesToHex(result));
                XLinkDeviceManager.getInstance().tryPairDevice(innerDevice);
            }
        }
    }
}
