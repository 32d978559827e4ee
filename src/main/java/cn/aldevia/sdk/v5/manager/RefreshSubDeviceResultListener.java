/*
 * Reports whether a sub-device refresh succeeded, with the gateway's tag.
 */
package cn.aldevia.sdk.v5.manager;

public interface RefreshSubDeviceResultListener {
    void onRefreshResult(boolean isSuccess, String gatewayTag);
}
