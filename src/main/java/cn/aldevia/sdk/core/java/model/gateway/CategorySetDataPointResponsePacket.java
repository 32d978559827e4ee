/*
 * Carries the type 0x46 answer to the category data-point write: a timestamp, a message id and a
 * one-byte result, seven payload bytes in all, written and read in that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 协议类型: 0x46
 * PID Category下设备批量写属性 应答
 */
public class CategorySetDataPointResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    //  0x00:成功
    public byte ret;

    @Override
    protected short initPacketType() {
        return 70;
    }

    @Override
    public int getPayloadLength() {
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
     * Only a result byte of exactly 0x00 counts as success; any other value returns false.
     */
    public boolean isSuccess() {
        return ret == 0x00;
    }

}
