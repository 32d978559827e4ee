/*
 * Gson model of one scene condition, pointing at a thing by id, product and mac.
 */
package cn.aldevia.estate.api.models.sceneapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 限制条件：time_range 或 tml_attribute
 */
public class SceneCondition {
    /**
     * Defaults to tml_attribute, so a new condition is an attribute check unless its type is
     * reassigned.
     */
    public String type = "tml_attribute";

    public String xnms;

    @SerializedName("thing_id")
    public String thingId;

    @SerializedName("product_id")
    public String productId;

    public String mac;

    @SerializedName("thing_state")
    public int thingState;

    /**
     * Time window used by the time_range type; when it is left null, Gson omits it.
     */
    public SceneTimeRangeParams params;

    public List<SceneExtraCondition> condition;
}
