package cn.aldevia.restful.api.app;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 家庭接口
 */
public interface HomeApi {

    @GET("/v2/home/{home_id}/devices")
    Call<HomeDevicesResponse> getHomeDeviceList(@Path("home_id") String homeId);

    class HomeDevicesResponse {
        public int count;
        public List<Device> list;

        public static class Device extends DeviceApi.SubscribeDevicesResponse.Device {
        }
    }
}
