/*
 * Collects device category identifiers as string constants. As fields of an interface, they are
 * implicitly public, static and final. The list has a general group of categories, followed by
 * categories grouped under the national-standard heading.
 */
package cn.aldevia.smarthome_v2_android.configs.constants;

public interface CategoryId {
    String AIR_CONDITION = "air_condition";
    String AIR_DETECTOR = "air_detector";
    String DOOR_SENSOR = "door_sensor";
    String SMART_SWITCH = "smart_switch";
    String SMART_LIGHT = "smart_light";
    String SCENE_SWITCH = "scene_switch";
    String EMERGENCY_BUTTON = "emergency_button";
    /**
     * This value differs from EMERGENCY_BUTTON's, so a check against one of them does not match
     * the other.
     */
    String WIRELESS_EMERGENCY_BUTTON = "wireless_emergency_button";
    String SOCKET = "socket";
    String CURTAIN = "curtain";
    String WATER_SENSOR = "water_sensor";
    String GATEWAY = "gateway";
    String SMOKE_SENSOR = "smoke_sensor";
    String GAS_SENSOR = "gas_sensor";
    String INFRARED_SENSOR = "infrared_sensor";
    String ON_OFF_METER = "on_off_meter";
    String FAN_COIL_CONTROLLER = "fan_coil_controller";
    String AIR_PURIFIER = "air_purifier";
    String FRESH_AIR_PANEL = "fresh_air_panel";
    String AIR_SENSOR = "air_sensor";
    String SMART_LOCK = "smart_lock";
    String FLOOR_HEATING_CONTROLLER = "floor_heating_controller";

    /*国标品类*/
    String CATEGORY_STANDARD_SMART_CURTAIN = "standard_smart_curtain";
    String CATEGORY_STANDARD_SMART_SCENE_PENAL = "standard_smart_scene_panel";
    String CATEGORY_STANDARD_SMART_AIR_CONDITION = "standard_smart_air_condition";
    String CATEGORY_STANDARD_SMART_GATEWAY = "standard_smart_gateway";
    String CATEGORY_STANDARD_SMART_SOCKET = "standard_smart_socket";
    String CATEGORY_STANDARD_METERING_SOCKET = "standard_metering_socket";
}
