/*
 * Holds the reply of type 98 to a trigger list update. A timestamp, a message id and a result byte
 * always follow the header; only when the result is 0 do a count byte and the per-trigger result
 * codes follow. getPayloadLength, packet and parse all branch on isSuccess in the same way.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class TriggerUpdateListResponsePacket extends TLVHeaderNewPacket {

    public int         timestamp;
    public short       msgId;
    public byte        ret;
    public byte        retCount;
    public byte[]      retCodes;

    protected short initPacketType() {
        return 98;
    }

    public int getPayloadLength() {
        int payloadLen = 7;
        if (isSuccess()) {
            // On success one count byte plus the result codes are added, so three codes give 7 + 1
            // + 3 = 11.
            payloadLen += 1 + ByteUtil.getBytesLength(retCodes);
        }
        return payloadLen;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp);
        buffer.putShort(msgId);
        buffer.put(ret);
        if (isSuccess()) {
            // retCount is written as stored and is not derived from retCodes, so both must be set
            // to agree.
            buffer.put(retCount);
            ByteUtil.putBytes(buffer, retCodes);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            retCount = buffer.get();
            // The count byte just read decides how many result codes are taken from the buffer.
            retCodes = ByteUtil.getBytes(buffer, retCount);
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
