/*
 * Retrofit endpoints for v3 space membership: invites, member removal, admin and manager
 * transfers, returning home and owner join. Each returns a Call<String> with a JSON Content-Type.
 * Ids go in path segments, and any extra data is a caller-built body string.
 */
package cn.aldevia.estate.api.interfaces.home;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISHHomeApi {

	/**
	 * This is the only DELETE here. member_id is an int path segment after homeid.
	 */
	@DELETE("/v3/space/space-delete-home-member/{homeid}/{member_id}")
	@Headers("Content-Type: application/json")
	Call<String> deleteSpaceDeleteHomeMember(@Path("homeid") String homeid, @Path("member_id") int memberId);

	@POST("/v3/space/space-accept-admin-permission-transfer/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceAcceptAdminPermissionTransfer(@Path("id") String id, @Body String body);

	/**
	 * The id from the path and the body are both forwarded as given.
	 */
	@POST("/v3/space/space-accept-home-invite/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceAcceptHomeInvite(@Path("id") String id, @Body String body);

	@POST("/v3/space/space-home-admin-transfer/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceHomeAdminTransfer(@Path("id") String id, @Body String body);

	@POST("/v3/space/space-invite-home-member/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceInviteHomeMember(@Path("id") String id, @Body String body);

	/**
	 * The phone number and verify code are URL-encoded path segments. With no body parameter,
	 * Retrofit sends an empty body.
	 */
	@POST("/v3/space/space-owner-join-home/{phone}/{verify_code}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceOwnerJoinHome(@Path("phone") String phone, @Path("verify_code") String verifyCode);

	/**
	 * There is no body parameter, so Retrofit sends an empty body with this POST.
	 */
	@POST("/v3/space/space-return-home/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceReturnHome(@Path("id") String id);

	/**
	 * Takes the same id-plus-body shape as space-home-admin-transfer.
	 */
	@POST("/v3/space/space-transfer-home-manager/{id}")
	@Headers("Content-Type: application/json")
	Call<String> postSpaceTransferHomeManager(@Path("id") String id, @Body String body);
}
