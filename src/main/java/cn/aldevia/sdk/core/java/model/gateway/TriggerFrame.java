/*
 * One trigger definition: an optional ID, an enable flag, a length-prefixed name and extension
 * data, then a count-prefixed list of condition frames and a count-prefixed list of action frames.
 * The setters for name, extension data, conditions and actions also fill the matching length or
 * count field, so use them before calling packet or getPayloadLength. List sizing and encoding go
 * through ModelActionManager.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class TriggerFrame implements ParseAction, PacketAction {

    /**
     * 触发ID
     */
    public int triggerId;

    /**
     * 触发状态
     */
    public byte enable;

    /**
     * 场景名称长度
     */
    public short nameLen;

    /**
     * 场景名称
     */
    public byte[] name;

    /**
     * 扩展数据长度
     */
    public short extendDataLen;

    /**
     * 扩展数据
     */
    public byte[] extendData;

    /**
     * 条件个数
     */
    public byte conditionSize;

    /**
     * 联动触发条件列表
     */
    public List<TLVFrameNewPacket> conditions;

    /**
     * 执行的动作个数
     */
    public byte actionSize;

    /**
     * 联动执行的动作列表
     */
    public List<TLVFrameNewPacket> actions;

    /**
     * 载荷的长度
     *
     * @return
     */
    @Override
    public int getPayloadLength() {
        // A zero triggerId counts as absent and adds nothing; any other value adds 4 bytes.
        int length = hasTriggerId() ? 4 : 0;
        // The 3 is enable (1) plus the name length short (2), the 2 is the extension length short,
        // and each 1 is a list count byte. Example: ID 7, 5-byte name, no extension data gives 4 +
        // 5 + 3 + 2 + 0 + 1 + 1 = 16 bytes, plus both list lengths.
        return length + (
                this.nameLen
                        + 3
                        + 2
                        + extendDataLen
                        + 1
                        + ModelActionManager.getPacketListLength(this.conditions)
                        + 1
                        + ModelActionManager.getPacketListLength(this.actions)
        );
    }

    /**
     * 实际包体的长度
     *
     * @return
     */
    @Override
    public int getPacketLength() {
        // The frame adds no header of its own, so the packet length equals the payload length.
        return getPayloadLength();
    }

    /**
     * 组装Bytes
     *
     * @param buffer
     */
    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        if (hasTriggerId())
            buffer.putInt(this.triggerId);

        // Length fields are written from nameLen and extendDataLen as stored, not recomputed from
        // the arrays.
        buffer.put(this.enable).putShort(this.nameLen);
        ByteUtil.putBytes(buffer, this.name);
        buffer.putShort(this.extendDataLen);
        ByteUtil.putBytes(buffer, this.extendData);
        buffer.put(this.conditionSize);
        ModelActionManager.packetModel2Buffer(buffer, this.conditions);
        buffer.put(this.actionSize);
        ModelActionManager.packetModel2Buffer(buffer, this.actions);
    }

    /**
     * 解析Buffer
     *
     * @param buffer
     */
    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        // The ID is always read first here, so parse expects input that starts with four ID bytes.
        this.triggerId = buffer.getInt();
        this.enable = buffer.get();
        this.nameLen = buffer.getShort();
        this.name = ByteUtil.getBytes(buffer, this.nameLen);
        this.extendDataLen = buffer.getShort();
        this.extendData = ByteUtil.getBytes(buffer, this.extendDataLen);
        this.conditionSize = buffer.get();
        // The count byte goes through ByteUtil.byteToInt before being used as the number of frames
        // to parse.
        this.conditions = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer,
                ByteUtil.byteToInt(new byte[]{this.conditionSize}));
        this.actionSize = buffer.get();
        this.actions = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer,
                ByteUtil.byteToInt(new byte[]{this.actionSize}));
    }

    /**
     * 设置触发ID
     * @param triggerId
     * @return
     */
    public TriggerFrame setTriggerId(int triggerId) {
        this.triggerId = triggerId;
        return this;
    }

    /**
     * 设置触发状态
     * @param enable
     * @return
     */
    public TriggerFrame setEnable(byte enable) {
        this.enable = enable;
        return this;
    }

    /**
     * 设置触发场景名称
     * @param val
     * @return
     */
    public TriggerFrame setName(byte[] val) {
        this.name = val;
        // The length is taken from the array via ByteUtil.getBytesLengthForShort, which keeps
        // nameLen in step with name.
        this.nameLen = ByteUtil.getBytesLengthForShort(val);
        return this;
    }

    /**
     * 设置联动触发条件列表
     * @param val
     * @return
     */
    public TriggerFrame setConditions(List<TLVFrameNewPacket> val) {
        this.conditions = val;
        // A null list gives count 0; otherwise the size is narrowed to a byte by
        // ByteUtil.intSubLastByte.
        this.conditionSize = ByteUtil.intSubLastByte(val != null ? val.size() : 0);
        return this;
    }

    /**
     * 设置联动执行的动作列表
     * @param val
     * @return
     */
    public TriggerFrame setActions(List<TLVFrameNewPacket> val) {
        this.actions = val;
        this.actionSize = ByteUtil.intSubLastByte(val != null ? val.size() : 0);
        return this;
    }

    /**
     * 设置扩展数据
     * @param val
     * @return
     */
    public TriggerFrame setExtendData(byte[] val) {
        this.extendData = val;
        this.extendDataLen = ByteUtil.getBytesLengthForShort(val);
        return this;
    }

    /**
     * 判断是否具有触发ID
     * @return
     */
    private boolean hasTriggerId() {
        // Zero marks "no ID"; both getPayloadLength and packet rely on this check.
        return this.triggerId != 0;
    }
}
