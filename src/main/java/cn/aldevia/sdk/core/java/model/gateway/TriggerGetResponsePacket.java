/*
 * Reply to the trigger list request, using packet type 90. It always carries a timestamp, a
 * message ID and a result byte; only when the result is 0 does a count byte follow, then that many
 * TriggerInfoFrame entries. Length, packet and parse all branch on isSuccess, so ret must be set
 * before the reply is sized or written.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerGetResponsePacket extends TLVHeaderNewPacket {

    /**
     * 时间戳
     */
    public int timestamp;

    /**
     * 消息ID
     */
    public short msgId;

    /**
     * 获取结果，0:成功
     */
    public byte ret;

    /**
     * 场景的个数
     */
    public byte triggerArraySize;

    /**
     * 联动场景的列表
     */
    public List<TriggerInfoFrame> triggerArray;

    /**
     * 初始化Packet的类型
     *
     * @return
     */
    @Override
    protected short initPacketType() {
        return 90;
    }

    /**
     * 获取数据长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // 4 + 2 + 1 for timestamp, msgId and ret.
        int length = 7;
        if (isSuccess()) {
            // On success, add 1 for the count byte plus the list's encoded length; a failure reply
            // stays at 7 bytes.
            length += 1 + ModelActionManager.getPacketListLength(this.triggerArray);
        }
        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer.putInt(this.timestamp).putShort(this.msgId).put(this.ret);
        if (isSuccess()) {
            byteBuffer.put(this.triggerArraySize);
            ModelActionManager.packetModel2Buffer(byteBuffer, this.triggerArray);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        this.timestamp = byteBuffer.getInt();
        this.msgId = byteBuffer.getShort();
        this.ret = byteBuffer.get();
        if (isSuccess()) {
            // The count byte is passed straight to ModelActionManager as the number of entries to
            // parse.
            this.triggerArraySize = byteBuffer.get();
            this.triggerArray = ModelActionManager.parseBuffer(TriggerInfoFrame.class, byteBuffer, this.triggerArraySize);
        }
    }

    /**
     * 判断请求是否成功
     *
     * @return
     */
    public boolean isSuccess() {
        return ret == 0;
    }
}
