/*
 * Declares the Retrofit calls for the HomeLink service under /v3/homelink: one GET that lists
 * devices for a home, plus POST calls for auth, binding a device, changing users' device
 * authority, operating sub-devices and adding an external device. Each POST takes its body as an
 * already-encoded String, and every call returns the reply as an unparsed String, so callers build
 * and read the JSON themselves.
 */
package cn.aldevia.estate.api.interfaces.home;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISHHomeLinkApi {

	/**
	 * Retrofit puts homeid into the path segment and URL-encodes it.
	 */
	@GET("/v3/homelink/home-link-devices/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeLinkDevices(@Path("homeid") String homeid);

	@POST("/v3/homelink/home-link-add-ext-device")
	@Headers("Content-Type: application/json")
	Call<String> postHomeLinkAddExtDevice(@Body String body);

	@POST("/v3/homelink/home-link-auth")
	@Headers("Content-Type: application/json")
	Call<String> postHomeLinkAuth(@Body String body);

	@POST("/v3/homelink/home-link-bind-device")
	@Headers("Content-Type: application/json")
	Call<String> postHomeLinkBindDevice(@Body String body);

	@POST("/v3/homelink/home-link-modify-users-device-authority")
	@Headers("Content-Type: application/json")
	Call<String> postHomeLinkModifyUsersDeviceAuthority(@Body String body);

	@POST("/v3/homelink/home-link-operate-sub-devices")
	@Headers("Content-Type: application/json")
	Call<String> postHomeLinkOperateSubDevices(@Body String body);
}
