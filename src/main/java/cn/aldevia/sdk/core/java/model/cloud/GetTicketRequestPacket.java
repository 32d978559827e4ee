/*
 * Builds packet type 0x15, whose body is just the 2-byte message id written after the inherited
 * header. setMsgId returns this for chaining.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetTicketRequestPacket extends TLVHeaderNewPacket {
    public short msgId;

    @Override
    protected short initPacketType() {
        return 0x15;
    }

    @Override
    public int getPayloadLength() {
        // The body is always exactly the message id's 2 bytes.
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

    public GetTicketRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
