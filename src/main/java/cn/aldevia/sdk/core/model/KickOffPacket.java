/*
 * A fixed six-byte message made of a flag byte, an int id in the buffer's byte order, and a reason
 * byte. packet and parse write and read the fields in the same order, so a written packet parses
 * back to equal fields. The flag's bits mark which side the message came from.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

public class KickOffPacket implements PacketAction, ParseAction {

    public static final int FLAG_ID_SOURCE_APP    = 0x40;
    public static final int FLAG_ID_SOURCE_DEVICE = 0x80;
    public static final int REASON_SINGLE_LOGIN = 0x01;

    public byte flag;
    public int id;
    public byte reason;

    @Override
    public int getPayloadLength() {
        // One flag byte, four id bytes and one reason byte make 6.
        return 6;
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(ByteBuffer buffer) {
        buffer.put(flag).putInt(id).put(reason);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        flag = buffer.get();
        id = buffer.getInt();
        reason = buffer.get();
    }

    public boolean matchReason(int reason) {
        // The stored byte is sign-extended before comparing, so a reason byte of 0x80 matches only
        // -128, not 128.
        return reason == this.reason;
    }

    public boolean matchSource(int source) {
        // Tests bits, not equality. A flag of 0x41 matches FLAG_ID_SOURCE_APP (0x40) but not
        // FLAG_ID_SOURCE_DEVICE (0x80).
        return (flag & source) != 0;
    }
}
