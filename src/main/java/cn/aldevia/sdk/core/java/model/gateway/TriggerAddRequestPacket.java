/*
 * Builds and parses a request describing one trigger: timestamp, message id, an enable flag, a
 * length-prefixed name and length-prefixed extra data. Then come a counted list of condition
 * frames and a counted list of action frames. The setters for name, extendData, conditions and
 * actions update the matching length or count field, which getPayloadLength and packet use as
 * stored. Both lists are written back to back, so a reader can tell where conditions end only by
 * the count.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerAddRequestPacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;
    public byte enable;
    public short nameLen;
    public byte[] name;
    public short extendDataLen;
    public byte[] extendData;
    public byte conditionSize;
    public List<TLVFrameNewPacket> conditions;
    public byte actionSize;
    public List<TLVFrameNewPacket> actions;

    @Override
    protected short initPacketType() {
        return 83;
    }

    @Override
    public int getPayloadLength() {
        // 9 = 4-byte timestamp + 2-byte msgId + 1-byte enable + 2-byte nameLen. For example, a
        // 5-byte name, no extra data, and condition and action lists encoding to 10 and 6 bytes
        // give 9 + 5 + 2 + 0 + 1 + 10 + 1 + 6 = 34.
        int length = 9;
        // name and extendData contribute their stored length fields, not their array sizes, so
        // those fields must match the arrays; setName and setExtendData keep them in step.
        length += nameLen;
        length += 2 + extendDataLen;
        length += 1 + ModelActionManager.getPacketListLength(conditions);
        length += 1 + ModelActionManager.getPacketListLength(actions);

        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(enable).putShort(nameLen);
        ByteUtil.putBytes(buffer, name);
        buffer.putShort(extendDataLen);
        ByteUtil.putBytes(buffer, extendData);
        buffer.put(conditionSize);
        ModelActionManager.packetModel2Buffer(buffer, conditions);
        buffer.put(actionSize);
        ModelActionManager.packetModel2Buffer(buffer, actions);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        enable = buffer.get();
        nameLen = buffer.getShort();
        name = ByteUtil.getBytes(buffer, nameLen);
        extendDataLen = buffer.getShort();
        extendData = ByteUtil.getBytes(buffer, extendDataLen);
        conditionSize = buffer.get();
        // conditionSize decides how many condition frames are consumed; actionSize can be read
        // only after all of them.
        conditions = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{conditionSize}));
        actionSize = buffer.get();
        actions = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{actionSize}));
    }

    public TriggerAddRequestPacket setEnable(byte enable) {
        this.enable = enable;
        return this;
    }

    public TriggerAddRequestPacket setName(byte[] name) {
        this.name = name;
        nameLen = ByteUtil.getBytesLengthForShort(name);
        return this;
    }

    public TriggerAddRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TriggerAddRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public TriggerAddRequestPacket setConditions(List<TLVFrameNewPacket> conditions) {
        this.conditions = conditions;
        this.conditionSize = ByteUtil.intSubLastByte(conditions == null ? 0 : conditions.size());
        return this;
    }

    public TriggerAddRequestPacket setActions(List<TLVFrameNewPacket> actions) {
        this.actions = actions;
        // A null list gives a count of 0; otherwise the size is narrowed to one byte, as for
        // conditions.
        this.actionSize = ByteUtil.intSubLastByte(actions == null ? 0 : actions.size());
        return this;
    }

    public TriggerAddRequestPacket setExtendData(byte[] extendData) {
        this.extendData = extendData;
        this.extendDataLen = ByteUtil.getBytesLengthForShort(extendData);
        return this;
    }
}
