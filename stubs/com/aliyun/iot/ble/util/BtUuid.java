// Stand-in for the Aliyun BLE SDK (com.aliyun.iot.ble): well-known service UUIDs (the Alibaba BLE service, 0xFEB3).
package com.aliyun.iot.ble.util;

import java.util.UUID;

public class BtUuid {
    public static final UUID SERVICE_ALI = Util.toUuid("feb3");
}
