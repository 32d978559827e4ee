/*
 * Models packet type 0x0D, an event notice with its source kind, sender id, message type, a flag
 * byte and a trailing payload. The payload's length is not sent; parse infers it from the
 * inherited packetLen. packet and parse handle the fields in the same order after the inherited
 * header. isString reads the flag byte's top bit as the marker for a text or binary payload.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class EventNotifyPacket extends TLVHeaderNewPacket {

    public static final int FROM_TYPE_FROM_SERVER = 1;
    public static final int FROM_TYPE_FROM_DEVICE = 2;
    public static final int FROM_TYPE_FROM_APP = 3;

    public static final int DATA_TYPE_BINARY = 0;
    public static final int DATA_TYPE_STRING = 1;

    // 消息来源：
    //  1=来自服务器
    //  2=来自设备
    //  3=来自APP
    public byte fromType;

    // 消息发送终端的ID
    public int fromId;

    // 消息类型
    public short msgType;

    /**
     * Bit 7 marks a string payload, matching DATA_TYPE_STRING; this class reads no other bit.
     */
    public byte notifyFlags;

    public byte[] payload;

    public int getSource() {
        return fromType;
    }

    /**
     * Flags 0x80 (-128 as a signed byte) give 1 and so a string, while 0x7F gives 0.
     */
    public boolean isString() {
        int value = (notifyFlags & 0xFF) >>> 7; // 取无符号字节的最高位
        return value == 1;
    }

    public boolean matchSource(int fromType) {
        return this.fromType == fromType;
    }

    @Override
    protected short initPacketType() {
        return 0x0D;
    }

    @Override
    public int getPayloadLength() {
        // The fixed part is 8 bytes (1 + 4 + 2 + 1), so a 5-byte payload makes 13.
        return 1 + 4 + 2 + 1 + ByteUtil.getBytesLength(payload);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(fromType)
                .putInt(fromId)
                .putShort(msgType)
                .put(notifyFlags);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        fromType = buffer.get();
        fromId = buffer.getInt();
        msgType = buffer.getShort();
        notifyFlags = buffer.get();
        // Dropping the old payload first keeps an array left over from an earlier parse out of the
        // getPayloadLength total. The rest of packetLen after the fixed fields is then taken as
        // the payload.
        payload = null;
        int payloadLength = packetLen - getPayloadLength();
        payload = ByteUtil.getBytes(buffer, payloadLength);
    }

    @Override
    public String toString() {
        return "EventNotifyPacket{" +
                "fromType=" + fromType +
                ", fromId=" + fromId +
                ", msgType=" + msgType +
                ", notifyFlags=" + notifyFlags +
                ", payload=" + ByteUtil.bytesToHex(payload) +
                '}';
    }
}
