/*
 * Mirrors a fresh-air unit's power switch and wind speed as a boolean and a byte, matched by
 * lower-case property names. initPropertyState sets one field per incoming device property, and
 * setDevicePropertiesWithValue writes the selected fields into a name-keyed map.
 * resetPropertiesAfterEndTransaction copies typed values from such a map back into the fields.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/** 新风机模型 <br>
 * 详细请参考{@link AbsParticularDeviceModel}<br><br>
 */
public class FreshAirController extends AbsParticularDeviceModel {
    public static final String PROPERTY_POWER_SWITCH = "power_switch";
    public static final String PROPERTY_WIND_SPEED = "wind_speed";

    /**
     * Wind levels 1 to 3 as ints. The field is a byte, so getWindSpeed is widened to int when it
     * is compared with these.
     */
    public static final int WIND_SPEED_LOW = 0x01;
    public static final int WIND_SPEED_MID = 0x02;
    public static final int WIND_SPEED_HIGH = 0x03;

    private boolean on;
    private byte windSpeed;

    private final String[] ALL_PROPERTIES = new String[]{PROPERTY_POWER_SWITCH, PROPERTY_WIND_SPEED};
    @Override
    public void initPropertyState(String currentProductId, XGDeviceProperty property) {
        // The power value has to be a Boolean and the wind speed a Byte; an Integer wind speed
        // throws ClassCastException on the byte cast.
        switch (property.getName()) {
            case PROPERTY_POWER_SWITCH:
                setOn((boolean)property.getValue());
                break;
            case PROPERTY_WIND_SPEED:
                setWindSpeed((byte)property.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> propertiesValueMap, String[] propertiesNeedSettingName) {
        // A null array selects both names. The wind speed goes into the map as a boxed Byte, which
        // resetPropertiesAfterEndTransaction then expects.
        propertiesNeedSettingName = propertiesNeedSettingName != null ? propertiesNeedSettingName : ALL_PROPERTIES;
        for (String propertyName : propertiesNeedSettingName) {
            switch (propertyName) {
                case PROPERTY_POWER_SWITCH:
                    propertiesValueMap.put(PROPERTY_POWER_SWITCH, isOn());
                    break;
                case PROPERTY_WIND_SPEED:
                    propertiesValueMap.put(PROPERTY_WIND_SPEED, getWindSpeed());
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
        if (power instanceof Boolean) {
            setOn((boolean)power);
        }
        // Only a Byte is applied, so an Integer such as 2 left in the map does not change the wind
        // speed.
        if (windSpeed instanceof Byte) {
            setWindSpeed((byte) windSpeed);
        }
    }

    public FreshAirController(SHBaseDevice device) {
        super(device);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public byte getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(byte windSpeed) {
        this.windSpeed = windSpeed;
    }
}
