/*
 * Receives LAN-side notifications keyed by device tag and forwards them only for devices the
 * manager knows. Data point updates go to the data point manager with connection type 1. Device
 * events go to the event listener from the SDK config. Neither path uses the session id argument.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.java.mqtt.LocalEventListener;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.core.model.XLinkDeviceEvent;
import cn.aldevia.sdk.v5.module.main.XLinkConfig;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;

import java.util.Collection;
import java.util.List;

/**
 * @hide
 * 局域网通信的监听器回调
 */
public class LocalEventListenerImpl implements LocalEventListener {
    private static final String TAG = "LocalEventListenerImpl";

    @Override
    public void onDataPointUpdateLocal(String sessionId, String deviceTag, Collection<XLinkDataPoint> collection) {
        XLinkInnerDevice innerDevice = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        if(innerDevice != null) { //在设备中才进行dps数据更新回调处理
            XLog.d(TAG,"device local dps update:" + deviceTag);
            //1：局域网连接类型
            XLinkDataPointManager.getInstance().updateDataPoints(innerDevice, 1,collection);
        }
    }

    @Override
    public void onDeviceEventNotify(String sessionId, String deviceTag, List<XLinkDeviceEvent> list) {
        XLinkInnerDevice invoker = XLinkDeviceManager.getInstance().getInnerDevice(deviceTag);
        XLinkConfig config = XLinkSDK.getConfig();
        //如果本地不存在设备或者没有设置设备事件监听，立即返回
        if(invoker == null || config == null || config.getEventListener() == null)
            return;
        // The listener receives the device's holder object rather than the inner record, along
        // with the unchanged list and the value 1, the same type value that the data point path
        // passes.
        config.getEventListener().onDeviceEventNotify(invoker.getDeviceHolder(),list,1);
    }
}
