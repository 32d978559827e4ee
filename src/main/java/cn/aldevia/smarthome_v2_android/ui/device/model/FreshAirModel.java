/*
 * Mirrors a fresh-air unit's power switch, wind speed and current temperature, matched by
 * camel-case property names. initPropertyState sets one field per device property, and
 * setDevicePropertiesWithValue writes selected fields into a name-keyed map.
 * resetPropertiesAfterEndTransaction reads typed values back from such a map. The temperature is
 * nullable, so getCurrentTemperature and hasCurrentTemperature together tell a missing reading
 * from a real one.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/** 新风机模型 <br>
 * 详细请参考{@link AbsParticularDeviceModel}<br><br>
 */
public class FreshAirModel extends AbsParticularDeviceModel {
    /**
     * These names differ from FreshAirController's "power_switch" and "wind_speed", so a property
     * named for one model is ignored by the other.
     */
    public static final String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_WIND_SPEED = "WindSpeed";
    public static final String PROPERTY_CURRENT_TEMPERATURE = "CurrentTemperature";

    /**
     * Levels 2 to 4, unlike FreshAirController's 1 to 3, so the same speed has a different number
     * in each model.
     */
    public static final int WIND_SPEED_LOW = 0x02;
    public static final int WIND_SPEED_MID = 0x03;
    public static final int WIND_SPEED_HIGH = 0x04;

    private boolean on;
    private int windSpeed;
    /**
     * Boxed so that null can mean no temperature has been received yet.
     */
    private Float currentTemperature;

    private final String[] ALL_PROPERTIES = new String[]{PROPERTY_POWER_SWITCH, PROPERTY_WIND_SPEED, PROPERTY_CURRENT_TEMPERATURE};
    @Override
    public void initPropertyState(String currentProductId, XGDeviceProperty property) {
        // The wind speed must be an Integer and the temperature a Float. A Double temperature
        // throws ClassCastException on the float cast, and a null value throws
        // NullPointerException.
        switch (property.getName()) {
            case PROPERTY_POWER_SWITCH:
                setOn((boolean)property.getValue());
                break;
            case PROPERTY_WIND_SPEED:
                setWindSpeed((int)property.getValue());
                break;
            case PROPERTY_CURRENT_TEMPERATURE:
                setCurrentTemperature((float)property.getValue());
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> propertiesValueMap, String[] propertiesNeedSettingName) {
        propertiesNeedSettingName = propertiesNeedSettingName != null ? propertiesNeedSettingName : ALL_PROPERTIES;
        for (String propertyName : propertiesNeedSettingName) {
            switch (propertyName) {
                case PROPERTY_POWER_SWITCH:
                    propertiesValueMap.put(PROPERTY_POWER_SWITCH, isOn());
                    break;
                case PROPERTY_WIND_SPEED:
                    propertiesValueMap.put(PROPERTY_WIND_SPEED, getWindSpeed());
                    break;
                case PROPERTY_CURRENT_TEMPERATURE:
                    // Puts the boxed field as it is, so before any temperature is set this entry's
                    // value is null, while the other two entries never are.
                    propertiesValueMap.put(PROPERTY_CURRENT_TEMPERATURE, currentTemperature);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesValueMap) {
        Object power = propertiesValueMap.get(PROPERTY_POWER_SWITCH);
        Object windSpeed = propertiesValueMap.get(PROPERTY_WIND_SPEED);
        Object currentTemperature = propertiesValueMap.get(PROPERTY_CURRENT_TEMPERATURE);
        if (power instanceof Boolean) {
            setOn((boolean)power);
        }
        if (windSpeed instanceof Integer) {
            setWindSpeed((int) windSpeed);
        }
        // A null entry fails this test, so this method never clears the temperature back to null;
        // it keeps the last value it had.
        if (currentTemperature instanceof Float) {
            setCurrentTemperature((float) currentTemperature);
        }
    }

    public FreshAirModel(SHBaseDevice device) {
        super(device);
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

    /**
     * Returns 0 when no temperature is set, so a 0 alone cannot tell a missing reading from a real
     * zero; call hasCurrentTemperature to tell them apart.
     */
    public float getCurrentTemperature() {
        return currentTemperature != null ? currentTemperature : 0;
    }

    public void setCurrentTemperature(float currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public boolean hasCurrentTemperature() {
        return currentTemperature != null;
    }
}
