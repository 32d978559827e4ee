/*
 * Reports connectivity: whether a network is connected and of what type, the current Wi-Fi SSID
 * and BSSID, and whether the active network claims internet capability.
 */
package cn.aldevia.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.aldevia.base.BaseApplication;

/**
 * 网络状态
 */
public class NetworkUtil {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null both when the connectivity service is unavailable and when there is no active
        // network; callers treat both as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return ConnectivityManager.TYPE_*，无连接时 -1
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = activeInfo(context);
        // Example: a connected Wi-Fi network gives ConnectivityManager.TYPE_WIFI, while a
        // disconnected or absent network gives -1.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static String currentSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        if (info == null || info.getSSID() == null) {
            return null;
        }
        // The platform returns a readable SSID wrapped in double quotes, so the quotes are
        // stripped and a quoted Home becomes Home.
        return info.getSSID().replace("\"", "");
    }

    public static String currentBSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    /**
     * 当前网络是否具备外网能力（系统给出的 INTERNET 能力，不要求已通过连通验证）
     */
    public static boolean isInternetAvailable() {
        // Reaches the system service through the application singleton instead of a Context
        // argument; getActiveNetwork needs API 23.
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // No capabilities object gives false.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
