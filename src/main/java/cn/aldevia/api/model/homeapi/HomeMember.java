/*
 * Gson model of one home member, with contact details, remark, expiry and two integer role codes.
 */
package cn.aldevia.api.model.homeapi;

import com.google.gson.annotations.SerializedName;

/**
 * 家庭成员
 */
public class HomeMember {

    @SerializedName("user_id")
    public int userId;

    public String phone;

    public String email;

    /**
     * The JSON key is lowercase nickname, while the Java field is nickName.
     */
    @SerializedName("nickname")
    public String nickName;

    public String avatar;

    public String remark;

    @SerializedName("expire_time")
    public String expireTime;

    public int role;

    @SerializedName("house_role")
    public int houseRole;
}
