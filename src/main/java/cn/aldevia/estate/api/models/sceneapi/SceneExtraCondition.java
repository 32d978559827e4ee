/*
 * One comparison: a field, a compare type and a compare value, all sent as strings.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

public class SceneExtraCondition {
    public String field;

    @SerializedName("compare_type")
    public String compareType;

    @SerializedName("compare_value")
    public String compareValue;
}
