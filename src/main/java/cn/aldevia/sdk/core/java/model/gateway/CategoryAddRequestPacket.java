/*
 * Builds and reads the request (type 53) that adds a category. The body is a timestamp, msgId,
 * parent category id, a type byte, a length-prefixed name, length-prefixed extension data and then
 * one CategoryDeviceInfoListFrame. setName and setExtendData keep each 2-byte length in step with
 * its array. getPayloadLength, packet and parse follow the same field order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 设备添加分类数据包
 */
public class CategoryAddRequestPacket extends TLVHeaderNewPacket {

    //时间戳
    public int timestamp;

    public short msgId;

    //父分类ID
    public int parentCategoryId;

    //分类类型
    public byte categoryType;

    //名称长度
    public short nameLen;

    //名称
    public byte[] name;

    //扩展字段长度
    public short extendDataLen;

    //扩展字段
    public byte[] extendData;

    /**
     * Single frame; ModelActionManager measures, writes and parses it.
     */
    public CategoryDeviceInfoListFrame devicesFrame;

    @Override
    protected short initPacketType() {
        return 53;
    }

    @Override
    public int getPayloadLength() {
        // The fixed part is 15 bytes; for example, a 6-byte name and no extension data give 15 + 6
        // + 0 = 21 before the frame.
        return 4 //时间戳
                + 2 //msgId
                + 4 //父分类ID
                + 1 //分类类型
                + 2 //名称长度
                + nameLen
                + 2 //扩展数据长度
                + extendDataLen
                + ModelActionManager.getPacketListLength(devicesFrame);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .putInt(parentCategoryId)
                .put(categoryType)
                .putShort(nameLen);
        // Name bytes follow their length and come before the extension length.
        ByteUtil.putBytes(buffer, name);
        buffer.putShort(extendDataLen);
        ByteUtil.putBytes(buffer, extendData);
        ModelActionManager.packetModel2Buffer(buffer, devicesFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        parentCategoryId = buffer.getInt();
        categoryType = buffer.get();
        nameLen = buffer.getShort();
        // nameLen, read just above, sizes the name read; extension data is handled the same way.
        name = ByteUtil.getBytes(buffer, nameLen);
        extendDataLen = buffer.getShort();
        extendData = ByteUtil.getBytes(buffer, extendDataLen);
        // The device list frame is read last, from whatever follows the extension data.
        devicesFrame = ModelActionManager.parseBuffer(CategoryDeviceInfoListFrame.class, buffer);
    }

    //<editor-fold desc="Setter & Getter">
    public CategoryAddRequestPacket setCategoryDevicesListFrame(CategoryDeviceInfoListFrame devicesListFrame) {
        this.devicesFrame = devicesListFrame;
        return this;
    }

    public CategoryAddRequestPacket setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
        return this;
    }

    public CategoryAddRequestPacket setCategoryType(byte categoryType) {
        this.categoryType = categoryType;
        return this;
    }

    public CategoryAddRequestPacket setExtendData(byte[] extendData) {
        this.extendData = extendData;
        this.extendDataLen = ByteUtil.getBytesLengthForShort(extendData);
        return this;
    }

    public CategoryAddRequestPacket setName(byte[] name) {
        this.name = name;
        this.nameLen = ByteUtil.getBytesLengthForShort(name);
        return this;
    }

    public CategoryAddRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    //</editor-fold>

    public CategoryAddRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
