package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * One button of a scene panel: the trigger property it reports, its shown name and whether a scene uses it.
 */
public class ScenePanelButtonProperty {
    private String buttonName;
    private String propertyName;
    private boolean hasAssociateScene;

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public boolean isHasAssociateScene() {
        return hasAssociateScene;
    }

    public void setHasAssociateScene(boolean hasAssociateScene) {
        this.hasAssociateScene = hasAssociateScene;
    }
}
