/*
 * Encodes and decodes a request of packet type 35. After the TLVHeaderNewPacket header come a
 * 4-byte timestamp, 2-byte msgId, 1-byte ticketType and 1-byte deviceInfoCount, then a list of
 * CategoryDeviceInfoFrame entries. Unlike the replies there is no ret, so the count and list are
 * always present. setDeviceInfo is the setter that keeps the count byte tied to the list. parse
 * uses that count to decide how many frames ModelActionManager reads.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class GetSubDeviceTicketRequestPacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ticketType;
    public byte deviceInfoCount;
    public List<CategoryDeviceInfoFrame> deviceInfo;

    @Override
    protected short initPacketType() {
        return 35;
    }

    @Override
    public int getPayloadLength() {
        // 8 fixed bytes plus whatever ModelActionManager reports for the list.
        int length = 0;
        //timestamp
        length += 4;
        //msgId
        length += 2;
        //ticketType
        length += 1;
        //deviceInfoCount
        length += 1;
        //deviceInfoFrameList
        length += ModelActionManager.getPacketListLength(deviceInfo);

        return length;
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putInt(timestamp)
                .putShort(msgId)
                .put(ticketType)
                .put(deviceInfoCount);
        ModelActionManager.packetModel2Buffer(buffer, deviceInfo);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ticketType = buffer.get();
        deviceInfoCount = buffer.get();
        // The count byte read just before sets how many frames parseBuffer consumes.
        deviceInfo = ModelActionManager.parseBuffer(CategoryDeviceInfoFrame.class, buffer, ByteUtil.byteToInt(new byte[]{deviceInfoCount}));

    }

    public GetSubDeviceTicketRequestPacket setTimestamp(int timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GetSubDeviceTicketRequestPacket setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    public GetSubDeviceTicketRequestPacket setTicketType(byte ticketType) {
        this.ticketType = ticketType;
        return this;
    }

    public GetSubDeviceTicketRequestPacket setDeviceInfo(List<CategoryDeviceInfoFrame> deviceInfo) {
        this.deviceInfo = deviceInfo;
        // A null list gives a count of 0 while deviceInfo itself stays null. The size is passed
        // through ByteUtil.intSubLastByte before landing in the one-byte field.
        this.deviceInfoCount = ByteUtil.intSubLastByte(deviceInfo != null ? deviceInfo.size() : 0);
        return this;
    }
}
