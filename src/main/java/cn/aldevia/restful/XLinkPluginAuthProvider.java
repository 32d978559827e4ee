/*
 * Keyed by plugin type: each type has its own app id and token, and only the token can be
 * replaced.
 */
package cn.aldevia.restful;

import cn.aldevia.restful.api.plugin.PluginTypeEnum;

/**
 * 各插件的 appId 与访问令牌
 */
public interface XLinkPluginAuthProvider {

    String getPluginAppId(PluginTypeEnum typeEnum);

    String getPluginAccessToken(PluginTypeEnum typeEnum);

    void setPluginAccessToken(PluginTypeEnum typeEnum, String accessToken);
}
