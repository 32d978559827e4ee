/*
 * Request for SceneRepository.updateScene; it names the scene by home_id and scene_id and carries
 * a SceneStatus where CreateSceneParam carries a SceneType.
 */
package cn.aldevia.home.sdk.module.scene.model.param;

import cn.aldevia.home.sdk.module.scene.model.XGAction;
import cn.aldevia.home.sdk.module.scene.model.XGCondition;
import cn.aldevia.home.sdk.module.scene.model.XGTrigger;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class UpdateSceneParam {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("scene_id")
    public String sceneId;

    public String name;

    public String icon;

    public XGRestfulEnum.SceneStatus status;

    public String description;

    /**
     * Base-typed lists, so any XGTrigger, XGCondition or XGAction subclass can be placed here.
     */
    public List<XGTrigger> triggers;

    public List<XGCondition> conditions;

    public List<XGAction> actions;

    @SerializedName("push_config")
    public Map<String, Object> pushConfig;
}
