/*
 * Holds the REST client settings in one shared instance: server URL and port, whether the raw
 * token may be used as the Authorization value, a data point count and a plugin ID per plugin
 * type. Values start at the class defaults and change only through the setters. getServerHost
 * joins URL and port and passes the result to ServerSetting.apply. Fields are plain and
 * unsynchronized, so every getInstance caller sees the same mutable state.
 */
package cn.aldevia.restful;

import cn.aldevia.base.config.ServerSetting;

import cn.aldevia.restful.api.plugin.PluginTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * XLink Restful API 一些常用配置项
 *
 */
public class XLinkApiConfig {

    public static final int DEFAULT_SERVER_PORT = 443;

    public static final String DEFAULT_SERVER_URL = "https://api2.aldevia.cn";

    private boolean mAllowUsingOriginalToken = false;

    private String mServerUrl = DEFAULT_SERVER_URL;
    private int mServerPort = DEFAULT_SERVER_PORT;

    /**
     * 数据点数量默认值
     */
    public static final int DEFAULT_MAX_DATA_POINT_NUMBER = 200;
    /**
     * 数据点数量
     */
    private int mDataPointCount = DEFAULT_MAX_DATA_POINT_NUMBER;

    /**
     * Keyed by plugin type; a type with no entry yields null from getPluginId.
     */
    private Map<PluginTypeEnum, String> mPluginIdMap = new HashMap<>();

    /**
     * 获取是否允许用原始的Token作为Authorization字段值
     *
     * @return 是否允许用原始的Token作为Authorization字段值
     */
    public boolean isAllowUsingOriginalToken() {
        return mAllowUsingOriginalToken;
    }

    /**
     * 设置是否允许用原始的Token作为Authorization字段值
     *
     * @param allowUsingOriginalToken 是否允许用原始的Token作为Authorization字段值，默认为false
     */
    public void setAllowUsingOriginalToken(boolean allowUsingOriginalToken) {
        mAllowUsingOriginalToken = allowUsingOriginalToken;
    }

    /**
     * 服务器地址
     */
    public String getServerUrl() {
        return mServerUrl;
    }

    /**
     * 设置服务器地址，去掉末尾的"/"
     */
    public void setServerUrl(String serverAddress) {
        // Only one trailing slash is removed: "a/" becomes "a", but "a//" becomes "a/". A null
        // address throws NullPointerException from endsWith.
        if (serverAddress.endsWith("/")) {
            mServerUrl = serverAddress.substring(0, serverAddress.length() - 1);
        } else {
            mServerUrl = serverAddress;
        }
    }

    /**
     * 服务器端口
     */
    public int getServerPort() {
        return mServerPort;
    }

    /**
     * 设置服务器端口
     */
    public void setServerPort(int serverPort) {
        mServerPort = serverPort;
    }

    /**
     * 服务器Host
     */
    public String getServerHost() {
        // The argument is URL + ":" + port; with the defaults that is the default URL followed by
        // ":443".
        return ServerSetting.apply(mServerUrl + ":" + mServerPort);
    }

    /**
     * 获取数据点数量
     *
     * @return 数据点数量
     * @deprecated 不需要自己设置
     */
    @Deprecated
    public int getDataPointCount() {
        return mDataPointCount;
    }

    /**
     * 设置数据点数量
     *
     * @param dataPointCount 数据点数量
     * @deprecated 不需要自己设置
     */
    @Deprecated
    public void setDataPointCount(int dataPointCount) {
        mDataPointCount = dataPointCount;
    }

    /**
     * 获取插件特定的PluginId {@link #setPluginId} {@link #setPluginIds}
     *
     * @param type 插件的类型
     * @return PluginId
     */
    public String getPluginId(PluginTypeEnum type) {
        if (type == null) {
            return null;
        }
        return mPluginIdMap.get(type);
    }

    /**
     * 设置插件特定的PluginId
     *
     * @param type           插件的类型 {@link #getPluginId}
     * @param accessToken PluginId
     */
    public void setPluginId(PluginTypeEnum type, String accessToken) {
        if (type == null) {
            return;
        }
        // A null type is ignored; setting a type again replaces its earlier ID.
        mPluginIdMap.put(type, accessToken);
    }

    /**
     * 设置插件特定的PluginId <br/>
     * 可一次性设置多个插件的PluginId
     *
     * @param pluginIdMap 存储不同的插件对应的PluginId
     * @see #setPluginId(PluginTypeEnum, String)
     * @see #getPluginId(PluginTypeEnum)
     */
    public void setPluginIds(Map<PluginTypeEnum, String> pluginIdMap) {
        // Merges into the existing map, so types absent from the argument keep their IDs. A null
        // map throws NullPointerException from putAll.
        mPluginIdMap.putAll(pluginIdMap);
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * once and lazily without explicit locking.
     */
    private static class LazyHolder {
        private static final XLinkApiConfig INSTANCE = new XLinkApiConfig();
    }

    public static XLinkApiConfig getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 获取默认配置，与 {@link #getInstance()} 相同
     *
     * @return 默认配置对象
     */
    public static XLinkApiConfig defaultConfig() {
        return getInstance();
    }
}
