/*
 * Carries the type 0x20 gateway event report: a timestamp, a one-byte event count and that many
 * generic TLV event frames.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 协议类型: 0x20
 */
public class GatewayEventPacket extends TLVHeaderNewPacket {

    //时间戳 事件上报时间
    public int timestamp;
    public byte eventCount;
    public List<TLVFrameNewPacket> events;

    @Override
    protected short initPacketType() {
        return 32;
    }

    @Override
    public int getPayloadLength() {
        return 4 + 1 + ModelActionManager.getPacketListLength(this.events);
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        // eventCount is written as set and is not derived from events, so the caller must keep it
        // equal to the list size.
        buffer.putInt(timestamp).put(eventCount);
        ModelActionManager.packetModel2Buffer(buffer, this.events);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        eventCount = buffer.get();
        // The count byte read just before decides how many frames parse takes from the buffer.
        events = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{eventCount}));
    }
}
