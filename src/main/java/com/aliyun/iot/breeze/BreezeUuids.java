/*
 * Constants for the Ali service uuid and five characteristic uuids, each built from a short hex id
 * through Util.toUuid.
 */
package com.aliyun.iot.breeze;

import com.aliyun.iot.ble.util.BtUuid;
import com.aliyun.iot.ble.util.Util;

import java.util.UUID;

/** The Ali BLE service and the characteristics messages are written to. */
public class BreezeUuids {
    public static final UUID SERVICE_ALI = BtUuid.SERVICE_ALI;
    public static final UUID CHARACTER_FED4 = Util.toUuid("fed4");
    public static final UUID CHARACTER_FED5 = Util.toUuid("fed5");
    public static final UUID CHARACTER_FED6 = Util.toUuid("fed6");
    public static final UUID CHARACTER_FED7 = Util.toUuid("fed7");
    public static final UUID CHARACTER_FED8 = Util.toUuid("fed8");
}
