/*
 * Builds and reads the service-invoke packet (type 20): after the common thing-model fields come a
 * 1-byte service-name length, the name, a 2-byte payload length and the payload. The name length
 * is treated as unsigned, so names up to 255 bytes round-trip. setServiceName and setPayload keep
 * each length field in step with its array, and the getters turn the arrays back into strings.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;

import java.nio.ByteBuffer;

/**
 * 服务调用
 */

public class TMLServiceInvokePacket extends ThingModelPacket<TMLServiceInvokePacket> {
    public byte serviceNameLen;//服务名称长度
    public byte[] serviceName;//服务名称内容
    public short payloadLen;//payload长度
    public byte[] payload;//服务定义里输入参数的属性列表集合

    @Override
    protected short initPacketType() {
        return 20;
    }

    @Override
    public int getPayloadLength() {
        // Masking with 0xFF reads the name length as unsigned: a 200-byte name is stored as the
        // byte -56 but counts here as 200, so 7 + 200 + 3 + payloadLen.
        return super.getPayloadLength() + ((serviceNameLen & 0xFF) + 3 + payloadLen);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer
                .put(serviceNameLen);
        ByteUtil.putBytes(buffer, serviceName);
        buffer
                .putShort(payloadLen);
        ByteUtil.putBytes(buffer, payload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        serviceNameLen = buffer.get();
        // The same unsigned mask is used when reading, so the name bytes taken match what packet
        // wrote.
        serviceName = ByteUtil.getBytes(buffer, serviceNameLen & 0xFF);
        payloadLen = buffer.getShort();
        payload = ByteUtil.getBytes(buffer, payloadLen);
    }

    public TMLServiceInvokePacket setServiceName(String name) {
        serviceName = StringUtil.getBytes(name);
        serviceNameLen = ByteUtil.intSubLastByte(ByteUtil.getBytesLength(serviceName));
        return this;
    }

    /**
     * Keeps the caller's array as given, so later changes to it show up in the packet, while
     * payloadLen keeps the length from the time of this call.
     */
    public TMLServiceInvokePacket setPayload(byte[] payload) {
        this.payload = payload;
        payloadLen = ByteUtil.getBytesLengthForShort(payload);
        return this;
    }

    public String getServiceName() {
        return StringUtil.getStringEmptyDefault(serviceName);
    }

    public String getPayloadContent() {
        return StringUtil.getStringEmptyDefault(payload);
    }
}
