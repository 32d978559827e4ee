/*
 * Declares the home endpoints as Retrofit methods, along with the Gson-mapped classes they send
 * and receive. Each path is keyed by a string home id. Results typed String come back as raw text
 * through the scalars converter, and the other results are parsed with the snake_case naming
 * policy.
 */
package cn.aldevia.restful.api.app;

import java.util.List;

import java.util.Map;
import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.DELETE;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 家庭接口
 */
public interface HomeApi {

    @GET("/v2/home/{home_id}/devices")
    Call<HomeDevicesResponse> getHomeDeviceList(@Path("home_id") String homeId);


    @PUT("/v2/home/{home_id}")
    Call<String> updateHome(@Path("home_id") String homeId, @Body HomeRequest request);

    @POST("/v2/home/{home_id}/user/deny")
    Call<String> denyHomeInvite(@Path("home_id") String homeId, @Body UserDenyRequest request);

    @GET("/v2/home/{home_id}/user/{user_id}/device_authority")
    Call<List<DeviceAuthorityResponse>> getHomeDeviceAuthorityList(@Path("home_id") String homeId, @Path("user_id") int userId);

    @POST("/v2/home/{home_id}/device")
    Call<String> addHomeDevice(@Path("home_id") String homeId, @Body DeviceAddRequest request);

    @DELETE("/v2/home/{home_id}/device/{device_id}")
    Call<String> deleteHomeDevice(@Path("home_id") String homeId, @Path("device_id") int deviceId);

    /**
     * Reading and writing use the same path with GET and POST and the same Map<String,
     * HomeProperty> shape, so a map returned here can be edited and posted back through
     * setHomeProperty.
     */
    @GET("/v2/home/{home_id}/property")
    Call<Map<String, HomeProperty>> getHomeProperty(@Path("home_id") String homeId);

    @POST("/v2/home/{home_id}/property")
    Call<String> setHomeProperty(@Path("home_id") String homeId, @Body Map<String, HomeProperty> properties);

    class HomeDevicesResponse {
        public int count;
        public List<Device> list;

        /**
         * An empty subclass, so home device entries parse with the same fields as subscribed
         * devices.
         */
        public static class Device extends DeviceApi.SubscribeDevicesResponse.Device {
        }
    }

    class HomeRequest {
        public String name;
    }

    class UserAcceptRequest {
        public String inviteId;
    }

    class UserDenyRequest {
        public String inviteId;
        public String reason;
    }

    class DeviceAuthorityResponse {
        public int userId;
        public int role;
        public List<Device> deviceList;

        /**
         * authority is a raw string here rather than the DeviceAuthority enum, so the enum adapter
         * does not touch it. subRole reads as 0 when absent.
         */
        public static class Device {
            public int deviceId;
            public String authority;
            public int subRole;
        }
    }

    class DeviceAddRequest {
        public int deviceId;
        public String authority;
        public int subRole;
    }

    class HomeProperty {
        public String name;
        /**
         * Because value is typed Object, Gson writes whatever runtime value it holds and reads
         * numbers back as Double.
         */
        public Object value;
    }
}
