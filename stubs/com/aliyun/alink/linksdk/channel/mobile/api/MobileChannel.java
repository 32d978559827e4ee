// Stand-in for the Aliyun IoT mobile channel SDK (com.aliyun.alink.linksdk.channel): the persistent MQTT channel to the
// Aliyun IoT cloud. There is no Aliyun cloud here: the channel keeps its listeners, never connects, so subscriptions
// and account binding fail with "channel not connected" and no downstream message ever arrives.
package com.aliyun.alink.linksdk.channel.mobile.api;

import com.aliyun.alink.linksdk.channel.core.base.AError;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobileChannel {
    private static final MobileChannel INSTANCE = new MobileChannel();

    private final List<IMobileDownstreamListener> downstreamListeners = new CopyOnWriteArrayList<>();
    private final List<IMobileConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MobileConnectState state = MobileConnectState.DISCONNECTED;

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    /**
     * The uiSafety flag is ignored in this stub, unlike the SDK, where it chooses whether
     * callbacks run on the UI thread.
     */
    public void registerDownstreamListener(boolean uiSafety, IMobileDownstreamListener listener) {
        if (listener != null && !downstreamListeners.contains(listener)) {
            downstreamListeners.add(listener);
        }
    }

    public void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        downstreamListeners.remove(listener);
    }

    public void registerConnectListener(boolean uiSafety, final IMobileConnectListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectStateChange(state);
                }
            });
        }
    }

    public void unRegisterConnectListener(IMobileConnectListener listener) {
        connectListeners.remove(listener);
    }

    /**
     * The listener's needUISafety is never asked here, and the failure is always posted to the
     * main looper.
     */
    public void subscrbie(final String topic, final IMobileSubscrbieListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(topic, new AError(4201, "channel not connected"));
            }
        });
    }

    public void bindAccount(String iotToken, final IMobileRequestListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new AError(4201, "channel not connected"));
            }
        });
    }
}
