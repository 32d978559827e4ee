/*
 * Tracks one local image through upload: progress and status are set from outside, and the two
 * boolean getters read only status.
 */
package cn.aldevia.mine.house.model;

/**
 * 待上传的图片：本地路径、模拟进度和上传状态（1 完成，0 上传中，-1 失败）
 */
public class UploadImage {
    private String url;
    private int progress;
    /**
     * Left at 0 by the constructor, so a new image is neither completed nor failed until setStatus
     * runs.
     */
    private int status;

    public UploadImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUploadCompleted() {
        return status == 1;
    }

    public boolean isUploadFailed() {
        return status == -1;
    }
}
