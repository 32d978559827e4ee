/*
 * An action frame whose payload is a four-byte category id, a one-byte frame count and that many
 * PidDataPointFrame entries. The frame type comes from TriggerActionHeader, and the action type is
 * set through its setters. setPidDataPointFrames keeps the count in step with the list, which the
 * public fields alone do not.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * <p> Description:触发分类时产生的动作数据结构，payload对应为如下：
 * <b>
 * |--categoryId(int)<br/>
 * |--pidDataPointFrameSize(pidDataPointFrames的个数)<br/>
 * |--pidDataPointFrames(PidDataPointFrame)<br/>
 * |---pidDataPointFrame<br/>
 * |---pidDataPointFrame<br/>
 * |---pidDataPointFrame<br/>
 * ......
 * </b>
 */
public class TriggerCategoryAction extends TriggerActionHeader<TriggerCategoryAction> {

    public int categoryId;
    public byte pidDataPointFrameSize;
    public List<PidDataPointFrame> pidDataPointFrames;

    @Override
    public int getPayloadLength() {
        // 5 = 4-byte categoryId + 1-byte count; with two frames encoding to 6 bytes each, the
        // payload is 5 + 12 = 17.
        int length = 5;
        length += ModelActionManager.getPacketListLength(pidDataPointFrames);
        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        // super.packet writes the frame header first, so the header precedes categoryId in the
        // stream; parse reads in the same order.
        super.packet(buffer);
        buffer.putInt(categoryId).put(pidDataPointFrameSize);
        ModelActionManager.packetModel2Buffer(buffer, pidDataPointFrames);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        categoryId = buffer.getInt();
        pidDataPointFrameSize = buffer.get();
        // The count byte read just before sets how many PidDataPointFrame entries are consumed.
        pidDataPointFrames = ModelActionManager.parseBuffer(PidDataPointFrame.class, buffer, ByteUtil.byteToInt(new byte[]{pidDataPointFrameSize}));
    }

    public TriggerCategoryAction setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public TriggerCategoryAction setPidDataPointFrames(List<PidDataPointFrame> pidDataPointFrames) {
        this.pidDataPointFrames = pidDataPointFrames;
        // A null list gives a count of 0; otherwise the size is narrowed to one byte.
        this.pidDataPointFrameSize = ByteUtil.intSubLastByte(pidDataPointFrames == null ? 0 : pidDataPointFrames.size());
        return this;
    }
}
