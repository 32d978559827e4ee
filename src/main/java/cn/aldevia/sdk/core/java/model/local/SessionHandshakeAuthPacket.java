/*
 * Serializes session handshake key-exchange data: timestamp, a length-prefixed Diffie-Hellman
 * prime, a one-byte generator and the app's length-prefixed session public key. It implements
 * PacketAction and ParseAction directly rather than extending TLVHeaderNewPacket, so no header is
 * written or read. packet and parse walk the same field order, and the setters keep each length
 * field equal to its array.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

/**
 * Data model for session handshake auth packet, it's a local connect packet
 */
public class SessionHandshakeAuthPacket implements PacketAction, ParseAction {

    public int timestamp;
    public short dhParamPLen;
    public byte[] dhParamP;
    public byte dhParamG;
    public short appSessionPubKeyLen;
    public byte[] appSessionPubKey;

    @Override
    public int getPacketLength() {
        // With no header, the whole packet is just the payload.
        return getPayloadLength();
    }

    @Override
    public int getPayloadLength() {
        // 4 timestamp + 2 prime length + prime + 1 generator + 2 key length + key; a 256-byte
        // prime and 65-byte key give 4 + 2 + 256 + 1 + 2 + 65 = 330.
        return 4 + 2 + dhParamPLen
                + 1 + 2 + appSessionPubKeyLen;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        // Writing starts at the buffer's current position with no header, so the caller decides
        // where these bytes land.
        buffer.putInt(timestamp);
        buffer.putShort(dhParamPLen);
        ByteUtil.putBytes(buffer, dhParamP);
        buffer.put(dhParamG)
                .putShort(appSessionPubKeyLen);
        ByteUtil.putBytes(buffer, appSessionPubKey);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        timestamp = buffer.getInt();
        dhParamPLen = buffer.getShort();
        dhParamP = ByteUtil.getBytes(buffer, dhParamPLen);
        dhParamG = buffer.get();
        appSessionPubKeyLen = buffer.getShort();
        appSessionPubKey = ByteUtil.getBytes(buffer, appSessionPubKeyLen);
    }

    public SessionHandshakeAuthPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public SessionHandshakeAuthPacket setDHParamP(byte[] dhParamP) {
        this.dhParamP = dhParamP;
        this.dhParamPLen = ByteUtil.getBytesLengthForShort(dhParamP);
        return this;
    }

    public SessionHandshakeAuthPacket setDHParamG(byte dhParamG) {
        this.dhParamG = dhParamG;
        return this;
    }

    public SessionHandshakeAuthPacket setAppSessionPubKey(byte[] appSessionPubKey) {
        this.appSessionPubKey = appSessionPubKey;
        this.appSessionPubKeyLen = ByteUtil.getBytesLengthForShort(appSessionPubKey);
        return this;
    }
}
