/*
 * Models a firmware info frame of frame type 1 with a fixed 8-byte payload: firmware type, module
 * byte, 4-byte identify code and 2-byte version, in that order after the frame header's part. Each
 * setter returns the frame, so a full frame can be built in one chain.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.TLVFrameHeaderNewPacket;

import java.nio.ByteBuffer;

public class FirmwareInfoFrame extends TLVFrameHeaderNewPacket {

    // 1. 升级包类型
    public byte firmwareType;
    // 1. 模组型号
    public byte mod;
    // 4. 识别码
    public int identifyCode;
    // 2. 升级包版本号
    public short version;

    @Override
    protected byte initFrameType() {
        return 1;
    }

    @Override
    public int getPayloadLength() {
        // 1 + 1 + 4 + 2 = 8; change this together with packet and parse whenever a field is added.
        return 1 + 1 + 4 + 2;
    }

    @Override
    public void packet(ByteBuffer buffer) {
        super.packet(buffer);
        buffer.put(firmwareType)
                .put(mod)
                .putInt(identifyCode)
                .putShort(version);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        firmwareType = buffer.get();
        mod = buffer.get();
        identifyCode = buffer.getInt();
        version = buffer.getShort();
    }


    public FirmwareInfoFrame setFirmwareType(byte firmwareType) {
        this.firmwareType = firmwareType;
        return this;
    }


    public FirmwareInfoFrame setMod(byte mod) {
        this.mod = mod;
        return this;
    }


    public FirmwareInfoFrame setIdentifyCode(int identifyCode) {
        this.identifyCode = identifyCode;
        return this;
    }


    public FirmwareInfoFrame setVersion(short version) {
        this.version = version;
        return this;
    }
}
