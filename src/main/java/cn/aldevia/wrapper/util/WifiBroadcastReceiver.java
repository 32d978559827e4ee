/*
 * Turns each connectivity broadcast into a transport code for the SDK's network-change notice:
 * Wi-Fi, other, or 0 when no network is connected.
 */
package cn.aldevia.wrapper.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.aldevia.sdk.v5.base.XLinkEnvironmentNotifyHelper;

/** Turns Wi-Fi / connectivity broadcasts into the SDK's network-change notification. */
public class WifiBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays 0 when the connectivity service or active network is missing or the network is not
        // connected, and 0 is then what the notice receives.
        int transports = 0;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Any connected type other than Wi-Fi, such as mobile data, maps to TRANSPORT_OTHER.
            transports = info.getType() == ConnectivityManager.TYPE_WIFI
                    ? XLinkEnvironmentNotifyHelper.TRANSPORT_WIFI : XLinkEnvironmentNotifyHelper.TRANSPORT_OTHER;
        }
        XLinkEnvironmentNotifyHelper.getInstance().notifyNetworkChanged(transports);
    }
}
