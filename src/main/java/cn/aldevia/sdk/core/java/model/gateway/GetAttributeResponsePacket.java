/*
 * Encodes and decodes the reply of packet type 27. After the TLVHeaderNewPacket header come a
 * 4-byte timestamp, 2-byte msgId and 1-byte ret, and only when ret is 0, a 1-byte attrCount
 * followed by a list of TLVFrameNewPacket items. ModelActionManager sizes, writes and parses that
 * list, with parse reading as many items as attrCount gives.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class GetAttributeResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public byte attrCount;
    /**
     * parse leaves this untouched when ret is not 0, so it keeps any earlier value or stays null.
     */
    public List<TLVFrameNewPacket> attributes;

    @Override
    protected short initPacketType() {
        return 27;
    }

    @Override
    public int getPayloadLength() {
        int payLength = 0;
        //timestamp int
        payLength += 4;
        //msgId short
        payLength += 2;
        //ret
        payLength += 1;
        // A failed reply is just 7 bytes; the count and list are neither counted nor written.
        if (isSuccess()) {
            //attrCount
            payLength += 1;
            //attributes
            payLength += ModelActionManager.getPacketListLength(attributes);
        }
        return payLength;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            // attrCount is written as stored, not taken from attributes, so set it to match the
            // list before calling packet.
            buffer.put(attrCount);
            ModelActionManager.packetModel2Buffer(buffer, attributes);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            attrCount = buffer.get();
            attributes = ModelActionManager.parseBuffer(TLVFrameNewPacket.class, buffer, ByteUtil.byteToInt(new byte[]{attrCount}));
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
