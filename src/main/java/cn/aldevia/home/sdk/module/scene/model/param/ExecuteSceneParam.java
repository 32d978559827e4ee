/*
 * The same home_id and scene_id pair as DeleteSceneParam, sent to executeScene.
 */
package cn.aldevia.home.sdk.module.scene.model.param;

import com.google.gson.annotations.SerializedName;

public class ExecuteSceneParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("scene_id")
    public String sceneId;
}
