/*
 * Reads and writes one category record with no header of its own. parse fills every field in wire
 * order and packet writes them back in that same order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * One category in a category list: id, parent id, type, length-prefixed name, length-prefixed
 * extend data and the children's ids (a count, then four bytes each).
 */
public class CategoryInfo implements ParseAction, PacketAction {

    public int categoryId;
    public int parentCategoryId;
    public byte categoryType;
    public short nameLen;
    public byte[] name;
    public short extendDataLen;
    public byte[] extendData;
    public short childrenCount;
    public byte[] childrenCategoryIdArray;

    @Override
    public int getPayloadLength() {
        // Uses nameLen and extendDataLen, not the arrays' lengths, so those fields must match the
        // arrays before writing. Example: a 3-byte name, no extend data and 2 children give
        // 4+4+1+2+3+2+0+2+8 = 26.
        return 4 + 4 + 1 + 2 + nameLen + 2 + extendDataLen + 2 + ByteUtil.getBytesLength(childrenCategoryIdArray);
    }

    @Override
    public int getPacketLength() {
        // There is no header, so the packet length is the payload length.
        return getPayloadLength();
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        buffer.putInt(categoryId).putInt(parentCategoryId).put(categoryType).putShort(nameLen);
        ByteUtil.putBytes(buffer, name);
        buffer.putShort(extendDataLen);
        ByteUtil.putBytes(buffer, extendData);
        buffer.putShort(childrenCount);
        ByteUtil.putBytes(buffer, childrenCategoryIdArray);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        categoryId = buffer.getInt();
        parentCategoryId = buffer.getInt();
        categoryType = buffer.get();
        nameLen = buffer.getShort();
        name = ByteUtil.getBytes(buffer, nameLen);
        extendDataLen = buffer.getShort();
        extendData = ByteUtil.getBytes(buffer, extendDataLen);
        childrenCount = buffer.getShort();
        // The count is read as unsigned and each child id takes four bytes: a count of 3 reads 12
        // bytes.
        childrenCategoryIdArray = ByteUtil.getBytes(buffer, ByteUtil.unshortToInt(childrenCount) * 4);
    }
}
