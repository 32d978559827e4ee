/*
 * Request to execute a trigger by ID, using packet type 91. It carries a timestamp, a message ID
 * and a trigger ID, which it writes after the inherited header in a fixed order that parse reads
 * back the same way.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerExecuteRequestPacket extends TLVHeaderNewPacket {

    /**
     * 时间戳
     */
    public int timestamp;

    /**
     * 消息ID
     */
    public short msgId;

    /**
     * 触发ID
     */
    public int triggerId;

    /**
     * 初始化Packet的类型
     *
     * @return
     */
    @Override
    protected short initPacketType() {
        // Fixed packet type; the paired execute response in this package uses 92.
        return 91;
    }

    @Override
    public int getPayloadLength() {
        // timestamp (4) + msgId (2) + triggerId (4) = 10 bytes.
        return 10;
    }

    @Override
    public void packet(@NotNull ByteBuffer byteBuffer) {
        super.packet(byteBuffer);
        byteBuffer
                .putInt(this.timestamp)
                .putShort(this.msgId)
                .putInt(this.triggerId);
    }

    @Override
    public void parse(@NotNull ByteBuffer byteBuffer) {
        super.parse(byteBuffer);
        // Fields are read in packet's order, int, short, int; reading triggerId before msgId would
        // misalign both fields.
        this.timestamp = byteBuffer.getInt();
        this.msgId = byteBuffer.getShort();
        this.triggerId = byteBuffer.getInt();
    }

    /**
     * 设置触发ID
     *
     * @param triggerId
     * @return
     */
    public TriggerExecuteRequestPacket setTriggerId(int triggerId) {
        this.triggerId = triggerId;
        return this;
    }

    /**
     * 设置时间戳
     *
     * @param timestamp
     * @return
     */
    public TriggerExecuteRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * 设置消息ID
     *
     * @param val
     * @return
     */
    public TriggerExecuteRequestPacket setMsgId(short val) {
        this.msgId = val;
        return this;
    }
}
