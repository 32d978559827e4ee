/*
 * Models the local-connect pairing request, packet type 5, whose payload after the
 * TLVHeaderNewPacket header is only a two-byte message id set through setMsgId.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for pairing request packet, it's a local connect packet
 */
public class PairingRequestPacket extends TLVHeaderNewPacket {

    public short msgId;

    @Override
    protected short initPacketType() {
        return 5;
    }

    @Override
    public int getPayloadLength() {
        // Only the two-byte msgId.
        return 2;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
    }

    public PairingRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
