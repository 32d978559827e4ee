/*
 * Reply to a trigger execution, using packet type 92. It carries the timestamp, the message ID and
 * a one-byte result, and isSuccess treats a result of 0 as success.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerExecuteResponsePacket extends TLVHeaderNewPacket {

    /**
     * 时间戳
     */
    public int timestamp;

    /**
     * 消息ID
     */
    public short msgId;

    /**
     * 执行结果，0:成功
     */
    public byte ret;

    /**
     * 初始化Packet的类型
     *
     * @return
     */
    @Override
    protected short initPacketType() {
        return 92;
    }

    /**
     * 获取数据的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // timestamp (4) + msgId (2) + ret (1) = 7 bytes.
        return 7;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer
                .putInt(this.timestamp)
                .putShort(this.msgId)
                .put(this.ret);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        this.timestamp = byteBuffer.getInt();
        this.msgId = byteBuffer.getShort();
        // A single signed byte; any non-zero value makes isSuccess return false.
        this.ret = byteBuffer.get();
    }

    /**
     * 是否成功
     *
     * @return
     */
    public boolean isSuccess() {
        return ret == 0;
    }
}
