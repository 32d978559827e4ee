/*
 * Models packet type 0x06, a sync message whose leading dataFlag byte says which optional fields
 * follow. Bit 7 marks a length-prefixed name, bit 3 an 8-byte timestamp, bit 2 a message id and
 * bit 6 a trailing data-point payload. Sizing, packet and parse test the bits in the same order,
 * which is also the field order on the wire. Bit 4, seen through hasUnpushFlag, adds no field.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SyncCloudPacket extends TLVHeaderNewPacket {
    public byte dataFlag;
    public short nameLen;
    public byte[] name;

    public long timestamp;

    public short msgId;

    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 0x06;
    }

    @Override
    public int getPayloadLength() {
        // Example: dataFlag 0xCC sets bits 7, 6, 3 and 2. With a 5-byte name and a 10-byte
        // payload, the size is 1 + 7 + 8 + 2 + 10 = 28.
        int length = 1;
        if (hasName()) {
            length += nameLen + 2;
        }
        if (hasTimestamp()) {
            length += 8;
        }
        if (hasMsgId()) {
            length += 2;
        }
        if (hasDataPoint()) {
            length += ByteUtil.getBytesLength(payload);
        }
        return length;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(dataFlag);
        if (hasName()) {
            buffer.putShort(nameLen);
            ByteUtil.putBytes(buffer, name);
        }
        if (hasTimestamp()) {
            buffer.putLong(timestamp);
        }
        if (hasMsgId()) {
            buffer.putShort(msgId);
        }
        if (hasDataPoint()) {
            ByteUtil.putBytes(buffer, payload);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        dataFlag = buffer.get();
        if (hasName()) {
            nameLen = buffer.getShort();
            name = ByteUtil.getBytes(buffer, nameLen);
        }
        if (hasTimestamp()) {
            timestamp = buffer.getLong();
        }
        if (hasMsgId()) {
            msgId = buffer.getShort();
        }
        if (hasDataPoint()) {
            // The payload is whatever the inherited packetLen holds beyond the fields counted so
            // far.
            payload = ByteUtil.getBytes(buffer, packetLen - getPayloadLength());
        }
    }

    public boolean hasMsgId() {
        // Each check shifts and then masks with 0x01, so bit 7 still reads as set for a negative
        // byte such as 0x80.
        return (dataFlag >> 2 & 0x01) == 0x01;
    }

    public boolean hasDataPoint() {
        return (dataFlag >> 6 & 0x01) == 0x01;
    }

    public boolean hasName() {
        return (dataFlag >> 7 & 0x01) == 0x01;
    }

    public boolean hasUnpushFlag() {
        return ((dataFlag >> 4) & 0x01) == 0x01;
    }

    public boolean hasTimestamp() {
        return ((dataFlag >> 3) & 0x01) == 0x01;
    }

}
