/*
 * Converts a kick-off packet to and from a fixed six-byte big-endian layout: one flag byte, a
 * four-byte id, then one reason byte, which is why parseLen returns 6.
 */
package cn.aldevia.sdk.core.model;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * 被动下线消息反序列化
 */
public class KickOffPacketPacketParser {
    public static final KickOffPacket parse(final byte[] src) {
        final KickOffPacket packet = new KickOffPacket();
        parse(src, packet);
        return packet;
    }

    public static final int parse(final byte[] src, KickOffPacket msg) {
        ByteBuffer bb = ByteBuffer.wrap(src, 0, src.length - 0);
        try {
            // On shorter input the underflow is swallowed and the fields read so far keep their
            // values. The return counts only those bytes: with three bytes, flag is set, getInt
            // fails and 1 is returned.
            msg.flag = bb.get();//i=1

            msg.id = bb.getInt();//i=2

            msg.reason = bb.get();//i=3

        } catch (BufferUnderflowException e) {
            // DO-NOTHING
        }
        return bb.position();
    }

    public static final byte[] toBytes(KickOffPacket m) {
        ByteBuffer bb = ByteBuffer.allocate(parseLen(m));

        bb.put(m.flag);//i=1

        bb.putInt(m.id);//i=2

        bb.put(m.reason);//i=3

        return bb.array();
    }

    public static final int parseLen(final KickOffPacket m) {
        return 6;
    }
}
