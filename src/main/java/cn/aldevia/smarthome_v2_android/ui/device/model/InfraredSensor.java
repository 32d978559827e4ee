/*
 * Mirrors a motion sensor's alarm state and protection status as two booleans. initPropertyState
 * sets one field per device property by name. setDevicePropertiesWithValue puts the selected
 * values into a name-keyed map, and resetPropertiesAfterEndTransaction reads Boolean entries back
 * from such a map.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import android.text.TextUtils;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/** 红外模型 <br>
 * 详细请参考{@link AbsParticularDeviceModel}<br><br>
 */
public class InfraredSensor extends AbsParticularDeviceModel {

    public static final String INFRARED_SENSOR_STATUS = "MotionAlarmState";

    public static final String PROTECTION_STATUS = "ProtectionStatus";

    /**
     * Mapped to PROTECTION_STATUS; status holds the MotionAlarmState value.
     */
    private boolean protectStatus;

    private boolean status;

    @Override
    public void initPropertyState(String currentProductId, XGDeviceProperty property) {
        // Both values must be Booleans; another type throws ClassCastException and null throws
        // NullPointerException.
        switch (property.getName()) {
            case INFRARED_SENSOR_STATUS:
                setStatus((boolean) property.getValue());
                break;
            case PROTECTION_STATUS:
                setProtectStatus((boolean) property.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> propertiesValueMap, String[] propertiesNeedSettingName) {
        // A null array is replaced with a new array of both names on each call.
        propertiesNeedSettingName = propertiesNeedSettingName != null ? propertiesNeedSettingName : new String[]{
                INFRARED_SENSOR_STATUS,PROTECTION_STATUS};
        for (String propertyName : propertiesNeedSettingName) {
            // TextUtils.equals accepts nulls, so a null entry in the array matches neither name
            // and is skipped.
            if (TextUtils.equals(propertyName, INFRARED_SENSOR_STATUS)) {
                propertiesValueMap.put(INFRARED_SENSOR_STATUS, getStatus());
            } else if(TextUtils.equals(propertyName,PROTECTION_STATUS)){
                propertiesValueMap.put(PROTECTION_STATUS, getProtectStatus());
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesValueMap) {
        Object status = propertiesValueMap.get(INFRARED_SENSOR_STATUS);
        Object protect = propertiesValueMap.get(PROTECTION_STATUS);
        // Only Boolean entries are applied; a missing key or null value leaves that flag as it
        // was.
        if (status instanceof  Boolean) {
            setStatus((boolean)status);
        }
        if (protect instanceof Boolean){
            setProtectStatus((boolean) protect);
        }
    }

    public InfraredSensor(SHBaseDevice device) {
        super(device);
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getProtectStatus() {
        return protectStatus;
    }

    public void setProtectStatus(boolean protectStatus) {
        this.protectStatus = protectStatus;
    }
}
