/*
 * Encodes and decodes the packet of type 85 that asks for one trigger to be removed, carrying a
 * timestamp, a message id and the trigger id after the TLVHeaderNewPacket header. The fields are
 * written and read in the same order, so packet and parse stay mirror images.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerRemoveRequestPacket extends TLVHeaderNewPacket {

    public int         timestamp;
    public short       msgId;
    public int         triggerId;

    protected short initPacketType() {
        return 85;
    }

    public int getPayloadLength() {
        // 4-byte timestamp + 2-byte msgId + 4-byte triggerId = 10.
        return 10;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        buffer.putInt(triggerId);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        triggerId = buffer.getInt();
    }

    public TriggerRemoveRequestPacket setTriggerId(int triggerId) {
        this.triggerId = triggerId;
        return this;
    }

    public TriggerRemoveRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TriggerRemoveRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
