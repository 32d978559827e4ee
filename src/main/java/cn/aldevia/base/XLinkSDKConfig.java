/*
 * Connection and debug settings assembled with the nested Builder. The private constructor copies
 * each builder value once and the class exposes only getters, so a built config does not change.
 * Unset options take the builder's defaults.
 */
package cn.aldevia.base;

/**
 * SDK的初始化配置
 */

public class XLinkSDKConfig {

    private String apiHost;

    private int apiPort;

    private String cloudHost;

    private int cloudPort;

    private boolean enableSSL;

    private String corpId;

    private boolean isDebug;


    /**
     * Values are copied, so changing the builder after build leaves earlier configs untouched.
     */
    private XLinkSDKConfig(Builder builder) {
        apiHost = builder.apiHost;
        apiPort = builder.apiPort;
        cloudHost = builder.cloudHost;
        cloudPort = builder.cloudPort;
        enableSSL = builder.enableSSL;
        corpId = builder.corpId;
        isDebug = builder.isDebug;
    }

    public String getApiHost() {
        return apiHost;
    }

    public int getApiPort() {
        return apiPort;
    }

    public String getCloudHost() {
        return cloudHost;
    }

    public int getCloudPort() {
        return cloudPort;
    }

    public boolean isEnableSSL() {
        return enableSSL;
    }

    public String getCorpId() {
        return corpId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * XLinkSDKConfig 构建器
     */
    public static final class Builder {
        private String apiHost;
        private int apiPort;
        private String cloudHost;
        private int cloudPort;
        private boolean enableSSL;
        private String corpId;
        private boolean isDebug;

        /**
         * Defaults: empty hosts and corpId, apiPort 80, cloudPort 1883, SSL off and debug on, so a
         * config built without isDebug(false) reports debug mode.
         */
        public Builder() {
            apiHost = "";
            apiPort = 80;
            cloudHost = "";
            cloudPort = 1883;
            enableSSL = false;
            corpId = "";
            isDebug = true;
        }

        public Builder apiHost(String val) {
            // No validation in any setter: null hosts or out-of-range ports are stored as given.
            apiHost = val;
            return this;
        }

        public Builder apiPort(int val) {
            apiPort = val;
            return this;
        }

        public Builder cloudHost(String val) {
            cloudHost = val;
            return this;
        }

        public Builder cloudPort(int val) {
            cloudPort = val;
            return this;
        }

        public Builder enableSSL(boolean val) {
            enableSSL = val;
            return this;
        }

        public Builder corpId(String val) {
            corpId = val;
            return this;
        }

        public Builder isDebug(boolean val) {
            isDebug = val;
            return this;
        }

        public XLinkSDKConfig build() {
            // Each call returns a new config, so one builder can produce several configs.
            return new XLinkSDKConfig(this);
        }
    }
}
