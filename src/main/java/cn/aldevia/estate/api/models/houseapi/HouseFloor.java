/*
 * Floor entry linked to both its building_id and its unit_id.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseFloor {
    public String id;

    public String name;

    @SerializedName("building_id")
    public String buildingId;

    @SerializedName("unit_id")
    public String unitId;
}
