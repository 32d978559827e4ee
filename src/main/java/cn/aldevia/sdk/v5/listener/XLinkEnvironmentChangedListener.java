package cn.aldevia.sdk.v5.listener;

public interface XLinkEnvironmentChangedListener {
    /** Bit set of the available network transports (1 = Wi-Fi, 2 = other). */
    void onNetworkChanged(int availableNetworkTransports);
}
