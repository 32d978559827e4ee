package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * One reading shown on a detail page: name, value and unit.
 */
public class DeviceShowProperty {
    private final String name;
    private final String value;
    private final String unit;

    public DeviceShowProperty(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
