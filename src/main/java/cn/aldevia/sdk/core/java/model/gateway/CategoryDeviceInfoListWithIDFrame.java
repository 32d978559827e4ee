/*
 * Serializes a category id together with its device list as a bare record with no header of its
 * own: a 4-byte categoryId, one count byte, then the DeviceIdentifier entries. Because no header
 * is written, getPacketLength returns exactly the payload length.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class CategoryDeviceInfoListWithIDFrame implements PacketAction, ParseAction {

    public int categoryId;
    public byte devicesCount;
    public List<DeviceIdentifier> devices;

    @Override
    public int getPayloadLength() {
        // The constant 5 is the 4-byte categoryId plus the 1 count byte. For example, two
        // identifiers of 6 bytes each give 5 + 12 = 17.
        return 5 + ModelActionManager.getPacketListLength(devices);
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        buffer.putInt(categoryId);
        buffer.put(devicesCount);
        ModelActionManager.packetModel2Buffer(buffer, devices);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        // Fields are read in the same order packet writes them: id, then count, then entries.
        // Reordering either side breaks the pairing.
        categoryId = buffer.getInt();

        devicesCount = buffer.get();

        int len = ByteUtil.byteToInt(new byte[]{devicesCount});

        devices = ModelActionManager.parseBuffer(DeviceIdentifier.class, buffer, len);
    }

    public CategoryDeviceInfoListWithIDFrame setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public CategoryDeviceInfoListWithIDFrame setCategoryDevices(List<DeviceIdentifier> devices) {
        this.devices = devices;
        // The count is recomputed from the list each time the list is set, and a null list yields
        // zero.
        this.devicesCount = ByteUtil.intSubLastByte(devices != null ? devices.size() : 0);
        return this;
    }
}
