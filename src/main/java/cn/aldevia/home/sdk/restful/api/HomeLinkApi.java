/*
 * Declares Retrofit calls for HomeLink: an authorization exchange, listing a home's HomeLink
 * devices, binding a device to users and granting users a role on a device. Every reply is wrapped
 * in XGRestfulResponse, so its payload is read from the data field. For the bind and authority
 * calls, data must be a JSON array.
 */
package cn.aldevia.home.sdk.restful.api;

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
 * HomeLink（阿里）授权与设备接口
 */
public interface HomeLinkApi {

    /**
     * Every field is a String mapped to its snake_case JSON key, including user_id, which is an
     * int in the other request classes.
     */
    class HomeLinkAuthRequest {
        @SerializedName("client_id")
        public String clientId;
        @SerializedName("corp_id")
        public String corpId;
        @SerializedName("redirect_uri")
        public String redirectUri;
        @SerializedName("response_type")
        public String responseType;
        public String scope;
        public String state;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("user_token")
        public String userToken;
    }

    class HomeLinkAuthResponse {
    }

    class HomeLinkDeviceListResponse {
    }

    class BindHomeLinkDeviceRequest {
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("user_ids")
        public List<String> userIds;
    }

    class BindHomeLinkDeviceResult {
    }

    /**
     * One request carries the device, the role and every target user id. The reply's data is a
     * list of HomeLinkDeviceAuthResult.
     */
    class HomeLinkDeviceAuthRequest {
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("role_type")
        public XGRestfulEnum.HomeLinkRoleType roleType;
        @SerializedName("target_users")
        public List<String> targetUsers;
    }

    class HomeLinkDeviceAuthResult {
    }

    @POST("/v2/xg/homelink/auth")
    Call<XGRestfulResponse<HomeLinkAuthResponse>> homeLinkAuth(@Body HomeLinkAuthRequest param);

    @GET("/v2/xg/homelink/{home_id}/devices")
    Call<XGRestfulResponse<HomeLinkDeviceListResponse>> getHomeLinkDeviceList(@Path("home_id") String homeId);

    @POST("/v2/xg/homelink/devices/bind")
    Call<XGRestfulResponse<List<BindHomeLinkDeviceResult>>> bindHomeLinkDevice(@Body BindHomeLinkDeviceRequest param);

    @POST("/v2/xg/homelink/devices/authority")
    Call<XGRestfulResponse<List<HomeLinkDeviceAuthResult>>> homeLinkDeviceAuth(@Body HomeLinkDeviceAuthRequest param);
}
