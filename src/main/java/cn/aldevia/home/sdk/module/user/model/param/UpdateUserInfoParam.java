/*
 * Request for updateUserInfo. Under Gson defaults the int age and gender are always written, as 0
 * when unset, while null Strings are left out.
 */
package cn.aldevia.home.sdk.module.user.model.param;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UpdateUserInfoParam {

    @SerializedName("user_id")
    public String userId;

    public String nickname;

    public String avatar;

    public int age;

    public int gender;

    public String city;

    public String province;

    public String country;

    public String remark;

    public List<String> tags;
}
