/*
 * Builds packet type 0x09, whose body is a fixed 3 bytes: a message id and a flag byte, written
 * and read after the inherited header. The setters return this so a request can be built in one
 * chain.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class GetRequestPacket extends TLVHeaderNewPacket {
    public short msgId;
    public byte flag;

    @Override
    protected short initPacketType() {
        return 0x09;
    }

    @Override
    public int getPayloadLength() {
        return 3;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(flag);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        flag = buffer.get();
    }

    /**
     * Changes bit 7 of flag through ByteUtil.setBit. A later setFlag call overwrites the whole
     * byte, so call this one after it.
     */
    public GetRequestPacket setDataPointNoneTemplate(boolean bool) {
        flag = ByteUtil.setBit(flag,7,bool);
        return this;
    }

    public GetRequestPacket setFlag(byte flag) {
        this.flag = flag;
        return this;
    }

    public GetRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }
}
