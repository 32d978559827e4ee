/*
 * Describes the latest package with a version string, a download url, a force_update flag and
 * illustration text.
 */
package cn.aldevia.api.model.pluginapi.response;

import com.google.gson.annotations.SerializedName;

/**
 * 最新安装包版本信息
 */
public class ResponsePluginGetApkLatestVersion {

    public String version;

    public String url;

    @SerializedName("force_update")
    public boolean forceUpdate;

    public String illustration;
}
