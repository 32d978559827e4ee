/*
 * Encodes a device info frame of frame type 1 holding a length-prefixed pid, plus a
 * length-prefixed mac only when the inherited packetType is 1. setMac picks packetType from the
 * mac length. Calling setMac therefore decides whether packet, parse and getPayloadLength include
 * the mac section.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 2    pid长度
 * PidLen     Pid    Pid (字符串形式表达)
 * 2    mac长度（仅 packetType 为 1 时携带）
 * MacLen     Mac    Mac地址
 */
public class FrameDeviceInfo extends TLVFrameHeaderNewPacket {

    public short pidLen;
    public byte[] pid;

    public short macLen;
    public byte[] mac;

    /**
     * The mac section is present only for packetType 1; setMac sets 1 for a non-empty mac and 2
     * otherwise.
     */
    public boolean hasMac() {
        return packetType == 1;
    }

    @Override
    protected byte initFrameType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        // For example a 10-byte pid and a 6-byte mac give 2+10+2+6 = 20, or 12 without the mac.
        int length = 2 + pidLen;
        if (hasMac()) {
            length += 2 + macLen;
        }
        return length;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(pidLen);
        ByteUtil.putBytes(buffer, pid);
        if (hasMac()) {
            buffer.putShort(macLen);
            ByteUtil.putBytes(buffer, mac);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        pidLen = buffer.getShort();
        pid = ByteUtil.getBytes(buffer, pidLen);
        // This check runs after super.parse, so it uses whatever packetType value is in place once
        // the inherited parse has run.
        if (hasMac()) {
            macLen = buffer.getShort();
            mac = ByteUtil.getBytes(buffer, macLen);
        }
    }

    @Override
    public String toString() {
        // Renders pid as text and mac as hex inside a JSON string.
        return JsonBuilder.newJsonBuilder()
                .put("pid", StringUtil.getStringEmptyDefault(pid))
                .put("mac", ByteUtil.bytesToHex(mac))
                .toString();
    }

    public FrameDeviceInfo setPid(String pid) {
        this.pid = StringUtil.getBytes(pid);
        this.pidLen = ByteUtil.getBytesLengthForShort(this.pid);
        return this;
    }

    public FrameDeviceInfo setMac(String mac) {
        this.mac = ByteUtil.hexToBytes(mac);
        this.macLen = ByteUtil.getBytesLengthForShort(this.mac);
        if (this.macLen <= 0) {
            //没有mac
            this.packetType = 0x02;
        } else {
            //有mac
            this.packetType = 0x01;
        }
        return this;
    }
}
