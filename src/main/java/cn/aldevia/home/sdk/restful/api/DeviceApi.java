/*
 * Declares Retrofit endpoints for reading a product's thing model, registering an external device
 * and sharing a home's device with several users. Each method returns an unexecuted Call, and Gson
 * maps its JSON through the @SerializedName keys. Every path starts with a slash, so Retrofit
 * resolves it from the base URL's host. A base URL ending in /api/ therefore still gives a request
 * path of /v2/xg/device/ext, not /api/v2/xg/device/ext.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.device.model.XGThingsModel;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 设备接口
 */
public interface DeviceApi {

    class AddExtDeviceRequest {
        @SerializedName("ext_product_id")
        public String extProductId;
        @SerializedName("ext_device_id")
        public String extDeviceId;
        @SerializedName("ext_source")
        public XGRestfulEnum.ExtSource extSource;
    }

    class AddExtDeviceResponse {
        @SerializedName("device_id")
        public String deviceId;
    }

    class ShareDeviceRequest {
        public List<Object> users;
    }

    @GET("/v2/xg/product/{product_id}/thing-model")
    Call<XGThingsModel> getThingsModel(@Path("product_id") String productId);

    /**
     * The reply is unwrapped from its top-level data object into AddExtDeviceResponse.
     */
    @POST("/v2/xg/device/ext")
    Call<XGRestfulResponse<AddExtDeviceResponse>> addExtDevice(@Body AddExtDeviceRequest param);

    @POST("/v2/xg/home/{home_id}/device/share")
    Call<String> shareDevice4MultiUsers(@Path("home_id") String homeId, @Body ShareDeviceRequest param);
}
