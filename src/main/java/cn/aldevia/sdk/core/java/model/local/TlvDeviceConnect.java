/*
 * Builds and reads the device-connect packet (type 3): a fixed 6-byte body of message id, protocol
 * version, connected port and gateway id. packet and parse handle the fields in the same order,
 * after the TLV header from the superclass.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 描述：设备连接
 */
public class TlvDeviceConnect extends TLVHeaderNewPacket {
    public short msgId;
    public byte protocolVersion;
    public short connectedPort;
    public byte gatewayId;


    @Override
    protected short initPacketType() {
        return 3;
    }

    /**
     * Fixed size: 2 + 1 + 2 + 1 = 6 bytes, whatever the field values.
     */
    @Override
    public int getPayloadLength() {
        // msgId + protocolVersion + connectedPort + gatewayId
        return 2 + 1 + 2 + 1;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer
                .putShort(msgId)
                .put(protocolVersion)
                .putShort(connectedPort)
                .put(gatewayId);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        protocolVersion = buffer.get();
        connectedPort = buffer.getShort();
        gatewayId = buffer.get();
    }
}
