/*
 * Models packet type 16, a ticket request with a fixed 7-byte payload: a 4-byte timestamp, a
 * 2-byte message id and a 1-byte ticket type, written and read in that order after the
 * superclass's part. Each setter returns the packet, so the three fields can be set in one chain.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetTicketRequestPacket extends TLVHeaderNewPacket {

    //4    时间戳
    public int timestamp;
    //2    消息id
    public short msgId;
    //1    标识票据类型
    public byte ticketType;

    @Override
    protected short initPacketType() {
        return 16;
    }

    @Override
    public int getPayloadLength() {
        // 4 + 2 + 1; keep this in step with packet and parse.
        return 4 + 2 + 1;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ticketType);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ticketType = buffer.get();
    }


    public GetTicketRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GetTicketRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }


    public GetTicketRequestPacket setTicketType(byte ticketType) {
        this.ticketType = ticketType;
        return this;
    }
}
