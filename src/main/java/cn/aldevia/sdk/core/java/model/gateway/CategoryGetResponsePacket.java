/*
 * Carries the category query result, packet type 58: timestamp, msgId and ret. On success these
 * are followed by a 2-byte category count, the CategoryInfo entries and then a
 * CategoryDeviceFrameListFrame. Every trailing part depends on ret being zero, which isSuccess
 * checks in length, packet and parse alike. categoryCount is a public field with no setter, so it
 * has to be assigned directly to match the categories list.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class CategoryGetResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public short categoryCount;
    public List<CategoryInfo> categories;
    public CategoryDeviceFrameListFrame devFramesFrame;

    @Override
    protected short initPacketType() {
        return 58;
    }

    @Override
    public int getPayloadLength() {
        int length = 4 // timestamp
                + 2 // msgId
                + 1; // ret

        if (isSuccess()) {
            // On success the payload is 7 + 2 bytes plus the encoded categories and the device
            // frame list. On failure it is just 7 bytes.
            length += 2 // categoryCount
                    + ModelActionManager.getPacketListLength(categories); // categories array
            length += ModelActionManager.getPacketListLength(devFramesFrame);
        }

        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);

        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);

        if (isSuccess()) {
            buffer.putShort(categoryCount);
            ModelActionManager.packetModel2Buffer(buffer, categories);

            ModelActionManager.packetModel2Buffer(buffer, devFramesFrame);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);

        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();

        if (isSuccess()) {
            categoryCount = buffer.getShort();
            // The count is a short, so it is widened with ByteUtil.unshortToInt before being used
            // as the number of CategoryInfo entries to read.
            int len = ByteUtil.unshortToInt(categoryCount);
            categories = ModelActionManager.parseBuffer(CategoryInfo.class, buffer, len);

            devFramesFrame = ModelActionManager.parseBuffer(CategoryDeviceFrameListFrame.class, buffer);
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }
}
