/*
 * Building entry whose area_id points to the HouseArea that contains it.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseBuilding {
    public String id;

    public String name;

    @SerializedName("area_id")
    public String areaId;
}
