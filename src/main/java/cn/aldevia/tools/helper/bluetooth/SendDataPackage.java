/*
 * One chunk of a write: the target device address, service and characteristic UUIDs, and the bytes
 * to send.
 */
package cn.aldevia.tools.helper.bluetooth;

import java.util.UUID;

/**
 * 分包写入的一包数据（最多 20 字节）
 */
public class SendDataPackage {
    public String mac;
    public UUID serviceUUid;
    public UUID charUUid;
    public byte[] data;
}
