package cn.aldevia.api.model.homeapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 家庭数据模型
 */
public class Home extends HomeCreated {

    /**
     * 0 为普通用户
     */
    public int type;

    /**
     * 家庭全名
     */
    @SerializedName("full_name")
    public String fullName;

    /**
     * 家庭修改时间
     * update_time 表示家庭对象最近修改时间，可用于缓存数据更新依据。当发生子对象修改时，本字段同样会被更新为修改时间
     */
    @SerializedName("update_time")
    public String updateTime;

    /**
     * 分区列表
     */
    public List<String> zones;

    /**
     * 房间列表
     */
    public List<HomeRoom> rooms;

}
