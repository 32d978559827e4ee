/*
 * Models the device's reply to the session handshake: message id and result, then on success an
 * eight-byte session id, a network protocol type byte, the device's length-prefixed session public
 * key and two length-prefixed verification texts. It matches PairingHandshakeResponsePacket's
 * layout apart from the protocol byte, and any nonzero ret stops the packet after ret.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * Data model for session handshake response packet, it's a local connect packet
 */
public class SessionHandshakeResponsePacket extends TLVHeaderNewPacket {

    public short msgId;
    public byte ret;
    public byte[] sessionId;
    public byte networkProtocolType;
    public short devSessionPubKeyLen;
    public byte[] devSessionPubKey;
    public short originalVerifiedTextLen;
    public byte[] originalVerifiedText;
    public short encryptVerifiedTextLen;
    public byte[] encryptVerifiedText;

    @Override
    protected short initPacketType() {
        return 9;
    }

    @Override
    public int getPayloadLength() {
        // 11 is the 8-byte session id + networkProtocolType 1 + key length 2; a 65-byte key with
        // 16- and 32-byte texts gives 3 + 11 + 65 + 2 + 16 + 2 + 32 = 131.
        return isSuccess() ? 3 + (11 + devSessionPubKeyLen + 2 + originalVerifiedTextLen + 2 + encryptVerifiedTextLen) : 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            // No length prefix, so sessionId must be exactly the 8 bytes that parse and
            // getPayloadLength assume.
            ByteUtil.putBytes(buffer, sessionId);
            buffer.put(networkProtocolType);
            buffer.putShort(devSessionPubKeyLen);
            ByteUtil.putBytes(buffer, devSessionPubKey);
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
            // the session id is 8 bytes long
            sessionId = ByteUtil.getBytes(buffer, 8);
            // The protocol byte sits between the session id and the key length, matching the order
            // packet writes.
            networkProtocolType = buffer.get();
            devSessionPubKeyLen = buffer.getShort();
            devSessionPubKey = ByteUtil.getBytes(buffer, devSessionPubKeyLen);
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
