/*
 * Builds a fixed description of a scene condition kind from two bit groups: a role (trigger, limit
 * or action) in the low four bits and a content kind (time, weather, scene enable or execute,
 * device, push) from bit 4 upward. The Builder ORs the two together, and in build it picks an icon
 * drawable plus default title and content strings for each known pair. The resulting object splits
 * the combined flag back into its two parts through masks. Title or content ids the caller
 * supplies take precedence over the defaults, and setHideIcon drops the icon.
 */
package cn.aldevia.smarthome_v2_android.entity.scene;

import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SceneConditionType {


    /**
     * Source-only marker for role values; it lists no allowed constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConditionType {
    }

    public static final int CONDITION_TYPE_TRIGGER = 1;//触发类型
    public static final int CONDITION_TYPE_LIMIT = 1 << 1;//限制类型
    public static final int CONDITION_TYPE_ACTION = 1 << 2;//操作类型

    @Retention(RetentionPolicy.SOURCE)
    public @interface ConditionContentType {
    }

    /**
     * Content kinds start at bit 4, so they never overlap the role bits 0 to 2; 1 << 4 is 16 and 1
     * << 9 is 512.
     */
    public static final int CONDITION_CONTENT_TYPE_TIME = 1 << 4;
    public static final int CONDITION_CONTENT_TYPE_WEATHER = 1 << 5;
    public static final int CONDITION_CONTENT_TYPE_SCENE_ENABLED = 1 << 6;
    public static final int CONDITION_CONTENT_TYPE_SCENE_EXECUTE = 1 << 7;
    public static final int CONDITION_CONTENT_TYPE_DEVICE = 1 << 8;
    public static final int CONDITION_CONTENT_TYPE_PUSH = 1 << 9;

    /**
     * -1 means no icon, title or content; a role and content pair that build does not recognise
     * keeps the icon at -1.
     */
    private int mIconId = -1;
    private int mTitle = -1;
    private int mContent = -1;
    private int mConditionFlag;
    private SceneConditionType() {
        mConditionFlag = 0;
    }

    public int getIconId() {
        return mIconId;
    }

    public int getTitle() {
        return mTitle;
    }

    public int getContent() {
        return mContent;
    }

    /**
     * {@link SceneConditionType.ConditionType}
     */
    public int getConditionType() {
        // Keeps the low four bits: a time trigger has the flag 1 | 16 = 17, and 17 & 0x0F = 1.
        return mConditionFlag & 0x0F;
    }

    /**
     * {@link SceneConditionType.ConditionContentType}
     */
    public int getConditionContentType() {
        // Clears the low four bits, so the same flag 17 gives 17 & 0xFFFFFFF0 = 16, the time
        // content kind.
        return mConditionFlag & 0xFFFFFFF0;
    }

    public static class Builder {
        private int conditionType = 0;
        private int conditionContentType = 0;
        private int mTitle = -1;
        private int mContent = -1;
        private boolean mHideIcon = false;

        /**
         * The role is set once here; the content kind stays 0 until set, and 0 matches no case in
         * build.
         */
        public Builder(@ConditionType int conditionType) {
            this.conditionType = conditionType;
        }

        public Builder setHideIcon() {
            this.mHideIcon = true;
            return this;
        }

        public Builder setConditionContentType(@ConditionContentType int conditionContentType) {
            this.conditionContentType = conditionContentType;
            return this;
        }

        public Builder setTitleResId(int title) {
            // Only the first id is kept: a value the caller sets before build blocks the default
            // that build would assign, and any later call is ignored.
            if (this.mTitle == -1) {
                this.mTitle = title;
            }
            return this;
        }

        public Builder setContentResId(int content) {
            if (this.mContent == -1) {
                this.mContent = content;
            }
            return this;
        }

        public SceneConditionType build() {
            SceneConditionType sceneConditionType = new SceneConditionType();

            // A case matches only an exact pair of one role bit and one content bit; extra or
            // missing bits fall through with icon -1 and only the strings the caller set.
            int flags = conditionType | conditionContentType;
            switch (flags) {
                case CONDITION_TYPE_TRIGGER | CONDITION_CONTENT_TYPE_TIME:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_TRIGGER_TIME");
                    setTitleResId(R.string.time);
                    setContentResId(R.string.trigger_time_content);
                    break;
                case CONDITION_TYPE_LIMIT | CONDITION_CONTENT_TYPE_TIME:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_LIMIT_TIME");
                    setTitleResId(R.string.time_period);
                    setContentResId(R.string.limit_time_period_content);
                    break;
                // Action pairs get a default title but no default content, so their content stays
                // -1 unless the caller set one.
                case CONDITION_TYPE_ACTION | CONDITION_CONTENT_TYPE_SCENE_EXECUTE:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_EXECUTE_ACTION");
                    setTitleResId(R.string.execute_scene_action);
                    break;
                case CONDITION_TYPE_ACTION | CONDITION_CONTENT_TYPE_SCENE_ENABLED:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_ENABLED_ACTION");
                    setTitleResId(R.string.execute_scene_enable_action);
                    break;
                case CONDITION_TYPE_TRIGGER | CONDITION_CONTENT_TYPE_WEATHER:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_TRIGGER_WEATHER_METE");
                    setTitleResId(R.string.weather_status);
                    setContentResId(R.string.trigger_weather_content);
                    break;
                case CONDITION_TYPE_LIMIT | CONDITION_CONTENT_TYPE_WEATHER:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_LIMIT_WEATHER_METE");
                    setTitleResId(R.string.weather_status);
                    setContentResId(R.string.limit_weather_content);
                    break;
                case CONDITION_TYPE_ACTION | CONDITION_CONTENT_TYPE_DEVICE:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_ACTION_DEVICE");
                    setTitleResId(R.string.execute_device_action);
                    break;
                case CONDITION_TYPE_TRIGGER | CONDITION_CONTENT_TYPE_DEVICE:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_TRIGGER_DEIVCE");
                    setTitleResId(R.string.device);
                    setContentResId(R.string.trigger_device_content);

                    break;
                case CONDITION_TYPE_LIMIT | CONDITION_CONTENT_TYPE_DEVICE:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_LIMIT_DEVICE");
                    setTitleResId(R.string.device_status);
                    setContentResId(R.string.limit_device_content);
                    break;
                case CONDITION_TYPE_ACTION | CONDITION_CONTENT_TYPE_PUSH:
                    sceneConditionType.mIconId = SmartHomeUtil.getDrawableResId("RES_ICON_SCENE_PUSH");
                    setTitleResId(R.string.execute_push_to_scene);
                    break;
            }
            // Title and content are copied after the switch so that the defaults it wrote onto
            // this builder are included; because those defaults stay on the builder, a second
            // build keeps the same values.
            sceneConditionType.mConditionFlag = flags;
            sceneConditionType.mTitle = mTitle;
            sceneConditionType.mContent = mContent;

            if(mHideIcon){
                // Hiding the icon overrides any icon chosen above.
                sceneConditionType.mIconId = -1;
            }
            return sceneConditionType;
        }
    }
}
