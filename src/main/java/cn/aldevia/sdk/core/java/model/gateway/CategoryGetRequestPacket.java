/*
 * Creates and decodes the category query request, packet type 57. It carries a timestamp, msgId, a
 * count byte, that many 4-byte category ids, and then a QueryParamsFrame. The count byte sizes the
 * id array in getPayloadLength, so it should be set through setCategoryArray, which derives it
 * from the list.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class CategoryGetRequestPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte categoryIdArrayLen;
    public List<Integer> categoryArray;
    public QueryParamsFrame queryFrame;

    @Override
    protected short initPacketType() {
        return 57;
    }

    @Override
    public int getPayloadLength() {
        int length = 4 // timestamp
                + 2 // msgId
                + 1 // categoryIdArrayLen
                + ((categoryIdArrayLen & 0xFF) * 4); // categoryArray
        // The query frame's encoded size is added through the single-object overload of
        // getPacketListLength.
        length += ModelActionManager.getPacketListLength(queryFrame);

        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);

        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(categoryIdArrayLen);

        ByteUtil.putIntList(buffer, categoryArray);

        ModelActionManager.packetModel2Buffer(buffer, queryFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);

        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        categoryIdArrayLen = buffer.get();
        int len = ByteUtil.byteToInt(new byte[]{categoryIdArrayLen});
        // The id list is read using the count from the preceding byte, before the query frame,
        // matching the order in which packet writes them.
        categoryArray = ByteUtil.getIntListIfBufferExist(buffer, len);

        queryFrame = ModelActionManager.parseBuffer(QueryParamsFrame.class, buffer);
    }

    public CategoryGetRequestPacket setQueryFrame(QueryParamsFrame queryFrame) {
        this.queryFrame = queryFrame;
        return this;
    }

    public CategoryGetRequestPacket setCategoryArray(List<Integer> categoryArray) {
        this.categoryArray = categoryArray;
        // A null list gives a count of zero, so getPayloadLength then reserves no bytes for ids.
        categoryIdArrayLen = categoryArray != null ? ByteUtil.intSubLastByte(categoryArray.size()) : 0;
        return this;
    }

    public CategoryGetRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public CategoryGetRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
