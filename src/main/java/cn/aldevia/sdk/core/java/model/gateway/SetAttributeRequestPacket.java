/*
 * Builds and parses a request holding a timestamp, a message id, a one-byte attribute count and
 * that many TLV attribute frames. Callers fill it through the chained setters. setAttributes keeps
 * attrCount in step with the list, whereas assigning the public fields directly lets the count and
 * the list disagree.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class SetAttributeRequestPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte attrCount;
    public List<TLVFrameNewPacket> attributes;

    @Override
    protected short initPacketType() {
        return 28;
    }

    @Override
    public int getPayloadLength() {
        // 7 = 4-byte timestamp + 2-byte msgId + 1-byte attrCount; the attribute frames add their
        // own encoded length.
        int length = 7;
        length += ModelActionManager.getPacketListLength(attributes);
        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(attrCount);
        ModelActionManager.packetModel2Buffer(buffer, attributes);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        attrCount = buffer.get();
        // The count byte read just before decides how many frames are consumed, so it must be read
        // first.
        attributes = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{attrCount}));
    }


    public SetAttributeRequestPacket setAttributes(List<TLVFrameNewPacket> attributes) {
        this.attributes = attributes;
        // A null list gives a count of 0; otherwise the list size is narrowed to a single byte.
        this.attrCount = ByteUtil.intSubLastByte(attributes == null ? 0 : attributes.size());
        return this;
    }

    public SetAttributeRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public SetAttributeRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
