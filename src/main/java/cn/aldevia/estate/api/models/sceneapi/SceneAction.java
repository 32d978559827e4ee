/*
 * One scene action, pointing at a thing by id, product and mac, with a service name and an untyped
 * input map.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class SceneAction {
    public String type;

    public String xnms;

    @SerializedName("thing_id")
    public String thingId;

    @SerializedName("product_id")
    public String productId;

    public String mac;

    /**
     * A primitive int, so an unset thing state is sent as 0.
     */
    @SerializedName("thing_state")
    public int thingState;

    public String service;

    public Map<String, Object> input;

    @SerializedName("scene_id")
    public String sceneId;

    public String description;

    /**
     * Defaults to false, and being primitive it is always written by Gson.
     */
    public boolean enable;

    /**
     * Because this no-arg constructor exists, Gson builds instances through it when reading JSON.
     */
    public SceneAction() {
    }
    /**
     * Sets only the action type; every other field keeps its default.
     */
    public SceneAction(String type) {
        this.type = type;
    }
}
