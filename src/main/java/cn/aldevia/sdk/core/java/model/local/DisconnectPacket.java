/*
 * Models packet type 7, a disconnect notice whose whole payload is one reason byte, written and
 * read after the superclass's part of the buffer.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class DisconnectPacket extends TLVHeaderNewPacket{

    public byte reason;

    @Override
    protected short initPacketType() {
        return 7;
    }

    @Override
    public int getPayloadLength() {
        return 1;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(reason);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        reason = buffer.get();
    }
}
