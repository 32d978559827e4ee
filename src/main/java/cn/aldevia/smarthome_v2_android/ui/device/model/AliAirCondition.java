/*
 * Models an air conditioner that reports current and target temperature as floats, power as a
 * boolean, and wind speed and mode as ints, kept in fields rather than the inherited name map.
 * Cached properties are cast into the fields while the base constructor runs. They are copied out
 * by name on request and copied back after a transaction. The icon methods pick drawables from the
 * wind speed and mode codes.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;

import java.util.Map;

public class AliAirCondition extends AbsParticularDeviceModel {
    /**
     * None of these keys matches one used by AirCondition, so a map filled by one class holds no
     * key the other reads.
     */
    public static final String PROPERTY_CURRENT_TEMP = "CurrentTemperature";
    public static final String PROPERTY_TARGET_TEMP = "TargetTemperature";
    public static final String PROPERTY_POWER_SWITCH = "PowerSwitch";
    public static final String PROPERTY_WIND_SPEED = "WindSpeed";//风速 1低风; 2中风; 3高风
    public static final String PROPERTY_WORK_MODE = "WorkMode";//模式 制冷1, 制热2, 通风3, 除湿4;


    private final String[] ALL_PROPERTIES = new String[]{PROPERTY_CURRENT_TEMP, PROPERTY_TARGET_TEMP,
                                                PROPERTY_POWER_SWITCH, PROPERTY_WIND_SPEED, PROPERTY_WORK_MODE};

    /**
     * No initializers here, so values set during the super constructor stay; before any property
     * arrives, both temperatures are 0, power is off and both codes are 0.
     */
    private float currentTemp;
    private float targetTemp;
    private boolean on;
    private int windSpeed;
    private int mode;

    public AliAirCondition(SHBaseDevice SHBaseDevice) {
        super(SHBaseDevice);
    }

    @Override
    public void initPropertyState(String productType, XGDeviceProperty sourceProperty) {
        switch (sourceProperty.getName()) {
            case PROPERTY_CURRENT_TEMP:
                // Casting an Object to float goes through Float and then unboxes, so a Double
                // value throws ClassCastException and a null throws NullPointerException; the
                // boolean and Integer casts below behave the same way.
                setCurrentTemp((float) sourceProperty.getValue());
                break;
            case PROPERTY_TARGET_TEMP:
                setTargetTemp((float) sourceProperty.getValue());
                break;
            case PROPERTY_POWER_SWITCH:
                setOn((boolean) sourceProperty.getValue());
                break;
            case PROPERTY_WIND_SPEED:
                setWindSpeed((Integer) sourceProperty.getValue());
                break;
            case PROPERTY_WORK_MODE:
                setMode((Integer) sourceProperty.getValue());
                break;
            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice SHBaseDevice, Map<String, Object> propertiesMap, String[] properties) {
        // Only null picks ALL_PROPERTIES; an empty array writes nothing, and names outside the
        // five constants are skipped.
        if(properties == null){
            properties = ALL_PROPERTIES;
        }
        for (String equipmentStatus : properties) {
            switch (equipmentStatus) {
                case PROPERTY_CURRENT_TEMP:
                    // Values are boxed as Float, Boolean and Integer, the same types the
                    // instanceof checks in resetPropertiesAfterEndTransaction accept, so a
                    // snapshot taken by beginTransaction restores every field.
                    propertiesMap.put(PROPERTY_CURRENT_TEMP, getCurrentTemp());
                    break;
                case PROPERTY_TARGET_TEMP:
                    propertiesMap.put(PROPERTY_TARGET_TEMP, getTargetTemp());
                    break;
                case PROPERTY_POWER_SWITCH:
                    propertiesMap.put(PROPERTY_POWER_SWITCH, isOn());
                    break;
                case PROPERTY_WIND_SPEED:
                    propertiesMap.put(PROPERTY_WIND_SPEED, getWindSpeed());
                    break;
                case PROPERTY_WORK_MODE:
                    propertiesMap.put(PROPERTY_WORK_MODE, getMode());
                    break;
            }
        }
    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> propertiesMap) {
        Object currentTemp = propertiesMap.get(PROPERTY_CURRENT_TEMP);
        Object targetTemp = propertiesMap.get(PROPERTY_TARGET_TEMP);
        Object power = propertiesMap.get(PROPERTY_POWER_SWITCH);
        Object wind = propertiesMap.get(PROPERTY_WIND_SPEED);
        Object workMode = propertiesMap.get(PROPERTY_WORK_MODE);

        // Each field changes only when its key holds the matching box; a missing key, or for
        // example an Integer 26 under TargetTemperature, leaves the field as it is.
        if (currentTemp instanceof Float) {
            setCurrentTemp((float)currentTemp);
        }
        if (targetTemp instanceof Float) {
            setTargetTemp((float)targetTemp);
        }
        if (power instanceof Boolean) {
            setOn((boolean) power);
        }
        if (wind instanceof Integer) {
            setWindSpeed((int) wind);
        }
        if (workMode instanceof Integer) {
            setMode((int) workMode);
        }
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public float getTargetTemp() {
        return targetTemp;
    }

    public void setTargetTemp(float targetTemp) {
        this.targetTemp = targetTemp;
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

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 空调风速图标
     */
    public int getWindResIcon() {
        int windResUnselected = R.drawable.ic_air_condition_wind;
        // Speed 1 and every value outside 1 to 3 return ic_air_condition_wind; 2 gives
        // ic_speed_middle and 3 gives ic_speed_high. Unlike AirCondition, the codes are fixed
        // literals rather than static thresholds.
        switch (getWindSpeed()) {
            case 1:
                windResUnselected = R.drawable.ic_air_condition_wind;
                break;
            case 2:
                windResUnselected = R.drawable.ic_speed_middle;
                break;
            case 3:
                windResUnselected = R.drawable.ic_speed_high;
                break;
        }
        return windResUnselected;
    }

    /**
     * 空调模式图标
     */
    public int getModeResIcon() {
        int modeResUnselected = R.drawable.ic_air_condition_mode;
        // Mode 1 gives the cooling icon, 2 warming, 3 wind and 4 dehumidification; 0, the value
        // before any property arrives, keeps ic_air_condition_mode.
        switch (getMode()) {
            case 1:
                modeResUnselected = R.drawable.ic_func_cool;
                break;
            case 2:
                modeResUnselected = R.drawable.ic_func_warm;
                break;
            case 3:
                modeResUnselected = R.drawable.ic_func_wind;
                break;
            case 4:
                modeResUnselected = R.drawable.ic_func_dehumidification;
                break;
        }
        return modeResUnselected;
    }
}
