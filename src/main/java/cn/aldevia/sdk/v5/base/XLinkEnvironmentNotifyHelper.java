/*
 * Singleton listener registry plus two bit tests over the transport mask. The copy-on-write list
 * lets listeners be added or removed during a running notification without a
 * ConcurrentModificationException.
 */
package cn.aldevia.sdk.v5.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.aldevia.sdk.v5.listener.XLinkEnvironmentChangedListener;

/**
 * Hands network changes (reported by the Android wrapper) to the SDK's listeners. The transports
 * are a bit set: 1 = Wi-Fi, 2 = another network.
 */
public class XLinkEnvironmentNotifyHelper {
    public static final int TRANSPORT_WIFI = 1;
    public static final int TRANSPORT_OTHER = 2;

    private static final XLinkEnvironmentNotifyHelper INSTANCE = new XLinkEnvironmentNotifyHelper();
    private final List<XLinkEnvironmentChangedListener> mListeners = new CopyOnWriteArrayList<>();

    public static XLinkEnvironmentNotifyHelper getInstance() {
        return INSTANCE;
    }

    public void addEnvironmentChangedListener(XLinkEnvironmentChangedListener l) {
        // Null listeners and ones already present are ignored.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void removeEnvironmentChangedListener(XLinkEnvironmentChangedListener l) {
        mListeners.remove(l);
    }

    public void notifyNetworkChanged(int availableNetworkTransports) {
        // Listeners run in registration order on the caller's thread; an exception from one
        // propagates and skips the rest.
        for (XLinkEnvironmentChangedListener l : mListeners) {
            l.onNetworkChanged(availableNetworkTransports);
        }
    }

    public boolean isWifiAvailable(int availableNetworkTransports) {
        // Example: mask 3 makes both checks true, 2 makes only the other-network check true, and 0
        // makes neither true.
        return (availableNetworkTransports & TRANSPORT_WIFI) != 0;
    }

    public boolean isOtherNetworkAvailable(int availableNetworkTransports) {
        return (availableNetworkTransports & TRANSPORT_OTHER) != 0;
    }
}
