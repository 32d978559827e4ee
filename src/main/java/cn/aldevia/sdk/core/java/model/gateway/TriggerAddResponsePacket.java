/*
 * Encodes and decodes a response with a timestamp, a message id and a result code; a four-byte
 * trigger id follows only when the result is zero. Length, write and read all test isSuccess(), so
 * the payload is 11 bytes on success and 7 otherwise. After a failed response is parsed, triggerId
 * keeps its previous value.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerAddResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public int triggerId;


    @Override
    protected short initPacketType() {
        return 84;
    }

    @Override
    public int getPayloadLength() {
        int length = 7;
        if (isSuccess()) {
            length += 4;
        }
        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp).putShort(msgId).put(ret);
        if (isSuccess()) {
            buffer.putInt(triggerId);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            triggerId = buffer.getInt();
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
