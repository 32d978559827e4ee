/*
 * Static helpers that convert between Java numbers and big-endian byte arrays, read and write
 * ByteBuffers without running past their end, toggle single bits, format hex and hash with MD5.
 * Most null or empty inputs give 0, an empty array or no write instead of an exception, and the
 * buffer reads advance the position except getByteWithResetIfBufferExist.
 */
package cn.aldevia.sdk.common;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Byte and buffer helpers for the TLV packets: big-endian conversions, bit flags, hex, MD5.
 */
public class ByteUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    /** Big-endian, unsigned bytes. */
    public static int byteToInt(byte[] data) {
        int r = 0;
        if (data != null) {
            for (byte b : data) {
                // Folds bytes left to right, so {0x01, 0x02} gives 258; with more than four bytes
                // only the last four remain, because earlier ones shift out.
                r = (r << 8) | (b & 0xff);
            }
        }
        return r;
    }

    public static short byteToShort(byte[] data) {
        if (data == null || data.length < 2) {
            // A single byte is taken as the whole unsigned value, e.g. {0xFF} gives 255; bytes
            // past the second are ignored.
            return data == null || data.length == 0 ? 0 : (short) (data[0] & 0xff);
        }
        return (short) (((data[0] & 0xff) << 8) | (data[1] & 0xff));
    }

    public static int[] byteToIntArray(byte[] data) {
        if (data == null) {
            return new int[0];
        }
        // Trailing bytes that do not fill a whole int are dropped, e.g. 10 bytes give 2 ints.
        int[] r = new int[data.length / 4];
        ByteBuffer b = ByteBuffer.wrap(data);
        for (int i = 0; i < r.length; i++) {
            r[i] = b.getInt();
        }
        return r;
    }

    public static byte[] intToByte(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    public static byte[] shortToByte(short v) {
        return ByteBuffer.allocate(2).putShort(v).array();
    }

    public static void shortToByte(byte[] dest, int offset, short v) {
        // High byte first, matching the big-endian order of shortToByte(short).
        dest[offset] = (byte) (v >> 8);
        dest[offset + 1] = (byte) v;
    }

    /**
     * This and the next two helpers keep only the low-order bits, e.g. 0x1234 becomes the byte
     * 0x34.
     */
    public static byte intSubLastByte(int v) {
        return (byte) v;
    }

    public static short intSubLastShort(int v) {
        return (short) v;
    }

    public static int longSubLastInt(long v) {
        return (int) v;
    }

    public static long unintToLong(int v) {
        // Reads the int as unsigned, e.g. -1 gives 4294967295.
        return v & 0xffffffffL;
    }

    public static int unshortToInt(short v) {
        // Reads the short as unsigned, e.g. -1 gives 65535.
        return v & 0xffff;
    }

    public static boolean getBit(byte value, int bit) {
        // Bit 0 is the least significant bit.
        return ((value >> bit) & 1) == 1;
    }

    public static byte setBit(byte value, int bit, boolean set) {
        return (byte) (set ? value | (1 << bit) : value & ~(1 << bit));
    }

    public static boolean getBit(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    public static int setBit(int value, int bit, boolean set) {
        return set ? value | (1 << bit) : value & ~(1 << bit);
    }

    public static int getBytesLength(byte[] data) {
        return data == null ? 0 : data.length;
    }

    public static short getBytesLengthForShort(byte[] data) {
        // Lengths above 32767 come out negative in the cast, e.g. 40000 gives -25536.
        return (short) getBytesLength(data);
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The high nibble is masked after the shift, so a negative byte such as 0xAB still
            // prints "AB".
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return EMPTY_BYTES;
        }
        // An odd trailing character is ignored, e.g. "ABC" gives the single byte 0xAB; a non-hex
        // pair throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] r = new byte[len];
        for (int i = 0; i < len; i++) {
            r[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return r;
    }

    public static byte[] hexToBytesNullDefault(String hex) {
        // Same as hexToBytes, except that null or empty input gives null instead of an empty
        // array.
        return hex == null || hex.isEmpty() ? null : hexToBytes(hex);
    }

    public static byte[] digestMD5(byte[] data) {
        try {
            // Null input is hashed as zero bytes; if MD5 is unavailable the result is an empty
            // array rather than 16 bytes.
            return MessageDigest.getInstance("MD5").digest(data == null ? EMPTY_BYTES : data);
        } catch (Exception e) {
            return EMPTY_BYTES;
        }
    }

    /** Reads len bytes; an empty array for len <= 0. */
    public static byte[] getBytes(ByteBuffer buffer, int len) {
        // Zero or a negative len reads nothing; a len larger than remaining throws
        // BufferUnderflowException.
        if (len <= 0) {
            return EMPTY_BYTES;
        }
        byte[] r = new byte[len];
        buffer.get(r);
        return r;
    }

    /** The rest of the buffer. */
    public static byte[] getBytes(ByteBuffer buffer) {
        return getBytes(buffer, buffer.remaining());
    }

    public static void putBytes(ByteBuffer buffer, byte[] data) {
        if (data != null) {
            buffer.put(data);
        }
    }

    public static byte getByteIfBufferExist(ByteBuffer buffer) {
        return buffer.hasRemaining() ? buffer.get() : 0;
    }

    /** Reads one byte if there is one, else 0 (the position stays where it is). */
    public static byte getByteWithResetIfBufferExist(ByteBuffer buffer) {
        return buffer.hasRemaining() ? buffer.get(buffer.position()) : 0;
    }

    public static short getShortIfBufferExist(ByteBuffer buffer) {
        // Needs two bytes left; with only one left it returns 0 and leaves that byte unread.
        return buffer.remaining() >= 2 ? buffer.getShort() : 0;
    }

    public static int[] getIntArrayIfBufferExist(ByteBuffer buffer, int count) {
        // Reads at most count ints and never more whole ints than remain; a negative count gives
        // an empty array.
        int n = Math.max(0, Math.min(count, buffer.remaining() / 4));
        int[] r = new int[n];
        for (int i = 0; i < n; i++) {
            r[i] = buffer.getInt();
        }
        return r;
    }

    public static List<Integer> getIntListIfBufferExist(ByteBuffer buffer, int count) {
        List<Integer> r = new ArrayList<>();
        for (int v : getIntArrayIfBufferExist(buffer, count)) {
            r.add(v);
        }
        return r;
    }

    public static void putIntArray(ByteBuffer buffer, int[] data) {
        // Each item needs 4 free bytes in the buffer, or putInt throws BufferOverflowException.
        if (data != null) {
            for (int v : data) {
                buffer.putInt(v);
            }
        }
    }

    public static void putIntList(ByteBuffer buffer, List<Integer> data) {
        if (data != null) {
            for (Integer v : data) {
                // A null element is written as 0, so the number of ints written still matches the
                // list size.
                buffer.putInt(v == null ? 0 : v);
            }
        }
    }
}
