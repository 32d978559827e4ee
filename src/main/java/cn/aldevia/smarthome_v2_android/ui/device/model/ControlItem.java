/*
 * Holds one selectable control option: the property it sets, the integer value for it, an icon
 * resource id and display text. Accessor names differ from the fields: getEnumValue and
 * setEnumValue use value, getEnumDesc and setEnumDesc use valueDesc, and getIconResId and setResId
 * use resId.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

public class ControlItem {

    private String propertyId;

    private int value;

    private String valueDesc;

    private int resId;

    public ControlItem(String propertyId, int value, int iconRes, String valueName) {
        this.propertyId = propertyId;
        this.value = value;
        this.resId = iconRes;
        this.valueDesc = valueName;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public int getEnumValue() {
        return value;
    }

    public void setEnumValue(int value) {
        this.value = value;
    }

    public String getEnumDesc() {
        return valueDesc;
    }

    public void setEnumDesc(String valueName) {
        this.valueDesc = valueName;
    }

    public int getIconResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
