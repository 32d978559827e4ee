/*
 * Builds and reads the type 0x45 request that writes data points to devices under one category:
 * timestamp, message id, category id and a one-byte frame count, followed by that many
 * PidDataPointFrame entries. Callers fill it through the chained setters, where
 * setPidDataPointFrames also sets the count, then call packet. parse fills the public fields in
 * the same wire order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 协议类型: 0x45
 * PID Category下设备批量写属性 请求
 */
public class CategorySetDataPointRequestPacket extends TLVHeaderNewPacket{

    public int timestamp;
    public short msgId;
    public byte pidDataPointFrameSize;
    public int categoryId;
    public List<PidDataPointFrame> pidDataPointFrames;

    @Override
    protected short initPacketType() {
        return 69;
    }

    @Override
    public int getPayloadLength() {
        // Sums timestamp (4), msgId (2), categoryId (4) and the count byte (1) ahead of the
        // frames, so it must stay in step with what packet writes.
        return 4 + 2 + 4 + 1 + ModelActionManager.getPacketListLength(this.pidDataPointFrames);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        // The wire order puts categoryId before the count byte, unlike the field order above, and
        // parse reads them back the same way.
        buffer.putInt(timestamp).putShort(msgId).putInt(categoryId).put(pidDataPointFrameSize);
        ModelActionManager.packetModel2Buffer(buffer, this.pidDataPointFrames);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        categoryId = buffer.getInt();
        pidDataPointFrameSize = buffer.get();
        pidDataPointFrames = ModelActionManager.parseBuffer(PidDataPointFrame.class, buffer, ByteUtil.byteToInt(new byte[]{pidDataPointFrameSize}));
    }

    public CategorySetDataPointRequestPacket setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategorySetDataPointRequestPacket setPidDataPointFrames(@NotNull List<PidDataPointFrame> pidDataPointFrames) {
        this.pidDataPointFrames = pidDataPointFrames;
        // The count follows the list so that packet writes a matching value, and null gives 0;
        // assigning the public fields directly skips this.
        this.pidDataPointFrameSize = ByteUtil.intSubLastByte(this.pidDataPointFrames != null ? pidDataPointFrames.size() : 0);
        return this;
    }

    public CategorySetDataPointRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CategorySetDataPointRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
