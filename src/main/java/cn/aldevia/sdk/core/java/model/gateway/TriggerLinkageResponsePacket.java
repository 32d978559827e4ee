/*
 * Linkage reply, using packet type 94. It always carries a timestamp, a message ID and a result
 * byte; only on success does a count byte follow, then that many four-byte trigger IDs. isSuccess
 * (ret == 0) gates this tail in length, packet and parse alike.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerLinkageResponsePacket extends TLVHeaderNewPacket {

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
     * 触发数量
     */
    public byte triggerCount;

    /**
     * 触发ID数组
     */
    public int[] triggerIds;

    /**
     * 初始化Packet的类型
     *
     * @return
     */
    @Override
    protected short initPacketType() {
        return 94;
    }

    /**
     * 获取数据的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        int len = 7;
        // Each ID adds 4 bytes. Example: a success with triggerCount 3 gives 7 + 1 + 3 * 4 = 20.
        if (isSuccess())
            len += 1 + ByteUtil.byteToInt(new byte[]{this.triggerCount}) * 4;
        return len;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer
                .putInt(this.timestamp)
                .putShort(this.msgId)
                .put(this.ret);
        if (isSuccess()) {
            byteBuffer.put(this.triggerCount);
            // triggerCount is written as stored and is not derived from triggerIds, so the caller
            // must keep the two consistent.
            ByteUtil.putIntArray(byteBuffer, this.triggerIds);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        this.timestamp = byteBuffer.getInt();
        this.msgId = byteBuffer.getShort();
        this.ret = byteBuffer.get();
        if (isSuccess()) {
            this.triggerCount = byteBuffer.get();
            // The count byte goes through ByteUtil.byteToInt before being used as the number of
            // ints to read.
            this.triggerIds = ByteUtil.getIntArrayIfBufferExist(byteBuffer,
                    ByteUtil.byteToInt(new byte[]{this.triggerCount}));
        }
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
