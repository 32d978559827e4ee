/*
 * Request for clearSceneLog, scoped by the home_id it carries.
 */
package cn.aldevia.home.sdk.module.scene.model.param;

import com.google.gson.annotations.SerializedName;

public class ClearSceneLogParam {

    @SerializedName("home_id")
    public String homeId;
}
