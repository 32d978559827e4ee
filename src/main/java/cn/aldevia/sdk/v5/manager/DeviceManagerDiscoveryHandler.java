/*
 * Watches local-network device announcements. For each one whose product code and MAC give a
 * device tag that the manager says needs connecting, it asks the advertiser to connect at the
 * announced IP.
 */
package cn.aldevia.sdk.v5.manager;

import cn.aldevia.sdk.common.XLog;
import cn.aldevia.sdk.core.advertiser.AbstractDeviceNotifyHandler;
import cn.aldevia.sdk.core.advertiser.XLinkAdvertiser;
import cn.aldevia.sdk.core.java.inner.CoreDeviceHelper;
import cn.aldevia.sdk.core.java.model.local.TlvDeviceNotify;

class DeviceManagerDiscoveryHandler extends AbstractDeviceNotifyHandler {

    private static final String TAG = "DeviceMgrDiscoveryHandleImpl";

    DeviceManagerDiscoveryHandler() {
        super(null, null);
    }

    @Override
    protected boolean onDeviceNotify(String productCode, String macAddress, String ip, int port, TlvDeviceNotify notify) {

        String deviceTag = CoreDeviceHelper.generateDeviceTag(productCode, macAddress);
        if (XLinkDeviceManager.getInstance().isDeviceNeedConnect(deviceTag)) {
            XLog.d(TAG, null, deviceTag, " with ip/port= ", ip, ":", port, " need to connect and try connect");

            XLinkAdvertiser.getInstance().requestConnectDevice(ip, productCode, macAddress);
        }
        // True is returned for every announcement, whether or not a connection was requested.
        return true;
    }
}
