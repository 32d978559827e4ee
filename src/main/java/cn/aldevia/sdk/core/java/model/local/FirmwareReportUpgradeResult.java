package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

/**
 * Upgrade result the device reports after an OTA, with no packet header. The payload is
 * 1 + 2 + 4 + 1 = 8 bytes.
 */
public class FirmwareReportUpgradeResult implements ParseAction {

    // 1. 升级包类型
    public byte firmwareType;
    // 2. 升级后的版本号
    public short currentVersion;
    // 4. 识别码
    public int identifyCode;
    // 1. 升级结果
    public byte result;

    @Override
    public void parse(ByteBuffer buffer) {
        firmwareType = buffer.get();
        currentVersion = buffer.getShort();
        identifyCode = buffer.getInt();
        result = buffer.get();
    }
}
