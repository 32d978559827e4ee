/*
 * House detail grouping room entries with device points under device_points.
 */
package cn.aldevia.estate.api.models.houseapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HouseDetail {
    public List<HouseRoom> rooms;

    @SerializedName("device_points")
    public List<HouseDevicePoint> devicePoints;
}
