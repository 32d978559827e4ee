/*
 * Copies the four UserBaseInfo fields into a request body that uses the same JSON keys.
 */
package cn.aldevia.api.model.userapi.user.request;

import cn.aldevia.api.model.userapi.UserBaseInfo;

import com.google.gson.annotations.SerializedName;

/**
 * 修改用户基本信息
 */
public class RequestUserModifyUserBaseInfo {

    public String nickname;

    public String avatar;

    public int gender;

    @SerializedName("birth_date")
    public String birthDate;

    /**
     * info must not be null, because the first field read would throw NullPointerException.
     */
    public RequestUserModifyUserBaseInfo(UserBaseInfo info) {
        this.nickname = info.nickname;
        this.avatar = info.avatar;
        this.gender = info.gender;
        this.birthDate = info.birthDate;
    }
}
