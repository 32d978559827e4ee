/*
 * Builds and reads the request, packet type 55, that removes a whole category. It carries a
 * timestamp, a msgId and the 4-byte category id, a fixed 10-byte payload after the parent header.
 * Each setter stores one field and returns the packet so calls can be chained.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class CategoryRemoveRequestPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public int categoryId;

    @Override
    protected short initPacketType() {
        return 55;
    }

    @Override
    public int getPayloadLength() {
        return 4 // timestamp
                + 2 // msgId
                + 4; // categoryId
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);

        // Fields are written as timestamp, msgId, categoryId, and parse reads them in that same
        // order. Any change must be made on both sides.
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

    public CategoryRemoveRequestPacket setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategoryRemoveRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CategoryRemoveRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
