/*
 * Condition list of a scene, plus an operation_type string sent alongside it.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SceneConditionObject {
    @SerializedName("operation_type")
    public String operationType;

    public List<SceneCondition> list;
}
