/*
 * Builds and reads the request (type 38) that asks the cloud for a sub-device pin code. Bits in
 * flag say whether the optional sections follow: bit 7 adds the MAC and PID with their 2-byte
 * lengths, and the expiry check adds a 4-byte timestamp. The setters set these bits and keep each
 * length in step with its array. getPayloadLength, packet and parse all test the same helpers, so
 * the three stay in step.
 */
package cn.aldevia.sdk.core.java.model.cloud;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.TLVHeaderNewPacket;

import java.nio.ByteBuffer;

/**
 * 从云端获取子设备的 PinCode
 */
public class TlvRequestSubCodeCloud extends TLVHeaderNewPacket {

    /**
     * Message id written first after the header.
     */
    public short msgId;

    /**
     * bit7 携带mac和pid; bit6 携带过期时间戳
     */
    public byte flag;

    //pin码长度
    public short pinCodeLen;

    //pin码
    public byte[] pinCode;

    //mac地址长度(可能不传)
    public short macLen;

    //mac地址(可能不传)
    public byte[] mac;

    //pid长度(可能不传)
    public short pidLen;

    //pid(可能不传)
    public byte[] pid;

    //过期时间戳（可能不传）
    public int expiredTime;

    @Override
    protected short initPacketType() {
        return 38;
    }

    @Override
    public int getPayloadLength() {
        // The 5 bytes are 2 for msgId, 1 for flag and 2 for pinCodeLen. When bit 7 is set, the 2-byte mac
        // and pid length fields with their bytes follow; when the expiry bit is set, 4 bytes of expiry. For example, a 6-byte
        // pin, 12-byte mac and 4-byte pid give 11 + 2 + 12 + 2 + 4 + 4 = 35.
        return pinCodeLen + 5 //msgId、flag及pin码长度
                + (hasMacAndPid() ? 2 + macLen + 2 + pidLen : 0) //mac地址以及pid
                + (hasExpiredTime() ? 4 : 0); //过期时间戳
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.putShort(msgId)
                .put(flag)
                .putShort(pinCodeLen);
        ByteUtil.putBytes(buffer, pinCode);
        // The MAC and PID sections are written together under one bit; if only one setter ran, the
        // other section is written with a length of 0.
        if (hasMacAndPid()) {
            buffer.putShort(macLen);
            ByteUtil.putBytes(buffer, mac);
            buffer.putShort(pidLen);
            ByteUtil.putBytes(buffer, pid);
        }
        if (hasExpiredTime()) {
            buffer.putInt(expiredTime);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        msgId = buffer.getShort();
        flag = buffer.get();
        pinCodeLen = buffer.getShort();
        pinCode = ByteUtil.getBytes(buffer, pinCodeLen);
        if (hasMacAndPid()) {
            macLen = buffer.getShort();
            mac = ByteUtil.getBytes(buffer, macLen);
            pidLen = buffer.getShort();
            pid = ByteUtil.getBytes(buffer, pidLen);
        }
        if (hasExpiredTime()) {
            expiredTime = buffer.getInt();
        }
    }

    //<editor-fold desc="Setter">

    public TlvRequestSubCodeCloud setMsgId(short msgId) {
        this.msgId = msgId;
        return this;
    }

    /**
     * This replaces the whole flag, so calling it after setMac, setProductId or setExpiredTime
     * clears the bits those setters set.
     */
    public TlvRequestSubCodeCloud setFlag(byte flag) {
        this.flag = flag;
        return this;
    }

    public TlvRequestSubCodeCloud setPinCode(byte[] pinCode) {
        this.pinCode = pinCode;
        this.pinCodeLen = ByteUtil.getBytesLengthForShort(pinCode);
        return this;
    }

    /** 子设备的 MAC 地址 */
    public TlvRequestSubCodeCloud setMac(String mac) {
        // An empty or null string changes nothing: no bytes are stored and bit 7 is left as it
        // was.
        if(!StringUtil.isEmpty(mac)){
            this.mac = StringUtil.getBytes(mac);
            this.macLen = ByteUtil.getBytesLengthForShort(this.mac);
            // Setting bit 7 here also makes the PID section get written.
            this.flag = ByteUtil.setBit(this.flag, 7, true);
        }
        return this;
    }

    /**子设备的原始PID数据*/
    public TlvRequestSubCodeCloud setProductId(String pid) {
        if(!StringUtil.isEmpty(pid)){
            this.pid = StringUtil.getBytes(pid);
            this.pidLen = ByteUtil.getBytesLengthForShort(this.pid);
            // Bit 7 is shared with the MAC, so either setter turns on both sections.
            this.flag = ByteUtil.setBit(this.flag, 7, true);
        }
        return this;
    }

    /**
     * 设置过期时间
     */
    public TlvRequestSubCodeCloud setExpiredTime(int timestamp) {
        this.expiredTime = timestamp;
        // Sets bit 6 so that the 4-byte expiry is counted and written.
        this.flag = ByteUtil.setBit(this.flag, 6, true);
        return this;
    }

    private boolean hasMacAndPid() {
        // The byte is promoted to int before masking, so a set bit 7 gives 128, not a negative
        // value, and the > 0 test works.
        return (flag & 0x80) > 0;
    }

    private boolean hasExpiredTime() {
        return (flag & 0x60) > 0;
    }

    //</editor-fold>
}
