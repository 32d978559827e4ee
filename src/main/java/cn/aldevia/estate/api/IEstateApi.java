/*
 * Declares the estate Retrofit endpoints. Every method returns a Call whose body is read as a
 * String, and every request carries a JSON Content-Type header. Methods with an empty HTTP
 * annotation take their whole target through @Url; the rest fill a /v3/estate path from @Path
 * values. Some methods also take an Access-Token header per call. A Call does nothing until it is
 * executed or enqueued, for example by CallObservable.
 */
package cn.aldevia.estate.api;

import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IEstateApi {

	/**
	 * The target comes entirely from the caller, and no body is sent.
	 */
	@DELETE()
	@Headers("Content-Type: application/json")
	Call<String> deleteBandRemoveBand(@Url String url);

	/**
	 * user_id is appended as a query parameter, so a url plus user 42 becomes url?user_id=42.
	 */
	@GET()
	@Headers("Content-Type: application/json")
	Call<String> getBandGetBandList(@Url String url, @Query("user_id") String userId);

	/**
	 * The caller's string is sent under the single query key query and is URL-encoded by Retrofit.
	 */
	@GET()
	@Headers("Content-Type: application/json")
	Call<String> getBandGetTargetBandInfo(@Url String url, @Query("query") String data);

	/**
	 * This is a paged fetch. With an offset of 20 and a limit of 10, it asks for items 21 to 30.
	 */
	@GET("/v3/estate/monitor-get-monitors/{user_id}")
	@Headers("Content-Type: application/json")
	Call<String> getMonitorGetMonitors(@Path("user_id") String userId, @Query("offset") int offset, @Query("limit") int limit);

	/**
	 * Every queryMap entry becomes a query parameter. Retrofit rejects a null key or value in the
	 * map with an IllegalArgumentException.
	 */
	@GET("/v3/estate/service-authorized-services/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> getServiceAuthorizedServices(@Path("project_id") String projectId, @QueryMap Map<String, Object> queryMap);

	/**
	 * service_type is an int path segment, so a value of 3 gives /service-get-services/3.
	 */
	@GET("/v3/estate/service-get-services/{service_type}")
	@Headers("Content-Type: application/json")
	Call<String> getServiceGetServices(@Path("service_type") int serviceType, @QueryMap Map<String, Object> queryMap);

	/**
	 * The location is given by three query codes. Retrofit leaves out any code passed as null.
	 */
	@GET("/v3/estate/weather-get-newest-air-quality")
	@Headers("Content-Type: application/json")
	Call<String> getWeatherGetNewestAirQuality(@Query("country_code") String countryCode, @Query("province_code") String provinceCode, @Query("city_code") String cityCode);

	/**
	 * Takes the same three location codes as the air quality call above.
	 */
	@GET("/v3/estate/weather-get-newest-weather")
	@Headers("Content-Type: application/json")
	Call<String> getWeatherGetNewestWeather(@Query("country_code") String countryCode, @Query("province_code") String provinceCode, @Query("city_code") String cityCode);

	/**
	 * The caller supplies both the full URL and the JSON body string.
	 */
	@POST()
	@Headers("Content-Type: application/json")
	Call<String> postBandAddBand(@Url String url, @Body String data);

	@POST()
	@Headers("Content-Type: application/json")
	Call<String> postBandAddGeoFence(@Url String url, @Body String data);

	@POST()
	@Headers("Content-Type: application/json")
	Call<String> postBandGetBandAlarmList(@Url String url, @Body String data);

	/**
	 * The Access-Token value is supplied per call and sent alongside the fixed Content-Type
	 * header.
	 */
	@POST("/v3/estate/band-get-band-monitor-list/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postBandGetBandMonitorList(@Header("Access-Token") String newToken, @Path("project_id") String projectId, @Body String data);

	@POST()
	@Headers("Content-Type: application/json")
	Call<String> postBandRemoveGeoFence(@Url String url, @Body String data);

	/**
	 * Unlike the query variants below, this call takes no per-call Access-Token.
	 */
	@POST("/v3/estate/elevator-get-authorized-elevators")
	@Headers("Content-Type: application/json")
	Call<String> postElevatorGetAuthorizedElevators(@Body String data);

	@POST("/v3/estate/elevator-query-authorized-elevators")
	@Headers("Content-Type: application/json")
	Call<String> postElevatorQueryAuthorizedElevators(@Header("Access-Token") String newToken, @Body String data);

	@POST("/v3/estate/elevator-query-elevator-devices")
	@Headers("Content-Type: application/json")
	Call<String> postElevatorQueryElevatorDevices(@Header("Access-Token") String newToken, @Body String data);

	@POST("/v3/estate/get-platform-person")
	@Headers("Content-Type: application/json")
	Call<String> postGetPlatformPerson(@Header("Access-Token") String newToken, @Body String data);

	/**
	 * Two path segments, project_id and release_point_id, are both substituted and URL-encoded.
	 */
	@POST("/v3/estate/information-get-information-list/{project_id}/{release_point_id}")
	@Headers("Content-Type: application/json")
	Call<String> postInformationGetInformationList(@Path("project_id") String projectId, @Path("release_point_id") String releasePointId, @Body String data);

	@POST("/v3/estate/information-get-informations/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> postInformationGetInformations(@Path("project_id") String projectId, @Body String data);

	@POST("/v3/estate/intercom-get-intercom-devices")
	@Headers("Content-Type: application/json")
	Call<String> postIntercomGetIntercomDevices(@Body String data);

	@POST("/v3/estate/modify-favorite-services")
	@Headers("Content-Type: application/json")
	Call<String> postModifyFavoriteServices(@Body String data);

	/**
	 * device_id is an int path segment, and the token is sent in the Access-Token header.
	 */
	@POST("/v3/estate/monitor-get-video/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> postMonitorGetVideo(@Header("Access-Token") String token, @Path("device_id") int deviceId, @Body String data);

	/**
	 * Uses the same path shape and token header as monitor-get-video, for the keep-alive request.
	 */
	@POST("/v3/estate/monitor-keep-video-alive/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> postMonitorKeepVideoAlive(@Header("Access-Token") String token, @Path("device_id") int deviceId, @Body String data);

	@POST("/v3/estate/monitor-video-thing-service")
	@Headers("Content-Type: application/json")
	Call<String> postMonitorVideoThingService(@Header("Access-Token") String token, @Body String data);

	/**
	 * Takes only a body, with no token header or path values.
	 */
	@POST("/v3/estate/platform-exchange-auth")
	@Headers("Content-Type: application/json")
	Call<String> postPlatformExchangeAuth(@Body String data);

	@POST("/v3/estate/service-get-favorite-services")
	@Headers("Content-Type: application/json")
	Call<String> postServiceGetFavoriteServices(@Body String data);

	@PUT()
	@Headers("Content-Type: application/json")
	Call<String> putBandSetBandAlarmRead(@Url String url, @Body String data);

	@PUT()
	@Headers("Content-Type: application/json")
	Call<String> putBandSwitchGeoFence(@Url String url, @Body String data);

	@PUT()
	@Headers("Content-Type: application/json")
	Call<String> putBandUpdateBandName(@Url String url, @Body String data);

	@PUT("/v3/estate/information-set-all-information-read/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> putInformationSetAllInformationRead(@Path("project_id") String projectId);

	@PUT("/v3/estate/information-set-information-read/{project_id}")
	@Headers("Content-Type: application/json")
	Call<String> putInformationSetInformationRead(@Path("project_id") String projectId, @Body String json);

	/**
	 * Combines an int path segment, query parameters from the map and a JSON body.
	 */
	@PUT("/v3/estate/service-save-services/{service_type}")
	@Headers("Content-Type: application/json")
	Call<String> putServiceSaveServices(@Path("service_type") int serviceType, @QueryMap Map<String, Object> queryMap, @Body String data);
}
