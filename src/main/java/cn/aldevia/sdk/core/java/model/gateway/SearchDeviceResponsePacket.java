/*
 * Serializes and parses a gateway response that carries a timestamp, a message id and a result
 * code. When the result code is zero, a device count and a list of device entries follow. The
 * length, write and read paths all branch on isSuccess(), so ret must be set before
 * getPayloadLength or packet is called. On a failed result the device fields are neither written
 * nor read.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class SearchDeviceResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public short deviceCount;
    public List<DeviceGatewayInfoResponsePacket> devices;

    @Override
    protected short initPacketType() {
        return 19;
    }

    @Override
    public int getPayloadLength() {
        // 7 = 4-byte timestamp + 2-byte msgId + 1-byte ret; a successful response adds 2 bytes for
        // deviceCount plus the encoded length of the device list.
        int length = 7;
        if (isSuccess()) {
            length += 2;
            length += ModelActionManager.getPacketListLength(devices);
        }
        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(ret);
        if (isSuccess()) {
            buffer.putShort(deviceCount);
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
            deviceCount = buffer.getShort();
            // deviceCount is converted as unsigned, so a raw 0xFFFF means 65535 entries rather
            // than -1.
            devices = ModelActionManager.parseBuffer(DeviceGatewayInfoResponsePacket.class, buffer, ByteUtil.unshortToInt(deviceCount));
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }
}
