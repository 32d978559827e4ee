package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/**
 * 只有开关状态的设备
 */
public class OnSwitchDevice extends AbsParticularDeviceModel {

    /**
     * Default power property name, and the name callers ask for the power state by. Each
     * instance keeps the name its device reports in powerSwitchName and writes the state under it.
     */
    public static String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_STANDARD_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_DP_POWER_SWITCH = "power_switch";
    /**接触状态，与电源开关状态一致*/
    public static final String PROPERTY_STANDARD_DOOR_STATUS = "ContactState";
    
    /**
     * This instance's power property name, null until its device reports one. initPropertyState
     * sets it from the super constructor, before field initializers run, so it has none.
     */
    private String powerSwitchName;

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
                powerSwitchName = name;
                // The value must be a Boolean. A null or any other type throws.
                setOn((Boolean) property.getValue());
                break;
            default:

                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> map, String[] propertyKey) {
        String powerSwitchName = getPowerSwitchName();
        if (propertyKey == null) {
            propertyKey = new String[]{powerSwitchName};
        }
        int len = propertyKey.length;
        String key;
        for (int i = 0; i < len; i++) {
            key = propertyKey[i];
            if (TextUtils.equals(powerSwitchName, key) || TextUtils.equals(PROPERTY_POWER_SWITCH, key)) {
                map.put(powerSwitchName, isOn());
            } else if (TextUtils.equals(PROPERTY_STANDARD_DOOR_STATUS, key)) {
                map.put(PROPERTY_STANDARD_DOOR_STATUS, isOn());
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalPropertiesCache) {
        // The power-switch entry wins. The contact-state entry is used only when the first is not
        // a Boolean.
        Object powerSwitchValue = originalPropertiesCache.get(getPowerSwitchName());
        Object doorStatusValue = originalPropertiesCache.get(PROPERTY_STANDARD_DOOR_STATUS);
        if (powerSwitchValue instanceof Boolean) {
            setOn((Boolean) powerSwitchValue);
        } else if (doorStatusValue instanceof Boolean) {
            setOn((Boolean) doorStatusValue);
        }
    }

    private String getPowerSwitchName() {
        return powerSwitchName != null ? powerSwitchName : PROPERTY_POWER_SWITCH;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

}
