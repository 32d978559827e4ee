/*
 * Base header shared by the packet models. It holds a tag, a version byte, a 16-bit option length
 * and the option bytes, and subclasses add their payload through getPayloadLength. packet and
 * parse handle the fields in the same order.
 */
package cn.aldevia.sdk.core.java.model;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.protocol.ProtocolConstant;

import java.nio.ByteBuffer;

public abstract class XLinkHeaderPacket implements PacketAction, ParseAction {
    public byte[] xlinkTag = ProtocolConstant.XLINK_HEADER_TAG_BYTES;
    public byte version = (byte) ProtocolConstant.getCurrentXlinkHeaderProtocolVersion();
    public short optionLen;
    public byte[] optionContent;

    @Override
    public int getPacketLength() {
        // Tag bytes + 1 version + 2 length + options + payload. For example, a 5-byte tag, 4
        // option bytes and a 10-byte payload give 22.
        int len = 0;
        len += ByteUtil.getBytesLength(xlinkTag);
        len += 1;
        len += 2;
        len += ByteUtil.getBytesLength(optionContent);
        len += getPayloadLength();
        return len;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        ByteUtil.putBytes(buffer, xlinkTag);
        // This field order must match parse exactly, or the decoded fields would shift.
        buffer.put(version).putShort(optionLen);
        ByteUtil.putBytes(buffer, optionContent);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        // Always reads 5 bytes, so a round trip holds only for a 5-byte tag.
        xlinkTag = ByteUtil.getBytes(buffer, 5);
        version = buffer.get();
        // The length is a signed short, and exactly that many option bytes follow.
        optionLen = buffer.getShort();
        optionContent = ByteUtil.getBytes(buffer, optionLen);
    }

    public XLinkHeaderPacket setOptionContent(byte[] optionContent) {
        this.optionContent = optionContent;
        // Recomputes optionLen from the array so the written length always matches the options.
        optionLen = ByteUtil.getBytesLengthForShort(optionContent);
        return this;
    }
}
