/*
 * A scene record that carries both an id and a scene_id, along with name, type, enable flag,
 * source and creation time.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

/**
 * 未完成（待补全）的场景，triggers/conditions/actions 为 JSON 文本
 */
public class SceneIncomplete {
    public String id;

    @SerializedName("scene_id")
    public String sceneId;

    public String name;

    public int type;

    public boolean enable;

    public int from;

    @SerializedName("create_time")
    public String createTime;

    /**
     * Gson accepts these three keys only when the JSON holds them as strings; a JSON object in
     * their place makes parsing fail.
     */
    public String triggers;

    public String conditions;

    public String actions;
}
