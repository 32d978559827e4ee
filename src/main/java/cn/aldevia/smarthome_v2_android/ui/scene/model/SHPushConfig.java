package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;

/** Push text of a scene for one push channel (app id). */
public class SHPushConfig implements Serializable {
    private String appId;
    private String content;

    public SHPushConfig(String appId, String content) {
        this.appId = appId;
        this.content = content;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getContent() {
        return content;
    }
}
