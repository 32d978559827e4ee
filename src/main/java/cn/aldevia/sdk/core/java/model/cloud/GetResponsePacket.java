/*
 * Models packet type 0x0A, the reply to a get request. The message id and result code come first,
 * then, only on success (ret 0), a flag byte. Bit 7 of that flag announces a length-prefixed name
 * and bit 6 a trailing data-point payload. getPayloadLength, packet and parse all branch on the
 * same checks, so ret and flag decide which fields exist on the wire.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetResponsePacket extends TLVHeaderNewPacket {
    public short msgId;
    public byte ret;
    public byte flag;
    public short nameLen;
    public byte[] name;
    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 0x0A;
    }

    @Override
    public int getPayloadLength() {
        // Example: a success with a 4-byte name and a 10-byte payload gives 3 + 1 + (4 + 2) + 10 =
        // 20; a failure gives 3.
        int len = 3;
        if (isSuccess()) {
            len += 1;
            if (hasName()) {
                len += nameLen + 2;
            }
            if (hasDataPoint()) {
                len += ByteUtil.getBytesLength(payload);
            }
        }
        return len;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            buffer.put(flag);
            if (hasName()) {
                buffer.putShort(nameLen);
                ByteUtil.putBytes(buffer, name);
            }
            if (hasDataPoint()) {
                ByteUtil.putBytes(buffer, payload);
            }
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            flag = buffer.get();
            if (hasName()) {
                nameLen = buffer.getShort();
                name = ByteUtil.getBytes(buffer, nameLen);
            }
            if (hasDataPoint()) {
                // The payload has no length field of its own. It is the rest of the inherited
                // packetLen after the fields getPayloadLength counts.
                payload = ByteUtil.getBytes(buffer, packetLen - getPayloadLength());
            }
        }
    }

    public boolean isSuccess() {
        return ret == 0x00;
    }

    public boolean hasDataPoint() {
        return (flag & 0x40) != 0;
    }

    public boolean hasName() {
        return (flag & 0x80) != 0;
    }
}
