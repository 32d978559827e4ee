/*
 * Declares the user endpoints and their Gson-mapped bodies. The proxy binds refreshToken to the
 * unauthenticated stack and the other methods to the token stack, so it matters which Retrofit an
 * instance of this interface comes from. Methods returning String receive raw text through the
 * scalars converter.
 */
package cn.aldevia.restful.api.app;

import cn.aldevia.restful.XLinkRestfulEnum;

import com.google.gson.annotations.SerializedName;

import okhttp3.RequestBody;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 用户接口
 */
public interface UserApi {

    /** 用 refresh token 换新的 access token */
    @POST("/v2/user/token/refresh")
    Call<TokenRefreshResponse> refreshToken(@Body TokenRefreshRequest request);

    @GET("/v2/user/{user_id}")
    Call<UserInfoResponse> getUserInfo(@Path("user_id") int userId);

    /** 用户扩展属性，JSON 文本 */
    @POST("/v2/user/{user_id}/property")
    Call<String> setUserProperty(@Path("user_id") int userId, @Body String property);

    /**
     * Returns the stored property text unparsed, matching the raw text that setUserProperty sends.
     */
    @GET("/v2/user/{user_id}/property")
    Call<String> getUserProperty(@Path("user_id") int userId);


    @PUT("/v2/user/password/reset")
    Call<String> updatePassword(@Body PasswordResetRequest request);

    /** 头像上传：请求体为图片原始字节 */
    @POST("/v2/user/avatar/upload")
    Call<AvatarUploadResponse> uploadAccountAvatar(@Body RequestBody avatar);

    @PUT("/v2/user/{user_id}")
    Call<String> updateUserInfo(@Path("user_id") int userId, @Body UserRequest request);

    /**
     * Missing ints read as 0 and missing booleans as false, so an absent pwd_initialized looks the
     * same as false.
     */
    class UserInfoResponse {
        public int id;
        public String account;
        public String nickname;
        public String avatar;
        public String phone;
        public int gender;
        public int age;
        public String country;
        public String province;
        public String city;
        public int regionId;
        public String createDate;
        public boolean isValid;
        public boolean pwdInitialized;
        public String authorizeCode;
        /**
         * Decoded by the UserSource adapter registered in the proxy's Gson.
         */
        public XLinkRestfulEnum.UserSource source;
        public String qqOpenId;
        public String wxOpenId;
        public String wbOpenId;
        public String otherOpenId;
    }

    /**
     * The explicit key matches what the naming policy would produce and stays fixed if that policy
     * changes.
     */
    class TokenRefreshRequest {
        @SerializedName("refresh_token")
        public String refreshToken;
    }

    class TokenRefreshResponse {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("refresh_token")
        public String refreshToken;
        /**
         * expire_in is read as a String, so a numeric 7200 arrives as "7200" and needs parsing
         * before use.
         */
        @SerializedName("expire_in")
        public String expireIn;
    }

    class PasswordResetRequest {
        public String oldPassword;
        public String newPassword;
    }

    class AvatarUploadResponse {
        public String url;
    }

    /**
     * Gson skips null fields by default, so unset strings and tags are not sent, but the ints age
     * and gender are always sent, as 0 when unset.
     */
    class UserRequest {
        public String nickname;
        public String avatar;
        public int age;
        public int gender;
        public String country;
        public String province;
        public String city;
        public String remark;
        public List<String> tags;
    }
}
