/*
 * Models packet type 0x29: a result code, a device id and a length-prefixed sub-code. Only when
 * the code is 1 are these followed by a pairing id and a length-prefixed pairing key. Sizing,
 * packet and parse all test isSuccess, so set code before sizing or writing.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class SubCodeStatePacket extends TLVHeaderNewPacket {

    public byte code;
    public int deviceId;
    public short subCodeLen;
    public byte[] subCode;
    public short pairingId;
    public short pairingKeyLen;
    public byte[] pairingKey;

    @Override
    protected short initPacketType() {
        return 0x29;
    }

    @Override
    public int getPayloadLength() {
        // 7 covers the code, device id and sub-code length, and success adds 4 for the pairing id
        // and key length. For example, a 3-byte sub-code and a 16-byte key give 10 + 20 = 30.
        int resultLen = 7 + subCodeLen;
        if (isSuccess()) {
            resultLen += 4 + pairingKeyLen;
        }
        return resultLen;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(code)
                .putInt(deviceId)
                .putShort(subCodeLen);
        ByteUtil.putBytes(buffer, subCode);
        if (isSuccess()) {
            buffer.putShort(pairingId)
                    .putShort(pairingKeyLen);
            ByteUtil.putBytes(buffer, pairingKey);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        code = buffer.get();
        deviceId = buffer.getInt();
        subCodeLen = buffer.getShort();
        subCode = ByteUtil.getBytes(buffer, subCodeLen);
        if (isSuccess()) {
            pairingId = buffer.getShort();
            pairingKeyLen = buffer.getShort();
            pairingKey = ByteUtil.getBytes(buffer,pairingKeyLen);
        }
        // This runs after the success check, so it cannot change which fields were read. Since
        // code is a signed byte, only 100..127 reach it, and 120 becomes 70.
        if (code >= 100) {
            code -= 50;
        }
    }

    public boolean isSuccess() {
        return code == 0x01;
    }
}
