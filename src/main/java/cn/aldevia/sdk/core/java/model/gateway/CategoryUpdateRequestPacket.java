/*
 * Builds and reads the type 0x3B category update request: timestamp, message id, category id and
 * parent category id, then a name and extension data, each prefixed by a two-byte length, then a
 * CategoryDeviceInfoListFrame. The name and extension setters keep each length field in step with
 * its array. getPayloadLength sums those lengths with the fixed fields, so both must match what
 * packet writes.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 协议类型: 0x3B
 */
public class CategoryUpdateRequestPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public int parentCategoryId;
    public int categoryId;
    public short nameLen;
    public byte[] name;
    public short extendDataLen;
    public byte[] extendData;

    //设备列表
    public CategoryDeviceInfoListFrame devicesFrame;

    @Override
    protected short initPacketType() {
        return 59;
    }

    @Override
    public int getPayloadLength() {
        // Example: a 3-byte name, a 2-byte extension and a device frame that ModelActionManager
        // counts as 10 bytes give 4+2+4+4+2+3+2+2+10 = 33.
        return 4 + 2 + 4 + 4 + 2 + nameLen + 2 + extendDataLen + ModelActionManager.getPacketListLength(this.devicesFrame);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        // categoryId goes out before parentCategoryId, the reverse of the field order, and parse
        // reads them in this same order.
        buffer.putInt(timestamp).putShort(msgId).putInt(categoryId).putInt(parentCategoryId).putShort(nameLen);
        ByteUtil.putBytes(buffer, name);
        buffer.putShort(extendDataLen);
        ByteUtil.putBytes(buffer, extendData);
        ModelActionManager.packetModel2Buffer(buffer, this.devicesFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        this.timestamp = buffer.getInt();
        this.msgId = buffer.getShort();
        this.categoryId = buffer.getInt();
        this.parentCategoryId = buffer.getInt();
        this.nameLen = buffer.getShort();
        // The short read just before is the number of bytes taken for the name, and extendData
        // follows the same pattern, so a wrong length shifts every later field.
        this.name = ByteUtil.getBytes(buffer, this.nameLen);
        this.extendDataLen = buffer.getShort();
        this.extendData = ByteUtil.getBytes(buffer, this.extendDataLen);
        this.devicesFrame = ModelActionManager.parseBuffer(CategoryDeviceInfoListFrame.class, buffer);

    }

    public CategoryUpdateRequestPacket setCategoryDevicesListFrame(@NotNull CategoryDeviceInfoListFrame devicesFrame) {
        this.devicesFrame = devicesFrame;
        return this;
    }

    public CategoryUpdateRequestPacket setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
        return this;
    }

    public CategoryUpdateRequestPacket setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategoryUpdateRequestPacket setExtendData(byte[] extendData) {
        this.extendData = extendData;
        // The length is taken from the array so that packet and getPayloadLength agree with the
        // bytes written.
        this.extendDataLen = ByteUtil.getBytesLengthForShort(extendData);
        return this;
    }

    public CategoryUpdateRequestPacket setName(byte[] name) {
        this.name = name;
        this.nameLen = ByteUtil.getBytesLengthForShort(name);
        return this;
    }

    public CategoryUpdateRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CategoryUpdateRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
