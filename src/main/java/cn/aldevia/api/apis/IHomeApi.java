/*
 * Retrofit interface for the home, room, member, invite and message endpoints under /v2/home. Each
 * call sends a fixed application/json Content-Type header and gives back the response body as a
 * String. Home identifiers are always Strings, even though the placeholder is spelled id, homeid
 * or home_id on different paths. Member, device and user ids are ints, which Retrofit writes out
 * with toString. Payloads are JSON that has already been turned into a String, and because the
 * paths start with '/' they resolve against the host root of the base URL.
 */
package cn.aldevia.api.apis;

import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IHomeApi {

	/**
	 * Only the home id is sent; this call has no body.
	 */
	@DELETE("/v2/home/home/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHome(@Path("homeid") String homeid);

	@DELETE("/v2/home/home-all-inbox-messages/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeAllInboxMessages(@Path("homeid") String homeid);

	/**
	 * Takes a String {id} together with an int {device_id}, and Retrofit URL-encodes both before
	 * substituting them.
	 */
	@DELETE("/v2/home/home-device/{id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeDevice(@Path("id") String id, @Path("device_id") int deviceId);

	@DELETE("/v2/home/home-event-message/{message_id}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeEventMessage(@Path("message_id") String messageId);

	@DELETE("/v2/home/home-inbox-message/{homeid}/{message_id}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeInboxMessage(@Path("homeid") String homeid, @Path("message_id") String messageId);

	@HTTP(method = "DELETE", path = "/v2/home/home-invite-records", hasBody = true)
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeInviteRecords(@Body String body);

	@DELETE("/v2/home/home-member/{homeid}/{member_id}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeMember(@Path("homeid") String homeid, @Path("member_id") int memberId);

	/**
	 * A room is removed with a DELETE. Compare postHomeRoomDeleteSingleDevice, which works on a
	 * room's device through a POST instead.
	 */
	@DELETE("/v2/home/home-room-delete/{homeid}/{roomid}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeRoomDelete(@Path("homeid") String homeid, @Path("roomid") String roomid);

	@GET("/v2/home/home-detail/{id}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeDetail(@Path("id") String id);

	/**
	 * Here the id sits in the middle of the path, /v2/home/{id}/devices, not after a hyphenated
	 * endpoint name.
	 */
	@GET("/v2/home/{id}/devices")
	@Headers("Content-Type: application/json")
	Call<String> getHomeDevices(@Path("id") String id);

	/**
	 * The invitee and inviter record reads are separate GETs keyed by an int user id, not by a
	 * home id.
	 */
	@GET("/v2/home/home-invitee-records/{user_id}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeInviteeRecords(@Path("user_id") int userId);

	@GET("/v2/home/home-inviter-records/{user_id}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeInviterRecords(@Path("user_id") int userId);

	@GET("/v2/home/home-members-device-authority/{id}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeMembersDeviceAuthority(@Path("id") String id);

	@GET("/v2/home/home-properties/{id}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeProperties(@Path("id") String id);

	@GET("/v2/home/home-room-detail/{homeid}/{roomid}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeRoomDetail(@Path("homeid") String homeid, @Path("roomid") String roomid);

	@GET("/v2/home/home-single-member-device-authority/{id}/{member_id}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeSingleMemberDeviceAuthority(@Path("id") String id, @Path("member_id") int memberId);

	@GET("/v2/home/home-sub-devices-by-gateway/{homeid}/{gatewayid}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeSubDevicesByGateway(@Path("homeid") String homeid, @Path("gatewayid") String gatewayid);

	/**
	 * Retrofit adds each entry as a query parameter using toString and throws
	 * IllegalArgumentException for a null map, key or value, so leave out options that are not
	 * set.
	 */
	@GET("/v2/home/homes")
	@Headers("Content-Type: application/json")
	Call<String> getHomes(@QueryMap Map<String, Object> options);

	/**
	 * Takes no arguments; the path is fixed.
	 */
	@GET("/v2/home/room-backgrounds")
	@Headers("Content-Type: application/json")
	Call<String> getRoomBackgrounds();

	@POST("/v2/home/home-accept-invite/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeAcceptInvite(@Path("id") String id, @Body String body);

	@POST("/v2/home/home-add-device/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeAddDevice(@Path("id") String id, @Body String body);

	@POST("/v2/home/home-cancel-admin-permission-transfer/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeCancelAdminPermissionTransfer(@Path("homeid") String homeid, @Body String body);

	@POST("/v2/home/home-cancel-invite/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeCancelInvite(@Path("homeid") String homeid, @Body String body);

	/**
	 * Unlike most calls here, the path has no home id; everything comes from the body.
	 */
	@POST("/v2/home/home-create-home")
	@Headers("Content-Type: application/json")
	Call<String> postHomeCreateHome(@Body String body);

	@POST("/v2/home/home-deny-admin-permission-transfer/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeDenyAdminPermissionTransfer(@Path("homeid") String homeid, @Body String body);

	@POST("/v2/home/home-deny-invite/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeDenyInvite(@Path("id") String id, @Body String body);

	/**
	 * Like postHomeGetEventMessages, this call takes no path id, so any scoping has to come from
	 * the body.
	 */
	@POST("/v2/home/home-get-event-message-count")
	@Headers("Content-Type: application/json")
	Call<String> postHomeGetEventMessageCount(@Body String body);

	@POST("/v2/home/home-get-event-messages")
	@Headers("Content-Type: application/json")
	Call<String> postHomeGetEventMessages(@Body String body);

	/**
	 * Inbox reads are scoped by a home id in the path, unlike the event message calls above.
	 */
	@POST("/v2/home/home-get-inbox-messages/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeGetInboxMessages(@Path("homeid") String homeid, @Body String body);

	@POST("/v2/home/home-member-invite/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeMemberInvite(@Path("homeid") String homeid, @Body String body);

	@POST("/v2/home/home-member-invite-with-device-authority/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeMemberInviteWithDeviceAuthority(@Path("id") String id, @Body String body);

	/**
	 * The path is fixed, so the member and remark have to be identified inside the body.
	 */
	@POST("/v2/home/home-modify-member-remark")
	@Headers("Content-Type: application/json")
	Call<String> postHomeModifyMemberRemark(@Body String body);

	/**
	 * The room device calls put both the home and room ids in the path and carry the change itself
	 * in the body.
	 */
	@POST("/v2/home/home-room-add-single-device/{homeid}/{roomid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeRoomAddSingleDevice(@Path("homeid") String homeid, @Path("roomid") String roomid, @Body String body);

	@POST("/v2/home/home-room-create/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeRoomCreate(@Path("homeid") String homeid, @Body String body);

	@POST("/v2/home/home-room-delete-single-device/{homeid}/{roomid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeRoomDeleteSingleDevice(@Path("homeid") String homeid, @Path("roomid") String roomid, @Body String body);

	@POST("/v2/home/home-room-modify-devices/{homeid}/{roomid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeRoomModifyDevices(@Path("homeid") String homeid, @Path("roomid") String roomid, @Body String body);

	@POST("/v2/home/home-send-inbox-message/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSendInboxMessage(@Path("homeid") String homeid, @Body String body);

	/**
	 * Shares the String {id} path pattern with the other device-authority calls in this interface.
	 */
	@POST("/v2/home/home-set-members-device-authorities/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSetMembersDeviceAuthorities(@Path("id") String id, @Body String body);

	@POST("/v2/home/home-set-property/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSetProperty(@Path("id") String id, @Body String body);

	@PUT("/v2/home/home-change-device-permission/{id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeChangeDevicePermission(@Path("id") String id, @Body String body);

	@PUT("/v2/home/home-delete-self-device-authority/{id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeDeleteSelfDeviceAuthority(@Path("id") String id, @Body String body);

	@PUT("/v2/home/home-modify/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeModify(@Path("homeid") String homeid, @Body String body);

	/**
	 * This is the only path in the interface that uses the {home_id} spelling; its member id is an
	 * int.
	 */
	@PUT("/v2/home/home-modify-member/{home_id}/{member_id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeModifyMember(@Path("home_id") String homeId, @Path("member_id") int memberId, @Body String body);

	@PUT("/v2/home/home-modify-single-member-device-authorities/{id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeModifySingleMemberDeviceAuthorities(@Path("id") String id, @Body String body);

	/**
	 * A room update is a PUT keyed by the same home and room pair that getHomeRoomDetail reads.
	 */
	@PUT("/v2/home/home-room-modify/{homeid}/{roomid}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeRoomModify(@Path("homeid") String homeid, @Path("roomid") String roomid, @Body String body);

	/**
	 * The path is fixed, so the body alone decides which messages are updated.
	 */
	@PUT("/v2/home/home-set-event-message-read")
	@Headers("Content-Type: application/json")
	Call<String> putHomeSetEventMessageRead(@Body String body);
}
