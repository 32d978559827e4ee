/*
 * Gson model of a newly created home, with its identity, name, creator, creation time, version and
 * member list, mapped from snake_case keys.
 */
package cn.aldevia.api.model.homeapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 新建家庭返回的家庭信息
 */
public class HomeCreated {

    public String id;

    public String name;

    public String creator;

    @SerializedName("create_time")
    public String createTime;

    public int version;

    @SerializedName("user_list")
    public List<HomeMember> userList;
}
