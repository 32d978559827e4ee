/*
 * Models a device info request that also carries a protocol version. It uses the same packet type
 * 1 as DeviceInfoRequestPacket but has a 3-byte payload: the message id, then the version byte.
 * Both setters return the packet so they can be chained.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class DeviceInfoWithVersionRequestPacket extends TLVHeaderNewPacket {

    //2 消息id
    public short msgId;
    //1    协议版本号
    public byte protocolVersion;

    @Override
    protected short initPacketType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        // 2 bytes of message id plus 1 byte of protocol version.
        return 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId).put(protocolVersion);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        protocolVersion = buffer.get();
    }


    public DeviceInfoWithVersionRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }


    public DeviceInfoWithVersionRequestPacket setProtocolVersion(byte protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }
}
