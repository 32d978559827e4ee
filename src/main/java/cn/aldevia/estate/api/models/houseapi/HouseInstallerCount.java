/*
 * One count row: the area, building, unit and floor ids identify the group, and count is a boxed
 * Double that may be null.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseInstallerCount {
    @SerializedName("area_id")
    public String areaId;

    @SerializedName("building_id")
    public String buildingId;

    @SerializedName("unit_id")
    public String unitId;

    @SerializedName("floor_id")
    public String floorId;

    public Double count;
}
