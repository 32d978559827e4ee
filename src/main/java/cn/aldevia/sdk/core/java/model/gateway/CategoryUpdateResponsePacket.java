/*
 * Carries the type 0x3C answer to the category update request: a timestamp, a message id and a
 * one-byte result, written and read in that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 协议类型: 0x3C
 */
public class CategoryUpdateResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;

    @Override
    protected short initPacketType() {
        return 60;
    }

    @Override
    public int getPayloadLength() {
        // Timestamp (4), msgId (2) and ret (1) make a fixed seven-byte payload.
        return 4 + 2 + 1;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(ret);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        this.timestamp = buffer.getInt();
        this.msgId = buffer.getShort();
        this.ret = buffer.get();
    }

    /**
     * Success means a result byte of exactly 0x00.
     */
    public boolean isSuccess() {
        return ret == 0x00;
    }
}
