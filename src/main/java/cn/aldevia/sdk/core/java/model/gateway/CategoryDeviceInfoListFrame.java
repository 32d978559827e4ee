/*
 * Encodes and decodes a framed list of device identifiers. After the header written by the parent
 * frame comes one count byte, then each DeviceIdentifier in order. Only setCategoryDevices keeps
 * devicesCount in step with the list, so callers should set the list through it before calling
 * packet.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class CategoryDeviceInfoListFrame extends TLVFrameHeaderNewPacket {

    public byte devicesCount;
    public List<DeviceIdentifier> devices;

    @Override
    protected byte initFrameType() {
        return 0x01;
    }

    @Override
    public int getPayloadLength() {
        // One byte for devicesCount, plus the combined encoded size of every listed identifier.
        return 1 + ModelActionManager.getPacketListLength(devices);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(devicesCount);
        ModelActionManager.packetModel2Buffer(buffer, devices);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);

        devicesCount = buffer.get();

        // The count byte is converted to an int through ByteUtil.byteToInt, and that int tells
        // parseBuffer how many identifiers to read.
        int len = ByteUtil.byteToInt(new byte[]{devicesCount});

        devices = ModelActionManager.parseBuffer(DeviceIdentifier.class, buffer, len);
    }

    public CategoryDeviceInfoListFrame setCategoryDevices(List<DeviceIdentifier> devices) {
        this.devices = devices;
        devicesCount = ByteUtil.intSubLastByte(devices != null ? devices.size() : 0);
        return this;
    }
}
