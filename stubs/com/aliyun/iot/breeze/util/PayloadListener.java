// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): receives the payload of each assembled message.
package com.aliyun.iot.breeze.util;

public interface PayloadListener {
    void onPayload(int cmdType, byte[] payload);
}
