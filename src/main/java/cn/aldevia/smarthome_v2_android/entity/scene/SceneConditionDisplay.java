/*
 * Describes one row of a scene's trigger, limit-condition or action list for display. The
 * ConditionType enum picks an icon and a title string resource, and the row then carries whichever
 * payload fits its kind: a device, a time, a weather state, a scene enable or execute action, or a
 * push text. Setting the type, through the two-argument constructor or setConditionType, runs
 * initConditionType, which asks the application's configured adapter for the icon id and fills in
 * the title. The flag and display-type constants are bit values for callers to combine, and
 * nothing in the class reads them.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneEnableAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneExecAction;
import cn.aldevia.smarthome_v2_android.ui.scene.model.SHSceneTime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 显示条件以及执行动作的实体类
 */

public class SceneConditionDisplay {
    /**
     * Marker annotation kept only in source; it declares no members and no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SceneConditionDisplayType {
    }

    /**
     * Six single-bit flags from 0x01 to 0x20, so any mix can be OR-ed into one int and tested with
     * a bitwise AND; for example, trigger EDIT plus action ADD gives 0x01 | 0x20 = 0x21.
     */
    public static final int FLAG_SCENE_TRIGGER_UNSUPPORTED_EDIT = 0x01;
    public static final int FLAG_SCENE_TRIGGER_UNSUPPORTED_ADD = 0x01 << 1;
    public static final int FLAG_SCENE_CONDITION_UNSUPPORTED_EDIT = 0x01 << 2;
    public static final int FLAG_SCENE_CONDITION_UNSUPPORTED_ADD = 0x01 << 3;
    public static final int FLAG_SCENE_ACTION_UNSUPPORTED_EDIT = 0x01 << 4;
    public static final int FLAG_SCENE_ACTION_UNSUPPORTED_ADD = 0x01 << 5;

    /**
     * 该条件类型，包括触发/限制条件和执行动作
     */
    public static final int TYPE_DISPLAY_TRIGGER = 0x01;//触发条件
    /**
     * Together with TYPE_DISPLAY_TRIGGER these use bits 0x01 to 0x04, the same values as the first
     * three unsupported flags, so a display type and a flag set must be kept in separate ints.
     */
    public static final int TYPE_DISPLAY_CONDITION = 0x01 << 1;//限制条件
    public static final int TYPE_DISPLAY_ACTION = 0x01 << 2;//执行动作

    /**
     * In initConditionType the TRIGGER_ and LIMIT_ variants of one kind get the same title but
     * different icon keys, and ACTION_DEVICE shares the device-action title as well.
     */
    public enum ConditionType {
        TRIGGER_TIME,
        TRIGGER_DEVICE,
        TRIGGER_WEATHER,
        LIMIT_TIME,
        LIMIT_DEVICE,
        LIMIT_WEATHER,
        ACTION_DEVICE,
        SCENE_ACTION, SCENE_EXECUTE, SCENE_PUSH
    }

    private ConditionType mConditionType;
    /**
     * Resource ids filled in by initConditionType; both stay 0 after the no-argument constructor
     * until a type is set or setIcon and setTitle are called.
     */
    private int mIcon;
    private int mTitle;
    private String mDesc;

    private SHBaseDevice mSHBaseDevice;
    private SHSceneTime mSceneTime;

    private WeatherState mWeatherState;

    private SHSceneExecAction mSceneExecAction;
    private String mField;
    private String mPush;
    private boolean isRemove;
    private boolean hasProperties;
    private boolean hasTml;

    /**
     * Leaves the type null and the icon and title at 0; call setConditionType to get the derived
     * icon and title.
     */
    public SceneConditionDisplay() {
    }

    public SceneConditionDisplay(ConditionType conditionEnum, String desc) {
        mDesc = desc;
        mConditionType = conditionEnum;
        initConditionType(conditionEnum);
    }

    public SHSceneEnableAction getSceneEnableAction() {
        return mSceneEnableAction;
    }

    public void setSceneEnableAction(SHSceneEnableAction sceneEnableAction) {
        mSceneEnableAction = sceneEnableAction;
    }

    public SHSceneExecAction getSceneExecAction() {
        return mSceneExecAction;
    }

    public void setSceneExecAction(SHSceneExecAction sceneExecAction) {
        mSceneExecAction = sceneExecAction;
    }

    private SHSceneEnableAction mSceneEnableAction;

    public boolean isHasTml() {
        return hasTml;
    }

    public void setHasTml(boolean hasTml) {
        this.hasTml = hasTml;
    }

    public boolean isHasProperties() {
        return hasProperties;
    }

    public void setHasProperties(boolean hasProperties) {
        this.hasProperties = hasProperties;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public String getPush() {
        return mPush;
    }

    public void setPush(String push) {
        mPush = push;
    }

    public String getField() {
        return mField;
    }

    public void setField(String field) {
        mField = field;
    }

    public WeatherState getWeatherState() {
        return mWeatherState;
    }

    public void setWeatherState(WeatherState weatherState) {
        mWeatherState = weatherState;
    }

    public SHSceneTime getSceneTime() {
        return mSceneTime;
    }

    public void setSceneTime(SHSceneTime sceneTime) {
        mSceneTime = sceneTime;
    }

    public SHBaseDevice getBaseDevice() {
        return mSHBaseDevice;
    }

    public void setBaseDevice(SHBaseDevice SHBaseDevice) {
        mSHBaseDevice = SHBaseDevice;
    }

    public int getTitle() {
        return mTitle;
    }

    public void setTitle(int title) {
        mTitle = title;
    }

    public int getIcon() {
        return mIcon;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public ConditionType getConditionType() {
        return mConditionType;
    }

    /**
     * Overwrites any icon or title set earlier through setIcon or setTitle, because
     * initConditionType reassigns both for every non-null type; call setIcon or setTitle
     * afterwards to override them.
     */
    public void setConditionType(ConditionType conditionEnum) {
        mConditionType = conditionEnum;
        initConditionType(conditionEnum);
    }

    private void initConditionType(ConditionType conditionEnum) {
        // A null type returns early and keeps the previous icon and title, so
        // setConditionType(null) clears the type but not the resources.
        if (conditionEnum == null) return;

        // Looks up the adapter through the application's global config on every call, so that
        // config must be ready before any type is set, including in the constructor.
        SmartHomeAdapterContract smartHomeAdapterContract = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();

        // Icons come from the adapter by string key, while titles are fixed string resources; for
        // example, LIMIT_WEATHER gets the icon for "RES_ICON_SCENE_LIMIT_WEATHER_METE" and the
        // title R.string.weather_status. Every enum constant has a case here.
        switch (conditionEnum) {

            case TRIGGER_TIME:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_TRIGGER_TIME");
                mTitle = R.string.execute_time;
                break;

            case TRIGGER_DEVICE:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_TRIGGER_DEIVCE");
                mTitle = R.string.device_action;
                break;

            case TRIGGER_WEATHER:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_TRIGGER_WEATHER_METE");
                mTitle = R.string.weather_status;
                break;

            case LIMIT_TIME:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_LIMIT_TIME");
                mTitle = R.string.execute_time;
                break;

            case LIMIT_DEVICE:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_LIMIT_DEVICE");
                mTitle = R.string.device_action;
                break;

            case LIMIT_WEATHER:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_LIMIT_WEATHER_METE");
                mTitle = R.string.weather_status;
                break;

            case ACTION_DEVICE:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_ACTION_DEVICE");
                mTitle = R.string.device_action;
                break;
            case SCENE_ACTION:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_ENABLED_ACTION");
                mTitle = R.string.scene_action;
                break;
            case SCENE_EXECUTE:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_EXECUTE_ACTION");
                mTitle = R.string.scene_execute;
                break;
            case SCENE_PUSH:
                mIcon = smartHomeAdapterContract.getResourceId("RES_ICON_SCENE_PUSH");
                mTitle = R.string.scene_push;
                break;
        }


    }
}
