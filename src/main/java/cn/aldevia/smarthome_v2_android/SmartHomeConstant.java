/*
 * Shared string constants for the smart-home module, grouped by prefix: RES_ keys, KEY_ and
 * DATA_KEY_ names, EVENT_ and FIELD_ names, and a few plain lowercase or camelCase names. Fields
 * of an interface are implicitly public static final, so any class can use them by qualified name
 * or by implementing the interface. Every value here is distinct, so no two constants collide as
 * keys in the same map.
 */
package cn.aldevia.smarthome_v2_android;

public interface SmartHomeConstant {
    /**
     * Most uppercase-named constants carry their own name as the value, so a lookup matches on
     * exactly this text; changing a value breaks any mapping keyed on the old string.
     */
    String RES_DRAWABLE_SELECTOR_ROUND_CHECK_THREE_STATE = "RES_DRAWABLE_SELECTOR_ROUND_CHECK_THREE_STATE";
    String RES_DRAWABLE_SELECTOR_ROUND_SELECT_THREE_STATE = "RES_DRAWABLE_SELECTOR_ROUND_SELECT_THREE_STATE";

    String RES_DRAWABLE_SELECTOR_ROUND_FOUR_STATE = "RES_DRAWABLE_SELECTOR_ROUND_FOUR_STATE";

    /**
     * These are plain strings; when one is passed to SmartHomeUtil.getDrawableResId, what comes
     * back is decided by the config adapter's getResourceId, not by anything here.
     */
    String RES_IMG_HOME_LOAD_FAILED = "RES_IMG_HOME_LOAD_FAILED";
    String RES_IMG_HOME_NO_MEMBERS = "RES_IMG_HOME_NO_MEMBERS";
    String RES_IMG_HOME_NO_SCENE = "RES_IMG_HOME_NO_SCENE";
    String RES_IMG_HOME_NO_AVAILABLE_DEVICE = "RES_IMG_HOME_NO_AVAILABLE_DEVICE";
    String RES_IMG_HOME_NO_ROOM_DEVICE = "RES_IMG_HOME_NO_ROOM_DEVICE";
    String RES_IMG_HOME_NO_ROOM = "RES_IMG_HOME_NO_ROOM";
    String RES_IMG_HOME_NO_MORE_SCENE = "RES_IMG_HOME_NO_MORE_SCENE";

    String RES_ICON_HOME_QUIT = "RES_ICON_HOME_QUIT";
    String RES_ICON_HOME_TRANSFER = "RES_ICON_HOME_TRANSFER";
    String RES_ICON_HOME_NO_DEVICE_PERMISSION = "RES_ICON_HOME_NO_DEVICE_PERMISSION";
    String RES_ICON_LOADING = "RES_ICON_LOADING";

    String RES_IMG_BG_NO_HOME = "RES_IMG_BG_NO_HOME";
    String RES_IMG_BG_HOME_PAGE_TOP = "RES_IMG_BG_HOME_PAGE_TOP";

    String RES_COLOR_HOME_SCENE_TINT = "RES_COLOR_HOME_SCENE_TINT";
    String RES_ICON_ROUND_SELECTED = "RES_ICON_ROUND_SELECTED";
    String RES_ICON_SCENE_ENABLED_ACTION  = "RES_ICON_SCENE_ENABLED_ACTION";
    String RES_ICON_SCENE_EXECUTE_ACTION  = "RES_ICON_SCENE_EXECUTE_ACTION";
    String RES_ICON_SCENE_EXECUTE_SUCCESS = "RES_ICON_SCENE_EXECUTE_SUCCESS";

    String RES_ICON_SCENE_TRIGGER_TIME = "RES_ICON_SCENE_TRIGGER_TIME";
    String RES_ICON_SCENE_TRIGGER_WEATHER_METE = "RES_ICON_SCENE_TRIGGER_WEATHER_METE";
    String RES_ICON_SCENE_TRIGGER_DEIVCE = "RES_ICON_SCENE_TRIGGER_DEIVCE";

    String RES_ICON_SCENE_LIMIT_WEATHER_METE = "RES_ICON_SCENE_LIMIT_WEATHER_METE";
    String RES_ICON_SCENE_LIMIT_TIME = "RES_ICON_SCENE_LIMIT_TIME";
    String RES_ICON_SCENE_LIMIT_DEVICE = "RES_ICON_SCENE_LIMIT_DEVICE";

    String RES_ICON_SCENE_PUSH = "RES_ICON_SCENE_PUSH";
    String RES_ICON_SCENE_ACTION_DEVICE = "RES_ICON_SCENE_ACTION_DEVICE";

    String RES_ICON_HOUSE_ROLE_OWNER = "RES_ICON_HOUSE_ROLE_OWNER";
    String RES_ICON_HOUSE_ROLE_RELATIVE = "RES_ICON_HOUSE_ROLE_RELATIVE";
    String RES_ICON_HOUSE_ROLE_TENANT = "RES_ICON_HOUSE_ROLE_TENANT";

    String RES_COLOR_TAB_INDICATOR_HOME_MAIN = "RES_COLOR_TAB_INDICATOR_HOME_MAIN";
    String RES_COLOR_TAB_TEXT_HOME_MAIN = "RES_COLOR_TAB_TEXT_HOME_MAIN";
    String RES_COLOR_TAB_BACKGROUND_HOME_MAIN = "RES_COLOR_TAB_BACKGROUND_HOME_MAIN";
    String RES_COLOR_TAB_TINT_ICON_HOME_MAIN = "RES_COLOR_TAB_TINT_ICON_HOME_MAIN";

    String RES_COLOR_FILTER_DEVICE_TEXT = "RES_COLOR_FILTER_DEVICE_TEXT";

    String RES_ICON_TAB_INDICATOR_HOME_MAIN = "RES_ICON_TAB_INDICATOR_HOME_MAIN";
    String RES_ICON_TAB_INDICATOR_MESSAGE_CENTER = "RES_ICON_TAB_INDICATOR_MESSAGE_CENTER";


    String KEY_SCENE_ID = "KEY_SCENE_ID";
    String KEY_SCENE_EDIT_FLAG = "KEY_SCENE_EDIT_FLAG";
    String KEY_SCENE_TYPE = "KEY_SCENE_TYPE";

    /**
     * Several keys exist in more than one form with different values, e.g. KEY_HOME_ID, HOME_ID
     * and DATA_KEY_HOME_ID; a value written under one is not found under another, so writer and
     * reader must use the same constant.
     */
    String KEY_HOUSE_ID = "KEY_HOUSE_ID";
    String KEY_HOME_ID = "KEY_HOME_ID";

    String DATA_KEY_PRODUCT_TARGET_FILTER = "DATA_KEY_PRODUCT_TARGET_FILTER";

    String DATA_KEY_USER_ID = "DATA_KEY_USER_ID";
    String DATA_KEY_HOME_ADDR = "DATA_KEY_HOME_ADDR";
    /**
     * Unlike the uppercase keys, these values differ from their names, so comparisons must go
     * through the constant rather than its spelled-out name.
     */
    String XNMS_GATE_DEVICE = "parkinglot";
    String XNMS_DOOR_LOCK = "smart_access";

    /**
     * Lowercase literals are compared exactly, case included; "scene_id" and "SCENE_ID" would be
     * different keys.
     */
    String SCENE_SWITCH_ASSOCIATE_SCENE_ID = "scene_id";
    String SCENE_SWITCH_ASSOCIATE_SCENES = "associate_scenes";
    String KEY_DEVICE = "KEY_DEVICE";
    String DEVICE_EXTEND_PROPERTIES = "device_extend_properties";
    String KEY_DEVICE_RENAME = "rename";
    String EVENT_WEATHER_UPDATE = "weather_update";
    String DATA_KEY_COMPLETED_HOUSE_NAME = "DATA_KEY_COMPLETED_HOUSE_NAME";
    String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    String KEY_DEVICE_POINT_ID = "KEY_DEVICE_POINT_ID";
    String KEY_DEVICE_MAC = "KEY_DEVICE_MAC";
    String JSON_CONFIG_PRODUCT = "JSON_CONFIG_PRODUCT";
    String JSON_CONFIG_CATEGORY = "JSON_CONFIG_CATEGORY";
    String JSON_CONFIG_RULE = "JSON_CONFIG_RULE";

    String KEY_ROOM_ID = "KEY_ROOM_ID";

    String KEY_PROPERTY_ID = "KEY_PROPERTY_ID";
    String KEY_PROPERTY_NAME = "KEY_PROPERTY_NAME";

    String DATA_KEY_PROJECT_NAME = "DATA_KEY_PROJECT_NAME";
    String DATA_KEY_PROJECT_ID = "DATA_KEY_PROJECT_ID";

    /**
     * These camelCase values differ in style from the snake_case ones above; each must be used
     * exactly as written.
     */
    String QR_CODE_TAG = "qrCodeTag";
    String TRANSFER_ID = "transferId";
    String INVITE_ID = "inviteId";

    String HOUSE_NAME = "houseName";
    String HOME_NAME = "homeName";
    String HOME_ID = "homeId";
    String HOUSE_OWNER = "houseOwner";


    String KEY_TEXT_ACTION_TEXT = "KEY_TEXT_ACTION_TEXT";
    String KEY_TEXT_FAIL_TIP = "KEY_TEXT_FAIL_TIP";
    String DATA_KEY_INSTALL_STATUS = "DATA_KEY_INSTALL_STATUS";

    String KEY_GATEWAY_ID = "KEY_GATEWAY_ID";

    // 设备相关的 KEY
    String KEY_PRODUCT_PRODUCT_ARRAY = "KEY_PRODUCT_PRODUCT_ARRAY";
    String KEY_PRODUCT_CATEGORY_ARRAY = "KEY_PRODUCT_CATEGORY_ARRAY";
    String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    String KEY_PRODUCT = "KEY_PRODUCT";


    /** EVENT **/
    String EVENT_DOOR_LOCK_OPEN_RECORD = "open_record";
    /**
     * Attribute change and attribute sync use different strings ("device_attribute_change" and
     * "device_attribute_sync_event"), so code that wants both must match both.
     */
    String EVENT_DEVICE_ATTRIBUTE_CHANGE  = "device_attribute_change";
    String EVENT_DEVICE_ATTRIBUTE_SYNC  = "device_attribute_sync_event";
    String EVENT_GATE_DEVICE_PASS_IN = "pass_in_log";
    String EVENT_GATE_DEVICE_PASS_OUT = "pass_out_log";

    /** EVENT data info key**/
    String FIELD_GATE_DEVICE_ENTER_TYPE = "enter_type";
    String FIELD_GATE_DEVICE_PLATE_NO = "plate_no";

    /**
     * DATA_KEY_HOUSE_ID and KEY_HOUSE_ID, and DATA_KEY_HOUSE_NAME and HOUSE_NAME, are separate
     * strings; mixing them between writer and reader gives a miss, not an error.
     */
    String DATA_KEY_REQUEST_LOCAL_CONNECTION = "DATA_KEY_REQUEST_LOCAL_CONNECTION";
    String DATA_KEY_HOME_ID = "DATA_KEY_HOME_ID";
    String DATA_KEY_HOUSE_ID = "DATA_KEY_HOUSE_ID";
    String DATA_KEY_HOUSE_NAME = "DATA_KEY_HOUSE_NAME";

}
