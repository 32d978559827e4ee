/*
 * Request body that fills in a scene, sending triggers, conditions and actions as strings as
 * SceneIncomplete does, plus an icon and push settings.
 */
package cn.aldevia.estate.api.models.sceneapi.request;

import cn.aldevia.estate.api.models.sceneapi.ScenePushConfig;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class RequestSceneCompleteIncompleteScene {
    public String icon;

    public String triggers;

    public String conditions;

    public String actions;

    @SerializedName("push_config")
    public Map<String, ScenePushConfig> pushConfig;
}
