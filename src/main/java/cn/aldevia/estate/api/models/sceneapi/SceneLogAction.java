/*
 * One action entry in a scene log, with its result and its inputs.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SceneLogAction {
    public String type;

    @SerializedName("thing_id")
    public String thingId;

    /**
     * Typed as Object, so Gson yields a String, Double, map or list to match the JSON value.
     */
    @SerializedName("scene_id")
    public Object sceneId;

    @SerializedName("scene_name")
    public String sceneName;

    public boolean enable;

    public int result;

    public List<SceneLogActionInput> inputs;
}
