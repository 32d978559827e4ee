/*
 * Callbacks during network configuration: step progress, success with a string map, failure with a
 * code and message, AP switch results and log lines.
 */
package cn.aldevia.component.network_config;

import java.util.Map;

/**
 * 配网过程回调
 */
public interface OnNetworkConfigListener {

    void onConfiguring(int step);

    void onSuccess(Map<String, String> map);

    void onFailed(int code, String errorMsg);

    void onSwitchAp(int result);

    void onLog(String log);
}
