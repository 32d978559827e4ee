/*
 * Abstract base for packets whose body is a flag byte, a message id, a 2-byte data length and the
 * data payload; subclasses supply the packet type. The type parameter lets the chained setters
 * return the concrete subclass. Bit 7 of flag marks gzip-compressed content.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public abstract class ThingModelCloudPacket<T extends ThingModelCloudPacket> extends TLVHeaderNewPacket<T> {
    public short msgId;
    public byte flag;
    public short dataLength;
    public byte[] dataPayload;

    @Override
    public int getPayloadLength() {
        // 5 covers flag, msgId and dataLength, so a 100-byte payload gives 105.
        return 5 + ByteUtil.unshortToInt(dataLength);
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        // Here the flag byte comes before msgId, unlike the other packets in this package, which
        // start with the message id.
        buffer.put(flag)
                .putShort(msgId)
                .putShort(dataLength);
        ByteUtil.putBytes(buffer, dataPayload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        flag = buffer.get();
        msgId = buffer.getShort();
        dataLength = buffer.getShort();
        dataPayload = ByteUtil.getBytes(buffer, ByteUtil.unshortToInt(dataLength));
    }

    public T setMsgId(short msgId) {
        this.msgId = msgId;
        return (T)this;
    }

    public T setFlag(byte flag) {
        this.flag = flag;
        return (T)this;
    }

    public T setDataPayload(byte[] dataPayload) {
        // Keeps dataLength in step with the array. Assigning dataPayload directly would leave the
        // length field stale.
        dataLength = ByteUtil.getBytesLengthForShort(dataPayload);
        this.dataPayload = dataPayload;
        return (T)this;
    }

    public byte[] getDataPayload() {
        return dataPayload;
    }

    /**
     * Indicate whether the content is gzip or not
     */
    public  T setGzipCompactionAlgorithm(boolean val) {
        flag = ByteUtil.setBit(flag,7,val);
        return (T)this;
    }

    /**
     * Whether the content is gzip compressed
     */
    public boolean isGzipCompactionAlgorithm(){
        return ByteUtil.getBit(flag,7);
    }

}
