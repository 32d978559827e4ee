/*
 * Initial password request; unlike BindThirdParam, userId here is an int.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import com.google.gson.annotations.SerializedName;

public class InitPasswordParam {

    public String platform;

    @SerializedName("user_id")
    public int userId;

    public String password;
}
