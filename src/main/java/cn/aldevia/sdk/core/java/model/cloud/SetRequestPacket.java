/*
 * Builds packet type 0x07, a set request: a message id, a flag byte, an optional length-prefixed
 * name and a trailing payload. setName keeps flag bit 7 in step with the name, and setPayload sets
 * bit 6 when the payload is non-empty. The name is written and read only when bit 7 is set. The
 * payload is always written, and parse takes it as the remainder of the inherited packetLen.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SetRequestPacket extends TLVHeaderNewPacket {
    public short msgId;
    public byte flag;
    public short nameLen;
    public byte[] name;
    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 0x07;
    }

    @Override
    public int getPayloadLength() {
        int result = 3 + ByteUtil.getBytesLength(payload);
        if (hasName()) {
            // The name adds its 2-byte length plus nameLen. For example, a 4-byte name and a
            // 6-byte payload give 3 + 6 + 6 = 15.
            result += nameLen + 2;
        }
        return result;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(flag);
        if (hasName()) {
            buffer.putShort(nameLen);
            ByteUtil.putBytes(buffer, name);
        }
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        flag = buffer.get();
        if (hasName()) {
            nameLen = buffer.getShort();
            name = ByteUtil.getBytes(buffer, nameLen);
        }
        payload = ByteUtil.getBytes(buffer, packetLen - getPayloadLength());
    }

    private boolean hasName() {
        return (flag & 0x80) != 0;
    }

    public SetRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public SetRequestPacket setDataPointNoneTemplate(boolean bool) {
        flag = ByteUtil.setBit(flag,5,bool);
        return this;
    }

    public SetRequestPacket setName(byte[] name) {
        this.name = name;
        this.nameLen = ByteUtil.getBytesLengthForShort(name);
        // Bit 7 follows the computed length, so a zero length clears it and packet then leaves out
        // the whole name block.
        flag = ByteUtil.setBit(flag,7 , this.nameLen!= 0);
        return this;
    }

    public SetRequestPacket setPayload(byte[] payload) {
        this.payload = payload;
        boolean isHasPayload = ByteUtil.getBytesLength(payload) > 0;
        flag = ByteUtil.setBit(flag,6,isHasPayload);
        return this;
    }
}
