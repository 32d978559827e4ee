/*
 * Builds and reads the packet of type 97 that updates a list of triggers in one message. After the
 * header come a timestamp, a message id, a one-byte count and the encoded trigger frames, whose
 * sizes and bytes are handled by ModelActionManager. The list should be set through
 * setTriggerFrame so that triggerCount matches it.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerUpdateListRequestPacket extends TLVHeaderNewPacket {

    public int         timestamp;
    public short       msgId;
    public byte        triggerCount;
    public List<TLVFrameNewPacket> triggers;

    protected short initPacketType() {
        return 97;
    }

    public int getPayloadLength() {
        // Seven bytes for timestamp, msgId and triggerCount, plus the combined size of all trigger
        // frames.
        return 7 + ModelActionManager.getPacketListLength(triggers);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        buffer.put(triggerCount);
        ModelActionManager.packetModel2Buffer(buffer, triggers);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        triggerCount = buffer.get();
        // The count read just before decides how many frames are decoded, which is why packet
        // writes it ahead of the frames.
        triggers = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, triggerCount);
    }

    public TriggerUpdateListRequestPacket setTriggerFrame(List<TLVFrameNewPacket> frames) {
        this.triggers = frames;
        // Changing the list after this call does not update triggerCount; call the setter again so
        // the count that is written matches the frames.
        this.triggerCount = ByteUtil.intSubLastByte(triggers != null ? triggers.size() : 0);
        return this;
    }

    public TriggerUpdateListRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TriggerUpdateListRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
