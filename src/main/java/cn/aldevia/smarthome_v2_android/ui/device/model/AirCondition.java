/*
 * Models an air conditioner whose temperature, wind speed and mode are bytes and whose power is a
 * boolean, all kept in fields rather than the inherited name map. Cached source properties are
 * cast into those fields during construction. They are copied out by name into any given map and
 * copied back after a transaction. Two icon methods map wind speed and mode to drawables.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;

import java.util.Map;

public class AirCondition extends AbsParticularDeviceModel {
    public static final String PROPERTY_TEMP = "temperature";
    public static final String PROPERTY_POWER_SWITCH = "power_switch";
    public static final String PROPERTY_WIND_SPEED = "wind_speed";
    public static final String PROPERTY_WORK_MODE = "mode";

    /**
     * Public, non-final thresholds compared against windSpeed in getWindResIcon; initPropertyState
     * sets them back to 1, 2 and 3 every time it runs.
     */
    public static int WIND_SPEED_LOW = 1;
    public static int WIND_SPEED_MIDDLE = 2;
    public static int WIND_SPEED_HIGH = 3;

    private final String[] ALL_PROPERTIES = new String[]{PROPERTY_TEMP, PROPERTY_POWER_SWITCH, PROPERTY_WIND_SPEED, PROPERTY_WORK_MODE};

    /**
     * No initializers here, so values set by initPropertyState during the super constructor
     * survive; adding one would overwrite them once super returns.
     */
    private byte temp;
    private boolean on;
    private byte windSpeed;
    private byte mode;

    public AirCondition(SHBaseDevice SHBaseDevice) {
        super(SHBaseDevice);
    }

    @Override
    public void initPropertyState(String productType, XGDeviceProperty property) {
        switch (property.getName()) {
            case PROPERTY_TEMP:
                // Each cast needs the exact boxed type. A non-Byte value throws ClassCastException
                // and a null throws NullPointerException on unboxing; both escape the base
                // constructor's loop.
                setTemp((Byte) property.getValue());
                break;
            case PROPERTY_POWER_SWITCH:
                setOn((Boolean) property.getValue());
                break;
            case PROPERTY_WIND_SPEED:
                setWindSpeed((Byte) property.getValue());
                break;
            case PROPERTY_WORK_MODE:
                setMode((Byte) property.getValue());
                break;
            default:
                break;
        }
        WIND_SPEED_LOW = 1;
        WIND_SPEED_MIDDLE = 2;
        WIND_SPEED_HIGH = 3;
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice SHBaseDevice, Map<String, Object> propertiesMap, String[] properties) {
        // Only null falls back to ALL_PROPERTIES; an empty array writes nothing, and names outside
        // the four constants are ignored.
        if (properties == null) {
            properties = ALL_PROPERTIES;
        }
        for (String name : properties) {
            switch (name) {
                case PROPERTY_TEMP:
                    propertiesMap.put(PROPERTY_TEMP, getTemp());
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
        Object temp = propertiesMap.get(PROPERTY_TEMP);
        Object power = propertiesMap.get(PROPERTY_POWER_SWITCH);
        Object wind = propertiesMap.get(PROPERTY_WIND_SPEED);
        Object workMode = propertiesMap.get(PROPERTY_WORK_MODE);
        // A missing key or a value of another type is skipped and the field is kept, so an Integer
        // 24 under temperature would not change temp.
        if (temp instanceof Byte) {
            setTemp((Byte) temp);
        }
        if (power instanceof Boolean) {
            setOn((Boolean) power);
        }
        if (wind instanceof Byte) {
            setWindSpeed((Byte) wind);
        }
        if (workMode instanceof Byte) {
            setMode((Byte) workMode);
        }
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

    public byte getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(byte windSpeed) {
        this.windSpeed = windSpeed;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * 空调风速图标
     */
    public int getWindResIcon() {
        int windResUnselected = R.drawable.ic_air_condition_wind;
        // Speed 1 and any value outside the three thresholds both leave the default wind icon; 2
        // gives ic_speed_middle and 3 gives ic_speed_high.
        if (getWindSpeed() == WIND_SPEED_LOW) {
            windResUnselected = R.drawable.ic_air_condition_wind;
        } else if (getWindSpeed() == WIND_SPEED_MIDDLE) {
            windResUnselected = R.drawable.ic_speed_middle;
        } else if (getWindSpeed() == WIND_SPEED_HIGH) {
            windResUnselected = R.drawable.ic_speed_high;
        }
        return windResUnselected;
    }

    /**
     * 空调模式图标
     */
    public int getModeResIcon() {
        int modeResUnselected = R.drawable.ic_air_condition_mode;
        // Modes 1 to 4 pick the cool, warm, wind and dehumidification icons; any other byte, such
        // as the initial 0, keeps ic_air_condition_mode.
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
