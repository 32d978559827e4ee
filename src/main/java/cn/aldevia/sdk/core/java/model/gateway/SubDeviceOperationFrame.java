/*
 * Carries a session identifier and an opaque payload, each preceded by its length: one byte for
 * the session and two bytes for the payload. setSessionId and setPayload fill both the bytes and
 * their length field, and packet writes those fields as stored. parse reads each length as
 * unsigned and then takes that many bytes.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class SubDeviceOperationFrame extends TLVHeaderNewPacket<SubDeviceOperationFrame> {
    public byte sessionLen;
    public byte[] session;
    public short payloadLen;
    public byte[] payload;

    @Override
    protected short initPacketType() {
        return 37;
    }

    @Override
    public int getPayloadLength() {
        // 1-byte sessionLen + session bytes + 2-byte payloadLen + payload bytes; the sizes are
        // taken from the arrays, not from the stored length fields.
        return 1 + ByteUtil.getBytesLength(session) + 2 + ByteUtil.getBytesLength(payload);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(sessionLen);
        ByteUtil.putBytes(buffer, session);
        buffer.putShort(payloadLen);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        sessionLen = buffer.get();
        // Masking with 0xFF reads the length as unsigned, so a byte of 0xC8 yields 200 rather than
        // -56.
        session = ByteUtil.getBytes(buffer, sessionLen & 0xFF);
        payloadLen = buffer.getShort();
        // & 0xFFFF likewise turns 0x9C40 into 40000 instead of a negative count.
        payload = ByteUtil.getBytes(buffer, payloadLen & 0xFFFF);
    }

    public SubDeviceOperationFrame setSessionId(@NotNull String sessionId) {
        session = StringUtil.getBytes(sessionId);
        sessionLen = ByteUtil.intSubLastByte(ByteUtil.getBytesLength(session));
        return this;
    }

    public SubDeviceOperationFrame setPayload(@NotNull byte[] payload) {
        this.payload = payload;
        payloadLen = ByteUtil.getBytesLengthForShort(payload);
        return this;
    }

    @NotNull
    public String getSessionId() {
        return StringUtil.getStringEmptyDefault(session);
    }
}
