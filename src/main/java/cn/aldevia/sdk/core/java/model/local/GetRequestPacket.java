/*
 * Models packet type 14, a get request with a fixed 7-byte payload of timestamp, message id and
 * flag byte, in that order; the setters return the packet for chaining.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetRequestPacket extends TLVHeaderNewPacket {

    // 4    时间戳
    public int timestamp;
    //2    消息id
    public short msgId;
    //1    标志字段    bit7 1：获取没有数据点模板
    public byte flag;

    @Override
    protected short initPacketType() {
        return 14;
    }

    @Override
    public int getPayloadLength() {
        return 4 + 2 + 1;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(flag);
    }


    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        flag = buffer.get();
    }

    public GetRequestPacket setDataPointNoneTemplate(boolean val){
        // Changes only bit 7 of flag and keeps the other bits. A later setFlag call replaces the
        // whole byte, including this bit.
        flag = ByteUtil.setBit(flag, 7, val);
        return this;
    }

    /**
     * Replaces all flag bits at once.
     */
    public GetRequestPacket setFlag(byte flag) {
        this.flag = flag;
        return this;
    }


    public GetRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }


    public GetRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
