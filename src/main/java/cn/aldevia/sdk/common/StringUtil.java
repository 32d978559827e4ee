/*
 * Static text helpers: null-tolerant empty and equality checks, UTF-8 conversion between strings
 * and bytes, gzip compression of a string and decompression back to text, and small formatters for
 * arrays, collections, dotted addresses and joined parts. Null input mostly maps to an empty or
 * null result rather than an exception.
 */
package cn.aldevia.sdk.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * String helpers (UTF-8 bytes, empty checks, gzip).
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * A null array counts as not all filled. An empty array passes, because the loop finds nothing
     * empty.
     */
    public static boolean isAllNotEmpty(CharSequence... values) {
        if (values == null) {
            return false;
        }
        for (CharSequence v : values) {
            if (isEmpty(v)) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return equals(a, b, false);
    }

    public static boolean equals(CharSequence a, CharSequence b, boolean ignoreCase) {
        // Two nulls are equal, but a null against a value is not.
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.toString().equalsIgnoreCase(b.toString()) : a.toString().equals(b.toString());
    }

    public static boolean isHexByteStr(String s) {
        // Requires an even count of hex digits so the text splits into whole bytes. The pattern
        // needs at least one character, so "" fails. For example, "0a1F" passes, while "abc" fails
        // on its length.
        return s != null && s.length() % 2 == 0 && s.matches("[0-9a-fA-F]+");
    }

    public static byte[] getBytes(String s) {
        return s == null ? ByteUtil.EMPTY_BYTES : s.getBytes(StandardCharsets.UTF_8);
    }

    public static String getString(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static String getStringEmptyDefault(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static String getStringEmptyDefault(byte[] data, int offset, int len) {
        // Any out-of-range slice, a negative offset or a zero length gives "" instead of throwing.
        if (data == null || offset < 0 || len <= 0 || offset + len > data.length) {
            return "";
        }
        return new String(data, offset, len, StandardCharsets.UTF_8);
    }

    public static byte[] getByteWithGzip(String s) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream must close before toByteArray so that the gzip trailer is written, and
        // try-with-resources does this. A null string compresses an empty payload.
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(getBytes(s));
        }
        return out.toByteArray();
    }

    public static String getStringWithGzip(byte[] data) throws IOException {
        return getString(uncompress(data));
    }

    public static String uncompressWithGzip(byte[] data) throws IOException {
        return getStringWithGzip(data);
    }

    private static byte[] uncompress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Null data is read as an empty stream instead of causing a NullPointerException here.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data == null ? ByteUtil.EMPTY_BYTES : data))) {
            byte[] buf = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** "" for null, else the value as text. */
    public static String wrapEmptyString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** null for an empty value. */
    public static String wrapNullString(String value) {
        return isEmpty(value) ? null : value;
    }

    public static String beautifulArray(Object[] array) {
        return Arrays.toString(array);
    }

    public static String collectionToString(Collection<?> collection) {
        // Null gives the text "null", the same way Arrays.toString renders a null array.
        return collection == null ? "null" : Arrays.toString(collection.toArray());
    }

    public static String bytesToIp(byte[] addr) {
        if (addr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addr.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(addr[i] & 0xff);
        }
        return sb.toString();
    }

    public static String joinStrings(String separator, String... parts) {
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Null parts are skipped without leaving an empty slot. For example, separator "," with
        // "a", null, "b" gives "a,b".
        for (String p : parts) {
            if (p == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(p);
        }
        return sb.toString();
    }
}
