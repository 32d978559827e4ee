// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): per-send options (timeout, service and characteristic short UUIDs).
package com.aliyun.iot.breeze.api;

public class SendConfig {
    public int timeoutMs;
    public String shortServiceUuid;
    public String shortCharacterUuid;
}
