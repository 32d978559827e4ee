/*
 * Gson-mapped body for binding a third-party account to a user; userId, accessToken and openId
 * serialize under snake_case keys.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import cn.aldevia.restful.XLinkRestfulEnum;
import com.google.gson.annotations.SerializedName;

public class BindThirdParam {

    public String platform;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("open_id")
    public String openId;

    public XLinkRestfulEnum.UserSource source;
}
