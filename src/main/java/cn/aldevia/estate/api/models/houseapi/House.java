/*
 * House record from the estate API: its own id and names, the home it belongs to, and the full
 * location chain of project, area, building, unit and floor, each as an id and a name. It also
 * carries the caller's roles, a status, a transferred flag and a free-form string property map.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * 房屋
 */
public class House {
    public String id;

    public String name;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("home_id")
    public String homeId;

    @SerializedName("project_id")
    public String projectId;

    @SerializedName("project_name")
    public String projectName;

    @SerializedName("project_location_address")
    public String projectLocationAddress;

    @SerializedName("area_id")
    public String areaId;

    @SerializedName("area_name")
    public String areaName;

    @SerializedName("building_id")
    public String buildingId;

    @SerializedName("building_name")
    public String buildingName;

    @SerializedName("unit_id")
    public String unitId;

    @SerializedName("unit_name")
    public String unitName;

    @SerializedName("floor_id")
    public String floorId;

    @SerializedName("floor_name")
    public String floorName;

    /**
     * status is a boxed Integer and can be null, unlike houseRole and homeRole, which default to 0
     * when absent.
     */
    public Integer status;

    @SerializedName("house_role")
    public int houseRole;

    @SerializedName("home_role")
    public int homeRole;

    public boolean transferred;

    /**
     * property is a String-to-String map read as-is from the JSON object, so keys are whatever the
     * server sends.
     */
    public Map<String, String> property;
}
