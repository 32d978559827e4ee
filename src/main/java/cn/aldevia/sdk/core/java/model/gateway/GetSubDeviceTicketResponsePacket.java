/*
 * Encodes and decodes the reply of packet type 36: header, 4-byte timestamp, 2-byte msgId and
 * 1-byte ret. Only when ret is 0 does a 1-byte ticketInfoCount follow, then a list of
 * SubDeviceTicketInfo entries. ModelActionManager sizes, writes and parses the list, and parse
 * reads as many entries as the count byte gives after ByteUtil.byteToInt.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class GetSubDeviceTicketResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public byte ticketInfoCount;
    public List<SubDeviceTicketInfo> ticketInfo;

    @Override
    protected short initPacketType() {
        return 36;
    }

    @Override
    public int getPayloadLength() {
        int length = 0;
        //timestamp
        length += 4;
        //msgId
        length += 2;
        //ret
        length += 1;
        // Failed replies stay at 7 bytes; successful ones add 1 for the count plus the list
        // length.
        if (isSuccess()) {
            //ticketInfoCount
            length += 1;
            //ticketInfo
            length += ModelActionManager.getPacketListLength(ticketInfo);
        }

        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ret);
        if (isSuccess()) {
            // ticketInfoCount is written as stored and not derived from ticketInfo, so the two
            // must agree before packet.
            buffer.put(ticketInfoCount);
            ModelActionManager.packetModel2Buffer(buffer, ticketInfo);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            ticketInfoCount = buffer.get();
            ticketInfo = ModelActionManager.parseBuffer(SubDeviceTicketInfo.class, buffer, ByteUtil.byteToInt(new byte[]{ticketInfoCount}));
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }


}
