/*
 * Builds and reads a frame (frame type 1) that gives a device's topic range as a starting topic id
 * and a topic count. It uses the TLV frame header rather than the packet header, and has a fixed
 * 4-byte body of two shorts. The setters take ints, narrow them to shorts and return this for
 * chaining.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;

import java.nio.ByteBuffer;

public class TopicRangeFrame extends TLVFrameHeaderNewPacket<TopicRangeFrame> {
    public short initTopicId;//起始主题id
    public short topicsSize;//设备处理的主题总数

    @Override
    protected byte initFrameType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        // Two 2-byte shorts, initTopicId and topicsSize, so always 4.
        return 4;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer
                .putShort(initTopicId)
                .putShort(topicsSize);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        initTopicId = buffer.getShort();
        topicsSize = buffer.getShort();
    }

    public TopicRangeFrame setInitTopicId(int initTopicId) {
        // The int is narrowed to a short with ByteUtil.intSubLastShort, so it must fit in 16 bits
        // to survive the round trip.
        this.initTopicId = ByteUtil.intSubLastShort(initTopicId);
        return this;
    }

    public TopicRangeFrame setTopicsSize(int topicsSize) {
        this.topicsSize = ByteUtil.intSubLastShort(topicsSize);
        return this;
    }
}
