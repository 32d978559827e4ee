/*
 * Editable content of a scene, shared by Scene and by the create, modify and template requests,
 * which start from an existing value through the copy constructor.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

/**
 * 创建/修改场景的内容
 */
public class SceneCreated {
    public String name;

    public String icon;

    public String description;

    /**
     * A primitive int, so an unset type is written as 0.
     */
    public int type;

    @SerializedName("exec_mode")
    public String execMode;

    @SerializedName("display_option")
    public String displayOption;

    @SerializedName("edge_gateways")
    public List<SceneEdgeGateway> edgeGateways;

    public List<SceneThingTrigger> triggers;

    public SceneConditionObject conditions;

    public SceneActionObject actions;

    /**
     * Gson writes each map key as a JSON member name holding a ScenePushConfig object.
     */
    @SerializedName("push_config")
    public Map<String, ScenePushConfig> pushConfig;

    /**
     * Lets Gson and callers build an empty scene and then fill it field by field.
     */
    public SceneCreated() {
    }
    /**
     * Makes a shallow copy, so the lists, the map and the nested objects are shared with the
     * source and editing them in one changes the other; a null argument throws
     * NullPointerException.
     */
    public SceneCreated(SceneCreated created) {
        this.name = created.name;
        this.icon = created.icon;
        this.description = created.description;
        this.type = created.type;
        this.execMode = created.execMode;
        this.displayOption = created.displayOption;
        this.edgeGateways = created.edgeGateways;
        this.triggers = created.triggers;
        this.conditions = created.conditions;
        this.actions = created.actions;
        this.pushConfig = created.pushConfig;
    }
}
