/*
 * Gson model of one log entry, with the actions that ran and the devices involved.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 场景执行日志
 */
public class SceneLogDetail {
    public String id;

    @SerializedName("scene_id")
    public String sceneId;

    public String name;

    @SerializedName("create_time")
    public String createTime;

    /**
     * Untyped, so Gson yields a map, list, string, number or boolean, whichever the JSON holds.
     */
    public Object push;

    public List<SceneLogAction> actions;

    public List<SceneLogDevice> devices;
}
