/*
 * Models a sync packet: a timestamp and a dataFlag byte, then optional sections chosen by dataFlag
 * bits, with bit 7 for a length-prefixed name, bit 3 for an eight-byte serverTime and bit 6 for
 * payload bytes running to the end. Bit 4 is only reported by hasUnpushFlag and adds no bytes.
 * Sizing, writing and reading all test the sections in the order name, server time, payload.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for sync packet, it's a local connect packet
 */
public class SyncPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public byte dataFlag;
    public short nameLen;
    public byte[] name;
    public long serverTime;
    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 11;
    }

    @Override
    public int getPayloadLength() {
        // 5 is timestamp 4 + dataFlag 1. With dataFlag 0xC8 (bits 7, 6 and 3), a 4-byte name and a
        // 10-byte payload, the total is 5 + 6 + 8 + 10 = 29.
        int len = 5;
        if (hasName()) {
            len += 2 + nameLen;
        }
        if (hasServerTime()) {
            len += 8;
        }
        if (hasDataPoint()) {
            len += ByteUtil.getBytesLength(payload);
        }
        return len;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.put(dataFlag);
        if (hasName()) {
            buffer.putShort(nameLen);
            ByteUtil.putBytes(buffer, name);
        }
        if (hasServerTime()) {
            buffer.putLong(serverTime);
        }
        if (hasDataPoint()) {
            ByteUtil.putBytes(buffer, payload);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        dataFlag = buffer.get();

        if (hasName()) {
            nameLen = buffer.getShort();
            name = ByteUtil.getBytes(buffer, nameLen);
        }
        if (hasServerTime()) {
            serverTime = buffer.getLong();
        }
        if (hasDataPoint()) {
            // The payload has no length field; it takes whatever part of packetLen the fields
            // counted by getPayloadLength leave, so it must stay the last read.
            payload = ByteUtil.getBytes(buffer, packetLen - getPayloadLength());
        }
    }

    public boolean hasDataPoint() {
        // Shifting a negative byte extends its sign, but the & 0x01 keeps only the tested bit.
        return ((dataFlag >> 6) & 0x01) == 1;
    }

    public boolean hasName() {
        return ((dataFlag >> 7) & 0x01) == 1;
    }

    public boolean hasUnpushFlag() {
        return ((dataFlag >> 4) & 0x01) == 1;
    }

    public boolean hasServerTime() {
        return ((dataFlag >> 3) & 0x01) == 1;
    }
}
