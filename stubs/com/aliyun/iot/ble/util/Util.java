// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): 16-bit Bluetooth UUIDs ("fed5") to full UUIDs.
package com.aliyun.iot.ble.util;

import java.util.UUID;

public class Util {
    public static UUID toUuid(String shortUuid) {
        return UUID.fromString(String.format("0000%4s-0000-1000-8000-00805f9b34fb", shortUuid).replace(' ', '0'));
    }
}
