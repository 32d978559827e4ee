/*
 * Builds and reads the request (type 63) that adds sub-devices to a category. The body is a
 * timestamp, msgId, category id, a 1-byte device count and then one CategoryDeviceInfoFrame per
 * device. ModelActionManager measures, writes and parses the frame list. setDeviceInfo keeps the
 * count byte in step with the list, and parse uses that count to decide how many frames to read.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 设备添加子设备至分类
 */
public class CategoryAddDeviceRequestPacket extends TLVHeaderNewPacket {

    //时间戳
    public int timestamp;

    public short msgId;

    //分类ID
    public int categoryId;

    //设备数
    public byte deviceInfoCount;

    /**
     * Device frames; their total length comes from ModelActionManager.getPacketListLength.
     */
    public List<CategoryDeviceInfoFrame> deviceInfo;

    @Override
    protected short initPacketType() {
        return 63;
    }

    @Override
    public int getPayloadLength() {
        // The fixed part is 11 bytes (4 + 2 + 4 + 1); the frame lengths are added after it.
        return 4 //时间戳
                + 2 //msgId
                + 4 //categoryID
                + 1 //subDevice的Count
                + ModelActionManager.getPacketListLength(this.deviceInfo);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .putInt(categoryId)
                .put(deviceInfoCount);

        // Frames follow the count byte, in list order.
        ModelActionManager.packetModel2Buffer(buffer, deviceInfo);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        categoryId = buffer.getInt();
        deviceInfoCount = buffer.get();

        // Frames are parsed only if bytes remain after the fixed part; otherwise deviceInfo keeps
        // its current value.
        if(buffer.hasRemaining()) {
            // The count byte is turned into an int through ByteUtil.byteToInt to tell the parser
            // how many frames to read.
            deviceInfo = ModelActionManager.parseBuffer(CategoryDeviceInfoFrame.class, buffer, ByteUtil.byteToInt(new byte[]{deviceInfoCount}));
        }
    }

    //<editor-fold desc="Setter & Getter">
    public CategoryAddDeviceRequestPacket setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategoryAddDeviceRequestPacket setDeviceInfo(List<CategoryDeviceInfoFrame> deviceInfo) {
        this.deviceInfo = deviceInfo;
        // A null list gives a count of 0; the size is narrowed to one byte through
        // ByteUtil.intSubLastByte.
        this.deviceInfoCount = ByteUtil.intSubLastByte(deviceInfo != null ? deviceInfo.size() : 0);
        return this;
    }

    public CategoryAddDeviceRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    //</editor-fold>

    public CategoryAddDeviceRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
