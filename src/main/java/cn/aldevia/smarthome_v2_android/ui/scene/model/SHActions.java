package cn.aldevia.smarthome_v2_android.ui.scene.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups the actions a scene runs: device actions, scene enable actions and scene execute actions.
 * Each list starts out empty, but the setters accept null. isEmpty treats a null list the same as
 * an empty one, so it stays correct after a setter has been given null.
 */
public class SHActions implements Serializable {

    private List<SHDeviceAction> deviceActions = new ArrayList<>();
    private List<SHSceneEnableAction> sceneActions = new ArrayList<>();
    private List<SHSceneExecAction> sceneExecActions = new ArrayList<>();

    public List<SHDeviceAction> getDeviceActions() {
        return deviceActions;
    }

    public void setDeviceActions(List<SHDeviceAction> deviceActions) {
        this.deviceActions = deviceActions;
    }

    public List<SHSceneEnableAction> getSceneActions() {
        return sceneActions;
    }

    public void setSceneActions(List<SHSceneEnableAction> sceneActions) {
        this.sceneActions = sceneActions;
    }

    public List<SHSceneExecAction> getSceneExecActions() {
        return sceneExecActions;
    }

    public void setSceneExecActions(List<SHSceneExecAction> sceneExecActions) {
        this.sceneExecActions = sceneExecActions;
    }

    /**
     * True only when all three lists are null or empty; a single device action makes it false.
     */
    public boolean isEmpty() {
        return (deviceActions == null || deviceActions.isEmpty())
                && (sceneActions == null || sceneActions.isEmpty())
                && (sceneExecActions == null || sceneExecActions.isEmpty());
    }
}
