/*
 * Builds and reads the request, packet type 67, that asks for the devices of one category. After
 * the header handled by the parent class it carries a timestamp, a message id and the category id.
 * The wire order is timestamp, msgId, categoryId, and packet and parse must keep that order
 * identical.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class CategoryGetDeviceRequestPacket extends TLVHeaderNewPacket {

    public int categoryId;
    public int timestamp;
    public short msgId;

    @Override
    protected short initPacketType() {
        return 67;
    }

    @Override
    public int getPayloadLength() {
        // The payload is always 10 bytes (4 + 4 + 2), whatever the field values. The sum covers
        // the three fields written, regardless of the order the terms are listed in here.
        return 4 // categoryId
                + 4 // timestamp
                + 2; // msgId
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);

        buffer.putInt(timestamp)
                .putShort(msgId)
                .putInt(categoryId);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);

        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        categoryId = buffer.getInt();
    }

    public CategoryGetDeviceRequestPacket setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategoryGetDeviceRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CategoryGetDeviceRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
