/*
 * Mirrors a device's power switch and wind speed as two fields. Single property reports fill them
 * through initPropertyState. setDevicePropertiesWithValue copies them into a key-value map under
 * the property names, and resetPropertiesAfterEndTransaction writes map values back. The keys and
 * boxed types written out (Boolean, Integer) are the ones the reset path checks for, so a map
 * filled by setDevicePropertiesWithValue can be handed back later to restore those values.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

public class AliEnvironmentMonitorController extends AbsParticularDeviceModel{

    private boolean on;                                   // 开关

    private int windSpeed;                                // 风速

    public static final String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_WIND_SPEED = "WindSpeed";

    /**
     * Used as the property list when the caller passes null, so both properties are written out.
     */
    private final String[] ALL_PROPERTIES = {
            PROPERTY_POWER_SWITCH,
            PROPERTY_WIND_SPEED,
    };

    /**
     * Only three speed levels are declared here, starting at 2; setWindSpeed stores any int
     * without checking it against them.
     */
    public static final int WIND_SPEED_LOW = 2;               // 低风

    public static final int WIND_SPEED_MID = 3;               // 中风

    public static final int WIND_SPEED_HIGH = 4;              // 高风

    public AliEnvironmentMonitorController(SHBaseDevice device) {
        super(device);
    }

    @Override
    public void initPropertyState(String productId, XGDeviceProperty model) {
        // Names other than the two known properties are ignored; unlike the reset path, the value
        // is cast without a type check, so it must already be of the matching type.
        switch(model.getName()) {
            case PROPERTY_POWER_SWITCH:
                this.setOn((boolean)model.getValue());
                break;
            case PROPERTY_WIND_SPEED:
                this.setWindSpeed((int)model.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String,Object> keyValue, String[] properties) {

        // Null means every property; an unknown name in a given array is skipped, and a name
        // repeated in it just writes the same key again.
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
                default:break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalValue) {
        Object on = originalValue.get(PROPERTY_POWER_SWITCH);
        Object windSpeed = originalValue.get(PROPERTY_WIND_SPEED);
        // Each field is restored only when its key holds a value of the exact boxed type, so a
        // missing key, a null or, say, a Long wind speed leaves the current value in place.
        if(on instanceof Boolean) {
            this.setOn((Boolean) on);
        }

        if(windSpeed instanceof Integer) {
            this.setWindSpeed((Integer)windSpeed);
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
}
