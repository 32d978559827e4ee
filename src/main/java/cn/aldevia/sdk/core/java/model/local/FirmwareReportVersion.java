package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

/**
 * Firmware version the device reports (device -> app), with no packet header. The payload is
 * 1 + 2 + 4 = 7 bytes.
 */
public class FirmwareReportVersion implements ParseAction {

    // 1. 升级包类型
    public byte firmwareType;
    // 2. 当前固件版本号
    public short currentVersion;
    // 4. 识别码
    public int identifyCode;

    @Override
    public void parse(ByteBuffer buffer) {
        firmwareType = buffer.get();
        currentVersion = buffer.getShort();
        identifyCode = buffer.getInt();
    }
}
