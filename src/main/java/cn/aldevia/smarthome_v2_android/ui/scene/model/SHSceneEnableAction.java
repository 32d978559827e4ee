package cn.aldevia.smarthome_v2_android.ui.scene.model;

/** Action: enable or disable another (automatic) scene. */
public class SHSceneEnableAction extends SHSceneConstraint {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
