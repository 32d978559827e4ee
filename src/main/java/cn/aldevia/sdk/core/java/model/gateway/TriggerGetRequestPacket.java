/*
 * Request for the trigger list, using packet type 89. After the inherited header it writes a
 * timestamp, a message ID and then a QueryParamsFrame through ModelActionManager, and parse reads
 * the three back in that order. Setters chain and return this request.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerGetRequestPacket extends TLVHeaderNewPacket {

    /**
     * 时间戳
     */
    public int timestamp;

    /**
     * 消息ID
     */
    public short msgId;

    /**
     * 查询条件
     */
    public QueryParamsFrame queryFrame;

    /**
     * 初始化Packet的类型
     *
     * @return
     */
    @Override
    protected short initPacketType() {
        return 89;
    }

    /**
     * 获取GetRequest长度
     * @return
     */
    @Override
    public int getPayloadLength() {
        // 6 covers timestamp (4) and msgId (2); the query frame's length, from ModelActionManager,
        // is added on top.
        return 6 + ModelActionManager.getPacketListLength(this.queryFrame);
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer
                .putInt(this.timestamp)
                .putShort(this.msgId);
        // The query frame goes last, after the fixed six bytes, so its position matches the length
        // sum.
        ModelActionManager.packetModel2Buffer(byteBuffer, this.queryFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        this.timestamp = byteBuffer.getInt();
        this.msgId = byteBuffer.getShort();
        // The buffer, now positioned after the six fixed bytes, is handed to ModelActionManager to
        // build one QueryParamsFrame.
        this.queryFrame = ModelActionManager.parseBuffer(QueryParamsFrame.class, byteBuffer);
    }

    /**
     * 设置查询的条件
     *
     * @param val
     * @return
     */
    public TriggerGetRequestPacket setQueryFrame(QueryParamsFrame val) {
        this.queryFrame = val;
        return this;
    }

    /**
     * 设置时间戳
     *
     * @param timestamp
     * @return
     */
    public TriggerGetRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * 设置消息ID
     *
     * @param val
     * @return
     */
    public TriggerGetRequestPacket setMsgId(short val) {
        this.msgId = val;
        return this;
    }
}
