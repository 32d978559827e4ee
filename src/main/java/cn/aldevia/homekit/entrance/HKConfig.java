/*
 * Carries the host app's settings into the home-kit shell. Values are set through the chained
 * Builder, and build() wraps that same Builder object instead of copying it, so later Builder
 * calls still change what the HKConfig reports. HKShellModuleAdapter reads the Builder fields
 * directly through package access, while outside code sees only the push flag and the free-form
 * params map.
 */
package cn.aldevia.homekit.entrance;

import cn.aldevia.homekit.interfaces.IUserStateListener;
import cn.aldevia.login.LoginConfig;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class HKConfig {

    Builder builder;

    private HKConfig(Builder builder) {
        this.builder = builder;
    }

    protected Builder getBuilder() {
        return builder;
    }

    public boolean isRegisterPush() {
        return builder.registerPush;
    }

    // A key mapped to null counts as absent, the same as a key never added.
    public boolean hasParams(String key) {
        return builder.paramsMap.get(key) != null;
    }

    // The cast is unchecked, so a wrongly typed value is not caught here; the ClassCastException
    // appears where the caller uses the result. A null value, like a missing key, yields
    // defaultValue.
    public <T> T getParamsAsTargetType(String key, T defaultValue) {
        Object object = builder.paramsMap.get(key);

        return object != null ? (T) object : defaultValue;
    }

    public static class Builder {
        protected boolean debug;// 是否为调试模式
        protected String apiHost;// api 服务器的地址
        protected int apiPort;// api 服务器的端口
        protected String cloudHost;// cloud 服务器的地址
        protected int cloudPort;// cloud 服务器的端口
        protected boolean ssl;// 是否使用 Https
        protected String appId;// App的 Id
        protected String corpId;// 企业 Id
        protected String corpName;//企业名称
        protected String apkName;
        protected int appIcon;
        protected int versionCode;
        protected String versionName;
        /**
         * Drawable resource name that initSubModule resolves to an id through
         * CommonUtil.getDrawableId on the host application.
         */
        protected String apkIconName;
        protected String aliHomlinkAppKey;// 阿里 HomeLink 的 AppKey
        protected String authResource;
        protected String messageSocialId = "SQFW789456"; // no setter: MessageConfig's default publish id
        protected LoginConfig.EntranceProvider provider;
        /**
         * When true, HomeKit.initModuleWithDefaultConfig also starts the push module; defaults to
         * false.
         */
        protected boolean registerPush;
        protected IUserStateListener tokenInvalidListener;
        /**
         * Each entry is copied into the base config as a dynamic parameter; adding a key twice
         * keeps the last value.
         */
        protected Map<String, Object> paramsMap=new HashMap<>();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setApiHost(String host) {
            this.apiHost = host;
            return this;
        }

        public Builder setApiPort(int port) {
            this.apiPort = port;
            return this;
        }

        public Builder setCloudHost(String host) {
            this.cloudHost = host;
            return this;
        }

        public Builder setCloudPort(int port) {
            this.cloudPort = port;
            return this;
        }

        public Builder setSsl(boolean ssl) {
            this.ssl = ssl;
            return this;
        }


        public Builder setAuthResource(String authResource) {
            this.authResource = authResource;
            return this;
        }

        public Builder setCorpId(String corpId) {
            this.corpId = corpId;
            return this;
        }

        public Builder setApkIconName(String apkIconName) {
            this.apkIconName = apkIconName;
            return this;
        }

        public Builder setApkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }


        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setAliHomlinkAppKey(String aliHomlinkAppKey) {
            this.aliHomlinkAppKey = aliHomlinkAppKey;
            return this;
        }

        public Builder setCorpName(String corpName) {
            this.corpName = corpName;
            return this;
        }

        public Builder setRegisterPush(boolean registerPush) {
            this.registerPush = registerPush;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }


        public Builder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public Builder setEntranceProvider(LoginConfig.EntranceProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder setTokenInvalidListener(IUserStateListener listener) {
            tokenInvalidListener = listener;
            return this;
        }

        public Builder addParams(String key, Object value) {
            paramsMap.put(key, value);
            return this;
        }

        /**
         * Wraps this Builder rather than a snapshot, so one Builder should not be reused for
         * configs meant to differ.
         */
        public HKConfig build() {
            return new HKConfig(this);
        }
    }
}
