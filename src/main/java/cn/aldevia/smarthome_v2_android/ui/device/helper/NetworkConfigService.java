package cn.aldevia.smarthome_v2_android.ui.device.helper;

import android.os.Handler;
import android.os.Looper;

import cn.aldevia.component.network_config.INetworkConfigService;
import cn.aldevia.component.network_config.OnNetworkConfigListener;

import java.util.Map;

import standin.WifiConfigDevice;

/**
 * Wi-Fi configuration of a device (quick-connect mode 0, AP mode 1) for NetworkConfigFragment: hands the
 * network's bssid and password to the device being configured and reports its answer to the listener on the
 * main thread.
 */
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
            final WifiConfigDevice.Result result = WifiConfigDevice.configure(bssid, password, mode);
            mHandler.post(() -> {
                if (mListener != listener) {
                    return;
                }
                if (result.success) {
                    listener.onSuccess(result.info);
                } else {
                    listener.onFailed(result.code, result.msg);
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
