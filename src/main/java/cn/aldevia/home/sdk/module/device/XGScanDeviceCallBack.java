/*
 * Extends XGCallBack with three scan hooks, so each found device is reported singly through
 * onScanResult.
 */
package cn.aldevia.home.sdk.module.device;

import cn.aldevia.home.sdk.XGCallBack;

/**
 * 扫描设备回调：开始、每发现一个设备、结束
 */
public interface XGScanDeviceCallBack<T> extends XGCallBack<T> {

    void onStart();

    void onScanResult(T device);

    void onComplete();
}
