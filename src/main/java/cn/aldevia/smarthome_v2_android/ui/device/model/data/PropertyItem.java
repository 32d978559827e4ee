package cn.aldevia.smarthome_v2_android.ui.device.model.data;

/**
 * One thing-model property shown as a status row: its id, shown name, current value, unit symbol and data type.
 */
public class PropertyItem {
    private final String propertyId;
    private final String propertyName;
    private final Object propertyValue;
    private final String symbol;
    private final String propertyType;

    public PropertyItem(String propertyId, String propertyName, Object propertyValue, String symbol, String propertyType) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
        this.symbol = symbol;
        this.propertyType = propertyType;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getPropertyValue() {
        return propertyValue;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getPropertyType() {
        return propertyType;
    }
}
