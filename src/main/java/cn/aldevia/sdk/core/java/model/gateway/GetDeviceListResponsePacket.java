/*
 * Encodes and decodes the reply of packet type 34. The header is written through super, then a
 * 4-byte timestamp, 2-byte msgId and 1-byte ret, and only when ret is 0, a 2-byte deviceCount
 * followed by a list of DeviceGatewayInfoResponsePacket entries. ModelActionManager sizes, writes
 * and parses that list. parse reads as many entries as the count converted by
 * ByteUtil.unshortToInt.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;
import java.util.List;

public class GetDeviceListResponsePacket extends TLVHeaderNewPacket {

    public int timestamp;
    public short msgId;
    public byte ret;
    public short deviceCount;
    public List<DeviceGatewayInfoResponsePacket> devices;

    @Override
    protected short initPacketType() {
        return 34;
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
        // With ret 0 the payload is 9 bytes plus the list length; with any other ret it stops at
        // 7.
        if (isSuccess()) {
            //deviceCount
            payLength += 2;
            //devices
            payLength += ModelActionManager.getPacketListLength(devices);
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
            // deviceCount is sent as stored rather than taken from devices, so keep the two in
            // agreement before packet.
            buffer.putShort(deviceCount);
            ModelActionManager.packetModel2Buffer(buffer, devices);
        }
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        super.parse(buffer);
        timestamp = buffer.getInt();
        msgId = buffer.getShort();
        ret = buffer.get();
        if (isSuccess()) {
            // The count is read first because parseBuffer needs it to know how many entries to
            // consume.
            deviceCount = buffer.getShort();
            devices = ModelActionManager.parseBuffer(DeviceGatewayInfoResponsePacket.class, buffer, ByteUtil.unshortToInt(deviceCount));
        }
    }

    public boolean isSuccess() {
        return ret == 0;
    }

}
