/*
 * Mirrors a fresh-air device's power switch, wind speed and current temperature as fields and
 * moves them between property reports, a key-value map and back. initPropertyState takes one
 * report at a time, setDevicePropertiesWithValue writes the chosen fields into the map, and
 * resetPropertiesAfterEndTransaction restores them from such a map. Values go out autoboxed as
 * Boolean, Integer and Float, the same types the reset path accepts, so a map produced here
 * round-trips.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

public class AliFreshAirController extends AbsParticularDeviceModel{

    private boolean on;                                                      // 开关

    private int windSpeed;                                                   // 风速

    private float currentTemperature;                                        // 当前温度

    public static final String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_WIND_SPEED = "WindSpeed";
    public static final String PROPERTY_CURRENT_TEMPERATURE = "CurrentTemperature";

    /**
     * Used whenever the caller passes null, so all three properties are written out.
     */
    private final String[] ALL_PROPERTIES = {
            PROPERTY_POWER_SWITCH,
            PROPERTY_WIND_SPEED,
            PROPERTY_CURRENT_TEMPERATURE,
    };

    /**
     * Only levels 2 to 4 are declared; the wind speed field itself is not range-checked.
     */
    public static final int WIND_SPEED_LOW = 2;               // 低风

    public static final int WIND_SPEED_MID = 3;               // 中风

    public static final int WIND_SPEED_HIGH = 4;              // 高风

    public AliFreshAirController(SHBaseDevice device) {
        super(device);
    }

    @Override
    public void initPropertyState(String productId, XGDeviceProperty model) {
        switch(model.getName()) {
            case PROPERTY_POWER_SWITCH:
                this.setOn((boolean)model.getValue());
                break;
            case PROPERTY_WIND_SPEED:
                this.setWindSpeed((int)model.getValue());
                break;
            case PROPERTY_CURRENT_TEMPERATURE:
                // The temperature must arrive as a Float for this cast; no type check is made
                // first.
                this.setCurrentTemperature((float)model.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String,Object> keyValue, String[] properties) {

        // Null means all three properties; names not matched below are skipped without error.
        if (properties == null) {
            properties = ALL_PROPERTIES;
        }
        for(String property: properties) {
            switch (property) {
                case PROPERTY_POWER_SWITCH:
                    keyValue.put(PROPERTY_POWER_SWITCH, this.isOn());
                    break;
                case PROPERTY_WIND_SPEED:
                    keyValue.put(PROPERTY_WIND_SPEED, this.getWindSpeed());
                    break;
                case PROPERTY_CURRENT_TEMPERATURE:
                    // The float is autoboxed to Float, which is the type
                    // resetPropertiesAfterEndTransaction looks for.
                    keyValue.put(PROPERTY_CURRENT_TEMPERATURE, this.getCurrentTemperature());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalValue) {
        Object on = originalValue.get(PROPERTY_POWER_SWITCH);
        Object windSpeed = originalValue.get(PROPERTY_WIND_SPEED);
        Object currentTemp = originalValue.get(PROPERTY_CURRENT_TEMPERATURE);

        // Each field changes only when its entry has the exact boxed type; a missing or null entry
        // keeps the current value.
        if(on instanceof Boolean) {
            this.setOn((Boolean) on);
        }

        if(windSpeed instanceof Integer) {
            this.setWindSpeed((Integer)windSpeed);
        }

        // A temperature held as another number type, for example a Double 24.5, fails this check
        // and is not restored.
        if(currentTemp instanceof Float) {
            this.setCurrentTemperature((Float)currentTemp);
        }
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public float getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(float currentTemperature) {
        this.currentTemperature = currentTemperature;
    }
}
