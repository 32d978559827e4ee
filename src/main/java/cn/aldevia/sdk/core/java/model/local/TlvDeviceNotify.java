/*
 * Builds and reads the discovery notification packet (type 4): message id, protocol version, bound
 * byte and a reserved short, then a FrameDeviceInfo. Packing the frame goes through
 * ModelActionManager.packetModel2Buffer, and parsing always tries to read a frame after the 6
 * fixed bytes. toString gives a JSON summary for logs.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 描述：接收设备的发现通知
 */
public class TlvDeviceNotify extends TLVHeaderNewPacket {
    public short msgId;
    public byte protocolVersion;
    public byte bound;
    public short reserved;
    //DeviceId 长度由后三个字段决定
    //Brand 长度由后三个字段决定
    //ModelId 长度由后三个字段决定
    public FrameDeviceInfo deviceNotify;

    @Override
    protected short initPacketType() {
        return 4;
    }

    /**
     * Fixed part is 2 + 1 + 1 + 2 = 6 bytes; a non-null frame adds its own packet length.
     */
    @Override
    public int getPayloadLength() {
        // msgId + protocolVersion + bound + reserved
        int length = 2 + 1 + 1 + 2;
        length = deviceNotify == null ? length : length + deviceNotify.getPacketLength();
        return length;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId).put(protocolVersion).put(bound).putShort(reserved);
        ModelActionManager.packetModel2Buffer(buffer, deviceNotify);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        protocolVersion = buffer.get();
        bound = buffer.get();
        reserved = buffer.getShort();
        // Unlike TlvDeviceDiscover, no remaining-bytes check is made, so a frame is always
        // expected after the fixed fields.
        deviceNotify = ModelActionManager.parseBuffer(FrameDeviceInfo.class, buffer);
    }

    @Override
    public String toString() {
        // Only msgId, protocol and the device text go into the JSON; bound and reserved are left
        // out.
        return JsonBuilder.newJsonBuilder()
                .put("msgId", msgId)
                .put("protocol", protocolVersion)
                .put("device", String.valueOf(deviceNotify))
                .toString();
    }
}
