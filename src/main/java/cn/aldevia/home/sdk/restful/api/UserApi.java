/*
 * Declares Retrofit calls for user identity certification, certificate file upload and lookup,
 * user remarks, and free-form user properties. Request DTOs are serialized by Gson through their
 * @SerializedName keys. The file upload body is an OkHttp RequestBody, which Retrofit passes
 * through without conversion.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.user.model.UserCertification;
import cn.aldevia.home.sdk.module.user.model.response.CertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadCertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserCertificationListResponse;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 用户接口
 */
public interface UserApi {

    /**
     * Config is serialized as a nested config object holding the front, back and extra certificate
     * file ids.
     */
    class ApplyUserCertificateRequest {
        public static class Config {
            @SerializedName("certificate_id_front")
            public String certificateIdFront;
            @SerializedName("certificate_id_back")
            public String certificateIdBack;
            @SerializedName("certificate_file_ids")
            public List<String> certificateFileIds;
        }
        @SerializedName("certificate_id")
        public String certificateId;
        public String phone;
        public String name;
        public XGRestfulEnum.UserCertificateType type;
        public Config config;
    }


    class UpdateUserRemarkRequest {
        @SerializedName("user_id")
        public int userId;
        public String remark;
    }

    /**
     * Retrofit skips the X-Extend-Param header when extendParam is null, and sends the
     * RequestBody's own content type unchanged.
     */
    @POST("/v2/xg/user/certificate-file")
    Call<UploadCertificateFileResponse> uploadCertificateFile(@Header("X-Extend-Param") String extendParam, @Body RequestBody body);

    @GET("/v2/xg/user/certificate-file/{id}")
    Call<CertificateFileResponse> getCertificateFile(@Path("id") String id);

    /**
     * Takes the same request body as applyAutoUserCertificate, but this reply is read as a
     * UserCertification at the body root, while the auto variant unwraps it from data.
     */
    @POST("/v2/xg/user/certification")
    Call<UserCertification> applyUserCertificate(@Body ApplyUserCertificateRequest param);

    @POST("/v2/xg/user/certification/auto")
    Call<XGRestfulResponse<UserCertification>> applyAutoUserCertificate(@Body ApplyUserCertificateRequest param);

    @GET("/v2/xg/user/certification/{id}")
    Call<UserCertification> getUserCertification(@Path("id") String id);

    @POST("/v2/xg/user/certifications")
    Call<UserCertificationListResponse> getUserCertificationList(@Body CommonQuery.Request param);

    @POST("/v2/xg/user/remark")
    Call<String> updateUserRemark(@Body UpdateUserRemarkRequest param);

    /**
     * addUserProperties and setUserProperties send the same map to the same path and differ only
     * in POST versus PUT. The map is written as one JSON object.
     */
    @POST("/v2/xg/user/{user_id}/properties")
    Call<String> addUserProperties(@Path("user_id") int userId, @Body Map<String, Object> properties);

    @PUT("/v2/xg/user/{user_id}/properties")
    Call<String> setUserProperties(@Path("user_id") int userId, @Body Map<String, Object> properties);

    /**
     * The reply is decoded as a generic map, and with Gson any JSON number in it arrives as a
     * Double.
     */
    @GET("/v2/xg/user/{user_id}/properties")
    Call<Map<String, Object>> getUserProperties(@Path("user_id") int userId);
}
