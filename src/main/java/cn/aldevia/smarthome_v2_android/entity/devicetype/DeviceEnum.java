package cn.aldevia.smarthome_v2_android.entity.devicetype;

/**
 * Device category keys. The value strings, not the names or ordinals, are the category ids that
 * DeviceType compares.
 */
public enum DeviceEnum {
    /**
     * 全部
     * <p>
     * 无线急救按钮
     * 风机盘管
     * 地暖控制器
     * 空气质量检测仪
     * 通断计量
     * 网关
     * 开关
     * 人体红外传感器
     * 水浸传感器
     * 门磁传感器
     * 窗帘
     * 烟感传感器
     * 有害气体检测仪
     * 可燃气体传感器
     * 智能灯
     * 智能插座
     * 智能锁
     * 场景开关
     * 空调
     * <p>
     * 空气净化器
     */
    ALL("all"),
    /**
     * Declaration order follows the list above. Changing a value string changes which DeviceType
     * entries count as equal.
     */
    WIRELESS_EMERGENCY_BUTTON("wireless_emergency_button"),
    FAN_COIL_CONTROLLER("fan_coil_controller"),
    FLOOR_HEATING_CONTROLLER("floor_heating_controller"),
    AIR_SENSOR("air_sensor"),
    ON_OFF_METER("on_off_meter"),
    GATEWAY("gateway"),
    SMART_SWITCH("smart_switch"),
    INFRARED_SENSOR("infrared_sensor"),
    WATER_SENSOR("water_sensor"),
    DOOR_SENSOR("door_sensor"),
    CURTAIN("curtain"),
    SMOKE_SENSOR("smoke_sensor"),
    AIR_DETECTOR("air_detector"),
    GAS_SENSOR("gas_sensor"),
    SMART_LIGHT("smart_light"),
    SOCKET("socket"),
    SMART_LOCK("smart_lock"),
    SCENE_SWITCH("scene_switch"),
    AIR_CONDITION("air_condition"),
    AIR_PURIFIER("air_purifier")
    ;
    private String mValue;

    DeviceEnum(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
