/*
 * Adds an id, a status and a creation time to the SceneCreated content.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

/**
 * 场景
 */
public class Scene extends SceneCreated {
    public String id;

    public int status;

    @SerializedName("create_time")
    public String createTime;
}
