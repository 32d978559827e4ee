/*
 * Models packet type 0x16: a message id, one result byte (0 means success) and a ticket, written
 * and read after the inherited header.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetTicketResponsePacket extends TLVHeaderNewPacket {
    public short msgId;
    public byte ret;
    public byte[] ticket;

    @Override
    protected short initPacketType() {
        return 0x16;
    }

    @Override
    public int getPayloadLength() {
        // When encoding, the size follows the ticket array, so a 4-byte ticket gives 3 + 4 = 7.
        return 3 + ByteUtil.getBytesLength(ticket);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret);
        ByteUtil.putBytes(buffer, ticket);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
        // The ticket is always read as exactly 4 bytes, whatever packetLen says.
        ticket = ByteUtil.getBytes(buffer, 4);
    }

    public boolean isSuccess() {
        return ret == 0x00;
    }
}
