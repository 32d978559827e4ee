/*
 * Encodes the reply to a firmware upgrade task request as a bare body with no header. The first
 * byte is a result code, and the rest follows only when that code is 1. The rest is the echoed
 * type, version and identify code, then the task id, target version, file md5 and download
 * address, with the arrays length-prefixed, then the file size. Any other code makes the whole
 * body that single byte.
 */
package cn.aldevia.sdk.core.java.model.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.core.java.model.PacketAction;
import cn.aldevia.sdk.core.java.model.ParseAction;

import java.nio.ByteBuffer;

public class FirmwareUpgradeTaskResult implements PacketAction,ParseAction {

    //1	结果码	1：允许升级；2：未知升级包类型；3：不存在当前待升级的设备信息；4：无升级任务
    public static final byte FIRMWARE_RESULT_CODE_CHECK_VERSION_SUCCESS = 1;
    public static final byte FIRMWARE_RESULT_CODE_CHECK_VERSION_UNKNOWN_TYPE = 2;
    public static final byte FIRMWARE_RESULT_CODE_CHECK_VERSION_DEIVCE_NOT_EXIST = 3;
    public static final byte FIRMWARE_RESULT_CODE_CHECK_VERSION_NO_TASK = 4;
    /**
     * Result code; the constants above give its known values, and isSuccess compares it with the
     * first one.
     */
    public byte code;

    // 1. 升级包类型
    public byte firmwareType;
    // 2. 当前模组升级的版本号
    public short currentVersion;
    // 4. 识别码
    public int identifyCode;
    // 2. 升级任务ID , 长度为taskIdLen 的字节数组
    public short taskIdLen;
    public byte[] taskId;
    /**
     * Target version, which sits on the wire between the task id bytes and the md5 length.
     */
    public short targetVersion;
    // 2. 升级包文件md5 ,长度为fileMd5Len 的字节数组
    public short fileMd5Len;
    public byte[] fileMd5;
    // 2. 升级包下载地址
    public short downloadUrlLen;
    public byte[] downloadUrl;
    // 4 升级包文件大小
    public int fileSize;

    @Override
    public int getPayloadLength() {
        // On success this counts the fixed bytes plus the array lengths. For example a 4-byte task
        // id, a 16-byte md5 and a 20-byte address give 1+1+2+4+2+4+2+2+16+2+20+4 = 60. Any other
        // code gives 1.
        return isSuccess() ? 1 + 1 + 2 + 4 + 2 + ByteUtil.getBytesLength(taskId) + 2 + 2+ByteUtil.getBytesLength(fileMd5) + 2 + ByteUtil.getBytesLength(downloadUrl) + 4 : 1;
    }

    @Override
    public int getPacketLength() {
        return getPayloadLength();
    }

    @Override
    public void packet(ByteBuffer buffer) {
        buffer.put(code);
        if (isSuccess()) {
            buffer.put(firmwareType)
                    .putShort(currentVersion)
                    .putInt(identifyCode)
                    .putShort(taskIdLen);
            // The length fields are written from the stored shorts, while getPayloadLength
            // measures the arrays themselves. Use the array setters below, which keep the two in
            // step.
            ByteUtil.putBytes(buffer, taskId);
            buffer.putShort(targetVersion)
                    .putShort(fileMd5Len);
            ByteUtil.putBytes(buffer, fileMd5);
            buffer.putShort(downloadUrlLen);
            ByteUtil.putBytes(buffer, downloadUrl);
            buffer.putInt(fileSize);
        }
    }

    @Override
    public void parse(ByteBuffer buffer) {
        code = buffer.get();
        // The fields after the code are read only on success. On any other code they keep whatever
        // values they held before.
        if (isSuccess()) {
            firmwareType = buffer.get();
            currentVersion = buffer.getShort();
            identifyCode = buffer.getInt();
            taskIdLen = buffer.getShort();
            // Each array is read using the length short that comes just before it on the wire.
            taskId = ByteUtil.getBytes(buffer, taskIdLen);
            targetVersion = buffer.getShort();
            fileMd5Len = buffer.getShort();
            fileMd5 = ByteUtil.getBytes(buffer, fileMd5Len);
            downloadUrlLen = buffer.getShort();
            downloadUrl = ByteUtil.getBytes(buffer, downloadUrlLen);
            fileSize = buffer.getInt();
        }
    }

    public boolean isSuccess(){
        return code == FIRMWARE_RESULT_CODE_CHECK_VERSION_SUCCESS;
    }


    public FirmwareUpgradeTaskResult setCode(byte code) {
        this.code = code;
        return this;
    }


    public FirmwareUpgradeTaskResult setFirmwareType(byte firmwareType) {
        this.firmwareType = firmwareType;
        return this;
    }


    public FirmwareUpgradeTaskResult setCurrentVersion(short currentVersion) {
        this.currentVersion = currentVersion;
        return this;
    }


    public FirmwareUpgradeTaskResult setIdentifyCode(int identifyCode) {
        this.identifyCode = identifyCode;
        return this;
    }


    /**
     * Sets the array and derives taskIdLen from its length in one step; setFileMd5 and
     * setDownloadUrl follow the same pattern.
     */
    public FirmwareUpgradeTaskResult setTaskId(byte[] taskId) {
        this.taskId = taskId;
        this.taskIdLen = ByteUtil.getBytesLengthForShort(taskId);
        return this;
    }


    public FirmwareUpgradeTaskResult setTargetVersion(short targetVersion) {
        this.targetVersion = targetVersion;
        return this;
    }


    public FirmwareUpgradeTaskResult setFileMd5(byte[] fileMd5) {
        this.fileMd5 = fileMd5;
        this.fileMd5Len = ByteUtil.getBytesLengthForShort(fileMd5);
        return this;
    }


    public FirmwareUpgradeTaskResult setDownloadUrl(byte[] downloadUrl) {
        this.downloadUrl = downloadUrl;
        this.downloadUrlLen = ByteUtil.getBytesLengthForShort(downloadUrl);
        return this;
    }

    public FirmwareUpgradeTaskResult setFileSize(int fileSize) {
        this.fileSize = fileSize;
        return this;
    }


}
