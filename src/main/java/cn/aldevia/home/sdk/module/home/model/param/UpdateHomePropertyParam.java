/*
 * Input to updateHomeProperty: a home id and a free-form property map.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class UpdateHomePropertyParam {

    @SerializedName("home_id")
    public String homeId;

    public Map<String, Object> properties;
}
