/*
 * HTTP callback that uploads one device's pairing info, identified by the tag given at
 * construction. Success removes that device's entry from the manager's pending list. Failure
 * schedules message 105 on the manager's handler with a delay argument of 10000, so the upload can
 * be tried again later.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.handler.XHandlerable;
import cn.aldevia.sdk.common.handler.XLinkHandlerHelper;
import cn.aldevia.sdk.common.handler.XMessageable;
import cn.aldevia.sdk.common.http.SimpleHttpCallback;

/**
 * @hide
 */
class PairingInfoUploadCallback extends SimpleHttpCallback<DeviceApi.DeviceInfo> {
    private static final String TAG = "DeviceMgrPairingInfoUploadCallback";
    String deviceTag;

    PairingInfoUploadCallback(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    @Override
    public void onSuccess(DeviceApi.DeviceInfo model) {
        XLog.d(TAG,null,deviceTag," upload pairing info successfully and remove");
        //从待上传列表中删除
        XLinkDeviceManager.getInstance().removePendingPairingInfo(deviceTag);
    }

    @Override
    public void onError(int httpCode, Throwable throwable) {
        XLog.d(TAG,null,deviceTag," upload pairing info fail and try later");
        XHandlerable handler = XLinkDeviceManager.getInstance().handler;
        //消息105：稍后重新上传配对信息
        if (handler != null && ! handler.hasXMessage(105)) {
            XMessageable messageable = XLinkHandlerHelper.getInstance().getMessageable(105);
            XLinkDeviceManager.getInstance().handler.sendXMessageDelayed(messageable,10000);
        }
    }
}
