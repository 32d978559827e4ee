/*
 * Reacts to cloud-side events for the device manager. A cloud disconnect marks the held inner
 * devices as cloud-disconnected, and a reconnect triggers a refresh of all devices' online state.
 * Event notifications of message types 5 and 6 are parsed from their payload. Online/offline and
 * subscription changes are forwarded to the manager as DeviceNotifyMessage objects. Info, property
 * and subscription changes are also reported directly to the registered device state listeners,
 * but only when the device id resolves to a device the manager knows.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.common.data.TraversalAction;
import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;

class DeviceManagerCloudListener implements XLinkCloudListener {

    private static final String TAG = "DeviceMgrCloudListenerImpl";

    @Override
    public void onCloudStateChanged(CloudConnectionState cloudConnectionState) {
        XLog.d(TAG, "onCloudStateChanged: " + cloudConnectionState);

        switch (cloudConnectionState) {
            case DISCONNECTED:
                //设置设备为断开状态
                XLinkDeviceManager.getInstance().deviceMap.traverseAllMap(new TraversalAction<String, XDevice>() {
                    @Override
                    public boolean doAction(String key, XDevice value) {
                        // Only XLinkInnerDevice values are passed on, because
                        // setDeviceCloudDisconnected takes that type. Other XDevice values in the
                        // map are skipped.
                        if (XLinkInnerDevice.class.isInstance(value)) {
                            XLinkDeviceManager.getInstance().setDeviceCloudDisconnected((XLinkInnerDevice) value);
                        }
                        return false;
                    }
                });
                break;
            case CONNECTED:
                //上线后刷新设备状态
                XLinkDeviceManager.getInstance().refreshAllDeviceOnlineState(null);
                break;
        }
    }

    @Override
    public void onEventNotify(EventNotify eventNotify) {
        // These two stay at 0 and null unless a branch below finds a change that listeners should
        // hear about. If either is left unset, no listener is called.
        int deviceId = 0;
        XDevice.Event event = null;
        // 5: 设备属性变化通知
        if(eventNotify.messageType == 5) {
            EventNotifyHelper.DevicePropChangeNotify notify = EventNotifyHelper.parseDevicePropChangeNotify(eventNotify.payload);
            if (notify != null) {
                // Online and offline changes go only through the manager's notify-message
                // handling. They leave event null, so the listener loop at the end is skipped.
                if(notify.type.equals("online") || notify.type.equals("offline")) {
                    DeviceNotifyMessage message = DeviceNotifyMessage.fromPropChangeNotify(notify);
                    XLinkDeviceManager.getInstance().handleNotifyMessage(message);
                } else if (notify.type.equals("info")|| notify.type.equals("prop")) {
                    if(notify.type.equals("info")) {
                        event = XDevice.Event.INFO;
                    } else {
                        event = XDevice.Event.PROPERTY;
                    }

                    // Info and prop changes are not sent to handleNotifyMessage. They reach
                    // listeners only through the check at the end.
                    deviceId = notify.device_id;
                }
            }
        // 6: 订阅关系变化通知
        }else if(eventNotify.messageType == 6) {
            EventNotifyHelper.SubscriptionChangeNotify notify = EventNotifyHelper.parseSubscriptionChangeNotify(eventNotify.payload);
            if (notify != null) {
                DeviceNotifyMessage message = DeviceNotifyMessage.fromSubscriptionChangeNotify(notify);

                XLog.d(TAG, null, "receive a subscription changed:", notify);

                // Subscription changes go to the manager and also, below, straight to the state
                // listeners.
                XLinkDeviceManager.getInstance().handleNotifyMessage(message);

                // Any value other than UNSUBSCRIBED counts as subscribed.
                if(notify.sub == EventNotifyHelper.SubscriptionChangeNotify.UNSUBSCRIBED) {
                    event = XDevice.Event.UNSUBSCRIBE;
                } else {
                    event = XDevice.Event.SUBSCRIBE;
                }
                deviceId = notify.device_id;
            }
        }

        // For example, a prop notify for device 12 sets event PROPERTY and deviceId 12. The id is
        // turned into a device tag, and each listener gets onDeviceChanged(device, PROPERTY). A
        // payload that fails to parse leaves deviceId at 0, so nothing is sent.
        if(event != null && deviceId != 0) {
            String deviceTag = XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(deviceId);
            XDevice device = XLinkDeviceManager.getInstance().getDevice(deviceTag);
            //减少不必要的循环
            if(device != null && XLinkDeviceManager.getInstance().deviceStateListeners.size() != 0) {
                for (XLinkDeviceStateListener listener : XLinkDeviceManager.getInstance().deviceStateListeners) {
                    listener.onDeviceChanged(device, event);
                }
            }
        }
    }
}
