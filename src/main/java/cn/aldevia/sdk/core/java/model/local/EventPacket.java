/*
 * Models packet type 104, an event report made of a timestamp, an event count byte and that many
 * event frames. Serialising writes the list through ModelActionManager. Parsing reads the count
 * first and uses it to decide how many frames to parse.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;
import java.util.List;

public class EventPacket extends TLVHeaderNewPacket<EventPacket>{

    //4    时间戳
    public int timestamp;
    //1    事件个数
    public byte eventCount;
    //不定长    事件帧
    public List<TLVFrameNewPacket> events;

    @Override
    protected short initPacketType() {
        return 104;
    }

    @Override
    public int getPayloadLength() {
        // 5 fixed bytes plus the combined length of all event frames.
        return 4 + 1 + ModelActionManager.getPacketListLength(events);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).put(eventCount);
        ModelActionManager.packetModel2Buffer(buffer, events);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        eventCount = buffer.get();
        events = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{eventCount}));
    }

    public EventPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EventPacket setEventFrame(List<TLVFrameNewPacket> events) {
        this.events = events;
        // Keeps eventCount in step with the list, and a null list counts as 0. Assigning events
        // directly leaves eventCount unchanged.
        this.eventCount = ByteUtil.intSubLastByte(events != null ? events.size() : 0);
        return this;
    }
}
