/*
 * Mutable row for one air-detector reading. The constructor fills name, value and unit, while the
 * valuation name and level start null and get a value only through their setters.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

/**
 * One reading row of the air detector page: name, value, unit and an optional valuation (name and level).
 */
public class AirDetectorItem {
    private String name;
    private String value;
    private String unit;
    /**
     * Both valuation fields stay null on a row that never had them set, so code that reads them
     * must handle null.
     */
    private String valuationName;
    private String valuationLevel;

    public AirDetectorItem(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns null unless setValuationName was called.
     */
    public String getValuationName() {
        return valuationName;
    }

    public void setValuationName(String valuationName) {
        this.valuationName = valuationName;
    }

    public String getValuationLevel() {
        return valuationLevel;
    }

    public void setValuationLevel(String valuationLevel) {
        this.valuationLevel = valuationLevel;
    }
}
