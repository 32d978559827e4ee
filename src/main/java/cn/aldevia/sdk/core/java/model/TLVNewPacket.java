/*
 * Generic TLV packet of type 0 whose payload bytes follow the header handled by the parent class.
 */
package cn.aldevia.sdk.core.java.model;

import cn.aldevia.sdk.common.ByteUtil;

import java.nio.ByteBuffer;

public class TLVNewPacket extends TLVHeaderNewPacket {

    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 0;
    }

    @Override
    public int getPayloadLength() {
        return ByteUtil.getBytesLength(payload);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        // The payload length comes from packetLen, read by the parent header just before.
        payload = ByteUtil.getBytes(buffer, packetLen);
    }

    public TLVNewPacket setPayload(byte[] payload) {
        // Only the payload field changes here; this setter does not touch packetLen.
        this.payload = payload;
        return this;
    }
}
