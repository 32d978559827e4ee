/*
 * Holds the settings for starting the home SDK: server endpoints, SSL and debug flags, the user, a
 * resource string, a protocol flag, the send-data policy, local connection, and lists of adapters
 * and device configurators. Values are collected on the mutable Builder and copied into an
 * XGHomeConfig by build(). The config has only getters, so its fields are not reassigned after
 * construction. The adapter and configurator lists reach other classes in cn.aldevia.home.sdk
 * through package-private getters.
 */
package cn.aldevia.home.sdk;

import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.module.device.XGDeviceConfigurator;
import cn.aldevia.home.sdk.module.user.model.XGUser;
import cn.aldevia.sdk.v5.manager.XLinkSendDataPolicy;

import java.util.ArrayList;
import java.util.List;

public class XGHomeConfig {

    private String corpId;
    private String apiServerHost;
    private int apiServerPort;
    private String cloudServerHost;
    private int cloudServerPort;
    private boolean enableSSL;
    private boolean debug;

    private XGUser user;
    private String resource;
    private int protocolFlag;

    /**
     * The constructor always overwrites this initializer with the Builder's value, which also
     * defaults to CLOUD_FIRST; a null given to setSendDataPolicy ends up here as null.
     */
    private XLinkSendDataPolicy sendDataPolicy = XLinkSendDataPolicy.CLOUD_FIRST;
    private boolean localConnect = false;

    /**
     * Starts as an empty list, so the getter does not return null when the Builder's list was
     * never set.
     */
    private List<XGHomeAdapter> adapters = new ArrayList<>();
    private List<XGDeviceConfigurator> configurators = new ArrayList<>();

    private XGHomeConfig(Builder builder) {
        this.corpId = builder.corpId;
        this.apiServerHost = builder.apiServerHost;
        this.apiServerPort = builder.apiServerPort;
        this.cloudServerHost = builder.cloudServerHost;
        this.cloudServerPort = builder.cloudServerPort;
        this.enableSSL = builder.enableSSL;
        this.debug = builder.debug;
        this.user = builder.user;
        this.resource = builder.resource;
        this.protocolFlag = builder.protocolFlag;
        this.sendDataPolicy = builder.sendDataPolicy;
        this.localConnect = builder.localConnect;
        // A list given to the Builder is kept by reference, not copied, so later changes the
        // caller makes to that list show up here, and two configs built from the same Builder
        // share it.
        if (builder.adapters != null) {
            this.adapters = builder.adapters;
        }
        if (builder.configurators != null) {
            this.configurators = builder.configurators;
        }
    }

    public String getCorpId() {
        return corpId;
    }

    public String getApiServerHost() {
        return apiServerHost;
    }

    public int getApiServerPort() {
        return apiServerPort;
    }

    public String getCloudServerHost() {
        return cloudServerHost;
    }

    public int getCloudServerPort() {
        return cloudServerPort;
    }

    public boolean isEnableSSL() {
        return enableSSL;
    }

    public boolean isDebug() {
        return debug;
    }

    public XGUser getUser() {
        return user;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Returns the value set by setSupportProtocolVersion, or 2 when the Builder never set it.
     */
    public int getProtocolVersionFlag() {
        return protocolFlag;
    }

    public XLinkSendDataPolicy getSendDataPolicy() {
        return sendDataPolicy;
    }

    public boolean isLocalConnect() {
        return localConnect;
    }

    /**
     * Package-private, for use inside cn.aldevia.home.sdk only.
     */
    List<XGHomeAdapter> getAdapters() {
        // Returns the live list, so package code that adds to it changes this config.
        return adapters;
    }

    List<XGDeviceConfigurator> getDeviceConfigurators() {
        return configurators;
    }

    public static class Builder{
        private String corpId;
        private String apiServerHost;
        private int apiServerPort;
        private String cloudServerHost;
        private int cloudServerPort;
        private boolean enableSSL;
        private boolean debug;

        private XGUser user;
        private String resource;
        /**
         * Default used when setSupportProtocolVersion is not called; e.g. new
         * Builder().build().getProtocolVersionFlag() returns 2.
         */
        private int protocolFlag = 2;

        private XLinkSendDataPolicy sendDataPolicy = XLinkSendDataPolicy.CLOUD_FIRST;
        private boolean localConnect = false;

        private List<XGHomeAdapter> adapters;
        private List<XGDeviceConfigurator> configurators;

        public Builder() {
        }

        public Builder setCorpId(String corpId) {
            this.corpId = corpId;
            return this;
        }

        /**
         * Host and port are set together and are not checked; without this call the config holds a
         * null host and port 0, and setCloudServer behaves the same way.
         */
        public Builder setApiServer(String host, int port) {
            this.apiServerHost = host;
            this.apiServerPort = port;
            return this;
        }

        public Builder setCloudServer(String host, int port) {
            this.cloudServerHost = host;
            this.cloudServerPort = port;
            return this;
        }

        public Builder setEnableSSL(boolean enableSSL) {
            this.enableSSL = enableSSL;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAdapters(List<XGHomeAdapter> adapters) {
            this.adapters = adapters;
            return this;
        }

        public Builder setDeviceConfigurators(List<XGDeviceConfigurator> configurators) {
            this.configurators = configurators;
            return this;
        }

        public Builder setXGUser(XGUser user){
            this.user = user;
            return this;
        }

        public Builder setResource(String resource) {
            this.resource = resource;
            return this;
        }

        public Builder setSupportProtocolVersion(int flag) {
            this.protocolFlag = flag;
            return this;
        }

        public Builder setSendDataPolicy(XLinkSendDataPolicy policy) {
            this.sendDataPolicy = policy;
            return this;
        }

        public Builder setLocalConnect(boolean enable) {
            this.localConnect = enable;
            return this;
        }

        /**
         * Each call creates a new config from the current Builder values, so the Builder can be
         * changed and built again.
         */
        public XGHomeConfig build() {
            return new XGHomeConfig(this);
        }
    }
}
