/*
 * Static helpers turn packet models into bytes and bytes back into models through the PacketAction
 * and ParseAction interfaces. Packing sizes a buffer from getPacketLength and lets each model
 * write itself in order. Null models are skipped and contribute no length. Parsing creates a model
 * with its no-argument constructor and lets it read from a shared ByteBuffer. The list variants
 * keep calling that on the same buffer, so each item starts where the previous one stopped.
 */
package cn.aldevia.sdk.core.java.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.XLog;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ModelActionManager {

    public static byte[] packetModel2Bytes(PacketAction action) {
        try {
            // The buffer is exactly getPacketLength bytes, so the model must write no more than
            // that. The whole backing array is returned, including any bytes left unwritten.
            ByteBuffer buffer = ByteBuffer.allocate(action.getPacketLength());
            packetModel2Buffer(buffer, action);
            return buffer.array();
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
        }
        // Reached only after an underflow; callers then get an empty array rather than null.
        return ByteUtil.EMPTY_BYTES;
    }

    public static void packetModel2Buffer(ByteBuffer buffer, PacketAction action) {
        if (action != null) {
            action.packet(buffer);
        }
    }

    public static void packetModel2Buffer(ByteBuffer buffer, List<? extends PacketAction> list) {
        if (list != null && list.size() > 0) {
            for (PacketAction action : list) {
                if (action != null) {
                    action.packet(buffer);
                }
            }
        }
    }

    public static void packetModel2Buffer(ByteBuffer buffer, PacketAction... list) {
        if (list != null && list.length > 0) {
            for (PacketAction action : list) {
                if (action != null) {
                    action.packet(buffer);
                }
            }
        }
    }

    public static <T extends ParseAction> T parseBytes(Class<T> clz, byte[] bytes) {
        try {
            // An underflow is logged with the hex dump of the input, and null is returned, just as
            // for empty input.
            return parseBuffer(clz, ByteBuffer.wrap(bytes));
        } catch (BufferUnderflowException e) {
            e.printStackTrace();
            XLog.e("Model", null, "parse bytes to be model fail: ", clz.getSimpleName(), "-->" , ByteUtil.bytesToHex(bytes));
            return null;
        }
    }

    public static <T extends ParseAction> T parseBuffer(Class<T> clz, ByteBuffer buffer) throws BufferUnderflowException {
        // An exhausted buffer yields null without creating a model; list parsers use this as their
        // stop signal.
        if (buffer.hasRemaining()) {
            try {
                // Needs an accessible no-argument constructor; if instantiation fails, null is
                // returned after the stack trace.
                T action = clz.newInstance();
                action.parse(buffer);
                return action;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T extends ParseAction> List<T> parseBuffer2List(Class<T> clz, ByteBuffer buffer) throws BufferUnderflowException {
        if (buffer.hasRemaining()) {
            List<T> list = new ArrayList<T>();
            // Parses items back to back until the buffer is empty or a parse yields null. An empty
            // buffer gives null rather than an empty list.
            while (buffer.hasRemaining()) {
                T action = parseBuffer(clz, buffer);
                if (action == null) {
                    break;
                }
                list.add(action);
            }
            return list;
        }
        return null;
    }

    public static <T extends ParseAction> List<T> parseBuffer(Class<T> clz, ByteBuffer buffer, int limit) throws BufferUnderflowException {
        if (buffer.hasRemaining() && limit > 0) {
            List<T> list = new ArrayList<T>();
            int count = 0;
            // Reads at most limit items. A null item still counts toward the limit, so the list
            // may hold fewer than limit entries.
            while (count < limit && buffer.hasRemaining()) {
                T action = parseBuffer(clz, buffer);
                if (action != null) {
                    list.add(action);
                }
                count += 1;
            }
            return list;
        }
        return null;
    }

    public static <T extends ParseAction> List<T> parseBuffer(Class<T> clz, ByteBuffer buffer, byte limit) {
        // The single byte is converted to the int count by ByteUtil.byteToInt before the int
        // overload does the work.
        return parseBuffer(clz, buffer, ByteUtil.byteToInt(new byte[] {limit}));
    }

    public static int getPacketListLength(PacketAction... list) {
        // Sums the sizes of non-null models. For example, lengths 7 and 12 plus a null give 19; a
        // null or empty list gives 0.
        int length = 0;
        if (list != null && list.length > 0) {
            for (PacketAction action : list) {
                if (action != null) {
                    length += action.getPacketLength();
                }
            }
        }
        return length;
    }

    public static int getPacketListLength(List<? extends PacketAction> list) {
        int length = 0;
        if (list != null && list.size() > 0) {
            for (PacketAction action : list) {
                if (action != null) {
                    length += action.getPacketLength();
                }
            }
        }
        return length;
    }
}
