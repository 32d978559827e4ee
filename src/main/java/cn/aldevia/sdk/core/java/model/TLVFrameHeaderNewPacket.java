/*
 * Base for frame models with a one-byte type. The subclass supplies the type and payload length,
 * packet writes the 3-byte header and parse reads it, leaving the buffer at the value.
 */
package cn.aldevia.sdk.core.java.model;

import java.nio.ByteBuffer;

/**
 * TLV frame header: 1-byte type, 2-byte value length, then the value the subclass writes.
 */
public abstract class TLVFrameHeaderNewPacket<T extends TLVFrameHeaderNewPacket> implements PacketAction, ParseAction {
    /**
     * Set during field initialisation, before the subclass's own fields are initialised, so
     * initFrameType must not read them.
     */
    public byte packetType = initFrameType();
    public short packetLen;

    protected abstract byte initFrameType();

    @Override
    public abstract int getPayloadLength();

    @Override
    public int getPacketLength() {
        return 3 + getPayloadLength();
    }

    @Override
    public void packet(ByteBuffer buffer) {
        // Recomputed on every write, so the header always matches the current payload.
        packetLen = (short) getPayloadLength();
        buffer.put(packetType).putShort(packetLen);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        packetType = buffer.get();
        packetLen = buffer.getShort();
    }

    public T setFrameType(byte frameType) {
        this.packetType = frameType;
        return (T) this;
    }

    public T setFrameType(Byte frameType) {
        // A null type is written as 0.
        return setFrameType(frameType == null ? 0 : frameType.byteValue());
    }
}
