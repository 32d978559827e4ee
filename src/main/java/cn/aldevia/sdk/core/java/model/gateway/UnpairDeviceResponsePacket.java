/*
 * Models the unpair device response as packet type 25 with a 7-byte payload. The payload is a
 * 4-byte timestamp, a 2-byte message id and a 1-byte result, written and read in that order after
 * the superclass's own part of the buffer.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class UnpairDeviceResponsePacket extends TLVHeaderNewPacket {

    /**
     * 4  时间戳
     */
    public int timestamp;
    /**
     * 2  消息id
     */
    public short msgId;
    /**
     * 1  处理结果           0：成功；其他失败错误码
     */
    public byte ret;

    @Override
    protected short initPacketType() {
        return 25;
    }

    @Override
    public int getPayloadLength() {
        return 7;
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

    public boolean isSuccess(){
        // Only a result of 0 counts as success; any other value is treated as an error code.
        return ret == 0;
    }
}
