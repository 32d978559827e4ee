package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;

/** A scene action that targets another scene (by id), with its display text. */
public class SHSceneConstraint implements Serializable {
    private String sceneId;
    private String description;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
