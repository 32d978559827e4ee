/*
 * Reports the outcome of a firmware upgrade task to a device as one app event frame of type 0x02.
 * The Builder collects the result code, firmware type, versions, identify code, task id, download
 * URL, MD5 and file size. createEventFrames copies them into a FirmwareUpgradeTaskResult and
 * encodes it as the frame payload, and XLinkLocalSendAppEventTask publishes it and completes the
 * task.
 */
package cn.aldevia.sdk.core.java.local;

import cn.aldevia.sdk.common.ByteUtil;
import cn.aldevia.sdk.common.StringUtil;
import cn.aldevia.sdk.core.java.model.ModelActionManager;
import cn.aldevia.sdk.core.java.model.TLVFrameNewPacket;
import cn.aldevia.sdk.core.java.model.local.FirmwareUpgradeTaskResult;

import java.util.Collections;
import java.util.List;

public class XLinkLocalSendUpgradeTaskResultTask extends XLinkLocalSendAppEventTask {
    private XLinkLocalSendUpgradeTaskResultTask(Builder builder) {
        super(builder);
    }

    @Override
    protected List<TLVFrameNewPacket> createEventFrames() {
        Builder builder = (Builder) getBuilder();
        // Strings become bytes through StringUtil.getBytes, and the long file size is narrowed to
        // an int by ByteUtil.longSubLastInt to fit the packet's setters.
        FirmwareUpgradeTaskResult taskResult = new FirmwareUpgradeTaskResult()
                .setCode(builder.code)
                .setFirmwareType(builder.firmwareType)
                .setCurrentVersion(builder.currentVersion)
                .setTargetVersion(builder.targetVersion)
                .setIdentifyCode(builder.identifyCode)
                .setTaskId(StringUtil.getBytes(builder.taskId))
                .setDownloadUrl(StringUtil.getBytes(builder.downloadUrl))
                .setFileMd5(builder.fileMd5)
                .setFileSize(ByteUtil.longSubLastInt(builder.fileSize));
        TLVFrameNewPacket tlvFrameNewPacket = new TLVFrameNewPacket()
                .setFrameType((byte) 0x02)
                .setPayload(ModelActionManager.packetModel2Bytes(taskResult));
        // Exactly one frame is sent per task.
        return Collections.singletonList(tlvFrameNewPacket);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends XLinkLocalSendAppEventTask.Builder<XLinkLocalSendUpgradeTaskResultTask, Builder> {
        private byte code;
        /**
         * Defaults to 0x01, while code, both versions and the identify code default to 0.
         */
        private byte firmwareType = 0x01;
        private short currentVersion;
        private short targetVersion;
        private int identifyCode;
        /**
         * 任务id
         */
        private String taskId;
        /**
         * 升级固件的md5
         */
        private byte[] fileMd5;
        /**
         * 升级固件的大小
         */
        private long fileSize;
        /**
         * 升级固件的下载路径
         */
        private String downloadUrl;

        public Builder setCode(byte code) {
            this.code = code;
            return this;
        }

        public Builder setFirmwareType(byte firmwareType) {
            this.firmwareType = firmwareType;
            return this;
        }

        /**
         * Sets currentVersion; callers must use the setter name as spelled, setCurrentVeresion.
         */
        public Builder setCurrentVeresion(short currentVeresion) {
            this.currentVersion = currentVeresion;
            return this;
        }

        public Builder setTargetVersion(short targetVersion) {
            this.targetVersion = targetVersion;
            return this;
        }

        public Builder setIdentifyCode(int identifyCode) {
            this.identifyCode = identifyCode;
            return this;
        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setFileMd5(byte[] fileMd5) {
            this.fileMd5 = fileMd5;
            return this;
        }

        /**
         * Kept as a long here and narrowed only when the frame is built.
         */
        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        @Override
        public XLinkLocalSendUpgradeTaskResultTask build() {
            return new XLinkLocalSendUpgradeTaskResultTask(this);
        }
    }
}
