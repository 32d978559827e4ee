/*
 * Holds the cloud's fixed 7-byte reply (type 54) to adding devices to a category. The body is a
 * timestamp, msgId and a result byte, written and read in that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 设备添加子设备至分类，云端给的回包
 */
public class CategoryAddDeviceResponsePacket extends TLVHeaderNewPacket {

    //时间戳
    public int timestamp;

    public short msgId;

    //响应结果
    public byte ret;

    @Override
    protected short initPacketType() {
        return 54;
    }

    @Override
    public int getPayloadLength() {
        // The length is always 7, whatever the result.
        return 4 //时间戳
                + 2//msgId
                + 1; //ret
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
    }
    //<editor-fold desc="Setter & Getter">

    /**是否成功*/
    public boolean isSuccess() {
        // A result of 0 means success; any other value counts as failure.
        return ret == 0;
    }

    //</editor-fold>
}
