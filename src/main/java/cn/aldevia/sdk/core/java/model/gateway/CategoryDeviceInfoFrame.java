/*
 * A TLV frame (type 0x01) that wraps exactly one DeviceIdentifier. Its payload length is the
 * identifier's own packet length, or 0 when none is set. ModelActionManager writes the identifier
 * after the frame header and parses it back from the buffer.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

/**
 * 设备子设备信息帧
 */
public class CategoryDeviceInfoFrame extends TLVFrameHeaderNewPacket {

    public DeviceIdentifier deviceIdFrame;

    @Override
    protected byte initFrameType() {
        return 0x01;
    }

    @Override
    public int getPayloadLength() {
        // getPacketLength is used rather than the payload length, so the identifier's own header
        // is counted.
        return deviceIdFrame != null ? deviceIdFrame.getPacketLength() : 0;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        ModelActionManager.packetModel2Buffer(buffer, deviceIdFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        deviceIdFrame = ModelActionManager.parseBuffer(DeviceIdentifier.class, buffer);
    }

    //<editor-fold desc="Getter & Setter">

    public CategoryDeviceInfoFrame setDeviceIdFrame(DeviceIdentifier idFrame) {
        this.deviceIdFrame = idFrame;
        return this;
    }
    //</editor-fold>
}
