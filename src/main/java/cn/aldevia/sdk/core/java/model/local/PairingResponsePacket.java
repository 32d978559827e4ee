/*
 * Models the device's pairing reply: message id and result, then on success the device type,
 * firmware version, pairing id and a length-prefixed signature. Only ret 0 (RESULT_CODE_NORMAL)
 * carries the extra fields; RESULT_CODE_REACH_LIMIT or any other nonzero value stops right after
 * ret.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for pairing resp packet, it's a local connect packet
 */
public class PairingResponsePacket extends TLVHeaderNewPacket {

    public static final int RESULT_CODE_NORMAL = 0x00;
    public static final int RESULT_CODE_REACH_LIMIT = 0x01;

    public short msgId;
    public byte ret;
    public byte deviceType;
    public short firmwareVersion;
    public short pairingId;
    public short pairingSignatureLen;
    public byte[] pairingSignature;

    @Override
    protected short initPacketType() {
        return 6;
    }

    @Override
    public int getPayloadLength() {
        // 7 is deviceType 1 + firmwareVersion 2 + pairingId 2 + pairingSignatureLen 2; a 64-byte
        // signature gives 3 + 71 = 74.
        return isSuccess() ? 3 + (7 + pairingSignatureLen) : 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            buffer.put(deviceType)
                    .putShort(firmwareVersion)
                    .putShort(pairingId)
                    .putShort(pairingSignatureLen);
            // pairingSignatureLen is written as set, apart from the array, so it must equal the
            // signature's size for the length and bytes to match.
            ByteUtil.putBytes(buffer, pairingSignature);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            deviceType = buffer.get();
            firmwareVersion = buffer.getShort();
            pairingId = buffer.getShort();
            pairingSignatureLen = buffer.getShort();
            // The signature length just read decides how many bytes are taken here.
            pairingSignature = ByteUtil.getBytes(buffer, pairingSignatureLen);
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
