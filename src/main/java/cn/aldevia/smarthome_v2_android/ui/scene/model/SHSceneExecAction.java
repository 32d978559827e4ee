package cn.aldevia.smarthome_v2_android.ui.scene.model;

/** Action: execute another (manual) scene. */
public class SHSceneExecAction extends SHSceneConstraint {
}
