/*
 * Builds and reads a gateway request of packet type 108 on top of the TLVHeaderNewPacket header.
 * packet writes the header through super, then a 4-byte timestamp, 2-byte msgId and 1-byte flag,
 * and parse reads them back in the same order. Two bits of flag decide whether a 1-byte timezone
 * and an 8-byte target timestamp follow. getPayloadLength, packet and parse all test the same two
 * bits, so the declared length and the bytes written stay equal.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class GatewayNTPRequestPacket extends TLVHeaderNewPacket {
    public int timestamp;
    public short msgId;
    public byte flag;
    public byte timezone;
    public long targetTimestamp;

    @Override
    protected short initPacketType() {
        return 108;
    }

    @Override
    public int getPayloadLength() {
        // Size grows from 7 bytes to 16: flag 0 gives 7, flag 1 gives 8, flag 2 gives 15 and flag
        // 3 gives 16.
        int payLength = 0;
        //timestamp int
        payLength += 4;
        //msgId short
        payLength += 2;
        //flag
        payLength += 1;
        //timezone
        if (hasTimeZone()) {
            payLength += 1;
        }
        //target timestamp
        if (hasTimestamp()) {
            payLength += 8;
        }
        return payLength;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(flag);
        if (hasTimeZone()) {
            buffer.put(timezone);
        }
        if (hasTimestamp()) {
            buffer.putLong(targetTimestamp);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        // flag must be read before the optional fields, because both presence tests depend on it.
        flag = buffer.get();
        if (hasTimeZone()) {
            timezone = buffer.get();
        }
        if (hasTimestamp()) {
            targetTimestamp = buffer.getLong();
        }
    }

    // bit 0 of flag: timezone present
    private boolean hasTimeZone() {
        return (flag & 1) > 0;
    }

    // bit 1 of flag: target timestamp present
    private boolean hasTimestamp() {
        return (flag & 2) > 0;
    }

    public GatewayNTPRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GatewayNTPRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public GatewayNTPRequestPacket setTimezone(byte timezone) {
        this.timezone = timezone;
        // Index 0 here pairs with the (flag & 1) test in hasTimeZone. Changing one without the
        // other puts getPayloadLength, packet and parse out of step.
        flag = ByteUtil.setBit(flag, 0, true);
        return this;
    }

    public GatewayNTPRequestPacket setTargetTimestamp(long targetTimestamp) {
        this.targetTimestamp = targetTimestamp;
        // Index 1 pairs with the (flag & 2) test in hasTimestamp, which adds the 8-byte
        // targetTimestamp to length, packet and parse.
        flag = ByteUtil.setBit(flag, 1, true);
        return this;
    }
}
