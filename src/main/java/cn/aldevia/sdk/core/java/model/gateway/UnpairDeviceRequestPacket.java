/*
 * Builds and reads the packet of type 24 that asks for a device to be unpaired. After the header
 * it carries a timestamp, a message id and one DeviceIdentifier frame, whose size and encoding are
 * handled by ModelActionManager. packet and parse keep that order.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class UnpairDeviceRequestPacket extends TLVHeaderNewPacket {

    public int              timestamp;
    public short            msgId;
    public DeviceIdentifier deviceIdFrame;

    protected short initPacketType() {
        return 24;
    }

    public int getPayloadLength() {
        // Six bytes for the timestamp and msgId, plus the encoded length of the device identifier
        // frame.
        int payloadLen = 2 + 4;
        payloadLen += ModelActionManager.getPacketListLength(deviceIdFrame);
        return payloadLen;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        ModelActionManager.packetModel2Buffer(buffer, deviceIdFrame);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        // The identifier frame is the last field and is decoded from the bytes that follow the
        // message id.
        deviceIdFrame = ModelActionManager.parseBuffer(DeviceIdentifier.class, buffer);
    }

    public UnpairDeviceRequestPacket setDeviceIdFrame(@NotNull DeviceIdentifier deviceIdFrame) {
        this.deviceIdFrame = deviceIdFrame;
        return this;
    }

    public UnpairDeviceRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public UnpairDeviceRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

}
