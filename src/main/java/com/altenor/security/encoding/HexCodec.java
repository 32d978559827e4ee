/*
 * Turns bytes into lower-case hex, two characters per byte, high nibble first; the String overload
 * encodes the text as UTF-8 first.
 */
package com.altenor.security.encoding;

import java.nio.charset.StandardCharsets;

/**
 * 十六进制编码（小写）
 */
public class HexCodec {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask removes the sign bits the shift copies in: byte 0xA5 (-91) >> 4 is -6, and
            // & 0x0F turns that into 10, giving "a".
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /** 字符串按 UTF-8 字节编码 */
    public static String toHex(String text) {
        return toHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
