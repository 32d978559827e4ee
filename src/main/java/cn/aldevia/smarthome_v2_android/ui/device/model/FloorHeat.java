/*
 * Mirrors a floor-heating device's power switch and temperature as a boolean and a byte.
 * initPropertyState fills them from device properties by name, and setDevicePropertiesWithValue
 * puts them into a map under the same names. resetPropertiesAfterEndTransaction reads them back
 * from such a map, so the three methods share one name-to-field mapping.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/** 地暖模型 <br>
 * 详细请参考{@link AbsParticularDeviceModel}<br><br>
 */
public class FloorHeat extends AbsParticularDeviceModel {

    private boolean on;
    /**
     * Held as a byte, so any temperature stored here lies between -128 and 127.
     */
    private byte temp;

    public static final String PROPERTY_TEMP = "temperature";
    public static final String PROPERTY_POWER_SWITCH = "power_switch";

    private final String[] ALL_PROPERTIES = new String[]{PROPERTY_TEMP, PROPERTY_POWER_SWITCH};

    @Override
    public void initPropertyState(String currentProductId, XGDeviceProperty fromProperty) {
        // The power value must be a Boolean and the temperature a Byte. A boxed Integer cast to
        // byte throws ClassCastException, and a null value throws NullPointerException.
        switch (fromProperty.getName()) {
            case PROPERTY_POWER_SWITCH:
                setOn((boolean) fromProperty.getValue());
                break;
            case PROPERTY_TEMP:
                setTemp((byte) fromProperty.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> propertiesValueMap, String[] propertiesNeedSettingName) {
        // A null array selects both properties. Unknown names are skipped, and the map value type
        // is Byte for the temperature and Boolean for the power switch.
        propertiesNeedSettingName = propertiesNeedSettingName != null ?  propertiesNeedSettingName : ALL_PROPERTIES;
        for (String propertyName : propertiesNeedSettingName) {
            switch (propertyName) {
                case PROPERTY_POWER_SWITCH:
                    propertiesValueMap.put(PROPERTY_POWER_SWITCH, isOn());
                    break;
                case PROPERTY_TEMP:
                    propertiesValueMap.put(PROPERTY_TEMP, getTemp());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesValueMap) {
        Object temp = propertiesValueMap.get(PROPERTY_TEMP);
        Object powerSwitch = propertiesValueMap.get(PROPERTY_POWER_SWITCH);
        // Only a Byte is applied. For example, an Integer 25 in the map fails this test and the
        // temperature stays as it was.
        if (temp instanceof  Byte) {
            setTemp((byte)temp);
        }
        if (powerSwitch instanceof  Boolean) {
            setOn((boolean)powerSwitch);
        }
    }

    public FloorHeat(SHBaseDevice device) {
        super(device);
    }

    public byte getTemp() {
        return temp;
    }

    public void setTemp(byte temp) {
        this.temp = temp;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
