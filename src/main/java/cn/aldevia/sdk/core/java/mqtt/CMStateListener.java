/*
 * Receives each cloud connection state change with an optional cause.
 */
package cn.aldevia.sdk.core.java.mqtt;

import cn.aldevia.sdk.v5.manager.CloudConnectionState;

public interface CMStateListener {
    void onCMStateChanged(CloudConnectionState state, Throwable throwable);
}
