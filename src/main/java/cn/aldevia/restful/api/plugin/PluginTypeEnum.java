package cn.aldevia.restful.api.plugin;

/**
 * 插件类型，各自有独立的 appId 与访问令牌
 */
public enum PluginTypeEnum {
    ENVIRONMENTAL,
    FEEDBACK,
    OPERATE_MANAGER
}
