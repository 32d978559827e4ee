/*
 * Models the session handshake request: message id, pairing id, timestamp, length-prefixed auth
 * data, then a list of TopicRangeFrame entries. The frames carry no count or length in this class;
 * ModelActionManager sizes, writes and reads them, and they always come last.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Data model for session handshake request packet, it's a local connect packet
 */
public class SessionHandshakeRequestPacket extends TLVHeaderNewPacket {

    public short msgId;
    public short pairingId;
    public int timestamp;
    public short authDataLen;
    public byte[] authData;
    public List<TopicRangeFrame> topicRangeFrames;

    @Override
    protected short initPacketType() {
        return 8;
    }

    @Override
    public int getPayloadLength() {
        // 2 msgId + 2 pairingId + 4 timestamp + 2 authDataLen + the auth data, plus what
        // ModelActionManager reports for the frames; 32 bytes of auth data give 42 before the
        // frames.
        return 2 + 2 + 4 + 2 + authDataLen
                + ModelActionManager.getPacketListLength(topicRangeFrames);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .putShort(pairingId)
                .putInt(timestamp)
                .putShort(authDataLen);
        ByteUtil.putBytes(buffer, authData);
        ModelActionManager.packetModel2Buffer(buffer, topicRangeFrames);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        pairingId = buffer.getShort();
        timestamp = buffer.getInt();
        authDataLen = buffer.getShort();
        authData = ByteUtil.getBytes(buffer, authDataLen);
        // Frames are read from where the buffer stands after authData, so the reads above must
        // keep this order.
        topicRangeFrames = ModelActionManager.parseBuffer2List(TopicRangeFrame.class, buffer);
    }

    public SessionHandshakeRequestPacket setTopicRangeFrames(List<TopicRangeFrame> topicRangeFrames) {
        this.topicRangeFrames = topicRangeFrames;
        return this;
    }

    public SessionHandshakeRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public SessionHandshakeRequestPacket setPairingId(short pairingId) {
        this.pairingId = pairingId;
        return this;
    }

    public SessionHandshakeRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public SessionHandshakeRequestPacket setAuthData(byte[] authData) {
        this.authData = authData;
        // getPayloadLength counts authDataLen rather than the array, so setting both here keeps
        // the size right.
        this.authDataLen = ByteUtil.getBytesLengthForShort(authData);
        return this;
    }

}
