/*
 * Encodes and decodes a fixed 7-byte payload: a 4-byte timestamp, a 2-byte message id and a
 * one-byte result code, where zero counts as success.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class SetAttributeResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;


    @Override
    protected short initPacketType() {
        return 29;
    }

    @Override
    public int getPayloadLength() {
        return 7;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(ret);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
    }

    /**
     * Any nonzero ret is reported as failure.
     */
    public boolean isSuccess() {
        return ret == 0;
    }

}
