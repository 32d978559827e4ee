/*
 * Encodes and decodes packet type 0x22. The body is a 2-byte state type, a 2-byte payload length
 * and that many payload bytes. packet writes them after the inherited header and parse reads them
 * back in the same order.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class DeviceStatePacket extends TLVHeaderNewPacket {
    public short stateType;
    public short payloadLen;
    public byte[] payload;


    @Override
    protected short initPacketType() {
        return 0x22;
    }

    @Override
    public int getPayloadLength() {
        // The size comes from the declared payloadLen, not from the array, so the two must agree
        // when building. For example, payloadLen 6 gives 4 + 6 = 10.
        return payloadLen + 4;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(stateType)
                .putShort(payloadLen);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        stateType = buffer.getShort();
        payloadLen = buffer.getShort();
        payload = ByteUtil.getBytes(buffer, payloadLen);
    }

    @Override
    public String toString() {
        return "{\"stateType\":"+stateType+",\"payloadLen\":"+payloadLen+",\"payload\":"+"\""+ByteUtil.bytesToHex(payload)+"\""+"}";
    }
}
