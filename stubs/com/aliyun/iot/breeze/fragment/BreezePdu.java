// Stand-in for the Aliyun Breeze BLE SDK (com.aliyun.iot.breeze): one frame: a 4-byte header (byte 0: message id in the low
// 4 bits, bit 4 set when the frame is padded; byte 1: command type; byte 2: frame index; byte 3: payload length)
// followed by the payload.
package com.aliyun.iot.breeze.fragment;

import java.util.Arrays;

public class BreezePdu {
    private final byte[] bytes;

    private BreezePdu(byte[] bytes) {
        this.bytes = bytes;
    }

    public static BreezePdu parse(byte[] bytes) {
        return new BreezePdu(bytes == null || bytes.length < 4 ? Arrays.copyOf(bytes == null ? new byte[0] : bytes, 4) : bytes);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getMsgId() {
        return bytes[0] & 0x0F;
    }

    public boolean isPadded() {
        return (bytes[0] & 0x10) != 0;
    }

    public int getCmdType() {
        return bytes[1] & 0xFF;
    }

    public int getPayloadLength() {
        return Math.min(bytes[3] & 0xFF, bytes.length - 4);
    }

    public byte[] getPayload() {
        return Arrays.copyOfRange(bytes, 4, 4 + getPayloadLength());
    }
}
