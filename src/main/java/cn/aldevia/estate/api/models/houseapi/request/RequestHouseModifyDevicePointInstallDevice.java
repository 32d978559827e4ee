/*
 * Request body pairing an operation code with a list of device points, which Gson writes under the
 * device_points key.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import cn.aldevia.estate.api.models.houseapi.HouseDevicePoint;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * operation: 1 添加, 2 删除
 */
public class RequestHouseModifyDevicePointInstallDevice {
    /**
     * A primitive int, so Gson always writes it, even when it was never set; the class comment
     * gives the meaning of 1 and 2.
     */
    public int operation;

    @SerializedName("device_points")
    public List<HouseDevicePoint> devicePoints;

    public RequestHouseModifyDevicePointInstallDevice(int operation, List<HouseDevicePoint> devicePoints) {
        this.operation = operation;
        this.devicePoints = devicePoints;
    }
}
