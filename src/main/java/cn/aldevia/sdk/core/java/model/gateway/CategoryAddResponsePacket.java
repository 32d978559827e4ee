/*
 * Reads and writes the 7- or 11-byte reply (type 54) to a request to add a category. The body is a
 * timestamp, msgId and a result byte. Only when the result is 0 is the new 4-byte category id
 * appended, and isSuccess makes that choice for the length, packet and parse.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 设备请求添加分类数据包回复
 */
public class CategoryAddResponsePacket extends TLVHeaderNewPacket {

    //时间戳
    public int timestamp;

    public short msgId;

    //响应
    public byte ret;

    //category
    public int categoryId;

    @Override
    protected short initPacketType() {
        return 54;
    }

    @Override
    public int getPayloadLength() {
        // For example, a success reply gives 4 + 2 + 1 + 4 = 11, and a failure gives 7.
        return 4 //时间戳
                + 2 //msgId
                + 1 //ret
                + (isSuccess() ? 4 : 0); //category
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);

        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
        if(isSuccess()) {
            buffer.putInt(categoryId);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        // ret is parsed first because it decides whether categoryId is present.
        if(isSuccess()) {
            categoryId = buffer.getInt();
        }
    }

    //<editor-fold desc="Setter & Getter">
    /**是否成功*/
    public boolean isSuccess() {
        return ret == 0;
    }

    //</editor-fold>
}
