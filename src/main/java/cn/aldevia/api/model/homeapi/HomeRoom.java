/*
 * Gson model of a room, with its identity, background image, default flag, and the ids of its
 * devices and zones as string lists.
 */
package cn.aldevia.api.model.homeapi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 房间
 */
public class HomeRoom {

    public String id;

    public String name;

    @SerializedName("background_url")
    public String backgroundUrl;

    @SerializedName("background_name")
    public String backgroundName;

    @SerializedName("is_default")
    public boolean isDefault;

    /**
     * Device ids are strings here, while RequestHomeRoomModifyDevices sends them as integers.
     */
    @SerializedName("device_ids")
    public List<String> deviceIds;

    @SerializedName("zone_ids")
    public List<String> zoneIds;
}
