/*
 * Builds and reads the device-discover packet (type 1): message id, protocol version and a
 * reserved short, optionally followed by a FrameDeviceInfo. The frame is written and counted only
 * when it is set. When parsing, it is read only if bytes remain after the fixed fields, because
 * the value carries no length of its own. The fluent setters return this so a request can be built
 * in one chain.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 设备发现
 */

public class TlvDeviceDiscover extends TLVHeaderNewPacket {
    //消息id	2	随机生成的消息id
    public short msgId;
    // 协议版本	1	标识当前发送的设备使用的协议版本
    public byte protocolVersion;
    // 保留	2	RFU
    public short reserved;
    //Flag	1	bits[7:1]:reserved bit[0]:0: model bit:1   是否响应模式发现
    //DeviceId	N	长度由后三个字段决定
    //Brand	N	长度由后三个字段决定
    //ModelId	N	长度由后三个字段决定

    public FrameDeviceInfo deviceDiscover;

    @Override
    protected short initPacketType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        // Fixed part: 2-byte msgId + 1-byte version + 2-byte reserved = 5; a frame of 20 bytes
        // would make it 25.
        int length = 2 + 1 + 2;
        if (deviceDiscover != null) {
            length += deviceDiscover.getPacketLength();
        }
        return length;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer
                .putShort(msgId)
                .put(protocolVersion)
                .putShort(reserved);
        // Skipping a null frame here keeps packet consistent with getPayloadLength, which also
        // leaves it out.
        if (deviceDiscover != null) {
            deviceDiscover.packet(buffer);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        protocolVersion = buffer.get();
        reserved = buffer.getShort();
        if (buffer.hasRemaining()) {//由于协议tlv的value没有明确长度，这里通过buffer是否有内容判断
            // The frame takes whatever is left in the buffer; with nothing left deviceDiscover
            // keeps its earlier value.
            deviceDiscover = ModelActionManager.parseBuffer(FrameDeviceInfo.class, buffer);
        }
    }

    public TlvDeviceDiscover setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public TlvDeviceDiscover setProtocolVersion(byte protocolVersion) {
        this.protocolVersion = protocolVersion;
        return this;
    }

    public TlvDeviceDiscover setReserved(short reserved) {
        this.reserved = reserved;
        return this;
    }

    public TlvDeviceDiscover setFrameDeviceDiscovers(FrameDeviceInfo frameDeviceInfo) {
        this.deviceDiscover = frameDeviceInfo;
        return this;
    }
}
