/*
 * Builds and reads the packet of type 87 that creates or changes one trigger. After the header it
 * carries a timestamp, a message id, the trigger id and an enable byte, then a length-prefixed
 * name and extension block, a counted list of condition frames, a counted list of action frames
 * and a closing flags frame. Each length or count field is set by the setter that stores its data,
 * and packet and parse walk the fields in the same order, so sizes agree only when those setters
 * are used.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerUpdateRequestPacket extends TLVHeaderNewPacket {

    public int         timestamp;
    public short       msgId;
    public int         triggerId;
    public byte        enable;
    public short       nameLen;
    public byte[]      name;
    public short       extendDataLen; // 扩展数据长度
    public byte[]      extendData;
    public byte        conditionSize;
    public List<TLVFrameNewPacket> conditions;
    public byte        actionSize;
    public List<TLVFrameNewPacket> actions;
    public TriggerModifyFlagsFrame flagsFrame;

    protected short initPacketType() {
        return 87;
    }

    public int getPayloadLength() {

        // Fixed fields take 17 bytes: 6 for timestamp and msgId, 4 for triggerId, 1 for enable, 2
        // and 2 for the two length prefixes and 1 and 1 for the two counts. A 5-byte name with 3
        // bytes of extension data gives 25 before the frames are added.
        return 6 + 4 + 1 + 2 + nameLen + 2 + extendDataLen + 1
                + ModelActionManager.getPacketListLength(conditions) + 1
                + ModelActionManager.getPacketListLength(actions)
                + ModelActionManager.getPacketListLength(flagsFrame);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        buffer.putInt(triggerId);
        buffer.put(enable);
        // nameLen is written as stored, not taken from name, so the two must match or the receiver
        // splits the following fields at the wrong place.
        buffer.putShort(nameLen);
        ByteUtil.putBytes(buffer, name);
        buffer.putShort(extendDataLen);
        ByteUtil.putBytes(buffer, extendData);
        buffer.put(conditionSize);
        ModelActionManager.packetModel2Buffer(buffer, conditions);
        buffer.put(actionSize);
        ModelActionManager.packetModel2Buffer(buffer, actions);
        // The flags frame goes last, after the actions, with no count in front of it.
        ModelActionManager.packetModel2Buffer(buffer, flagsFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        triggerId = buffer.getInt();
        enable = buffer.get();
        nameLen = buffer.getShort();
        // The lengths read from the stream decide how many bytes are taken for name and for
        // extendData.
        name = ByteUtil.getBytes(buffer, nameLen);
        extendDataLen = buffer.getShort();
        extendData = ByteUtil.getBytes(buffer, extendDataLen);
        conditionSize = buffer.get();
        conditions = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{conditionSize}));
        actionSize = buffer.get();
        actions = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{actionSize}));
        // The flags frame is read last, matching its place in packet.
        flagsFrame = ModelActionManager.parseBuffer(TriggerModifyFlagsFrame.class, buffer);
    }

    public TriggerUpdateRequestPacket setTriggerModifyFlagsFrame(TriggerModifyFlagsFrame flagsFrame) {
        this.flagsFrame = flagsFrame;
        return this;
    }

    public TriggerUpdateRequestPacket setTriggerId(int triggerId) {
        this.triggerId = triggerId;
        return this;
    }

    public TriggerUpdateRequestPacket setEnable(byte enable) {
        this.enable = enable;
        return this;
    }

    public TriggerUpdateRequestPacket setName(byte[] name) {
        this.name = name;
        // Deriving nameLen from the array here keeps the prefix equal to the bytes packet writes.
        this.nameLen = ByteUtil.getBytesLengthForShort(name);
        return this;
    }

    public TriggerUpdateRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public TriggerUpdateRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public TriggerUpdateRequestPacket setConditions(List<TLVFrameNewPacket> conditions) {
        this.conditions = conditions;
        // The count follows the list size at call time; changing the list afterwards leaves
        // conditionSize stale.
        this.conditionSize = ByteUtil.intSubLastByte(conditions != null ? conditions.size() : 0);
        return this;
    }

    public TriggerUpdateRequestPacket setActions(List<TLVFrameNewPacket> actions) {
        this.actions = actions;
        // Same rule as for conditions: actionSize reflects the list only as it was when this
        // setter ran.
        this.actionSize = ByteUtil.intSubLastByte(actions != null ? actions.size() : 0);
        return this;
    }

    public TriggerUpdateRequestPacket setExtendData(byte[] extendData) {
        this.extendData = extendData;
        // extendDataLen is derived here, so extension data should be set only through this setter.
        this.extendDataLen = ByteUtil.getBytesLengthForShort(extendData);
        return this;
    }

}
