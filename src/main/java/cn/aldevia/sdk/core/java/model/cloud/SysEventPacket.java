/*
 * Models packet type 0x0E, a system event: a 2-byte event type, a 2-byte length and that many
 * payload bytes. packet writes and parse reads them in that order after the inherited header, and
 * toString shows the payload as hex.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SysEventPacket extends TLVHeaderNewPacket {
    public short eventType;
    public short eventLen;
    public byte[] eventPayload;

    @Override
    protected short initPacketType() {
        return 0x0E;
    }

    @Override
    public int getPayloadLength() {
        // The size comes from eventLen rather than the array, so eventLen must match eventPayload.
        // For example, 12 payload bytes give 16.
        return 2 + 2 + eventLen;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(eventType)
                .putShort(eventLen);
        ByteUtil.putBytes(buffer, eventPayload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        eventType = buffer.getShort();
        eventLen = buffer.getShort();
        eventPayload = ByteUtil.getBytes(buffer, eventLen);
    }

    @Override
    public String toString() {
        return "SysEventPacket{" +
                "eventType=" + eventType +
                ", eventLen=" + eventLen +
                ", eventPayload=" + ByteUtil.bytesToHex(eventPayload) +
                '}';
    }
}
