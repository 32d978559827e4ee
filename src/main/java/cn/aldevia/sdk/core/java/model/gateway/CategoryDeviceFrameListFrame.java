/*
 * A TLV frame (type 0x01) that holds a 2-byte frame count followed by
 * CategoryDeviceInfoListWithIDFrame entries. ModelActionManager measures, writes and parses the
 * list. The setter keeps the count in step with the list, and parse uses the count to decide how
 * many frames to read.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 分类数据列表帧
 */
public class CategoryDeviceFrameListFrame extends TLVFrameHeaderNewPacket {

    //帧个数
    public short frameCount;

    public List<CategoryDeviceInfoListWithIDFrame> deviceFrames;

    @Override
    protected byte initFrameType() {
        return (byte) 0x01;
    }

    @Override
    public int getPayloadLength() {
        // The constant 2 is the 2-byte frameCount.
        return 2 + ModelActionManager.getPacketListLength(deviceFrames);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(frameCount);
        // Frames are written straight after the count, in list order.
        ModelActionManager.packetModel2Buffer(buffer, deviceFrames);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        frameCount = buffer.getShort();
        // The short count is turned into an int through ByteUtil.unshortToInt before the frames
        // are parsed.
        deviceFrames = ModelActionManager.parseBuffer(CategoryDeviceInfoListWithIDFrame.class, buffer, ByteUtil.unshortToInt(frameCount));
    }


    public CategoryDeviceFrameListFrame setCategoryDeviceInfoListWithIDFrames(List<CategoryDeviceInfoListWithIDFrame> frameList) {
        deviceFrames = frameList;
        // A null list gives a count of 0; for example, three frames store 3.
        frameCount = ByteUtil.intSubLastShort(frameList != null ? frameList.size() : 0);
        return this;
    }
}
