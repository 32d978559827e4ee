/*
 * Models a local-connect reply that carries a ticket. After the header written by
 * TLVHeaderNewPacket come a two-byte message id and a result byte. Only a zero result adds a
 * one-byte length and the ticket bytes, so ret decides the layout for sizing, writing and reading
 * alike.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for get ticket response packet, it's a local connect packet
 */
public class GetTicketResponsePacket extends TLVHeaderNewPacket {

    public short msgId;
    public byte ret;
    public byte ticketLen;
    public byte[] ticket;

    @Override
    protected short initPacketType() {
        return 17;
    }

    @Override
    public int getPayloadLength() {
        // Success counts msgId 2 + ret 1 + ticketLen 1 + the ticket, so a 16-byte ticket gives 20;
        // any nonzero ret gives 3.
        return isSuccess() ? 4 + ticketLen : 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId);
        buffer.put(ret);
        if (isSuccess()) {
            buffer.put(ticketLen);
            ByteUtil.putBytes(buffer, ticket);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
        // ret has just been read, so this branch follows the sender's result, and a failure reply
        // ends here.
        if (isSuccess()) {
            ticketLen = buffer.get();
            ticket = ByteUtil.getBytes(buffer, ticketLen);
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }
}
