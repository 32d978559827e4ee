/*
 * Models a set request: timestamp, message id and a flag byte, then a length-prefixed name when
 * flag bit 7 is set, then payload bytes that have no length prefix and run to the end of the
 * packet. The setters keep flag in step: setName drives bit 7, setPayload bit 6 and
 * setDataPointNoneTemplate bit 5, though only bit 7 changes the layout.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for set request packet, it's a local connect packet
 */
public class SetRequestPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte flag;
    public short nameLen;
    public byte[] name;
    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 12;
    }

    @Override
    public int getPayloadLength() {
        // 4 timestamp + 2 msgId + 1 flag + payload; the payload is always counted and written,
        // whatever bit 6 says.
        int len = 4 + 2 + 1 + ByteUtil.getBytesLength(payload);
        if (hasName()) {
            // nameLen, not the name array, is counted here, so it must match the bytes packet
            // writes.
            len = len + 2 + nameLen;
        }
        return len;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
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
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        flag = buffer.get();
        if (hasName()) {
            nameLen = buffer.getShort();
            name = ByteUtil.getBytes(buffer, nameLen);
        }
        // The payload has no length field; its size is the part of packetLen left after the fields
        // getPayloadLength counts, which is why it must be read last.
        payload = ByteUtil.getBytes(buffer, packetLen - getPayloadLength());
    }

    public SetRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public SetRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public SetRequestPacket setDataPointNoneTemplate(boolean isDataPointNoneTemplate) {
        flag = ByteUtil.setBit(flag, 5, isDataPointNoneTemplate);
        return this;
    }

    public SetRequestPacket setNameLen(short nameLen) {
        // Only the length changes here, not name or flag bit 7; packet writes this value followed
        // by the name array as it stands, so the two must agree.
        this.nameLen = nameLen;
        return this;
    }

    public SetRequestPacket setName(byte[] name) {
        this.name = name;
        this.nameLen = ByteUtil.getBytesLengthForShort(name);
        flag = ByteUtil.setBit(flag, 7, nameLen != 0);
        return this;
    }

    public SetRequestPacket setPayload(byte[] payload) {
        this.payload = payload;
        flag = ByteUtil.setBit(flag, 6, ByteUtil.getBytesLength(payload) > 0);
        return this;
    }


    private boolean hasName() {
        // flag is widened to int with its sign, but masking with 0x80 leaves only 0x80 or 0, so
        // the test holds even when flag is negative.
        return (flag & 0x80) > 0;
    }

}
