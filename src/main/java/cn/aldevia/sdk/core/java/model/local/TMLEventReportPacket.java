/*
 * Builds and reads the event-report packet (type 19), which has an event name and a payload after
 * the common thing-model fields. On the wire the body is a 1-byte name length, the name bytes, a
 * 2-byte payload length and the payload bytes. Length and array fields are set together through
 * setEventName and setPayload, and getPayloadLength trusts the stored length fields.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;

import java.nio.ByteBuffer;

public class TMLEventReportPacket extends ThingModelPacket<TMLEventReportPacket> {
    public byte eventNameLen;//事件名称长度
    public byte[] eventName;//事件名称内容
    public short payloadLen;//payload长度
    public byte[] payload;//事件对应的属性列表的属性名集合

    @Override
    protected short initPacketType() {
        return 19;
    }

    @Override
    public int getPayloadLength() {
        // The 3 counts the 1-byte name length plus the 2-byte payload length; a 5-byte name and a
        // 12-byte payload give 7 + 5 + 3 + 12 = 27.
        return super.getPayloadLength() + (eventNameLen + 3 + payloadLen);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        // Writes the stored length fields as they are, so eventNameLen and payloadLen must match
        // the arrays that follow, as the setters keep them.
        buffer
                .put(eventNameLen);
        ByteUtil.putBytes(buffer, eventName);
        buffer
                .putShort(payloadLen);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        eventNameLen = buffer.get();
        eventName = ByteUtil.getBytes(buffer, eventNameLen);
        payloadLen = buffer.getShort();
        payload = ByteUtil.getBytes(buffer, payloadLen);
    }

    public TMLEventReportPacket setEventName(String name) {
        eventName = StringUtil.getBytes(name);
        // The name length is stored in one byte through ByteUtil.intSubLastByte.
        eventNameLen = ByteUtil.intSubLastByte(ByteUtil.getBytesLength(eventName));
        return this;
    }

    public TMLEventReportPacket setPayload(String topicId) {
        payload = StringUtil.getBytes(topicId);
        payloadLen = ByteUtil.getBytesLengthForShort(payload);
        return this;
    }

    public String getPayloadContent() {
        return StringUtil.getStringEmptyDefault(payload);
    }
}
