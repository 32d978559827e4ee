/*
 * Declares Retrofit calls for houses. These cover filtered house, project, area, building and unit
 * listings, house certification applications and their cancellation, and transfer of a home
 * between users. Most list calls post a CommonQuery.Request body, and every typed reply comes
 * inside XGRestfulResponse's data field. The transfer flow starts with homeTransfer, whose
 * invite_id is then sent back to cancel, accept or deny the transfer.
 */
package cn.aldevia.home.sdk.restful.api;

import cn.aldevia.home.sdk.module.house.model.response.ApplyHouseCertificateResponse;
import cn.aldevia.home.sdk.module.house.model.response.AreaListResponse;
import cn.aldevia.home.sdk.module.house.model.response.BuildingListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseCertificationListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseListResponse;
import cn.aldevia.home.sdk.module.house.model.response.ProjectListResponse;
import cn.aldevia.home.sdk.module.house.model.response.UnitListResponse;
import cn.aldevia.home.sdk.restful.XGRestfulEnum;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import cn.aldevia.restful.api.CommonQuery;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 房屋接口
 */
public interface HouseApi {

    /**
     * offset and limit are primitives, so both are always sent and are 0 when unset. coordinate is
     * a list of Doubles serialized as a JSON array.
     */
    class CityHouseRequest {
        public int offset;
        public int limit;
        public Map<String, CommonQuery.Query> query;
        public List<Double> coordinate;
        public XGRestfulEnum.HouseType type;
    }

    /**
     * certificate_type and type are both int fields sent as 0 if unset, while role is an enum and
     * certificates is a list of Strings.
     */
    class ApplyHouseCertificateRequest {
        @SerializedName("house_id")
        public String houseId;
        @SerializedName("certificate_type")
        public int certificateType;
        @SerializedName("certificate_id")
        public String certificateId;
        public List<String> certificates;
        public XGRestfulEnum.HouseUserType role;
        @SerializedName("verify_code")
        public String verifyCode;
        public String phone;
        public int type;
    }

    /**
     * user_id is a boxed Integer, unlike the int user ids elsewhere, so it can be left null
     * instead of being sent as 0. mode is a primitive and is always sent.
     */
    class HomeTransferRequest {
        public String account;
        public int mode;
        @SerializedName("user_id")
        public Integer userId;
    }

    class HomeTransferResponse {
        @SerializedName("invite_id")
        public String inviteId;
    }

    /**
     * A single body serves both cancelHomeTransfer and acceptHomeTransfer, carrying the invite_id
     * that homeTransfer returned.
     */
    class HandleHomeTransferRequest {
        @SerializedName("invite_id")
        public String inviteId;
    }

    /**
     * Carries the same invite_id as the other transfer bodies plus a free-text reason, and is used
     * only by denyHomeTransfer.
     */
    class DenyHomeTransferRequest {
        @SerializedName("invite_id")
        public String inviteId;
        public String reason;
    }

    @POST("/v2/xg/houses/user")
    Call<XGRestfulResponse<HouseListResponse>> getUserHouseList(@Body CommonQuery.Request param);

    @POST("/v2/xg/houses/user/city")
    Call<XGRestfulResponse<HouseListResponse>> getUserCityHouseList(@Body CityHouseRequest param);

    @POST("/v2/xg/houses")
    Call<XGRestfulResponse<HouseListResponse>> getHouseList(@Body CommonQuery.Request param);

    @POST("/v2/xg/houses/certifications")
    Call<XGRestfulResponse<HouseCertificationListResponse>> getHouseCertificationList(@Body CommonQuery.Request param);

    @POST("/v2/xg/houses/certification")
    Call<XGRestfulResponse<ApplyHouseCertificateResponse>> applyHouseCertificate(@Body ApplyHouseCertificateRequest param);

    /**
     * The review id goes into the path, and the reply has no typed payload.
     */
    @DELETE("/v2/xg/houses/certification/{review_id}")
    Call<String> cancelHouseCertificate(@Path("review_id") String reviewId);

    /**
     * project_type is an int written into the path as decimal text, so 2 gives /v2/xg/projects/2.
     */
    @POST("/v2/xg/projects/{project_type}")
    Call<XGRestfulResponse<ProjectListResponse>> getProjectList(@Path("project_type") int projectType, @Body CommonQuery.Request param);

    @POST("/v2/xg/areas")
    Call<XGRestfulResponse<AreaListResponse>> getAreaList(@Body CommonQuery.Request param);

    @GET("/v2/xg/areas/{area_id}/buildings")
    Call<XGRestfulResponse<BuildingListResponse>> getBuildingList(@Path("area_id") String areaId);

    @POST("/v2/xg/units")
    Call<XGRestfulResponse<UnitListResponse>> getUnitList(@Body CommonQuery.Request param);

    @POST("/v2/xg/home/{home_id}/transfer")
    Call<XGRestfulResponse<HomeTransferResponse>> homeTransfer(@Path("home_id") String homeId, @Body HomeTransferRequest param);

    @POST("/v2/xg/home/{home_id}/transfer/cancel")
    Call<String> cancelHomeTransfer(@Path("home_id") String homeId, @Body HandleHomeTransferRequest param);

    @POST("/v2/xg/home/{home_id}/transfer/accept")
    Call<String> acceptHomeTransfer(@Path("home_id") String homeId, @Body HandleHomeTransferRequest param);

    @POST("/v2/xg/home/{home_id}/transfer/deny")
    Call<String> denyHomeTransfer(@Path("home_id") String homeId, @Body DenyHomeTransferRequest param);

    @POST("/v2/xg/home/{home_id}/return")
    Call<String> returnHome(@Path("home_id") String homeId);
}
