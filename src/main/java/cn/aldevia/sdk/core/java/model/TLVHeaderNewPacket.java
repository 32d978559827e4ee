/*
 * Base for packet models with a two-byte type. The subclass supplies the type and payload length,
 * packet writes the 4-byte header and parse reads it, leaving the buffer at the payload.
 */
package cn.aldevia.sdk.core.java.model;

import java.nio.ByteBuffer;

/**
 * TLV packet header: 2-byte type, 2-byte payload length, then the payload the subclass writes.
 */
public abstract class TLVHeaderNewPacket<T extends TLVHeaderNewPacket> implements PacketAction, ParseAction {
    /**
     * Set during field initialisation, before subclass fields exist, so initPacketType must not
     * read them.
     */
    public short packetType = initPacketType();
    public short packetLen;

    protected abstract short initPacketType();

    @Override
    public abstract int getPayloadLength();

    @Override
    public int getPacketLength() {
        // Two bytes of type plus two of length: a 10-byte payload gives 14.
        return 4 + getPayloadLength();
    }

    @Override
    public void packet(ByteBuffer buffer) {
        packetLen = (short) getPayloadLength();
        buffer.putShort(packetType).putShort(packetLen);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        packetType = buffer.getShort();
        packetLen = buffer.getShort();
    }

    public T setPacketType(short packetType) {
        this.packetType = packetType;
        return (T) this;
    }

    public T setPacketType(int packetType) {
        // Only the low 16 bits of the int are kept.
        return setPacketType((short) packetType);
    }
}
