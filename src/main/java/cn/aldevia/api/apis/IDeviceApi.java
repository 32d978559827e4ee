/*
 * Retrofit interface for the device endpoints. Each method maps to one fixed path under /v2, fills
 * the {…} placeholders from its @Path arguments, and returns a Call<String> holding the raw
 * response body. Because every path starts with a slash, Retrofit resolves it from the host root
 * and drops any path in the base URL. Bodies are JSON that the caller has already turned into a
 * String. Every method also sends a fixed Content-Type: application/json header.
 */
package cn.aldevia.api.apis;

import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IDeviceApi {

	/**
	 * Retrofit URL-encodes each path value before it is substituted, and turns the int device id
	 * into text with toString.
	 */
	@DELETE("/v2/device/device-property/{product_id}/{device_id}/{property_key}")
	@Headers("Content-Type: application/json")
	Call<String> deleteDeviceProperty(@Path("product_id") String productId, @Path("device_id") int deviceId, @Path("property_key") String propertyKey);

	/**
	 * The invite code alone picks the record; the path carries no device or user id.
	 */
	@DELETE("/v2/device/device-share-record/{invite_code}")
	@Headers("Content-Type: application/json")
	Call<String> deleteDeviceShareRecord(@Path("invite_code") String inviteCode);

	/**
	 * Uses the same product-id and device-id pair as the property endpoints below.
	 */
	@GET("/v2/device/device-geography/{product_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceGeography(@Path("product_id") String productId, @Path("device_id") int deviceId);

	/**
	 * The prefix here is /v2/product/ rather than /v2/device/, and only a product id is given.
	 */
	@GET("/v2/product/{product_id}/datapoints")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceGetProductDataPoints(@Path("product_id") String productId);

	/**
	 * The whole argument becomes one query parameter named query. For example, "abc" requests
	 * /v2/device/device-info?query=abc, and Retrofit leaves the parameter out when the argument is
	 * null.
	 */
	@GET("/v2/device/device-info")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceInfo(@Query("query") String data);

	@GET("/v2/product/{product_id}/device/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceProductDeviceInfo(@Path("product_id") String productId, @Path("device_id") int deviceId);

	@GET("/v2/device/device-product-property/{product_id}")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceProductProperty(@Path("product_id") String productId);

	@GET("/v2/device/device-properties/{product_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceProperties(@Path("product_id") String productId, @Path("device_id") int deviceId);

	/**
	 * This method takes no parameters, so every call requests the same fixed path.
	 */
	@GET("/v2/device/device-share-devices")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceShareDevices();

	/**
	 * Each map entry becomes a query parameter with the value's toString. Retrofit throws
	 * IllegalArgumentException for a null map, key or value, so leave unset options out rather
	 * than mapping them to null.
	 */
	@GET("/v2/user/{user_id}/subscribe/devices")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceSubscribeDevices(@Path("user_id") int userId, @QueryMap Map<String, Object> hashMap);

	@GET("/v2/device/device-subscribe-users/{user_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceSubscribeUsers(@Path("user_id") int userId, @Path("device_id") int deviceId);

	@GET("/v2/device/device-subscribed-device-by-gateway-id/{user_id}/{gateway_id}")
	@Headers("Content-Type: application/json")
	Call<String> getDeviceSubscribedDeviceByGatewayId(@Path("user_id") int userId, @Path("gateway_id") int gatewayId);

	@POST("/v2/device/device-accept-share")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceAcceptShare(@Body String json);

	@POST("/v2/device/device-cancel-share")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceCancelShare(@Body String json);

	@POST("/v2/device/device-delete-share-records")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceDeleteShareRecords(@Body String json);

	@POST("/v2/device/device-deny-share")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceDenyShare(@Body String json);

	/**
	 * This call reads data but uses POST, so it can send a JSON body along with the product and
	 * device path segments.
	 */
	@POST("/v2/device/device-get-device-alarm-logs/{product_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceGetDeviceAlarmLogs(@Path("product_id") String productId, @Path("device_id") int deviceId, @Body String json);

	@POST("/v2/device/device-get-share-devices")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceGetShareDevices(@Body String json);

	@POST("/v2/device/device-q-r-code-subscribe/{user_id}")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceQRCodeSubscribe(@Path("user_id") int userId, @Body String json);

	/**
	 * The path holds only the device id, unlike the property setters, which also take a product
	 * id.
	 */
	@POST("/v2/device/device-set-command-data-point/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceSetCommandDataPoint(@Path("device_id") int deviceId, @Body String json);

	/**
	 * Uses the same product/device addressing as putModifyDeviceProperty, but sends a POST to a
	 * separate device-set-properties path.
	 */
	@POST("/v2/device/device-set-properties/{product_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceSetProperties(@Path("product_id") String productId, @Path("device_id") int deviceId, @Body String values);

	@POST("/v2/device/device-share-device")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceShareDevice(@Body String json);

	/**
	 * The user id goes in the path, and the rest of the request goes in the JSON body.
	 */
	@POST("/v2/device/device-subscribe-by-sn/{user_id}")
	@Headers("Content-Type: application/json")
	Call<String> postDeviceSubscribeBySn(@Path("user_id") int userId, @Body String json);

	@PUT("/v2/device/device-modify-product-device-info/{product_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> putDeviceModifyProductDeviceInfo(@Path("product_id") String productId, @Path("device_id") int deviceId, @Body String json);

	@PUT("/v2/device/modify-device-property/{product_id}/{device_id}")
	@Headers("Content-Type: application/json")
	Call<String> putModifyDeviceProperty(@Path("product_id") String productId, @Path("device_id") int deviceId, @Body String values);
}
