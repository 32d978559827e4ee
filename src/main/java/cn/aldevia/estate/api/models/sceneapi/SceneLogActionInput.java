/*
 * One logged input: the field name, value specs, value and symbol, all kept as strings.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;

public class SceneLogActionInput {
    @SerializedName("field_name")
    public String fieldName;

    @SerializedName("value_specs")
    public String valueSpecs;

    public String value;

    public String symbol;
}
