/*
 * Single-method listener receiving a CloudConnectionState; it is set or registered through
 * UserRepository.
 */
package cn.aldevia.home.sdk.module.user;

import cn.aldevia.sdk.v5.manager.CloudConnectionState;

/**
 * 云端连接状态变化通知
 */
public interface CloudConnectStateObserver {

    void onCloudConnectStateChanged(CloudConnectionState state);
}
