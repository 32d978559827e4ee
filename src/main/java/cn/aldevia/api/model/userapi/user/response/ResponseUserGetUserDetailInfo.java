/*
 * User detail response with profile fields, an authorize_code, four open-id strings and a
 * pwd_initialized flag.
 */
package cn.aldevia.api.model.userapi.user.response;

import com.google.gson.annotations.SerializedName;

/**
 * 用户详情
 */
public class ResponseUserGetUserDetailInfo {

    public String id;

    public String phone;

    public String nickname;

    public String avatar;

    public int gender;

    @SerializedName("birth_date")
    public String birthDate;

    @SerializedName("authorize_code")
    public String authorizeCode;

    @SerializedName("wx_open_id")
    public String wxOpenId;

    @SerializedName("wb_open_id")
    public String wbOpenId;

    @SerializedName("qq_open_id")
    public String qqOpenId;

    @SerializedName("other_open_id")
    public String otherOpenId;

    /**
     * Primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName("pwd_initialized")
    public boolean pwdInitialized;
}
