/*
 * Holds a device's MAC and PID, each written and read as a one-byte length followed by that many
 * bytes, with no frame header, so the packet length equals the payload length.
 */
package cn.aldevia.sdk.core.java.model.gateway;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;
import org.jetbrains.annotations.NotNull;

import java.nio.ByteBuffer;

public class DeviceIdentifier implements PacketAction, ParseAction {

    public byte macLen;
    public byte[] mac;
    public byte pidLen;
    public byte[] pid;

    @Override
    public int getPayloadLength() {
        // Example: a 6-byte MAC and a 4-byte PID give 1+6+1+4 = 12.
        return 1 + macLen + 1 + pidLen;
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(@NotNull ByteBuffer buffer) {
        buffer.put(this.macLen);
        ByteUtil.putBytes(buffer, this.mac);
        buffer.put(this.pidLen);
        ByteUtil.putBytes(buffer, this.pid);
    }

    @Override
    public void parse(@NotNull ByteBuffer buffer) {
        this.macLen = buffer.get();
        mac = ByteUtil.getBytes(buffer, macLen);
        this.pidLen = buffer.get();
        pid = ByteUtil.getBytes(buffer, pidLen);
    }

    public DeviceIdentifier setMac(byte[] mac) {
        this.mac = mac;
        // The length byte comes from the array through ByteUtil so that packet writes a prefix
        // matching mac; setPid does the same for pid.
        this.macLen = ByteUtil.intSubLastByte(ByteUtil.getBytesLength(mac));
        return this;
    }

    public DeviceIdentifier setPid(byte[] pid) {
        this.pid = pid;
        this.pidLen = ByteUtil.intSubLastByte(ByteUtil.getBytesLength(pid));
        return this;
    }
}
