/*
 * Holds a fixed id and name for one picker group, plus a selected flag. The flag starts false, and
 * setSelected flips it as the user moves between groups.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * A product group in the left list of the add-device picker.
 */
public class DeviceSort {
    private final String id;
    private final String name;
    private boolean selected;

    public DeviceSort(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
