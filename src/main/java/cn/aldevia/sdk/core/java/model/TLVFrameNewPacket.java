/*
 * Generic TLV frame of type 0 that carries raw value bytes after the header fields written and
 * read by the parent class.
 */
package cn.aldevia.sdk.core.java.model;

import cn.aldevia.sdk.common.ByteUtil;

import java.nio.ByteBuffer;

public class TLVFrameNewPacket extends TLVFrameHeaderNewPacket<TLVFrameNewPacket> {
    public byte[] packetValue;
    @Override
    protected byte initFrameType() {
        return 0;
    }

    @Override
    public int getPayloadLength() {
        return ByteUtil.getBytesLength(packetValue);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        ByteUtil.putBytes(buffer, packetValue);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        // Reads exactly packetLen bytes, the length the parent header has just parsed.
        packetValue = ByteUtil.getBytes(buffer, packetLen);
    }

    public TLVFrameNewPacket setPayload(byte[] payload) {
        packetValue = payload;
        // Keeps packetLen in step with the bytes, so the length that gets written always matches
        // the value.
        packetLen = ByteUtil.getBytesLengthForShort(payload);
        return this;
    }
}
