/*
 * Retrofit POST endpoints for v3 smart access: face recognition material, visitor appointments,
 * access authorizations, door QR codes and door opening. Every call sends a caller-built JSON body
 * string and returns a Call<String>. All but the last put project_id in the path.
 */
package cn.aldevia.estate.api.interfaces.estate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISmartAccessApi {

	/**
	 * project_id is substituted into the path and URL-encoded, and the JSON string is sent as the
	 * body.
	 */
	@POST("/v3/smart-access/smart-access-add-face-recognition-material/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessAddFaceRecognitionMaterial(@Path("project_id") String projectId, @Body String json);

	@POST("/v3/smart-access/smart-access-apply-visitor-appointment/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessApplyVisitorAppointment(@Path("project_id") String projectId, @Body String json);

	@POST("/v3/smart-access/smart-access-get-access-authorizations/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessGetAccessAuthorizations(@Path("project_id") String projectId, @Body String json);

	@POST("/v3/smart-access/smart-access-get-face-recognition-materials/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessGetFaceRecognitionMaterials(@Path("project_id") String projectId, @Body String json);

	/**
	 * Three path segments are filled in order. For example, project p1, type t and user 7 give
	 * /p1/t/7.
	 */
	@POST("/v3/smart-access/smart-access-get-resident-open-door-qr-code/{project_id}/{type}/{user_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessGetResidentOpenDoorQrCode(@Path("project_id") String projectId, @Path("type") String type, @Path("user_id") String userId, @Body String json);

	@POST("/v3/smart-access/smart-access-get-visitor-appointment-records/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessGetVisitorAppointmentRecords(@Path("project_id") String projectId, @Body String json);

	/**
	 * visitor_record_id follows project_id in the path.
	 */
	@POST("/v3/smart-access/smart-access-get-visitor-open-door-qr-code/{project_id}/{visitor_record_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessGetVisitorOpenDoorQrCode(@Path("project_id") String projectId, @Path("visitor_record_id") String visitorRecordId, @Body String json);

	/**
	 * Both project_id and device_id are path segments, and the body carries any further details.
	 */
	@POST("/v3/smart-access/smart-access-open/{project_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessOpen(@Path("project_id") String projectId, @Path("device_id") String deviceId, @Body String json);

	/**
	 * This is the only call here without a project_id path segment.
	 */
	@POST("/v3/smart-access/smart-access-open-legrand")
	@Headers("Content-Type: application/json")
	Call<String> postSmartAccessOpenLegrand(@Body String json);
}
