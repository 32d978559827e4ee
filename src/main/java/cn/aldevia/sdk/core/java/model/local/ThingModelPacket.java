/*
 * Common base for the thing-model packets, adding a 4-byte timestamp, a 2-byte message id and a
 * 1-byte flag after the TLV header. Subclasses call super in packet, parse and getPayloadLength,
 * so these 7 bytes always come first and subclass fields follow. The setters return T so that
 * calls on a subclass can be chained.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public abstract class ThingModelPacket<T extends ThingModelPacket> extends TLVHeaderNewPacket<T> {
    /**
     * 4	时间戳	设备访问的Unix时间戳，精确到秒
     */
    public int timestamp;

    /**
     * 2	消息id
     */
    public short msgId;

    /**
     * 1	标志位	bit[7] 设备上报是否使用自适应gzip压缩算法压缩数据，0：不压缩，直传；1：使用gzip算法压缩载荷
     * <p>
     * bit[6:4]设备上报的数据的载荷状态，001：设备离线数据上报
     * <p>
     * bit[3:0]设备上报的数据所依赖的协议，0：Zigbee；1：XLINK_CLOUD
     */
    public byte flag;

    /**
     * Counts only the 7 common bytes; subclasses add their own fields on top of this value.
     */
    @Override
    public int getPayloadLength() {
        return 7;//4+2+1
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer
                .putInt(timestamp)
                .putShort(msgId)
                .put(flag);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        // Fields are read in the same order packet writes them; changing one side without the
        // other shifts every later field.
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        flag = buffer.get();
    }

    public T setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        // Unchecked cast to the subclass type, correct when T is the class itself, as in the
        // subclasses declared here.
        return (T) this;
    }

    public T setMsgId(short msgId) {
        this.msgId = msgId;
        return (T) this;
    }

    public T setFlag(byte flag) {
        this.flag = flag;
        return (T) this;
    }

    public T setGzipCompactionAlgorithm(boolean gzip) {
        // Only bit 7 (the gzip flag) changes; the payload-state and protocol bits of flag are
        // kept.
        flag = ByteUtil.setBit(flag, 7, gzip);
        return (T) this;
    }
}
