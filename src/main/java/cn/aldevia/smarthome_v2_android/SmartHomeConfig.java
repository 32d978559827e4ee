/*
 * Holds the smart-home module's settings: a Builder gathers several bit-flag sets, an account
 * client id, a link switch, a style config and two provider objects, and build() wraps that
 * Builder in a SmartHomeConfig. The config keeps no fields of its own; each getter casts the
 * builder returned by BaseAppConfig.getBuilder back to SmartHomeConfig.Builder and reads the field
 * there. Flags accumulate through add calls with bitwise OR, so callers chain those calls before
 * build() and test single bits on the returned ints.
 */
package cn.aldevia.smarthome_v2_android;

import androidx.annotation.IntDef;

import cn.aldevia.api.base.IAuthProcessor;
import cn.aldevia.api.base.INetworkClientProcessor;
import cn.aldevia.base.BaseAppConfig;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.provider.ISceneIconProvider;
import cn.aldevia.smarthome_v2_android.ui.voice.contract.IVoicePlatformProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmartHomeConfig extends BaseAppConfig {
    @Override
    protected SmartHomeConfig.Builder getBuilder() {
        // Precondition: the config must have been created with a SmartHomeConfig.Builder; the
        // constructor accepts any BaseBuilder, and with another subclass this cast, and so every
        // getter below, throws ClassCastException.
        return (SmartHomeConfig.Builder) super.getBuilder();
    }

    public SmartHomeConfig(BaseBuilder builder) {
        super(builder);
    }

    /**
     * Fields never set on the Builder come back at Java defaults: null here, 0 from the flag
     * getters, false from isAliHomeLink.
     */
    public String getAliClientId() {
        return getBuilder().aliClientId;
    }

    /**
     * Each flag getter returns the OR of every value added; test one option with a mask, e.g.
     * (getSceneFlag() & Builder.FLAG_SCENE_FUNCTION_HIDE_SCENE_EXECUTE) != 0.
     */
    public int getSceneFlag() {
        return getBuilder().sceneFlag;
    }

    public int getDeviceFlag() {
        return getBuilder().deviceFlag;
    }

    public boolean isAliHomeLink() {
        return getBuilder().aliHomeLink;
    }

    public int getAliChannelFlag() {
        return getBuilder().aliChannelFlag;
    }

    public int getHomeFlag() {
        return getBuilder().homeFlag;
    }

    public int getAssistantFlag() {
        return getBuilder().assistantFlag;
    }

    public int getRoomFlag() {
        return getBuilder().roomFlag;
    }

    /**
     * Not null unless setStyleResourceConfig(null) was called, because the Builder constructor
     * installs a default; SmartHomeUtil dereferences this result without a check.
     */
    public StyleResourceConfig getStyleResourceConfig() {
        return getBuilder().styleConfig;
    }

    /**
     * Null when setVoiceEntranceProvider was never called; the same holds for
     * getSceneIconProvider.
     */
    public IVoicePlatformProvider getVoiceEntranceProvider() {
        return getBuilder().voiceEntranceProvider;
    }

    public ISceneIconProvider getSceneIconProvider() {
        return getBuilder().sceneIconProvider;
    }

    @Override
    public SmartHomeAdapterContract getConfigAdapter() {
        // Assumes the adapter held by BaseAppConfig implements SmartHomeAdapterContract, otherwise
        // this cast throws ClassCastException; SmartHomeUtil.getDrawableResId resolves its keys
        // through this adapter.
        return (SmartHomeAdapterContract) super.getConfigAdapter();
    }

    public static class Builder extends BaseBuilder<Builder> {

        /**
         * Each flag family has its own bit values and its own field, so values repeat across
         * families (scene, device, home, assistant, channel and room all start at 0x1); pass a
         * constant only to the add method of its own family, or it sets an unrelated option.
         */
        public static final int FLAG_SCENE_EDGE_GATEWAY_MODE = 0x00000001;
        public static final int FLAG_SCENE_RESERVE_CONTENT_BACKGROUND_COLOR = 0x00000002; // 不更改内容区的大背景
        public static final int FLAG_SCENE_FUNCTION_HIDE_SCENE_EXECUTE = 0x00000004; // 不显示情景执行行为
        public static final int FLAG_SCENE_NOT_REMOVE_ACTION_AFTER_DELETE_SCENE = 0x00000008; // 删除情景时候，情景的行为保存
        /**
         * SOURCE retention means the IntDef check runs only in lint and the IDE; at run time any
         * int is accepted and ORed in.
         */
        @IntDef(flag = true, value = {
                FLAG_SCENE_EDGE_GATEWAY_MODE,
                FLAG_SCENE_RESERVE_CONTENT_BACKGROUND_COLOR,
                FLAG_SCENE_FUNCTION_HIDE_SCENE_EXECUTE,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface SceneFlag{}

        private int sceneFlag;// 情景模式

        /**
         * Device bits sit in different hex digits (0x1, 0x10, 0x100, 0x200, 0x400) but are all
         * distinct, so any combination can still be decoded bit by bit.
         */
        public static final int FLAG_DEVICE_ALI_ADD_SCAN_CODE = 0x00000001; // 添加扫码按钮
        public static final int FLAG_DEVICE_XLINK_LOCAL_CONNECTION = 0x00000010; // 启用局域网连接
        public static final int FLAG_DEVICE_DISPLAY_SINGLE_PRODUCT_SELECTION = 0x00000100; //仅显示单一的分类获产品选项
        public static final int FLAG_DEVICE_DISPLAY_GATEWAY_SUPPORT_DEVICE_INFO = 0x00000200;
        public static final int FLAG_DEVICE_DISPLAY_LIST_ITEM_CAN_DRAG_ORDER = 0x00000400; // 设备显示列表支持拖动排序
        @IntDef(flag = true, value = {
                FLAG_DEVICE_ALI_ADD_SCAN_CODE,
                FLAG_DEVICE_XLINK_LOCAL_CONNECTION,
                FLAG_DEVICE_DISPLAY_SINGLE_PRODUCT_SELECTION,
                FLAG_DEVICE_DISPLAY_GATEWAY_SUPPORT_DEVICE_INFO,
                FLAG_DEVICE_DISPLAY_LIST_ITEM_CAN_DRAG_ORDER,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface DeviceFlag{}

        private int deviceFlag;        // 设备相关的配置

        /**
         * Example: addHomeFlag(FLAG_HOME_MODE_MULTI_HOME).addHomeFlag(FLAG_HOME_ALLOW_CREATE_HOME)
         * leaves homeFlag at 0x801; adding either again changes nothing.
         */
        public static final int FLAG_HOME_MODE_MULTI_HOME = 0x00000001; // 多个家庭模式
        public static final int FLAG_HOME_MODE_DEPENDENT = 0x00000002; // 子母家庭模式
        @Deprecated
        public static final int FLAG_HOME_MODE_MULTI_GATEWAYS = 0x00000004;
        public static final int FLAG_HOME_MODE_INSTALL = 0x00000008;    // 安装模式
        public static final int FLAG_HOME_MINOR_PAGE = 0x00000100; // 副页
        public static final int FLAG_HOME_DISALLOW_ADD_DEVICE = 0x00000200;
        public static final int FLAG_HOME_SELECT_HOME_BY_POPUP_WINDOW = 0x00000400;
        public static final int FLAG_HOME_ALLOW_CREATE_HOME = 0x00000800;


        @IntDef(flag = true, value = {
                FLAG_HOME_MODE_MULTI_HOME,
                FLAG_HOME_MODE_DEPENDENT,
                FLAG_HOME_MODE_INSTALL,
                FLAG_HOME_MINOR_PAGE,
                FLAG_HOME_DISALLOW_ADD_DEVICE,
                FLAG_HOME_SELECT_HOME_BY_POPUP_WINDOW,
                FLAG_HOME_ALLOW_CREATE_HOME,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface HomeFlag{}

        private int homeFlag;

        /**
         * Holds FLAG_CHANNEL_* bits added through addAliChannelFlag, whose parameter carries the
         * ChannelFlag check.
         */
        private int aliChannelFlag;

        public static final int FLAG_ASSISTANT_DEVICE_POINT_NOT_ALLOW_DELETE = 0x00000001;
        public static final int FLAG_ASSISTANT_DEVICE_POINT_NOT_ALLOW_CUSTOM_CREATE = 0x00000002;
        @IntDef(flag = true, value = {
                FLAG_ASSISTANT_DEVICE_POINT_NOT_ALLOW_DELETE,
                FLAG_ASSISTANT_DEVICE_POINT_NOT_ALLOW_CUSTOM_CREATE,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface AssistantFlag{}
        private int assistantFlag;

        public static final int FLAG_CHANNEL_DEVICE_SET_PROPERTY = 0x00000001;
        public static final int FLAG_CHANNEL_DEVICE_GET_PROPERTY = 0x00000002;
        public static final int FLAG_CHANNEL_DEVICE_SYNC_PROPERTY = 0x00000004;
        public static final int FLAG_CHANNEL_DEVICE_STATE = 0x00000008;
        @IntDef(flag = true, value = {
                FLAG_CHANNEL_DEVICE_SET_PROPERTY,
                FLAG_CHANNEL_DEVICE_GET_PROPERTY,
                FLAG_CHANNEL_DEVICE_SYNC_PROPERTY,
                FLAG_CHANNEL_DEVICE_STATE,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface ChannelFlag{}

        public static final int FLAG_ROOM_SHOW_BACKGROUND_ENTRANCE = 0x00000001;
        @IntDef(flag = true, value = {
                FLAG_ROOM_SHOW_BACKGROUND_ENTRANCE,
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface RoomFlag{}
        private int roomFlag;

        private IAuthProcessor authProcessor;
        private INetworkClientProcessor clientProcessor;

        private String aliClientId;

        private boolean aliHomeLink;

        //region for style res
        private StyleResourceConfig styleConfig;
        //endregion for style

        private IVoicePlatformProvider voiceEntranceProvider;
        private ISceneIconProvider sceneIconProvider;

        /**
         * Installing a default StyleResourceConfig here keeps getStyleResourceConfig from
         * returning null when the caller never sets one; in that default
         * isDeviceCardUsingSimulatedIcon is false.
         */
        public Builder(BaseBuilder baseBuilder) {
            super(baseBuilder);
            // 初始一个默认的样式配置
            styleConfig = new StyleResourceConfig.Builder().build();
        }

        public Builder setAliClientId(String clientId) {
            this.aliClientId = clientId;
            return this;
        }

        /**
         * 添加场景模式
         * @param flag
         * @return
         */
        public Builder addSceneFlag(@SceneFlag int flag) {
            // Bits only accumulate: no method clears them, and OR with a bit already set leaves
            // the value unchanged. Example: adding 0x1 then 0x4 gives 0x5.
            this.sceneFlag = this.sceneFlag | flag;
            return this;
        }

        public Builder setAliHomeLink(boolean aliHomeLink) {
            this.aliHomeLink = aliHomeLink;
            return this;
        }

        /**
         * 添加设备管理模块的配置
         * @param flag
         * @return
         */
        public Builder addDeviceFlag(@DeviceFlag int flag) {
            this.deviceFlag = this.deviceFlag | flag;
            return this;
        }

        /**
         * 渠道设备的功能flag
         * @param flag
         * @return
         */
        public Builder addAliChannelFlag(@ChannelFlag int flag) {
            this.aliChannelFlag = aliChannelFlag | flag;
            return this;
        }

        /**
         * 添加家庭管理模块的配置
         * @param flag
         * @return
         */
        public Builder addHomeFlag(@HomeFlag int flag) {
            this.homeFlag = homeFlag | flag;
            return this;
        }

        public Builder addAssistantFlag(@AssistantFlag int flag) {
            this.assistantFlag = assistantFlag | flag;
            return this;
        }

        public Builder addRoomFlag(@RoomFlag int roomFlag){
            this.roomFlag |= roomFlag;
            return this;
        }



        /**
         * 设置提供的网络框架
         * @param clientProcessor
         * @param authProcessor
         * @return
         */
        public Builder setRetrofitInitParams(INetworkClientProcessor clientProcessor, IAuthProcessor authProcessor) {
            // Replaces both processors in one call; passing null for either clears that one.
            this.clientProcessor = clientProcessor;
            this.authProcessor = authProcessor;
            return this;
        }

        public Builder setStyleResourceConfig(StyleResourceConfig config) {
            // Replaces the constructor's default; null here makes getStyleResourceConfig return
            // null, and SmartHomeUtil's tint check then throws NullPointerException.
            this.styleConfig = config;
            return this;
        }

        public Builder setVoiceEntranceProvider(IVoicePlatformProvider provider) {
            this.voiceEntranceProvider = provider;
            return this;
        }

        public Builder setSceneIconProvider(ISceneIconProvider provider) {
            this.sceneIconProvider = provider;
            return this;
        }

        @Override
        public SmartHomeConfig build() {
            // Each call makes a new SmartHomeConfig around this same Builder.
            return new SmartHomeConfig(this);
        }
    }
}
