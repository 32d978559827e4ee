/*
 * Holds the reply of type 88 to a single-trigger update: a timestamp, a message id and a one-byte
 * result, seven bytes after the header, where a result of 0 means success.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerUpdateResponsePacket extends TLVHeaderNewPacket {

    public int         timestamp;
    public short       msgId;
    public byte        ret;

    protected short initPacketType() {
        return 88;
    }

    public int getPayloadLength() {
        return 7;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        buffer.put(ret);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
