/*
 * Wraps a set of Retrofit service interfaces behind one process-wide object so callers reach every
 * backend endpoint through a single instance. init builds one Retrofit through
 * XGRestfulUtil.createRetrofit, creates all nine API proxies from it and stores them in the
 * singleton; getInstance then hands that singleton out. Most public methods forward to one proxy
 * and return the Call without running it, so the caller decides whether to execute or enqueue it.
 * Some methods build the request object from plain arguments, and uploadCertificateFile also turns
 * extra parameters into Base64-encoded JSON. init has to run before getInstance, or getInstance
 * throws.
 */
package cn.aldevia.home.sdk.restful;

import android.util.Base64;

import cn.aldevia.home.sdk.module.auth.model.response.ThirdIsBindResponse;
import cn.aldevia.home.sdk.module.device.model.XGThingsModel;
import cn.aldevia.home.sdk.module.home.model.XGHome;
import cn.aldevia.home.sdk.module.home.model.XGRoom;
import cn.aldevia.home.sdk.module.home.model.XGRoomBackground;
import cn.aldevia.home.sdk.module.home.model.response.HomeSubDeviceResponse;
import cn.aldevia.home.sdk.module.house.model.response.ApplyHouseCertificateResponse;
import cn.aldevia.home.sdk.module.house.model.response.AreaListResponse;
import cn.aldevia.home.sdk.module.house.model.response.BuildingListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseCertificationListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseListResponse;
import cn.aldevia.home.sdk.module.house.model.response.ProjectListResponse;
import cn.aldevia.home.sdk.module.house.model.response.UnitListResponse;
import cn.aldevia.home.sdk.module.scene.model.XGScene;
import cn.aldevia.home.sdk.module.scene.model.response.SceneListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogDetailListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogListResponse;
import cn.aldevia.home.sdk.module.update.model.response.CheckUpdateResponse;
import cn.aldevia.home.sdk.module.user.model.UserCertification;
import cn.aldevia.home.sdk.module.user.model.response.CertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadCertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserCertificationListResponse;
import cn.aldevia.home.sdk.restful.api.DeviceApi;
import cn.aldevia.home.sdk.restful.api.GeographyApi;
import cn.aldevia.home.sdk.restful.api.HomeApi;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;
import cn.aldevia.home.sdk.restful.api.HouseApi;
import cn.aldevia.home.sdk.restful.api.LoginApi;
import cn.aldevia.home.sdk.restful.api.SceneApi;
import cn.aldevia.home.sdk.restful.api.UpdateApi;
import cn.aldevia.home.sdk.restful.api.UserApi;
import cn.aldevia.home.sdk.utils.XGRestfulUtil;
import cn.aldevia.restful.NetworkClientProcessor;
import cn.aldevia.restful.XLinkAuthProvider;
import cn.aldevia.restful.api.CommonQuery;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Restful接口入口类
 */
public class XGRestful {

    /**
     * Assigned only inside init, right after initialized has been switched to true, and never
     * reassigned afterwards.
     */
    private static XGRestful sInstance;
    /**
     * Serves two purposes: compareAndSet in init lets only the first call build the instance, and
     * getInstance reads it to refuse use before init.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * API proxies, all created in init from the same Retrofit instance; each stays null until init
     * has run.
     */
    private LoginApi loginApi;
    private HomeLinkApi homeLinkApi;
    private DeviceApi deviceApi;
    private HomeApi homeApi;
    private HouseApi houseApi;
    private SceneApi sceneApi;
    private UserApi userApi;
    private GeographyApi geographyApi;
    private UpdateApi updateApi;

    private XGRestful(){

    }

    public static XGRestful getInstance(){
        // Fails with NullPointerException rather than returning null, so a missing init call shows
        // up at the first use instead of later as a null dereference.
        if(!initialized.get()){
            throw new NullPointerException("Have you called init method of XGRestful?");
        }
        return sInstance;
    }

    /**
     * 初始化，在调用XGRestful#getInstance前调用
     */
    public static void init(String baseUrl,
                            int dataPointCount,
                            XLinkAuthProvider xLinkProvider,
                            NetworkClientProcessor processor,
                            boolean debug){
        // Only the first call that flips false to true does any work; any later call returns
        // without changes, so a different baseUrl, debug flag or provider passed later has no
        // effect.
        if(initialized.compareAndSet(false, true)){
            sInstance = new XGRestful();
            // One Retrofit, built with true as the last argument, backs every API below, including
            // login and update, so they all share the same base URL, data point count, auth
            // provider and processor.
            final Retrofit hasAccessTokenRetrofit = XGRestfulUtil.createRetrofit(baseUrl, dataPointCount, xLinkProvider, processor, debug, true);
            sInstance.homeLinkApi = hasAccessTokenRetrofit.create(HomeLinkApi.class);
            sInstance.deviceApi = hasAccessTokenRetrofit.create(DeviceApi.class);
            sInstance.userApi = hasAccessTokenRetrofit.create(UserApi.class);
            sInstance.homeApi = hasAccessTokenRetrofit.create(HomeApi.class);
            sInstance.houseApi = hasAccessTokenRetrofit.create(HouseApi.class);
            sInstance.sceneApi = hasAccessTokenRetrofit.create(SceneApi.class);
            sInstance.geographyApi = hasAccessTokenRetrofit.create(GeographyApi.class);
            sInstance.loginApi = hasAccessTokenRetrofit.create(LoginApi.class);
            sInstance.updateApi = hasAccessTokenRetrofit.create(UpdateApi.class);
        }
    }

    /**
     * HomeLink接口
     */
    public Call<XGRestfulResponse<HomeLinkApi.HomeLinkAuthResponse>> homeLinkAuth(HomeLinkApi.HomeLinkAuthRequest param) {
        // Like the other forwarding methods, this returns an unexecuted Call; nothing reaches the
        // network until the caller runs it.
        return homeLinkApi.homeLinkAuth(param);
    }

    public Call<XGRestfulResponse<HomeLinkApi.HomeLinkDeviceListResponse>> getHomeLinkDeviceList(String homeId) {
        return homeLinkApi.getHomeLinkDeviceList(homeId);
    }

    public Call<XGRestfulResponse<List<HomeLinkApi.BindHomeLinkDeviceResult>>> bindHomeLinkDevice(HomeLinkApi.BindHomeLinkDeviceRequest param) {
        return homeLinkApi.bindHomeLinkDevice(param);
    }

    public Call<XGRestfulResponse<List<HomeLinkApi.HomeLinkDeviceAuthResult>>> homeLinkDeviceAuth(HomeLinkApi.HomeLinkDeviceAuthRequest param) {
        return homeLinkApi.homeLinkDeviceAuth(param);
    }


    /**
     * Unlike the HomeLink methods above, the body type here is XGThingsModel itself rather than an
     * XGRestfulResponse wrapper, so callers must unpack each method's result according to its own
     * declared type.
     */
    public Call<XGThingsModel> getThingsModel(String productId){
        return deviceApi.getThingsModel(productId);
    }

    /**
     * Device接口
     */
    public Call<XGRestfulResponse<DeviceApi.AddExtDeviceResponse>> addExtDevice(DeviceApi.AddExtDeviceRequest param) {
        return deviceApi.addExtDevice(param);
    }

    /**
     * The response is declared as String, so the body is handed back as text rather than mapped to
     * a model.
     */
    public Call<String> shareDevice4MultiUsers(String homeId, DeviceApi.ShareDeviceRequest param) {
        return deviceApi.shareDevice4MultiUsers(homeId, param);
    }

    /**
     * Home接口
     */
    public Call<XGHome> getHomeInfo(String id) {
        return homeApi.getHomeInfo(id);
    }

    public Call<XGRestfulResponse<HomeApi.InviteResponse>> inviteHomeMember(String homeId,
                                                                     HomeApi.InviteHomeMemberRequest param) {
        return homeApi.inviteHomeMember(homeId, param);
    }

    /**
     * Takes only the invite id and builds the request object here, so callers do not need the
     * request class from the other HomeApi.
     */
    public Call<String> acceptHomeInvite(String homeId, String inviteId) {

        // This request type comes from cn.aldevia.restful.api.app.HomeApi. The full name is needed
        // because the simple name HomeApi is imported from this SDK's api package.
        cn.aldevia.restful.api.app.HomeApi.UserAcceptRequest param = new cn.aldevia.restful.api.app.HomeApi.UserAcceptRequest();
        // inviteId is the only field set on the request; homeId is passed to the API call
        // separately.
        param.inviteId = inviteId;
        return homeApi.acceptHomeInvite(homeId, param);
    }

    public Call<String> removeHomeMember(String homeId, int userId) {
        // userId goes straight to the API as an int argument; no request object is built.
        return homeApi.removeHomeMember(homeId, userId);
    }

    public Call<String> homeAdminSwitch(String homeId, int userId) {

        // The request carries only the user id; homeId is passed to the API call separately.
        HomeApi.HomeAdminSwitchRequest param = new HomeApi.HomeAdminSwitchRequest();
        param.userId = userId;
        return homeApi.homeAdminSwitch(homeId, param);

    }

    public Call<String> updateDeviceAuthority(String homeId, HomeApi.UpdateDeviceAuthorityRequest param) {
        return homeApi.updateDeviceAuthority(homeId, param);
    }

    /**
     *  Room接口
     */
    public Call<HomeApi.RoomResponse> createRoom(String homeId, HomeApi.RoomRequest param) {
        return homeApi.createRoom(homeId, param);

    }

    public Call<HomeApi.RoomResponse> updateRoom(String homeId, String roomId, HomeApi.RoomRequest param) {
        return homeApi.updateRoom(homeId, roomId, param);

    }

    public Call<String> deleteRoom(String homeId, String roomId) {
        return homeApi.deleteRoom(homeId, roomId);
    }

    public Call<String> addDeviceToRoom(String homeId, String roomId,
                                        int deviceId) {
        // addDeviceToRoom and removeRoomDevice build the same RoomDeviceRequest with only deviceId
        // set; only the API method they call differs.
        HomeApi.RoomDeviceRequest param = new HomeApi.RoomDeviceRequest();
        param.deviceId = deviceId;
        return homeApi.addDeviceToRoom(homeId, roomId, param);

    }

    public Call<String> removeRoomDevice(String homeId, String roomId, int deviceId) {
        HomeApi.RoomDeviceRequest param = new HomeApi.RoomDeviceRequest();
        param.deviceId = deviceId;
        return homeApi.removeRoomDevice(homeId, roomId, param);
    }

    public Call<String> updateRoomDevices(String homeId, String roomId, HomeApi.UpdateRoomDevicesRequest param) {
        return homeApi.updateRoomDevices(homeId, roomId, param);
    }

    public Call<XGRoom> getRoomInfo(String homeId, String roomId) {
        return homeApi.getRoomInfo(homeId, roomId);
    }

    /**
     * Takes no arguments and returns a plain list rather than a wrapped response.
     */
    public Call<List<XGRoomBackground>> getRoomBackgroundList() {
        return homeApi.getRoomBackgroundList();
    }

    public Call<String> updateHomeUserRemark(HomeApi.UpdateHomeUserRemarkRequest param) {
        return homeApi.updateHomeUserRemark(param);
    }

    public Call<HomeApi.HomeEventMessageListResponse> getHomeEventMessageList(CommonQuery.Request paramRequest) {
        return homeApi.getHomeEventMessageList(paramRequest);
    }

    public Call<HomeApi.HomeEventMessageCountResponse> getHomeEventMessageCount(HomeApi.HomeEventMessageCountRequest paramRequest) {
        return homeApi.getHomeEventMessageCount(paramRequest);
    }

    public Call<String> setHomeEventMessageRead(HomeApi.SetHomeEventMessageReadRequest paramRequest) {
        return homeApi.setHomeEventMessageRead(paramRequest);
    }

    public Call<String> deleteHomeEventMessage(String id) {
        return homeApi.deleteHomeEventMessage(id);
    }

    public Call<String> deleteDeviceAuthority(String homeId, List<String> deviceUuidList) {

        HomeApi.DeleteDeviceAuthorityRequest param = new HomeApi.DeleteDeviceAuthorityRequest();
        // The caller's list is stored in the request as it is, with no copy made here.
        param.deviceIds = deviceUuidList;
        return homeApi.deleteDeviceAuthority(homeId, param);

    }

    /**
     * Returns a CommonQuery.Response page of sub-devices, filtered by both the home id and the
     * gateway uuid.
     */
    public Call<CommonQuery.Response<HomeSubDeviceResponse>> getHomeSubDeviceByGateway(String homeId, String gatewayUuid) {
        return homeApi.getHomeSubDeviceByGateway(homeId, gatewayUuid);
    }


    /**
     * House接口
     */
    public Call<XGRestfulResponse<HouseListResponse>> getUserHouseList(CommonQuery.Request param) {
        // The user-scoped and general house list calls share the HouseListResponse body; they
        // differ only in the API method called and, for the city variant, in the request type.
        return houseApi.getUserHouseList(param);
    }

    public Call<XGRestfulResponse<HouseListResponse>> getUserCityHouseList(HouseApi.CityHouseRequest param) {
        return houseApi.getUserCityHouseList(param);
    }

    public Call<XGRestfulResponse<HouseListResponse>> getHouseList(CommonQuery.Request param) {
        return houseApi.getHouseList(param);
    }

    public Call<XGRestfulResponse<HouseCertificationListResponse>> getHouseCertificationList(CommonQuery.Request param) {
        return houseApi.getHouseCertificationList(param);
    }

    public Call<XGRestfulResponse<ApplyHouseCertificateResponse>> applyHouseCertificate(HouseApi.ApplyHouseCertificateRequest param) {
        return houseApi.applyHouseCertificate(param);
    }

    public Call<String> cancelHouseCertificate(String reviewId) {
        return houseApi.cancelHouseCertificate(reviewId);
    }

    /**
     * projectType is passed as a separate int next to the common query request.
     */
    public Call<XGRestfulResponse<ProjectListResponse>> getProjectList(int projectType, CommonQuery.Request param) {
        return houseApi.getProjectList(projectType, param);
    }

    public Call<XGRestfulResponse<AreaListResponse>> getAreaList(CommonQuery.Request paramRequest) {
        return houseApi.getAreaList(paramRequest);
    }

    public Call<XGRestfulResponse<BuildingListResponse>> getBuildingList(String areaUuid) {
        return houseApi.getBuildingList(areaUuid);
    }

    public Call<XGRestfulResponse<UnitListResponse>> getUnitList(CommonQuery.Request paramRequest) {
        return houseApi.getUnitList(paramRequest);
    }

    public Call<XGRestfulResponse<HouseApi.HomeTransferResponse>> homeTransfer(String homeId, HouseApi.HomeTransferRequest param) {
        return houseApi.homeTransfer(homeId, param);
    }

    public Call<String> cancelHomeTransfer(String homeId, String inviteId) {

        // Cancel and accept both send a HandleHomeTransferRequest that holds only inviteId,
        // whereas deny takes a request the caller builds.
        HouseApi.HandleHomeTransferRequest param = new HouseApi.HandleHomeTransferRequest();
        param.inviteId = inviteId;
        return houseApi.cancelHomeTransfer(homeId, param);
    }

    public Call<String> acceptHomeTransfer(String homeId, String inviteId) {
        HouseApi.HandleHomeTransferRequest param = new HouseApi.HandleHomeTransferRequest();
        param.inviteId = inviteId;
        return houseApi.acceptHomeTransfer(homeId, param);
    }

    public Call<String> denyHomeTransfer(String homeId, HouseApi.DenyHomeTransferRequest param) {
        return houseApi.denyHomeTransfer(homeId, param);
    }

    public Call<String> returnHome(String homeId) {
        return houseApi.returnHome(homeId);
    }


    /**
     * User接口
     */
    public Call<UploadCertificateFileResponse> uploadCertificateFile(byte[] data, XGRestfulEnum.CertificateFileType type, Map<String, Object> params) {

        // If params is not null, the caller's own map gets the data_type entry added below, and
        // any data_type value already in it is replaced.
        Map<String, Object> realParam = params;
        if (null == realParam) {
            realParam = new HashMap<>();
        }
        // type.getValue() is used twice: as the data_type entry in the JSON parameters and as the
        // subtype of the image media type below.
        realParam.put("data_type", type.getValue());
        // Turns the map into JSON; for example, params {"a":1} becomes JSON holding both "a":1 and
        // "data_type" set to type.getValue().
        String extendParam = new Gson().toJson(realParam);

        // The content type is "image/" followed by type.getValue(), and data is sent unchanged as
        // the body bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + type.getValue()), data);
        // The JSON is turned into bytes with the platform default charset and encoded using
        // Android Base64.DEFAULT, which breaks long output into lines and ends it with a newline.
        return userApi.uploadCertificateFile(Base64.encodeToString(extendParam.getBytes(), Base64.DEFAULT), requestBody);
    }

    public Call<CertificateFileResponse> getCertificateFile(String certificateFileId) {
        return userApi.getCertificateFile(certificateFileId);
    }

    /**
     * Returns the certification model directly, while applyAutoUserCertificate below takes the
     * same request type but wraps its result in XGRestfulResponse.
     */
    public Call<UserCertification> applyUserCertificate(UserApi.ApplyUserCertificateRequest param) {
        return userApi.applyUserCertificate(param);
    }

    public Call<XGRestfulResponse<UserCertification>> applyAutoUserCertificate(UserApi.ApplyUserCertificateRequest param) {
        return userApi.applyAutoUserCertificate(param);
    }

    public Call<UserCertification> getUserCertification(String certificationId) {
        return userApi.getUserCertification(certificationId);
    }

    public Call<UserCertificationListResponse> getUserCertificationList(CommonQuery.Request request) {
        return userApi.getUserCertificationList(request);
    }

    public Call<String> updateUserRemark(int userId, String userRemark) {
        // Both fields are copied from the arguments as they are, so a null remark stays null in
        // the request.
        UserApi.UpdateUserRemarkRequest param = new UserApi.UpdateUserRemarkRequest();
        param.userId = userId;
        param.remark = userRemark;
        return userApi.updateUserRemark(param);
    }

    public Call<String> addUserProperties(int userId, Map<String, Object> properties) {
        // The property map is passed through as it is together with the user id; addUserProperties
        // and setUserProperties differ only in the API method they call.
        return userApi.addUserProperties(userId, properties);
    }

    public Call<String> setUserProperties(int userId, Map<String, Object> properties) {
        return userApi.setUserProperties(userId, properties);
    }

    public Call<Map<String, Object>> getUserProperties(int userId) {
        // The properties come back as an untyped map rather than a model class.
        return userApi.getUserProperties(userId);
    }


    /**
     * Scene接口
     */
    public Call<SceneListResponse> getSceneList(String homeId, SceneApi.SceneListRequest param) {
        return sceneApi.getSceneList(homeId, param);
    }

    public Call<XGScene> createScene(String homeId, SceneApi.CreateSceneRequest param) {
        return sceneApi.createScene(homeId, param);

    }

    public Call<XGScene> updateScene(String homeId, String sceneId, SceneApi.UpdateSceneRequest param) {
        return sceneApi.updateScene(homeId, sceneId, param);
    }

    public Call<String> deleteScene(String homeId, String sceneId) {
        return sceneApi.deleteScene(homeId, sceneId);
    }

    public Call<String> executeScene(String homeId, String sceneId) {
        // sceneId is sent inside the request object, and homeId is passed as its own argument.
        SceneApi.ExecuteSceneRequest param = new SceneApi.ExecuteSceneRequest();
        param.sceneId = sceneId;
        return sceneApi.executeScene(homeId, param);
    }

    /**
     * getSceneLogList and getSceneLogDetailList take the same SceneLogListRequest but return
     * different response types.
     */
    public Call<SceneLogListResponse> getSceneLogList(String homeId, SceneApi.SceneLogListRequest param) {
        return sceneApi.getSceneLogList(homeId, param);
    }

    public Call<SceneLogDetailListResponse> getSceneLogDetailList(String homeId, SceneApi.SceneLogListRequest param) {
        return sceneApi.getSceneLogDetailList(homeId, param);
    }

    public Call<String> clearSceneLog(String homeId) {
        // Only the home id is given; no request object or filter is built.
        return sceneApi.clearSceneLog(homeId);
    }

    /**
     * Geography接口
     */
    public Call<GeographyApi.GeographyResponse> getGeographyList(GeographyApi.GeographyListRequest param) {
        // Unlike getGeographyDetailList, which returns a plain list, this returns a
        // GeographyResponse.
        return geographyApi.getGeographyList(param);

    }

    public Call<List<GeographyApi.GeographyDetail>> getGeographyDetailList(GeographyApi.GeographyDetailRequest param) {
        return geographyApi.getGeographyDetailList(param);
    }

    /**
     * 获取全国城市列表.
     *
     * @return 全国城市列表
     */
    public Call<GeographyApi.AllCitiesResponse> getAllCities() {
        // Takes no parameters; the full city list is returned in an AllCitiesResponse.
        return geographyApi.getAllCities();
    }

    /**
     * Login接口
     */
    public Call<ThirdIsBindResponse> checkThirdIsBind(LoginApi.ThirdAccountRequest param) {
        // checkThirdIsBind and bindThird use the same ThirdAccountRequest; bindThird also takes
        // the user id, as a String rather than an int.
        return loginApi.checkThirdIsBind(param);

    }

    public Call<String> bindThird(String userId, LoginApi.ThirdAccountRequest param) {
        return loginApi.bindThird(userId, param);

    }

    /**
     * Update接口
     */
    public Call<CheckUpdateResponse> checkUpdate(String appId, String corpId) {
        // Both ids are passed through as they are; the update check result is returned as a
        // CheckUpdateResponse.
        return updateApi.checkUpdate(appId, corpId);
    }

}
