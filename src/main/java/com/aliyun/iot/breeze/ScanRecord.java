/*
 * Walks raw advertisement bytes as length-type-data structures and keeps two kinds of them.
 * Manufacturer-specific data (type 0xff) is keyed by its little-endian company id, and 16-bit
 * service data (type 0x16) is keyed by the uuid built from its little-endian short id. Every other
 * type is skipped. Only parseFromBytes fills the two maps, and the getters return entries from
 * them.
 */
package com.aliyun.iot.breeze;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.aliyun.iot.ble.util.Util;

import java.util.HashMap;
import java.util.Map;

/** The AD structures of a BLE advertisement: manufacturer data by company id, service data by uuid. */
public class ScanRecord {
    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();
    private final Map<ParcelUuid, byte[]> serviceData = new HashMap<>();

    /** Returns null when the bytes are not a well-formed sequence of [length][type][data]. */
    public static ScanRecord parseFromBytes(byte[] bytes) {
        ScanRecord r = new ScanRecord();
        int i = 0;
        while (i < bytes.length) {
            int len = bytes[i] & 0xff;
            // A zero length ends parsing, and whatever follows, such as zero padding, is ignored.
            if (len == 0) {
                break;
            }
            // len counts the type byte plus the data, so the structure ends at i + len; if it runs
            // past the array, the whole record is rejected.
            if (i + 1 + len > bytes.length) {
                return null;
            }
            int type = bytes[i + 1] & 0xff;
            int start = i + 2;
            int dataLen = len - 1;
            // Structures of these types with fewer than 2 data bytes have no room for an id and
            // are skipped.
            if (type == 0xff && dataLen >= 2) {
                // Little-endian: bytes 0x34 0x12 give company 0x1234.
                int company = (bytes[start] & 0xff) | ((bytes[start + 1] & 0xff) << 8);
                // A later structure with the same id replaces the earlier one.
                r.manufacturerData.put(company, copy(bytes, start + 2, dataLen - 2));
            } else if (type == 0x16 && dataLen >= 2) {
                // Bytes 0x34 0x12 become the string "1234".
                String uuid = String.format("%04x", (bytes[start] & 0xff) | ((bytes[start + 1] & 0xff) << 8));
                r.serviceData.put(new ParcelUuid(Util.toUuid(uuid)), copy(bytes, start + 2, dataLen - 2));
            }
            // Skips the length byte plus len; bytes 05 ff 34 12 aa bb give company 0x1234 with
            // data aa bb, and the next structure starts at index 6.
            i += 1 + len;
        }
        return r;
    }

    private static byte[] copy(byte[] b, int from, int n) {
        byte[] out = new byte[n];
        System.arraycopy(b, from, out, 0, n);
        return out;
    }

    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerData;
    }

    public byte[] getManufacturerSpecificData(int companyId) {
        return manufacturerData.get(companyId);
    }

    public byte[] getServiceData(ParcelUuid uuid) {
        return serviceData.get(uuid);
    }
}
