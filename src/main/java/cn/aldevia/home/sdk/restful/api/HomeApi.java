/*
 * Declares the Retrofit calls that manage a home: members and invitations, admin handover,
 * per-user device authority, rooms and their devices, and home event messages. Most endpoints are
 * scoped by a home_id path segment, which Retrofit percent-encodes, so an id containing a slash
 * stays one segment. Request classes are plain Gson DTOs. Replies typed XGRestfulResponse are read
 * from a top-level data object, others from the body root, and Call<String> replies have no typed
 * payload.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.home.model.XGHome;
import cn.aldevia.home.sdk.module.home.model.XGRoom;
import cn.aldevia.home.sdk.module.home.model.XGRoomBackground;
import cn.aldevia.home.sdk.module.home.model.response.HomeSubDeviceResponse;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 家庭接口
 */
public interface HomeApi {

    /**
     * Body for inviting a member. The primitive fields is_control_all_device, mode, role and
     * house_role are always serialized, as false or 0 when left unset, so a caller must set each
     * one it relies on.
     */
    class InviteHomeMemberRequest {
        /**
         * Per-device grant. Its device_id is an int, unlike the String ids of
         * DeleteDeviceAuthorityRequest.
         */
        public static class Device {
            public String authority;
            @SerializedName("device_id")
            public int deviceId;
        }
        public String account;
        public String authority;
        @SerializedName("expire_time")
        public String expireTime;
        @SerializedName("is_control_all_device")
        public boolean isControlAllDevice;
        public int mode;
        public int role;
        @SerializedName("house_role")
        public int houseRole;
        @SerializedName("device_authority_list")
        public List<Device> deviceAuthorityList;
    }

    class InviteResponse {
        @SerializedName("invite_id")
        public String inviteId;
    }

    class HomeAdminSwitchRequest {
        @SerializedName("user_id")
        public int userId;
    }

    /**
     * Carries the same authority fields as InviteHomeMemberRequest, but for an existing member
     * identified by user_id, and is sent by updateDeviceAuthority.
     */
    class UpdateDeviceAuthorityRequest {
        public static class Device {
            public String authority;
            @SerializedName("device_id")
            public int deviceId;
        }
        @SerializedName("user_id")
        public int userId;
        @SerializedName("is_control_all_device")
        public boolean isControlAllDevice;
        @SerializedName("device_authority_list")
        public List<Device> deviceAuthorityList;
    }

    /**
     * Shared by createRoom and updateRoom, both of which reply with a RoomResponse carrying the
     * room id as a String.
     */
    class RoomRequest {
        public String name;
        @SerializedName("background_url")
        public String backgroundUrl;
    }

    class RoomResponse {
        public String id;
        public String name;
        @SerializedName("background_url")
        public String backgroundUrl;
    }

    class RoomDeviceRequest {
        @SerializedName("device_id")
        public int deviceId;
    }

    /**
     * Carries one operation and a list of integer device ids in a single PUT, whereas
     * addDeviceToRoom and removeRoomDevice each carry a single id.
     */
    class UpdateRoomDevicesRequest {
        public XGRestfulEnum.RoomDeviceOperation opt;
        @SerializedName("device_ids")
        public List<Integer> deviceIds;
    }

    /**
     * The home id travels in the body here because updateHomeUserRemark has no home_id path
     * segment.
     */
    class UpdateHomeUserRemarkRequest {
        @SerializedName("home_id")
        public String homeId;
        @SerializedName("user_id")
        public int userId;
        public String remark;
    }

    class HomeEventMessageListResponse {
    }

    /**
     * Filter map from field name to CommonQuery.Query, the same query shape the other list
     * requests use.
     */
    class HomeEventMessageCountRequest {
        public Map<String, CommonQuery.Query> query;
    }

    class HomeEventMessageCountResponse {
    }

    /**
     * is_read_all is a primitive, so it is sent as false unless set, and message_ids is sent
     * alongside it.
     */
    class SetHomeEventMessageReadRequest {
        @SerializedName("is_read_all")
        public boolean isReadAll;
        @SerializedName("message_ids")
        public List<String> messageIds;
    }

    class DeleteDeviceAuthorityRequest {
        @SerializedName("device_ids")
        public List<String> deviceIds;
    }

    @GET("/v2/xg/home/{home_id}")
    Call<XGHome> getHomeInfo(@Path("home_id") String homeId);

    @POST("/v2/xg/home/{home_id}/invite")
    Call<XGRestfulResponse<InviteResponse>> inviteHomeMember(@Path("home_id") String homeId, @Body InviteHomeMemberRequest param);

    /**
     * The body type is the UserAcceptRequest nested in the other HomeApi interface. It is written
     * fully qualified because this interface has the same simple name.
     */
    @POST("/v2/xg/home/{home_id}/invite/accept")
    Call<String> acceptHomeInvite(@Path("home_id") String homeId, @Body cn.aldevia.restful.api.app.HomeApi.UserAcceptRequest param);

    /**
     * user_id is an int, so it can never be left out, and Retrofit writes it into the path as
     * decimal text.
     */
    @DELETE("/v2/xg/home/{home_id}/user/{user_id}")
    Call<String> removeHomeMember(@Path("home_id") String homeId, @Path("user_id") int userId);

    @POST("/v2/xg/home/{home_id}/admin/switch")
    Call<String> homeAdminSwitch(@Path("home_id") String homeId, @Body HomeAdminSwitchRequest param);

    @PUT("/v2/xg/home/{home_id}/device-authority")
    Call<String> updateDeviceAuthority(@Path("home_id") String homeId, @Body UpdateDeviceAuthorityRequest param);

    @POST("/v2/xg/home/{home_id}/room")
    Call<RoomResponse> createRoom(@Path("home_id") String homeId, @Body RoomRequest param);

    @PUT("/v2/xg/home/{home_id}/room/{room_id}")
    Call<RoomResponse> updateRoom(@Path("home_id") String homeId, @Path("room_id") String roomId, @Body RoomRequest param);

    @DELETE("/v2/xg/home/{home_id}/room/{room_id}")
    Call<String> deleteRoom(@Path("home_id") String homeId, @Path("room_id") String roomId);

    @POST("/v2/xg/home/{home_id}/room/{room_id}/device")
    Call<String> addDeviceToRoom(@Path("home_id") String homeId, @Path("room_id") String roomId, @Body RoomDeviceRequest param);

    @HTTP(method = "DELETE", path = "/v2/xg/home/{home_id}/room/{room_id}/device", hasBody = true)
    Call<String> removeRoomDevice(@Path("home_id") String homeId, @Path("room_id") String roomId, @Body RoomDeviceRequest param);

    @PUT("/v2/xg/home/{home_id}/room/{room_id}/devices")
    Call<String> updateRoomDevices(@Path("home_id") String homeId, @Path("room_id") String roomId, @Body UpdateRoomDevicesRequest param);

    @GET("/v2/xg/home/{home_id}/room/{room_id}")
    Call<XGRoom> getRoomInfo(@Path("home_id") String homeId, @Path("room_id") String roomId);

    @GET("/v2/xg/room-backgrounds")
    Call<List<XGRoomBackground>> getRoomBackgroundList();

    @POST("/v2/xg/home/user/remark")
    Call<String> updateHomeUserRemark(@Body UpdateHomeUserRemarkRequest param);

    @POST("/v2/xg/home/event-messages")
    Call<HomeEventMessageListResponse> getHomeEventMessageList(@Body CommonQuery.Request param);

    @POST("/v2/xg/home/event-messages/count")
    Call<HomeEventMessageCountResponse> getHomeEventMessageCount(@Body HomeEventMessageCountRequest param);

    @PUT("/v2/xg/home/event-messages/read")
    Call<String> setHomeEventMessageRead(@Body SetHomeEventMessageReadRequest param);

    @DELETE("/v2/xg/home/event-message/{id}")
    Call<String> deleteHomeEventMessage(@Path("id") String id);

    /**
     * Sent as a PUT to device-authority/self, with the device ids as a list of Strings in the
     * body.
     */
    @PUT("/v2/xg/home/{home_id}/device-authority/self")
    Call<String> deleteDeviceAuthority(@Path("home_id") String homeId, @Body DeleteDeviceAuthorityRequest param);

    @GET("/v2/xg/home/{home_id}/gateway/{gateway_id}/sub-devices")
    Call<CommonQuery.Response<HomeSubDeviceResponse>> getHomeSubDeviceByGateway(@Path("home_id") String homeId, @Path("gateway_id") String gatewayId);
}
