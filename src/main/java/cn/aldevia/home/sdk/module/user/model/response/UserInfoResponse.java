/*
 * Profile returned by getUserInfo, bound from JSON, with snake_case keys mapped by
 * @SerializedName. The primitive fields age, gender, is_valid, pwd_initialized and region_id read
 * as 0 or false when their key is absent, while missing Strings stay null.
 */
package cn.aldevia.home.sdk.module.user.model.response;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse {

    public String platform;

    @SerializedName("user_id")
    public String userId;

    public String account;

    public int age;

    public int gender;

    @SerializedName("authorize_code")
    public String authorizeCode;

    public String avatar;

    public String city;

    public String province;

    public String country;

    @SerializedName("create_date")
    public String createDate;

    @SerializedName("is_valid")
    public boolean isValid;

    public String nickname;

    public String phone;

    @SerializedName("other_open_id")
    public String otherOpenId;

    @SerializedName("pwd_initialized")
    public boolean pwdInitialized;

    @SerializedName("qq_open_id")
    public String qqOpenId;

    @SerializedName("wb_open_id")
    public String wbOpenId;

    @SerializedName("wx_open_id")
    public String wxOpenId;

    @SerializedName("region_id")
    public int regionId;

    /**
     * Typed with XLinkRestfulEnum from the cn.aldevia.restful package, not with XGRestfulEnum.
     */
    public XLinkRestfulEnum.UserSource source;
}
