/*
 * Third-party login request also used by checkThirdIsBind; accessToken and openId serialize in
 * snake_case, source is an enum.
 */
package cn.aldevia.home.sdk.module.auth.model.param;

import cn.aldevia.restful.XLinkRestfulEnum;
import com.google.gson.annotations.SerializedName;

public class ThirdPartLoginParam {

    public String platform;

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("open_id")
    public String openId;

    public String nickname;

    public XLinkRestfulEnum.UserSource source;
}
