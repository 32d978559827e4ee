/*
 * Writes and reads a record made of a type byte, a two-byte length, a nested DeviceIdentifier, and
 * a ticket byte array led by its one-byte length. It has no header of its own, so getPacketLength
 * equals getPayloadLength.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class SubDeviceTicketInfo implements PacketAction, ParseAction {
    public byte type;
    public short len;
    public DeviceIdentifier deviceInfo;
    public byte ticketLen;
    public byte[] ticket;
    @Override
    public int getPayloadLength() {
        // 4 = 1-byte type + 2-byte len + 1-byte ticketLen. The ticket size is taken from ticketLen
        // as unsigned. deviceInfo adds its own packet length only when it is non-null.
        int length = 4;
        length += ticketLen & 0xFF;
        if(deviceInfo != null){
            length += deviceInfo.getPacketLength();
        }
        return length;
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        buffer.put(type);
        buffer.putShort(len);
        ModelActionManager.packetModel2Buffer(buffer,deviceInfo);
        buffer.put(ticketLen);
        ByteUtil.putBytes(buffer,ticket);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        type = buffer.get();
        len = buffer.getShort();
        deviceInfo = ModelActionManager.parseBuffer(DeviceIdentifier.class,buffer);
        ticketLen = ByteUtil.getByteIfBufferExist(buffer);
        // ticketLen is masked to unsigned, so a stored 0x80 reads 128 ticket bytes.
        ticket = ByteUtil.getBytes(buffer,ticketLen & 0xFF);
    }
}
