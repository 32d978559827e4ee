/*
 * Models packet type 1, a device info request whose whole payload is a 2-byte message id, written
 * and read after the superclass's part; setMsgId returns the packet for chaining.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class DeviceInfoRequestPacket extends TLVHeaderNewPacket {

    //2 消息id
    public short msgId;

    @Override
    protected short initPacketType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        return 2;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
    }


    public DeviceInfoRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
