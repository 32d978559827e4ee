/*
 * Builds and reads the packet of type 95 that asks for several triggers to be removed at once.
 * After the header written by TLVHeaderNewPacket come a 4-byte timestamp, a 2-byte message id, a
 * one-byte trigger count and one 4-byte id per trigger. The setters return this for chaining, and
 * setTriggerIds keeps triggerCount in step with the id array so that getPayloadLength, packet and
 * parse agree on how many ids follow.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerListRemoveRequestPacket extends TLVHeaderNewPacket {

    public int         timestamp;
    public short       msgId;
    public byte        triggerCount;
    public int[]       triggerIds;

    protected short initPacketType() {
        return 95;
    }

    public int getPayloadLength() {
        int payloadLen = 7;
        // Seven bytes of fixed fields (4 timestamp, 2 msgId, 1 count) plus four bytes for each
        // trigger id, so a count of 3 gives 7 + 12 = 19.
        payloadLen += ByteUtil.byteToInt(new byte[]{triggerCount}) * 4;
        return payloadLen;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        buffer.put(triggerCount);
        ByteUtil.putIntArray(buffer, triggerIds);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        triggerCount = buffer.get();
        // The count byte read just before decides how many ids are taken, which is why packet
        // writes the count ahead of the array.
        triggerIds = ByteUtil.getIntArrayIfBufferExist(buffer, ByteUtil.byteToInt(new byte[]{triggerCount}));
    }

    public TriggerListRemoveRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public TriggerListRemoveRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TriggerListRemoveRequestPacket setTriggerIds(List<Integer> triggerIdList) {
        // A null or empty list leaves triggerIds as it was, so the count set below then comes from
        // any earlier array, or from 0 if there was none.
        if (triggerIdList != null && triggerIdList.size() > 0) {
            triggerIds = new int[triggerIdList.size()];
            for (int i = 0; i < triggerIdList.size(); i++) {
                triggerIds[i] = triggerIdList.get(i);
            }
        }
        triggerCount = ByteUtil.intSubLastByte(triggerIds != null ? triggerIds.length : 0);
        return this;
    }
}
