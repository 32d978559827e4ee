/*
 * Encodes and decodes the fixed 7-byte reply of packet type 109 after the TLVHeaderNewPacket
 * header. The reply is a 4-byte timestamp, 2-byte msgId and 1-byte ret, written by packet and read
 * by parse in that same order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GatewayNTPResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;

    @Override
    protected short initPacketType() {
        return 109;
    }

    @Override
    public int getPayloadLength() {
        int payLength = 0;
        //timestamp int
        payLength += 4;
        //msgId short
        payLength += 2;
        //ret
        payLength += 1;
        return payLength;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
    }

    /**
     * Only a ret of exactly 0 counts as success; every other byte value is a failure.
     */
    public boolean isSuccess() {
        return ret == 0;
    }
}
