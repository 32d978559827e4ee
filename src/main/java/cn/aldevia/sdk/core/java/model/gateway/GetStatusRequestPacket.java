/*
 * Encodes and decodes a request of packet type 30 holding a 4-byte timestamp and a 2-byte msgId
 * after the TLVHeaderNewPacket header, 6 payload bytes. Chained setters fill the fields, packet
 * writes the header then the fields, and parse reads them back in that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GetStatusRequestPacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;

    @Override
    protected short initPacketType() {
        return 30;
    }

    @Override
    public int getPayloadLength() {
        // The sum is fixed at 6 and must equal what packet writes after the header.
        int payLength = 0;
        //timestamp
        payLength += 4;
        //msgId
        payLength += 2;
        return payLength;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
    }

    public GetStatusRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GetStatusRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
