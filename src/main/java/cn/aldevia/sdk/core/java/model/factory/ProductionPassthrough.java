/*
 * Wraps another payload inside a production-test TLV packet (type 127). The body is a 2-byte
 * message type, a 2-byte length and the raw payload bytes. setMsgPayload keeps the length in step
 * with the bytes, and parse uses that length to size its read.
 */
package cn.aldevia.sdk.core.java.model.factory;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 产测透传数据包，可以在TLV类型的基础上透传其他数据
 */
public class ProductionPassthrough extends TLVHeaderNewPacket {
    public short msgType;
    public short msgLen;
    public byte[] msgPayload;

    @Override
    protected short initPacketType() {
        return 127;
    }

    @Override
    public int getPayloadLength() {
        // The constant 4 is 2 bytes for msgType and 2 for msgLen; for example, a 10-byte payload
        // gives 14.
        return msgLen + 4;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgType)
                .putShort(msgLen);
        ByteUtil.putBytes(buffer, msgPayload);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgType = buffer.getShort();
        msgLen = buffer.getShort();
        // msgLen, read just above, decides how many payload bytes are taken.
        msgPayload = ByteUtil.getBytes(buffer, msgLen);
    }

    //<editor-fold desc="Setter">

    public ProductionPassthrough setMsgType(short msgType) {
        this.msgType = msgType;
        return this;
    }

    public ProductionPassthrough setMsgPayload(byte[] msgPayload) {
        this.msgPayload = msgPayload;
        // Setting the length here keeps getPayloadLength and packet consistent with the bytes
        // stored.
        this.msgLen = ByteUtil.getBytesLengthForShort(msgPayload);
        return this;
    }

    //</editor-fold>
}
