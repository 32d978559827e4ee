/*
 * Holds a central air conditioner's state: current and target temperature, power, wind speed, work
 * mode and two optional swing switches. It moves that state between property reports, a key-value
 * map and back, like the other device models here. It also maps the numeric wind speed and mode to
 * drawable resource ids. The swing switches are nullable Booleans, and hasWindOrientation is true
 * only once both have been given non-null values.
 */
package cn.aldevia.smarthome_v2_android.ui.device.model;

import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.utils.DeviceUtil;

import java.util.Map;

public class CenterAirCondition extends AbsParticularDeviceModel {

    //start 以下属性区分中央空调种类才有

    private Boolean verticalOn;           //开关是否上下摆风

    /**
     * Follows the same null rules as verticalOn, for the HorizontalSwitch property.
     */
    private Boolean horizontalOn;         //开关是否左右摆风

    public static final String PROPERTY_CURRENT_TEMP = "CurrentTemperature";

    public static final String PROPERTY_TARGET_TEMP = "TargetTemperature";

    public static final String PROPERTY_POWER_SWITCH  = "PowerSwitch";

    public static final String PROPERTY_VERTICAL_SWITCH = "VerticalSwitch";

    public static final String PROPERTY_HORIZONTAL_SWITCH  = "HorizontalSwitch";

    /**
     * Lists all seven properties and is used when the caller passes null; it can name
     * PROPERTY_WIND_SPEED and PROPERTY_WORK_MODE before their declarations because they are static
     * constants.
     */
    private final String[] ALL_PROPERTIES = {
            PROPERTY_CURRENT_TEMP,
            PROPERTY_TARGET_TEMP,
            PROPERTY_POWER_SWITCH,
            PROPERTY_VERTICAL_SWITCH,
            PROPERTY_HORIZONTAL_SWITCH,
            PROPERTY_WIND_SPEED,
            PROPERTY_WORK_MODE
    };


    public static final String PROPERTY_WIND_SPEED  = "WindSpeed";

    public static final String PROPERTY_WORK_MODE  = "WorkMode";

    /**
     * Wind speeds run from 0 to 5; getWindResIcon compares the field against these fields at call
     * time.
     */
    public static int WIND_SPEED_AUTO = 0;        //自动

    public static int WIND_SPEED_MUTE = 1;          //静音

    public static int WIND_SPEED_LOW = 2;                  //低风

    public static int WIND_SPEED_MIDDLE = 3;         //中风

    public static int WIND_SPEED_HIGH = 4;         //高风

    public static int WIND_SPEED_MAX = 5;           //超大风

    /**
     * Modes run from 0 to 4; getModeResIcon switches on the same numbers written as literals, so
     * changing a value here does not change which icon is chosen.
     */
    public static int MODE_AUTO = 0;             //自动模式

    public static int MODE_COLD = 1;           //冷风模式

    public static int MODE_WARM = 2;                  //热风模式

    public static int MODE_WIND = 3;        //通风模式

    public static int MODE_DEHUMIDITY = 4;           //除湿模式

    //end

    private  int windSpeed;                         //风速

    private float targetTemp;                        //目标

    private float currentTemp;                         //当前

    private boolean on;                                   //开关

    private int mode;                            //模式


    public CenterAirCondition(SHBaseDevice device) {
        super(device);
        DeviceUtil.getDeviceModel(device);
    }

    @Override
    public void initPropertyState(String productId, XGDeviceProperty model) {
        // Unknown names are ignored; temperatures are cast to Float and unboxed, and speed and
        // mode to int, without any type check.
        switch(model.getName()){
            case PROPERTY_CURRENT_TEMP:
                this.setCurrentTemp((Float) model.getValue());
                break;

            case PROPERTY_TARGET_TEMP:
                this.setTargetTemp((Float) model.getValue());
                break;

            case PROPERTY_POWER_SWITCH:
                this.setOn((boolean) model.getValue());
                break;

            case PROPERTY_VERTICAL_SWITCH:
                // Storing the report makes the switch non-null, which is what lets
                // hasWindOrientation become true.
                this.setVerticalOn((Boolean) model.getValue());
                break;

            case PROPERTY_HORIZONTAL_SWITCH:
                this.setHorizontalOn((Boolean) model.getValue());
                break;

            case PROPERTY_WIND_SPEED:
                this.setWindSpeed((int)model.getValue());
                break;

            case PROPERTY_WORK_MODE:
                this.setMode((int)model.getValue());
                break;

            default:
                break;
        }
    }

    @Override
    public void setDevicePropertiesWithValue(SHBaseDevice device, Map<String,Object> keyValue, String[] properties){

        // Null stands for every property in ALL_PROPERTIES.
        if(properties == null){
            properties = ALL_PROPERTIES;
        }

        for(String property: properties) {
            switch (property) {
                case PROPERTY_CURRENT_TEMP:
                    keyValue.put(PROPERTY_CURRENT_TEMP, this.getCurrentTemp());
                    break;

                case PROPERTY_TARGET_TEMP:
                    keyValue.put(PROPERTY_TARGET_TEMP, this.getTargetTemp());
                    break;

                case PROPERTY_POWER_SWITCH:
                    keyValue.put(PROPERTY_POWER_SWITCH, this.isOn());
                    break;

                case PROPERTY_VERTICAL_SWITCH:
                    // Writes the field itself rather than isVerticalOn, so an unreported switch
                    // goes into the map as null; the reset path then skips it because null is not
                    // a Boolean.
                    keyValue.put(PROPERTY_VERTICAL_SWITCH, this.verticalOn);
                    break;

                case PROPERTY_HORIZONTAL_SWITCH:
                    keyValue.put(PROPERTY_HORIZONTAL_SWITCH, this.horizontalOn);
                    break;

                case PROPERTY_WIND_SPEED:
                    keyValue.put(PROPERTY_WIND_SPEED, this.getWindSpeed());
                    break;

                case PROPERTY_WORK_MODE:
                    keyValue.put(PROPERTY_WORK_MODE, this.getMode());
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void resetPropertiesAfterEndTransaction(Map<String, Object> originalValue) {
        // Entries are read up front, and each field is restored below only when its entry has the
        // exact boxed type.
        Object currentTempValue = originalValue.get(PROPERTY_CURRENT_TEMP);
        Object targetTempValue = originalValue.get(PROPERTY_TARGET_TEMP);
        Object onValue = originalValue.get(PROPERTY_POWER_SWITCH);
        Object verticalOnValue = originalValue.get(PROPERTY_VERTICAL_SWITCH);
        Object horizontalOnValue = originalValue.get(PROPERTY_HORIZONTAL_SWITCH);
        Object windSpeedValue = originalValue.get(PROPERTY_WIND_SPEED);
        Object workModeValue = originalValue.get(PROPERTY_WORK_MODE);

        // A temperature stored as another type, for example a Double 26.5, fails this check and
        // keeps the current value.
        if(currentTempValue instanceof Float){
            this.setCurrentTemp((float) currentTempValue);
        }

        if(targetTempValue instanceof Float){
            this.setTargetTemp((float) targetTempValue);
        }

        if(onValue instanceof Boolean){
            this.setOn((boolean) onValue);
        }

        // A null entry leaves the switch as it is, so a reset never turns a reported swing switch
        // back into null.
        if(verticalOnValue instanceof Boolean){
            this.setVerticalOn((boolean) verticalOnValue);
        }

        if(horizontalOnValue instanceof Boolean){
            this.setHorizontalOn((boolean) horizontalOnValue);
        }

        if(windSpeedValue instanceof Integer){
            this.setWindSpeed((int) windSpeedValue);
        }

        if(workModeValue instanceof Integer){
            this.setMode((int) workModeValue);
        }
    }

    public float getTargetTemp() {
        return targetTemp;
    }

    public void setTargetTemp(float targetTemp) {
        this.targetTemp = targetTemp;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(float currentTemp) {
        this.currentTemp = currentTemp;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public boolean isVerticalOn() {
        // Null reads as false, so callers get a plain boolean whether or not the device ever
        // reported the switch.
        return verticalOn != null && verticalOn;
    }

    public void setVerticalOn(Boolean verticalOn) {
        this.verticalOn = verticalOn;
    }

    public boolean isHorizontalOn() {
        return horizontalOn != null && horizontalOn;
    }

    public void setHorizontalOn(Boolean horizontalOn) {
        this.horizontalOn = horizontalOn;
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

    public boolean hasWindOrientation(){
        // Requires both switches; if only one has been reported, the result is false.
        return verticalOn != null && horizontalOn != null;
    }

    public int getWindResIcon(){
        // The generic wind icon is both the starting value and the result for speeds that match no
        // branch. Example: speed 3 gives ic_speed_middle, speed 2 sets the same generic icon
        // again, and speed 7 keeps the starting one.
        int resId = R.drawable.ic_air_condition_wind;
        if(this.getWindSpeed() == WIND_SPEED_AUTO){
            resId = R.drawable.ic_mode_auto;
        } else if(this.getWindSpeed() == WIND_SPEED_MUTE){
            resId = R.drawable.icon_mute;
        } else if(this.getWindSpeed() == WIND_SPEED_LOW) {
            resId = R.drawable.ic_air_condition_wind;
        } else if(this.getWindSpeed() == WIND_SPEED_MIDDLE){
            resId = R.drawable.ic_speed_middle;
        } else if(this.getWindSpeed() == WIND_SPEED_HIGH) {
            resId = R.drawable.icon_speed_hight;
        } else if(this.getWindSpeed() == WIND_SPEED_MAX){
            resId = R.drawable.icon_speed_max_light;
        }

        return resId;
    }

    public int getModeResIcon(){
        int resId = R.drawable.ic_air_condition_mode;
        int mode = this.getMode();
        // Example: mode 2 gives ic_func_warm, while mode 9 falls to the default, which is the same
        // icon the method started with.
        switch(mode){
            case 0:
                resId = R.drawable.ic_mode_auto;
                break;

            case 1:
                resId = R.drawable.ic_func_cool;
                break;

            case 2:
                resId = R.drawable.ic_func_warm;
                break;

            case 3:
                resId = R.drawable.ic_func_wind;
                break;

            case 4:
                resId = R.drawable.ic_func_dehumidification;
                break;

            default:
                resId = R.drawable.ic_air_condition_mode;
                break;
        }

        return resId;
    }
}
