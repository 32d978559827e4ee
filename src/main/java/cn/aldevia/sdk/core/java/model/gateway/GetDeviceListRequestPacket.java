/*
 * Encodes and decodes a request of packet type 33 that carries only a 4-byte timestamp and 2-byte
 * msgId after the TLVHeaderNewPacket header, 6 payload bytes in all. packet and parse walk the
 * fields in the same order, and the setters chain by returning this.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GetDeviceListRequestPacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;

    @Override
    protected short initPacketType() {
        return 33;
    }

    @Override
    public int getPayloadLength() {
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
        // Writing order must match parse, which reads the int before the short.
        buffer.putInt(timestamp)
                .putShort(msgId);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
    }

    public GetDeviceListRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GetDeviceListRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
