/*
 * Two static helpers: an MD5 digest of UTF-8 text written as 32 lower-case hex characters, and
 * gzip decompression of a byte array. Both print the stack trace and return null when they fail.
 */
package com.dranoto.smartlife.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPInputStream;

public final class CodecUtil {

    /** MD5 of the text as lower-case hex (used for instance ids). */
    public static String encode(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            // %02x keeps the leading zero, so byte 0x0A becomes "0a"; & 0xFF stops negative bytes
            // from being formatted as negative numbers.
            for (byte b : d) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Inflates a gzip body; null when it is not valid gzip. */
    public static byte[] decode(byte[] data) {
        // Null and empty input come back unchanged instead of being treated as invalid gzip.
        if (data == null || data.length == 0) return data;
        // try-with-resources closes the stream on both success and failure.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
