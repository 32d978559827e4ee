package com.aliyun.iot.breeze;

import com.aliyun.iot.breeze.util.Util;

/** The Breeze payload of an advertisement (Alibaba manufacturer data or Ali service data). */
public class BreezeScanRecord {
    private final byte[] data;

    private BreezeScanRecord(byte[] data) {
        this.data = data;
    }

    /** Returns null when there is no payload. */
    public static BreezeScanRecord parse(byte[] data) {
        return data == null || data.length == 0 ? null : new BreezeScanRecord(data);
    }

    /** A payload needs at least its header byte and one byte of content. */
    public boolean dataValid() {
        return data.length >= 2;
    }

    @Override
    public String toString() {
        return "BreezeScanRecord{" + Util.toHexString(data) + "}";
    }
}
