/*
 * Retrofit endpoints for v2 plugin calls: the latest APK version, token apply and verify, and
 * splash picture info. Each returns a Call<String>.
 */
package cn.aldevia.estate.api.interfaces.base;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IPluginApi {

	/**
	 * app_id and corp_id are sent as query parameters, and Retrofit omits either one if it is
	 * null.
	 */
	@GET("/v2/plugin/plugin-apk-latest-version")
	@Headers("Content-Type: application/json")
	Call<String> getPluginApkLatestVersion(@Query("app_id") String appId, @Query("corp_id") String corpId);

	/**
	 * Despite its get prefix, this call is a POST with a body.
	 */
	@POST("/v2/plugin/plugin-apply-token")
	@Headers("Content-Type: application/json")
	Call<String> getPluginApplyToken(@Body String data);

	@POST("/v2/plugin/plugin-get-splash-wnd-picture-info")
	@Headers("Content-Type: application/json")
	Call<String> postPluginGetSplashWndPictureInfo(@Body String data);

	@POST("/v2/plugin/plugin-verify-token")
	@Headers("Content-Type: application/json")
	Call<String> postPluginVerifyToken(@Body String data);
}
