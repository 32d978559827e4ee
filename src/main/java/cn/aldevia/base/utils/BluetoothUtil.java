/*
 * Turns a GATT characteristic's property bit mask into readable text by testing eight known flags
 * in a fixed order.
 */
package cn.aldevia.base.utils;

import android.bluetooth.BluetoothGattCharacteristic;

public class BluetoothUtil {

    /**
     * 特征属性位转文字，以 "|" 分隔，如 "READ|WRITE|NOTIFY"
     */
    public static String getCharPropertie(int property) {
        // Example: a mask with BROADCAST and INDICATE gives "BROADCAST|INDICATE". Mask 0 gives an
        // empty string, and bits outside these eight are dropped without notice.
        StringBuilder sb = new StringBuilder();
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_BROADCAST, "BROADCAST");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_READ, "READ");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, "WRITE_NO_RESPONSE");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_WRITE, "WRITE");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_NOTIFY, "NOTIFY");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_INDICATE, "INDICATE");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE, "SIGNED_WRITE");
        append(sb, property, BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS, "EXTENDED_PROPS");
        return sb.toString();
    }

    private static void append(StringBuilder sb, int property, int flag, String name) {
        // The separator is written only before the second and later names, so no leading or
        // trailing '|' appears.
        if ((property & flag) != 0) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(name);
        }
    }
}
