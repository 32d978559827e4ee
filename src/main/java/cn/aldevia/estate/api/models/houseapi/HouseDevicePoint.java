/*
 * Installation point inside a room, linked by room_id and product_id, with its attribute list
 * under fields.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 安装点位
 */
public class HouseDevicePoint {
    public String id;

    public String name;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("room_id")
    public String roomId;

    /**
     * deviceId is a primitive int, unlike the String ids here, so an absent value reads as 0.
     */
    @SerializedName("device_id")
    public int deviceId;

    public int from;

    public List<HouseDevicePointAttribute> fields;
}
