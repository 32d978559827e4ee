/*
 * Models the device's reply to the pairing handshake: message id and result, then on success an
 * eight-byte pairing session id, the device's length-prefixed public key and two length-prefixed
 * verification texts, original and encrypted. Any nonzero ret limits sizing, writing and reading
 * to msgId and ret.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for pairing handshake response packet, it's a local connect packet
 */
public class PairingHandshakeResponsePacket extends TLVHeaderNewPacket {

    public short msgId;
    public byte ret;
    public byte[] pairingSessionId;
    public short devPairingHandshakePubKeyLen;
    public byte[] devPairingHandshakePubKey;
    public short originalVerifiedTextLen;
    public byte[] originalVerifiedText;
    public short encryptVerifiedTextLen;
    public byte[] encryptVerifiedText;

    @Override
    protected short initPacketType() {
        return 4;
    }

    @Override
    public int getPayloadLength() {
        // 10 is the 8-byte session id plus the key's 2-byte length; a 65-byte key with 16- and
        // 32-byte texts gives 3 + 10 + 65 + 2 + 16 + 2 + 32 = 130.
        return isSuccess() ? 3 + (10 + devPairingHandshakePubKeyLen + 2 + originalVerifiedTextLen + 2 + encryptVerifiedTextLen) : 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret);
        if (this.isSuccess()) {
            // The session id has no length prefix; getPayloadLength and parse both fix it at 8
            // bytes, so pairingSessionId must hold exactly 8.
            ByteUtil.putBytes(buffer, pairingSessionId);
            buffer.putShort(devPairingHandshakePubKeyLen);
            ByteUtil.putBytes(buffer, devPairingHandshakePubKey);
            buffer.putShort(originalVerifiedTextLen);
            ByteUtil.putBytes(buffer, originalVerifiedText);
            buffer.putShort(encryptVerifiedTextLen);
            ByteUtil.putBytes(buffer, encryptVerifiedText);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            // the pairing session id is 8 bytes long
            pairingSessionId = ByteUtil.getBytes(buffer, 8);
            devPairingHandshakePubKeyLen = buffer.getShort();
            devPairingHandshakePubKey = ByteUtil.getBytes(buffer, devPairingHandshakePubKeyLen);
            // The two text lengths are read with getShortIfBufferExist, unlike the key length just
            // above, which uses getShort.
            originalVerifiedTextLen = ByteUtil.getShortIfBufferExist(buffer);
            originalVerifiedText = ByteUtil.getBytes(buffer, originalVerifiedTextLen);
            encryptVerifiedTextLen = ByteUtil.getShortIfBufferExist(buffer);
            encryptVerifiedText = ByteUtil.getBytes(buffer, encryptVerifiedTextLen);
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }
}
