/*
 * Holds app-wide settings made through a fluent builder. newBuilder gives a BaseBuilder whose
 * setters fill fields and return it typed as B, so subclass builders can chain their own setters,
 * and build wraps it in a BaseAppConfig. The config keeps the builder itself rather than a copy,
 * and each getter reads the builder's field at call time. Feature switches are bits OR-ed into one
 * int, and free-form values live in a string-keyed map that this code never interprets.
 * createNewBuilder and withBuilder copy one builder's settings into another so a variant can be
 * made without changing the first.
 */
package cn.aldevia.base;

import android.text.TextUtils;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目app配置
 */
@SuppressWarnings("unused")
public class BaseAppConfig {
    /**
     * This is the same builder instance passed to the constructor, so setters called on it after
     * build still change what this config returns.
     */
    private BaseAppConfig.BaseBuilder builder;

    public static BaseBuilder newBuilder() {
        return new BaseBuilder();
    }

    protected BaseAppConfig(BaseBuilder builder) {
        // A missing adapter fails at build time with NullPointerException; an empty adapter object
        // is accepted.
        if (builder.configAdapter == null) {
            throw new NullPointerException("builder config [" + builder.getClass().getCanonicalName() + "] adapter can't be null，call #setConfigAdapter() is required. you can set a empty BaseConfigAdapter() if you needn't this adapter");
        }
        // This only logs a warning. With defaults, appName is "app", which is non-empty, and
        // appIcon is 0, so a build that sets neither still logs this line.
        if (!TextUtils.isEmpty(builder.appName) && builder.appIcon == 0) {
            LogUtil.e("warning !!! == == == app name has set but app icon hasn't set == == ==");
        }
        this.builder = builder;
    }

    protected <T extends BaseBuilder> T getBuilder() {
        // Unchecked cast: if a caller expects a builder subtype other than the stored one, the
        // ClassCastException appears where the caller uses the result.
        return (T) builder;
    }

    public BaseBuilder createNewBuilder() {
        // The result is a plain BaseBuilder, so fields that exist only in a subclass builder are
        // not carried over; the adapter is shared and the dynamic map is copied.
        return new BaseBuilder(getBuilder());
    }

    /** 自定义配置项 adapter -----------------------------------------------------*/
    @SuppressWarnings("unchecked")
    public <A extends IBaseConfigAdapterContract> A getConfigAdapter() {
        // Unchecked cast to whatever adapter type the caller expects; isCorrectedConfigAdapterType
        // can test the type beforehand.
        return (A) builder.configAdapter;
    }

    /** 自定义配置项 adapter End--------------------------------------------------*/

    /** app 配置项 --------------------------------------------------------------*/
    public String getAppProjectName() {
        return builder.appProjectName;
    }

    public boolean isDebug() {
        return builder.isDebug;
    }

    public String getAppId() {
        return builder.appId;
    }

    public String getIosAppId() {
        return builder.iosAppId;
    }

    public String getCorpId() {
        return builder.corpId;
    }

    public String getCorpName() {
        return builder.corpName;
    }

    public String getApkName() {
        return builder.apkName;
    }

    public String getAppName() {
        return builder.appName;
    }

    public int getAppVersionCode() {
        return builder.appVersionCode;
    }

    public String getAppVersionName() {
        return builder.appVersionName;
    }

    public int getAppIcon() {
        return builder.appIcon;
    }

    public String getApiHost() {
        return builder.apiHost;
    }

    public int getApiPort() {
        return builder.apiPort;
    }

    public String getCloudHost() {
        return builder.cloudHost;
    }

    public int getCloudPort() {
        return builder.cloudPort;
    }

    public boolean isEnableSSL() {
        return builder.enableSSL;
    }

    public int getAppFlag() {
        return builder.appFlag;
    }

    public boolean hasAppFlag(int flag) {
        // Passes the stored bits and the queried flag to CommonUtil.containsFlag; for example,
        // appFlag 9 is FLAG_APP_CHECK_VERSION_AUTO_DISABLE (1) OR-ed with
        // FLAG_APP_ENABLE_VISITOR_MODE (8).
        return CommonUtil.containsFlag(getAppFlag(), flag);
    }

    public <T> T getDynamicConfigParam(String key) {
        // Returns null when no param was ever added or the key is absent; the cast is unchecked,
        // so a wrong T fails where the caller uses the value.
        return builder.dynamicConfigParams != null ? (T) builder.dynamicConfigParams.get(key) : null;
    }

    public boolean isCorrectedConfigAdapterType(Class<? extends IBaseConfigAdapterContract> configAdapterClass) {
        // Class.isInstance also accepts subclasses and implementations of the given type.
        return configAdapterClass.isInstance(getConfigAdapter());
    }

    /** app 配置项 End------------------------------------------------------------*/

    /**
     * 单项配置项的构造器
     */
    public static class BaseBuilder<B extends BaseBuilder> {
        /**
         * 自定义配置项的适配器
         */
        private IBaseConfigAdapterContract configAdapter;
        /**
         * 使用flag标记某些标记位
         */
        private int appFlag;

        /**
         * 项目代号
         */
        private String appProjectName = "";
        /**
         * 是否调试版，默认false
         */
        private boolean isDebug = false;
        /**
         * 开发者必须设置自己的app id
         */
        private String appId = "";
        /**
         * 开发者必须设置自己的app id
         */
        private String iosAppId = "";
        /**
         * 企业信息
         */
        private String corpId = "";
        /**
         * 企业信息，用来检查升级
         */
        private String corpName = "";
        /**
         * 最终apk的名称
         */
        private String apkName = "app.apk";
        /**
         * 一些提示信息可能需要
         */
        private String appName = "app";
        /**
         * app版本号
         */
        private int appVersionCode;
        /**
         * app版本名称
         */
        private String appVersionName = "";
        /**
         * 为了某些地方使用默认的icon，而不再每个地方使用自定义的icon时可以使用appicon
         */
        private int appIcon = 0;
        /**
         * api服务器地址
         */
        private String apiHost;
        /**
         * api服务器端口号
         */
        private int apiPort;
        /**
         * 云server服务器地址
         */
        private String cloudHost;
        /**
         * 云server服务器端口号
         */
        private int cloudPort;
        /**
         * 是否开启SSL
         */
        private boolean enableSSL;

        /**
         * 完整的动态配置参数，如果参数添加在后期会非常复杂，而且纯动态的参数非常罕见；
         * 动态的参数可以直接使用此字段添加，基础库不关心也不处理任何参数，运作方式与
         * flag相同，由业务层自己提供key值进行操作
         * @see #addAppFlag(int)
         */
        private Map<String, Object> dynamicConfigParams;

        /**
         * SOURCE retention drops this marker at compile time. It only documents that addAppFlag
         * takes one of the FLAG_ constants, which are distinct powers of two (1, 2, 4, 8) and so
         * can be combined.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface AppFlag {}

        /**
         * 禁止基础库使用自动检查升级的入口，一旦添加此标记，基础库将禁止自动检查升级功能
         */
        public static final int FLAG_APP_CHECK_VERSION_AUTO_DISABLE = 1;
        /**
         * 禁止基础库使用手动检查升级的入口，一旦添加此标记，基础库将禁止手动检查升级功能
         */
        public static final int FLAG_APP_CHECK_VERSION_MANUAL_DISABLE = 1 << 1;
        /**
         * 禁止升级时下载功能，一旦添加此标记，将禁止下载某些跟已经分发的版本兼容的新版本
         */
        public static final int FLAG_APP_CHECK_VERSION_DOWNLOAD_SUPPORTED_DISABLE = 1 << 2;
        /**
         * 启用游客模式，一旦添加标记，将启用某些业务需要的游客模式支持
         */
        public static final int FLAG_APP_ENABLE_VISITOR_MODE = 1 << 3;

        /**
         * Private, so outside code gets a builder through newBuilder or the copy constructor.
         */
        private BaseBuilder() {
        }

        public BaseBuilder(BaseBuilder builder) {
            // Every field comes from the given builder through withBuilder.
            withBuilder(builder);
        }

        protected int addFlag2Value(int flagValue, int flag) {
            // Bitwise OR: adding 4 to 1 gives 5, and adding a flag that is already present changes
            // nothing.
            return flagValue | flag;
        }

        protected int removeFlagFromValue(int flagValue, int flag) {
            // Clears only that bit: removing 1 from 5 gives 4, and removing an absent flag leaves
            // the value unchanged.
            return flagValue & ~flag;
        }

        public B addAppFlag(@AppFlag int flag) {
            // Flags accumulate across calls, and a value OR-ed from several flags adds all of them
            // at once.
            appFlag = addFlag2Value(appFlag, flag);
            // Unchecked cast to B so chained calls keep the subclass builder type; every setter
            // below returns this the same way.
            return (B) this;
        }

        public B appProjectName(String val) {
            appProjectName = val;
            return (B) this;
        }

        public B isDebug(boolean val) {
            isDebug = val;
            return (B) this;
        }

        public B appId(String val) {
            appId = val;
            return (B) this;
        }

        public B iosAppId(String val) {
            iosAppId = val;
            return (B) this;
        }

        public B corpId(String val) {
            corpId = val;
            return (B) this;
        }

        public B corpName(String val) {
            corpName = val;
            return (B) this;
        }

        public B apkName(String val) {
            apkName = val;
            return (B) this;
        }

        public B appName(String val) {
            appName = val;
            return (B) this;
        }

        public B appVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return (B) this;
        }

        public B appVersionName(String val) {
            appVersionName = val;
            return (B) this;
        }

        public B appIcon(int val) {
            appIcon = val;
            return (B) this;
        }

        public B apiHost(String val) {
            apiHost = val;
            return (B) this;
        }

        public B apiPort(int val) {
            apiPort = val;
            return (B) this;
        }

        public B cloudHost(String val) {
            cloudHost = val;
            return (B) this;
        }

        public B cloudPort(int val) {
            cloudPort = val;
            return (B) this;
        }

        public B enableSSL(boolean val) {
            enableSSL = val;
            return (B) this;
        }

        public B addDynamicConfigParam(String key, Object value) {
            if (dynamicConfigParams == null) {
                // The map is created on the first add, so a builder that never adds a param keeps
                // it null.
                dynamicConfigParams = new HashMap<>();
            }
            Object oldValue = dynamicConfigParams.put(key, value);
            // put returns the previous value, or null for a new key, and this line is logged on
            // every call in both cases.
            LogUtil.e("Builder", "the dynamic config param value=" + oldValue + " of  key=" + key + " already has been replaced by new value= " + value);
            return (B) this;
        }

        public B clearDynamicConfigParams() {
            if (dynamicConfigParams != null) {
                // Leaves an empty map in place rather than null; lookups then return null just as
                // before any add.
                dynamicConfigParams.clear();
            }
            return (B) this;
        }

        /** 自定义配置项 adapter -----------------------------------------------------*/
        public B setConfigAdapter(IBaseConfigAdapterContract adapter) {
            // Null is accepted here, but build then throws.
            configAdapter = adapter;
            return (B) this;
        }
        /** 自定义配置项 adapter end-------------------------------------------------*/

        public B withBuilder(BaseBuilder builder) {
            appProjectName = builder.appProjectName;
            isDebug = builder.isDebug;
            appId = builder.appId;
            iosAppId = builder.iosAppId;
            corpId = builder.corpId;
            corpName = builder.corpName;
            apkName = builder.apkName;
            appName = builder.appName;
            appVersionCode = builder.appVersionCode;
            appVersionName = builder.appVersionName;
            appIcon = builder.appIcon;
            apiHost = builder.apiHost;
            apiPort = builder.apiPort;
            cloudHost = builder.cloudHost;
            cloudPort = builder.cloudPort;
            enableSSL = builder.enableSSL;
            appFlag = builder.appFlag;
            // Each field is assigned from the source, and configAdapter is shared by reference
            // rather than duplicated.
            configAdapter = builder.configAdapter;
            if (builder.dynamicConfigParams != null) {
                // The new HashMap copies the entries, so later adds on either builder do not
                // affect the other, though the value objects are shared. If the source has no map,
                // this builder keeps its own: a target holding {a=1} stays {a=1}.
                dynamicConfigParams = new HashMap<>(builder.dynamicConfigParams);
            }
            return (B) this;
        }

        public BaseAppConfig build() {
            // Each call wraps this same builder, so configs built from one builder read identical
            // values.
            return new BaseAppConfig(this);
        }
    }
}
