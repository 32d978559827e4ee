/*
 * Puts two kinds of cloud notice into one shape. Each factory copies the device id, looks up the
 * tag through the core SDK, and fills only its own field. A non-null onlineType marks an online
 * notice; otherwise sub chooses between the subscribe and unsubscribe events.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.core.XLinkCoreSDK;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.notify.EventNotifyHelper;

/** A cloud notice about one device (online/offline or subscription change), keyed by device tag. */
class DeviceNotifyMessage {
    String deviceTag;
    int deviceId;
    /** "online", "offline", or null for a subscription change */
    String onlineType;
    /** for subscription changes: 0 unsubscribed, otherwise subscribed */
    int sub = -1;

    /**
     * Leaves sub at -1, so getEvent reads this message only through onlineType.
     */
    static DeviceNotifyMessage fromPropChangeNotify(EventNotifyHelper.DevicePropChangeNotify notify) {
        DeviceNotifyMessage m = new DeviceNotifyMessage();
        m.deviceId = notify.device_id;
        m.deviceTag = XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(notify.device_id);
        m.onlineType = notify.type;
        return m;
    }

    static DeviceNotifyMessage fromSubscriptionChangeNotify(EventNotifyHelper.SubscriptionChangeNotify notify) {
        DeviceNotifyMessage m = new DeviceNotifyMessage();
        m.deviceId = notify.device_id;
        m.deviceTag = XLinkCoreSDK.getInstance().getDeviceTagByDeviceId(notify.device_id);
        m.sub = notify.sub;
        return m;
    }

    boolean isOnlineChange() {
        return onlineType != null;
    }

    XDevice.Event getEvent() {
        // Online notices always give INFO, whatever sub holds.
        if (onlineType != null) {
            return XDevice.Event.INFO;
        }
        // Any sub other than UNSUBSCRIBED, including the default -1, maps to SUBSCRIBE.
        return sub == EventNotifyHelper.SubscriptionChangeNotify.UNSUBSCRIBED ? XDevice.Event.UNSUBSCRIBE : XDevice.Event.SUBSCRIBE;
    }

    @Override
    public String toString() {
        return "DeviceNotifyMessage{deviceTag=" + deviceTag + ", deviceId=" + deviceId + ", type=" + onlineType + ", sub=" + sub + "}";
    }
}
