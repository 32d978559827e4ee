/*
 * Basic profile fields. RequestUserModifyUserBaseInfo copies all four of them into its request.
 */
package cn.aldevia.api.model.userapi;

import com.google.gson.annotations.SerializedName;

/**
 * 用户基本信息
 */
public class UserBaseInfo {

    public String nickname;

    public String avatar;

    public int gender;

    @SerializedName("birth_date")
    public String birthDate;
}
