/*
 * Represents the answer to the category device query, packet type 68: timestamp, msgId and a
 * result byte. Only when the result is zero do a count byte and that many CategoryDeviceInfoFrame
 * entries follow. isSuccess drives the length calculation and both the packet and parse branches,
 * so ret must be set before the length is computed or the packet is written.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class CategoryGetDeviceResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public byte deviceListCount;
    public List<CategoryDeviceInfoFrame> devices;

    @Override
    protected short initPacketType() {
        return 68;
    }

    @Override
    public int getPayloadLength() {
        int length = 4 // timestamp
                + 2 // msgId
                + 1; // ret

        // A failed response stops after ret, so its payload is 7 bytes. A successful one adds the
        // count byte and the entries.
        if (isSuccess()) {
            length += 1 + ModelActionManager.getPacketListLength(devices); // deviceListCount + devices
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
            buffer.put(deviceListCount);
            ModelActionManager.packetModel2Buffer(buffer, devices);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);

        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();

        if (isSuccess()) {
            deviceListCount = buffer.get();
            // If the buffer ends right after the count byte, devices is not parsed. It can then
            // stay null even when deviceListCount is non-zero.
            if (buffer.hasRemaining()) {
                int len = ByteUtil.byteToInt(new byte[]{deviceListCount});
                devices = ModelActionManager.parseBuffer(CategoryDeviceInfoFrame.class, buffer, len);
            }
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }
}
