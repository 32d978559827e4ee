// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): helpers (hex dump, characteristic lookup, scan failure names).
package com.aliyun.iot.breeze.util;

import com.aliyun.iot.breeze.fragment.BreezePdu;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class Util {
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService s = gatt == null ? null : gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    public static void dump(StringBuilder sb, int indent, BreezePdu pdu) {
        String pad = new String(new char[indent]).replace('\0', ' ');
        sb.append(pad).append("msgId:").append(pdu.getMsgId()).append(" cmd:").append(pdu.getCmdType())
                .append(" len:").append(pdu.getPayloadLength()).append(" padded:").append(pdu.isPadded())
                .append('\n').append(pad).append(toHexString(pdu.getBytes()));
    }

    public static String toScanFailedReason(int errorCode) {
        switch (errorCode) {
            case 1:
                return "SCAN_FAILED_ALREADY_STARTED";
            case 2:
                return "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED";
            case 3:
                return "SCAN_FAILED_INTERNAL_ERROR";
            case 4:
                return "SCAN_FAILED_FEATURE_UNSUPPORTED";
            default:
                return "UNKNOWN(" + errorCode + ")";
        }
    }
}
