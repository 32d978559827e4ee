/*
 * Result of getHomeDeviceList: the home id, a count and the list of devices, all set through the
 * constructor. Each nested Device holds id, mac, product id and name, active and online flags, and
 * its subscription source, role and authority as XLinkRestfulEnum values.
 */
package cn.aldevia.home.sdk.module.home.model.response;

import cn.aldevia.restful.XLinkRestfulEnum;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeDeviceListResponse {

    public static class Device {
        public String id;
        public String mac;
        @SerializedName("product_id")
        public String productId;
        public String name;
        @SerializedName("is_active")
        public boolean isActive;
        @SerializedName("is_online")
        public boolean isOnline;
        public XLinkRestfulEnum.SubscribeSource source;
        public XLinkRestfulEnum.DeviceSubscribeRole role;
        public XLinkRestfulEnum.DeviceAuthority authority;
    }

    @SerializedName("home_id")
    public String homeId;

    /**
     * Stored as given by the constructor, not derived from list.size().
     */
    public int count;

    public List<Device> list;

    public HomeDeviceListResponse(String homeId, int count, List<Device> list) {
        this.homeId = homeId;
        this.count = count;
        this.list = list;
    }
}
