/*
 * Reads and writes the reply to the sub-code packet (type 6): a 2-byte message id and a 1-byte
 * result, where 1 means success.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

public class TlvSendSubKeyResult extends TLVHeaderNewPacket {
    public short msgId;//随机生成的消息id
    public byte ret;//发送的结果

    @Override
    protected short initPacketType() {
        return 6;
    }

    @Override
    public int getPayloadLength() {
        // msgId + ret
        return 2 + 1;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId).put(ret);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        ret = buffer.get();
    }

    public boolean isSuccess() {
        return ret == 0x01;
    }
}
