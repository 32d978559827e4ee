/*
 * Encodes a firmware upgrade task request as a bare 7-byte body with no header: firmware type,
 * then current version, then identify code. Since no header is added, getPacketLength returns the
 * payload length, and parse must read the fields in the order packet writes them.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

public class FirmwareUpgradeTaskRequest implements PacketAction,ParseAction {

    // 1. 升级包类型
    public byte firmwareType;
    // 2. 当前模组升级的版本号
    public short currentVersion;
    // 4. 识别码
    public int identifyCode;

    @Override
    public int getPayloadLength() {
        // 1 byte of type + 2 bytes of version + 4 bytes of identify code = 7.
        return 1 + 2 + 4;
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(ByteBuffer buffer) {
        buffer.put(firmwareType)
                .putShort(currentVersion)
                .putInt(identifyCode);
    }

    @Override
    public void parse(ByteBuffer buffer) {
        firmwareType = buffer.get();
        currentVersion = buffer.getShort();
        identifyCode = buffer.getInt();
    }


    /**
     * Each setter returns the request, so all three fields can be set in one chain.
     */
    public FirmwareUpgradeTaskRequest setFirmwareType(byte firmwareType) {
        this.firmwareType = firmwareType;
        return this;
    }

    public FirmwareUpgradeTaskRequest setCurrentVersion(short currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }

    public FirmwareUpgradeTaskRequest setIdentifyCode(int identifyCode) {
        this.identifyCode = identifyCode;
        return this;
    }
}
