package cn.aldevia.api.model.pluginapi.response;

public class ResponsePluginGetApkLatestVersion {
}
