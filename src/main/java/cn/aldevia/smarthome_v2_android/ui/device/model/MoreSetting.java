/*
 * Plain holder for one row of a device's more-settings list: a name, a value, an icon resource id
 * and an editable flag, all public and set through one of two constructors.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

/** 这是设备更多设置的相关模型 <br>
 */
public class MoreSetting {
    public String settingName;
    public String settingValue;
    public int resIcon;
    /**
     * The three-argument constructor does not touch this, so rows built with it stay editable.
     */
    public boolean editable = true;

    public MoreSetting(String settingName, String settingValue, int resIcon, boolean editable) {
        this.settingName = settingName;
        this.settingValue = settingValue;
        this.resIcon = resIcon;
        this.editable = editable;
    }

    public MoreSetting(String settingName, String settingValue, int resIcon) {
        this.settingName = settingName;
        this.settingValue = settingValue;
        this.resIcon = resIcon;
    }
}
