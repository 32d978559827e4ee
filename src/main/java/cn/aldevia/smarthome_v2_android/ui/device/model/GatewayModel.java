/*
 * Mirrors a gateway's settings and status: alarm volume, arightness, alarm duration, protection
 * type, protection alarm state and a version string. initPropertyState sets one field per device
 * property by name, and setDevicePropertiesWithValue writes selected fields into a name-keyed map.
 * resetPropertiesAfterEndTransaction copies typed values from such a map back into the fields. The
 * six name constants drive all three switches and ALL_PROPERTIES, so they must be kept in step.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;

import java.util.Map;

/** 网关模型 <br>
 * 详细请参考{@link AbsParticularDeviceModel}<br><br>
 */
public class GatewayModel extends AbsParticularDeviceModel {
    public static final String PROPERTY_ALARM_VOLUME = "AlarmVolume";
    public static final String PROPERTY_ARIGHTNESS = "Arightness";
    public static final String PROPERTY_ALARM_DURATION = "AlarmDuration";
    public static final String PROPERTY_PROTECTION_TYPE = "ProtectionType";
    public static final String PROPERTY_PROTECTION_ALARM = "ProtectionAlarm";
    public static final String PROPERTY_VERSION = "Version";

    /**
     * Values expected in protectionType. The field starts at 0, which equals
     * PROTECTION_TYPE_CANCEL, until a property or a map sets it.
     */
    public static final int PROTECTION_TYPE_CANCEL = 0x00;
    public static final int PROTECTION_TYPE_AT_HOME = 0x01;
    public static final int PROTECTION_TYPE_LEAVE_HOME = 0x02;

    /**
     * Values expected in protectionAlarm. The field starts at 0, which is neither value, until it
     * is set.
     */
    public static final int PROTECTION_ALARM_STATE_NO = 0x01;
    public static final int PROTECTION_ALARM_STATE_OCCUR = 0x02;

    private int volume;
    private int arightness;
    private int duration;
    private int protectionType;
    private int protectionAlarm;
    /**
     * The only reference-typed field; it is null until a Version property or a map value sets it.
     */
    private String version;

    /**
     * Default name list for setDevicePropertiesWithValue; it covers all six properties, including
     * the version.
     */
    private final String[] ALL_PROPERTIES = new String[]{
            PROPERTY_ALARM_DURATION, PROPERTY_ALARM_VOLUME, PROPERTY_ARIGHTNESS,
            PROPERTY_PROTECTION_TYPE, PROPERTY_PROTECTION_ALARM, PROPERTY_VERSION};
    @Override
    public void initPropertyState(String currentProductId, XGDeviceProperty property) {
        // The five int properties need Integer values, or the cast throws ClassCastException; a
        // null value throws NullPointerException. The version is cast to String, so a null value
        // simply sets the field to null.
        switch (property.getName()) {
            case PROPERTY_ALARM_VOLUME:
                setVolume((int)property.getValue());
                break;
            case PROPERTY_ARIGHTNESS:
                setArightness((int)property.getValue());
                break;
            case PROPERTY_ALARM_DURATION:
                setDuration((int)property.getValue());
                break;
            case PROPERTY_PROTECTION_TYPE:
                setProtectionType((int)property.getValue());
                break;
            case PROPERTY_PROTECTION_ALARM:
                setProtectionAlarm((int)property.getValue());
                break;
            case PROPERTY_VERSION:
                setVersion((String)property.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String, Object> propertiesValueMap, String[] propertiesNeedSettingName) {
        // A null array selects all six names. Since the map is keyed by name, the order of the
        // array does not change the result.
        propertiesNeedSettingName = propertiesNeedSettingName != null ? propertiesNeedSettingName : ALL_PROPERTIES;
        for (String propertyName : propertiesNeedSettingName) {
            switch (propertyName) {
                case PROPERTY_ALARM_VOLUME:
                    propertiesValueMap.put(PROPERTY_ALARM_VOLUME, getVolume());
                    break;
                case PROPERTY_ARIGHTNESS:
                    propertiesValueMap.put(PROPERTY_ARIGHTNESS, getArightness());
                    break;
                case PROPERTY_ALARM_DURATION:
                    propertiesValueMap.put(PROPERTY_ALARM_DURATION, getDuration());
                    break;
                case PROPERTY_PROTECTION_TYPE:
                    propertiesValueMap.put(PROPERTY_PROTECTION_TYPE, getProtectionType());
                    break;
                case PROPERTY_PROTECTION_ALARM:
                    propertiesValueMap.put(PROPERTY_PROTECTION_ALARM, getProtectionAlarm());
                    break;
                case PROPERTY_VERSION:
                    // Before a version is known, this puts a null value, while the five int
                    // entries always carry a number.
                    propertiesValueMap.put(PROPERTY_VERSION, getVersion());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesValueMap) {
        Object duration = propertiesValueMap.get(PROPERTY_ALARM_DURATION);
        Object volume = propertiesValueMap.get(PROPERTY_ALARM_VOLUME);
        Object arightness = propertiesValueMap.get(PROPERTY_ARIGHTNESS);
        Object protectionAlarm = propertiesValueMap.get(PROPERTY_PROTECTION_ALARM);
        Object protectionType = propertiesValueMap.get(PROPERTY_PROTECTION_TYPE);
        Object version = propertiesValueMap.get(PROPERTY_VERSION);

        // Each value is applied only when it has the expected type. A null version entry is
        // skipped, so this method cannot clear the version, whereas initPropertyState with a null
        // value does.
        if (duration instanceof Integer) {
            setDuration((int) duration);
        }
        if (volume instanceof Integer) {
            setVolume((int) volume);
        }
        if (arightness instanceof Integer) {
            setArightness((int) arightness);
        }
        if (protectionAlarm instanceof Integer) {
            setProtectionAlarm((int) protectionAlarm);
        }
        if (protectionType instanceof Integer) {
            setProtectionType((int) protectionType);
        }
        if (version instanceof String) {
            setVersion((String) version);
        }
    }

    public GatewayModel(SHBaseDevice device) {
        super(device);
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getArightness() {
        return arightness;
    }

    public void setArightness(int arightness) {
        this.arightness = arightness;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(int protectionType) {
        this.protectionType = protectionType;
    }

    public int getProtectionAlarm() {
        return protectionAlarm;
    }

    public void setProtectionAlarm(int protectionAlarm) {
        this.protectionAlarm = protectionAlarm;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
