/*
 * Request body naming the scene to run under the scene_id key.
 */
package cn.aldevia.estate.api.models.sceneapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestSceneExecuteScene {
    @SerializedName("scene_id")
    public String sceneId;
}
