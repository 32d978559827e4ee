/*
 * Builds and parses the request, packet type 65, that removes listed devices from one category. It
 * carries a timestamp, msgId, a 4-byte category id, a count byte and that many
 * CategoryDeviceInfoFrame entries. setDeviceInfo keeps the count in line with the list. The other
 * setters just store their value and return this for chaining.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class CategoryRemoveDeviceRequestPacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;
    public int categoryId;
    public byte deviceInfoCount;
    public List<CategoryDeviceInfoFrame> deviceInfo;

    @Override
    protected short initPacketType() {
        return 65;
    }

    @Override
    public int getPayloadLength() {
        // The payload is 11 fixed bytes (4 + 2 + 4 + 1) plus the encoded entries. With an empty
        // list it is just 11.
        return 4 // timestamp
                + 2 // msgId
                + 4 // categoryId
                + 1 // deviceInfoCount
                + ModelActionManager.getPacketListLength(deviceInfo); // deviceInfo
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);

        // This write order must stay the same as the read order in parse, because nothing on the
        // wire marks where each field starts.
        buffer.putInt(timestamp)
                .putShort(msgId)
                .putInt(categoryId)
                .put(deviceInfoCount);

        ModelActionManager.packetModel2Buffer(buffer, deviceInfo);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        categoryId = buffer.getInt();
        deviceInfoCount = buffer.get();
        // The count byte becomes the number of entries parseBuffer reads from the rest of the
        // buffer.
        int len = ByteUtil.byteToInt(new byte[]{deviceInfoCount});
        deviceInfo = ModelActionManager.parseBuffer(CategoryDeviceInfoFrame.class, buffer, len);
    }

    public CategoryRemoveDeviceRequestPacket setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategoryRemoveDeviceRequestPacket setDeviceInfo(List<CategoryDeviceInfoFrame> deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Setting a null list yields a count of zero.
        this.deviceInfoCount = ByteUtil.intSubLastByte(deviceInfo != null ? deviceInfo.size() : 0);
        return this;
    }

    public CategoryRemoveDeviceRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CategoryRemoveDeviceRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
