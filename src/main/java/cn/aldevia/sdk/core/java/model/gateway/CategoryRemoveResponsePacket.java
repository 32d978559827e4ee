/*
 * Holds the reply to a category removal request: a timestamp, a msgId and a one-byte result read
 * after the parent header, giving a fixed payload of 7 bytes.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class CategoryRemoveResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;

    @Override
    protected short initPacketType() {
        return 56;
    }

    @Override
    public int getPayloadLength() {
        return 4 // timestamp
                + 2 // msgId
                + 1; // ret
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
     * Zero in ret means success. Every non-zero code, including negative byte values, is treated
     * as failure.
     */
    public boolean isSuccess() {
        return ret == 0;
    }
}
