/*
 * Unit entry with id, name and the building_id it belongs to.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;

public class HouseUnit {
    public String id;

    public String name;

    @SerializedName("building_id")
    public String buildingId;
}
