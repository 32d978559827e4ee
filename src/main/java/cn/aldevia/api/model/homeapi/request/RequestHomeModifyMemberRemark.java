/*
 * Request body naming the home and the user by id, together with the remark text to set.
 */
package cn.aldevia.api.model.homeapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomeModifyMemberRemark {

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("user_id")
    public int userId;

    public String remark;
}
