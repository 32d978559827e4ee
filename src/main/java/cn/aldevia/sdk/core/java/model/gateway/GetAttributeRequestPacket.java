/*
 * Encodes and decodes a request of packet type 26 after the TLVHeaderNewPacket header: a 4-byte
 * timestamp, 2-byte msgId and 1-byte type, 7 payload bytes in all. The setters return this, so a
 * request can be built in one chain before packet is called. parse reads the fields in the order
 * packet writes them.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GetAttributeRequestPacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;
    public byte type;

    @Override
    protected short initPacketType() {
        return 26;
    }

    @Override
    public int getPayloadLength() {
        int payLength = 0;
        //timestamp
        payLength += 4;
        //msgId
        payLength += 2;
        //type
        payLength += 1;
        return payLength;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        // Field order here must match parse and the 7 bytes counted by getPayloadLength.
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(type);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        type = buffer.get();
    }

    public GetAttributeRequestPacket setType(byte type) {
        this.type = type;
        return this;
    }

    public GetAttributeRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GetAttributeRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
