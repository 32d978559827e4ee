/*
 * Input to getHomeProperty, holding just the home id.
 */
package cn.aldevia.home.sdk.module.home.model.param;

import com.google.gson.annotations.SerializedName;

public class HomePropertyParam {

    @SerializedName("home_id")
    public String homeId;
}
