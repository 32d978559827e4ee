/*
 * Declares the device endpoints as Retrofit methods, together with the plain classes Gson maps to
 * and from their JSON. Paths are absolute and filled in from @Path arguments. Bodies and responses
 * use the snake_case naming set by the proxy's Gson, so productId travels as product_id. Several
 * response types extend SubscribeDevicesResponse.Device, so a field added there appears in all of
 * them.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.XLinkRestfulEnum;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 设备接口：订阅、在线状态、数据端点、订阅附加信息与分享
 */
public interface DeviceApi {

    /**
     * A String return means the reply body is handed back as raw text through the scalars
     * converter and is not parsed.
     */
    @POST("/v2/user/{user_id}/unsubscribe")
    Call<String> unSubscribeDevice(@Path("user_id") int userId, @Body UnSubscribeRequest request);

    /**
     * version is always sent, and each filter element becomes its own parameter: version 0 with
     * filter "id" and "mac" gives ?version=0&filter=id&filter=mac.
     */
    @GET("/v2/user/{user_id}/subscribe/devices")
    Call<SubscribeDevicesResponse> getSubscribeDeviceList(@Path("user_id") int userId, @Query("version") int version, @Query("filter") String... filter);

    @POST("/v2/user/{user_id}/devices_online")
    Call<DeviceOnlineStateResponse> postQueryDevicesOnlineState(@Path("user_id") int userId, @Body DeviceOnlineStateRequest request);

    @GET("/v2/product/{product_id}/device/{device_id}")
    Call<DeviceResponse> getDeviceInfo(@Path("product_id") String productId, @Path("device_id") int deviceId);

    @GET("/v2/product/{product_id}/datapoints")
    Call<List<DataPointsResponse>> getDataPointList(@Path("product_id") String productId);

    @POST("/v2/user/{user_id}/subscribe/info/{device_id}")
    Call<DeviceInfo> postDeviceSubscribedInfo(@Path("user_id") int userId, @Path("device_id") int deviceId, @Body SubscribedInfo info);

    @GET("/v2/user/{user_id}/subscribe/info/{device_id}")
    Call<DeviceInfo> getDeviceSubscribedInfo(@Path("user_id") int userId, @Path("device_id") int deviceId);

    /** 删除订阅附加信息中的若干项 */
    @PUT("/v2/user/{user_id}/subscribe/info/{device_id}")
    Call<String> deleteDeviceSubscribedInfo(@Path("user_id") int userId, @Path("device_id") int deviceId, @Body String[] keys);

    /**
     * The ids go in deviceList as an int array, and the reply is a count plus a list of DeviceInfo
     * built through the generic ListResponse.
     */
    @POST("/v2/user/{user_id}/subscribe/infos")
    Call<ListResponse<DeviceInfo>> postQueryDeviceSubscribedInfos(@Path("user_id") int userId, @Body QueryDeviceInfos request);

    @POST("/v2/share/device")
    Call<ShareDeviceResponse> shareDevice(@Body ShareDeviceRequest request);

    @POST("/v2/share/device/accept")
    Call<String> shareDeviceAccept(@Body ShareDeviceAcceptRequest request);

    @POST("/v2/share/device/deny")
    Call<String> shareDeviceDeny(@Body ShareDeviceDenyRequest request);

    @POST("/v2/share/device/cancel")
    Call<String> shareDeviceCancel(@Body ShareDeviceCancelRequest request);

    /**
     * Retrofit URL-encodes the invite code before putting it into the path segment.
     */
    @retrofit2.http.DELETE("/v2/share/device/delete/{invite_code}")
    Call<String> deleteDeviceShareRecord(@Path("invite_code") String inviteCode);


    @PUT("/v2/product/{product_id}/device/{device_id}")
    Call<DeviceResponse> updateDeviceInfo(@Path("product_id") String productId, @Path("device_id") int deviceId, @Body DeviceRequest request);

    @GET("/v2/user/{user_id}/subscribe_users/{device_id}")
    Call<DeviceSubscribeUsersResponse> getDeviceSubscribeUserList(@Path("user_id") int userId, @Path("device_id") int deviceId);

    class UnSubscribeRequest {
        public int deviceId;
    }

    class SubscribeDevicesResponse {
        public int count;
        public List<Device> list;

        /**
         * The shared device shape, extended by DeviceResponse and
         * HomeApi.HomeDevicesResponse.Device, so its fields parse for all three.
         */
        public static class Device {
            public int id;
            public String mac;
            public String productId;
            public String name;
            /**
             * Primitive fields keep their Java defaults when the JSON omits them, so a missing
             * is_online reads as false and a missing gateway_id as 0.
             */
            public boolean isActive;
            public String activeDate;
            public String activeCode;
            public String authorizeCode;
            public boolean isOnline;
            public String lastLogin;
            public String mcuMod;
            public String mcuVersion;
            public String firmwareMod;
            public String firmwareVersion;
            public String sn;
            /**
             * role, authority and source are decoded by the enum adapters registered in the
             * proxy's Gson, not by constant name.
             */
            public XLinkRestfulEnum.DeviceSubscribeRole role;
            public XLinkRestfulEnum.DeviceAuthority authority;
            public XLinkRestfulEnum.SubscribeSource source;
            public String subscribeDate;
            public String softInitDate;
            public boolean isGatewayDevice;
            public int gatewayId;
        }
    }

    /**
     * Sent as {"devices":[...]} with the ids in list order.
     */
    class DeviceOnlineStateRequest {
        public List<Integer> devices;
    }

    class DeviceOnlineStateResponse {
        public List<DeviceOnlineState> devices;
    }

    class DeviceOnlineState {
        public int id;
        public String mac;
        public String productId;
        public boolean online;
    }

    /**
     * An empty subclass, so getDeviceInfo and updateDeviceInfo return the same fields as a
     * subscribed-device entry.
     */
    class DeviceResponse extends SubscribeDevicesResponse.Device {
    }

    class DataPointsResponse {
        public int id;
        public int index;
        public String name;
        public String fieldName;
        public XLinkRestfulEnum.DataPointType type;
        /**
         * max, min and defaultValue are typed Object, so Gson picks the Java type from the JSON
         * value: numbers become Double, text becomes String and true/false becomes Boolean.
         * Callers must check the type before casting.
         */
        public Object max;
        public Object min;
        public Object defaultValue;
        public String description;
        public String symbol;
        public String expression;
        public boolean isCollect;
        public boolean isRead;
        public boolean isWrite;
        public boolean isSystem;
        public XLinkRestfulEnum.DataPointSource source;
        public UiVisible uiVisible;

        public static class UiVisible {
            public boolean control;
            public boolean state;
        }
    }

    /**
     * Shared by SubscribedInfo and DeviceInfo. A reply without a pairing object leaves the field
     * null.
     */
    class PairingInfo {
        public String id;
        public String key;
    }

    class SubscribedInfo {
        public PairingInfo pairing;
    }

    class DeviceInfo {
        public int deviceId;
        public PairingInfo pairing;
    }

    class QueryDeviceInfos {
        public int[] deviceList;
    }

    /**
     * Retrofit passes the full generic type from the method signature, so Gson builds typed list
     * entries rather than maps.
     */
    class ListResponse<T> {
        public int count;
        public List<T> list;
    }

    class ShareDeviceResponse {
        public String inviteCode;
    }

    /**
     * Each of the three invite-code requests takes the code in its constructor and sends it as
     * {"invite_code":...}.
     */
    class ShareDeviceAcceptRequest {
        public String inviteCode;

        public ShareDeviceAcceptRequest(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }

    class ShareDeviceDenyRequest {
        public String inviteCode;

        public ShareDeviceDenyRequest(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }

    class ShareDeviceCancelRequest {
        public String inviteCode;

        public ShareDeviceCancelRequest(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }

    /**
     * Serialized by ShareDeviceAdapter, so the JSON keys come from that adapter rather than from
     * these field names and the naming policy.
     */
    class ShareDeviceRequest {
        public int deviceId;
        public int userId;
        public String user;
        public String openId;
        public XLinkRestfulEnum.UserSource openIdSource;
        public int expire;
        public XLinkRestfulEnum.ShareMode mode;
        public XLinkRestfulEnum.DeviceAuthority authority;
        public String extend;

        /**
         * openId, openIdSource and extend are left out of this string.
         */
        @Override
        public String toString() {
            return "ShareDeviceRequest{deviceId=" + deviceId + ", userId=" + userId + ", user=" + user
                    + ", mode=" + mode + ", authority=" + authority + ", expire=" + expire + "}";
        }
    }

    /**
     * dataPoints holds string values. Gson reads a numeric JSON value into it as its text, so
     * callers parse the numbers themselves.
     */
    class ProductVDeviceResponse {
        public int deviceId;
        public String cmId;
        public String ip;
        public boolean online;
        public String lastLogin;
        public String lastLogout;
        public String lastUpdate;
        public long onlineCount;
        public Map<String, String> dataPoints;
    }

    /**
     * Only the nested Snapshot has fields, and the outer class has none of its own.
     */
    class DeviceSnapshotResponse {
        public static class Snapshot {
            public String id;
            public int deviceId;
            public String cmId;
            public String ip;
            public boolean online;
            public String lastOnline;
            public String lastOffline;
            public String lastUpdate;
            public String snapshotDate;
            public Map<String, String> dataPoints;
        }
    }

    class DeviceRequest {
        public String name;
        public String sn;
    }

    /**
     * role is a plain int here, unlike the enum role in SubscribeDevicesResponse.Device, so no
     * enum adapter applies to it.
     */
    class DeviceSubscribeUsersResponse {
        public List<UserBean> list;

        public static class UserBean {
            public int userId;
            public int role;
            public String nickname;
            public int fromId;
        }
    }
}
