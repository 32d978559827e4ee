/*
 * Used by both addUserProperties and setUserProperties: a user_id plus a String-to-Object
 * properties map.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class UpdateUserPropertiesParam {

    @SerializedName("user_id")
    public String userId;

    public Map<String, Object> properties;
}
