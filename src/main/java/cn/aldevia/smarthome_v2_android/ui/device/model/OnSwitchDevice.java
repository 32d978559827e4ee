package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/**
 * 只有开关状态的设备
 */
public class OnSwitchDevice extends AbsParticularDeviceModel {

    /**
     * Not final, and static: initPropertyState overwrites it with whichever of the three names the
     * device reports, and every instance then reads that last name.
     */
    public static String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_STANDARD_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_DP_POWER_SWITCH = "power_switch";
    /**接触状态，与电源开关状态一致*/
    public static final String PROPERTY_STANDARD_DOOR_STATUS = "ContactState";
    
    /**
     * Reads the static name once per instance, so a later rename made by initPropertyState is not
     * seen by this array.
     */
    private final String[] ALL_PROPERTIES = {PROPERTY_POWER_SWITCH};

    private boolean on;

    public OnSwitchDevice(SHBaseDevice device) {
        super(device);
    }

    @Override
    public void initPropertyState(String thingModelCacheKey, XGDeviceProperty property) {
        String name = property.getName();
        switch (name) {
            // Case labels must be constants, so the final copies are matched here and not the
            // mutable name.
            case PROPERTY_STANDARD_POWER_SWITCH:
            case PROPERTY_DP_POWER_SWITCH:
            case PROPERTY_STANDARD_DOOR_STATUS:
                PROPERTY_POWER_SWITCH = property.getName();
                // The value must be a Boolean. A null or any other type throws.
                setOn((Boolean) property.getValue());
                break;
            default:

                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> map, String[] propertyKey) {
        if (propertyKey == null) {
            propertyKey = ALL_PROPERTIES;
        }
        int len = propertyKey.length;
        String key;
        for (int i = 0; i < len; i++) {
            key = propertyKey[i];
            if (TextUtils.equals(PROPERTY_POWER_SWITCH, key)) {
                map.put(PROPERTY_POWER_SWITCH, isOn());
            } else if (TextUtils.equals(PROPERTY_POWER_SWITCH, PROPERTY_STANDARD_DOOR_STATUS)) {
                map.put(PROPERTY_STANDARD_DOOR_STATUS, isOn());
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalPropertiesCache) {
        // The power-switch entry wins. The contact-state entry is used only when the first is not
        // a Boolean.
        Object powerSwitchValue = originalPropertiesCache.get(PROPERTY_POWER_SWITCH);
        Object doorStatusValue = originalPropertiesCache.get(PROPERTY_STANDARD_DOOR_STATUS);
        if (powerSwitchValue instanceof Boolean) {
            setOn((Boolean) powerSwitchValue);
        } else if (doorStatusValue instanceof Boolean) {
            setOn((Boolean) doorStatusValue);
        }
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

}
