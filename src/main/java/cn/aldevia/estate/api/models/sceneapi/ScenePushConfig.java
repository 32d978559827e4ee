/*
 * Push settings for one entry of a scene's push_config map.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

public class ScenePushConfig {
    @SerializedName("app_id")
    public String appId;

    public String content;
}
