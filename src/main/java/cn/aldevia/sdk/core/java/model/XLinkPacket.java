package cn.aldevia.sdk.core.java.model;

import java.nio.ByteBuffer;

import cn.aldevia.sdk.common.ByteUtil;

/** XLink UDP packet: the XLink header, then the TLV payload to the end of the datagram. */
public class XLinkPacket extends XLinkHeaderPacket {
    public byte[] payload;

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
        payload = ByteUtil.getBytes(buffer);
    }

    public XLinkPacket setPayload(byte[] payload) {
        this.payload = payload;
        return this;
    }
}
