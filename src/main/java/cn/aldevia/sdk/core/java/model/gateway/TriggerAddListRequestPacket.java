/*
 * Encodes and decodes a request that sends a list of trigger frames: timestamp, message id, a
 * trigger type byte, a one-byte trigger count, then that many TLV frames. triggerType defaults to
 * TYPE_TRIGGER_NO_LINKAGE. setTriggerFrame sets both the list and its count, so using it instead
 * of the public fields keeps the two consistent.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerAddListRequestPacket extends TLVHeaderNewPacket {

    public static final byte TYPE_TRIGGER_NO_LINKAGE = 0x00;
    public static final byte TYPE_TRIGGER_LINKAGE = 0x01;

    public int timestamp;
    public short msgId;
    public byte triggerType = TYPE_TRIGGER_NO_LINKAGE;
    public byte triggerCount;
    public List<TLVFrameNewPacket> triggers;

    @Override
    protected short initPacketType() {
        return 93;
    }

    @Override
    public int getPayloadLength() {
        // 8 = 4-byte timestamp + 2-byte msgId + 1-byte triggerType + 1-byte triggerCount; the
        // trigger frames add their own encoded length.
        int length = 8;
        length += ModelActionManager.getPacketListLength(triggers);
        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(triggerType).put(triggerCount);
        ModelActionManager.packetModel2Buffer(buffer, triggers);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        triggerType = buffer.get();
        triggerCount = buffer.get();
        // The count byte read just before sets how many frames are parsed, so a count that does
        // not match the stream shifts or cuts every later read.
        triggers = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{triggerCount}));
    }


    public TriggerAddListRequestPacket setTriggerFrame(List<TLVFrameNewPacket> triggerFrame) {
        this.triggers = triggerFrame;
        // A null list gives a count of 0; otherwise the size is narrowed to one byte.
        this.triggerCount = ByteUtil.intSubLastByte(triggerFrame == null ? 0 : triggerFrame.size());
        return this;
    }

    public TriggerAddListRequestPacket setTriggerType(byte triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public TriggerAddListRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TriggerAddListRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
