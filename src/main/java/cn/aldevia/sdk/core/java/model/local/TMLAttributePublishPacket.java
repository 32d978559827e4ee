/*
 * Builds and reads the attribute-report packet (type 18) of the thing-model family. The body is
 * the common timestamp, message id and flag written by ThingModelPacket, then a 2-byte length and
 * the payload bytes. setPayload fills the payload from a string and keeps payloadLen in step, and
 * getPayloadContent turns the bytes back into a string.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;

import java.nio.ByteBuffer;

/**
 * 属性上报
 */

public class TMLAttributePublishPacket extends ThingModelPacket<TMLAttributePublishPacket> {
    public short payloadLen;//payload长度
    public byte[] payload;//属性列表集合

    @Override
    protected short initPacketType() {
        return 18;
    }

    /**
     * Adds 2 for the length field plus the payload bytes to the 7 common bytes; a 10-byte payload
     * gives 7 + 2 + 10 = 19.
     */
    @Override
    public int getPayloadLength() {
        return super.getPayloadLength() + 2 + ByteUtil.getBytesLength(payload);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        // The length written here is computed from the payload array, not taken from the
        // payloadLen field.
        buffer
                .putShort(ByteUtil.getBytesLengthForShort(payload));
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        // The length is read first because it decides how many payload bytes ByteUtil.getBytes
        // takes next.
        payloadLen = buffer.getShort();
        payload = ByteUtil.getBytes(buffer, payloadLen);
    }

    public TMLAttributePublishPacket setPayload(String val) {
        payload = StringUtil.getBytes(val);
        payloadLen = ByteUtil.getBytesLengthForShort(payload);
        return this;
    }

    public String getPayloadContent() {
        return StringUtil.getStringEmptyDefault(payload);
    }
}
