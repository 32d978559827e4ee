// Stand-in for the Wi-Fi provisioning component (INetworkConfigService, quick-connect mode 0 or AP mode 1) and the
// device it configures, registered by SmartHomeApplication for NetworkConfigFragment: a plain device that hears
// quick-connect only when the phone is on a Wi-Fi network (a bssid is known), joins that network when the password
// is a valid WPA key (8 to 63 characters) and then answers with its mac address, on the main thread.
package cn.aldevia.smarthome_v2_android.ui.device.helper;

import android.os.Handler;
import android.os.Looper;

import cn.aldevia.component.network_config.INetworkConfigService;
import cn.aldevia.component.network_config.OnNetworkConfigListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NetworkConfigService implements INetworkConfigService {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnNetworkConfigListener mListener;

    @Override
    public void initConfig(OnNetworkConfigListener configListener) {
        mListener = configListener;
    }

    @Override
    public void startConfig(Map<String, Object> params) {
        final OnNetworkConfigListener listener = mListener;
        if (listener == null) {
            return;
        }
        final int mode = params.get("mode") instanceof Integer ? (Integer) params.get("mode") : 0;
        final String bssid = (String) params.get("bssid");
        final String password = (String) params.get("password");
        listener.onConfiguring(mode);
        new Thread(() -> {
            // code 3: the device did not hear the quick-connect broadcast (AP mode is the fallback); code 2: wrong key
            final int code = mode == 0 && (bssid == null || bssid.isEmpty()) ? 3
                    : password == null || password.length() < 8 || password.length() > 63 ? 2 : 0;
            final Map<String, String> info = new HashMap<>();
            int h = ((bssid == null ? "" : bssid) + password).hashCode();
            info.put("mac", String.format(Locale.US, "A0:B1:%02X:%02X:%02X:%02X", (h >> 24) & 0xFF, (h >> 16) & 0xFF, (h >> 8) & 0xFF, h & 0xFF));
            if (bssid != null) {
                info.put("bssid", bssid);
            }
            mHandler.post(() -> {
                if (mListener != listener) {
                    return;
                }
                if (code == 0) {
                    listener.onSuccess(info);
                } else {
                    listener.onFailed(code, code == 3 ? "device not found" : "device could not join the network");
                }
            });
        }).start();
    }

    @Override
    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
