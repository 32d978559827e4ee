/*
 * Link between a user and a house with the user_role; pushAck is a boxed Boolean, so null is
 * distinct from false.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

/**
 * 用户关联的房屋
 */
public class HouseAssociate {
    public String id;

    @SerializedName("user_role")
    public int userRole;

    @SerializedName("push_ack")
    public Boolean pushAck;
}
