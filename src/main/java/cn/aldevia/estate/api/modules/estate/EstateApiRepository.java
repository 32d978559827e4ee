/*
 * Turns typed request objects and plain arguments into calls on the service interfaces held by
 * EstateApiManager, and returns every result as an RxJava Observable typed to the expected
 * response model. A typical method serialises its request object to a JSON string and passes that
 * string, with any path or query values, to the matching interface method. It then hands the raw
 * call and the response class to toRxObserver, or, for list payloads, a Gson TypeToken type to
 * toListRxObserver; both are inherited from ApiUtil. The class has no fields: one shared instance
 * is reached through getInstance, and the manager singleton is looked up again on every call. A
 * few methods build the request body or query map themselves and fix some of its values, so
 * callers pass only the varying parts.
 */
package cn.aldevia.estate.api.modules.estate;

import cn.aldevia.api.base.Restful;
import cn.aldevia.api.model.BaseStatusResponse;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.api.model.common.RequestQuery;
import cn.aldevia.estate.api.component.ApiUtil;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandAddBand;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandAddGeoFence;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandGetBandAlarmList;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandGetBandMonitorList;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandGetTargetBandInfo;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandRemoveGeoFence;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandSetBandAlarmRead;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandSwitchGeoFence;
import cn.aldevia.estate.api.models.bandapi.request.RequestBandUpdateBandName;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandAddBand;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandAddGeoFence;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandGetBandAlarmList;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandGetBandList;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandGetBandMonitorList;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandGetTargetBandInfo;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandRemoveBand;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandRemoveGeoFence;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandSetBandAlarmRead;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandSwitchGeoFence;
import cn.aldevia.estate.api.models.bandapi.response.ResponseBandUpdateBandName;
import cn.aldevia.estate.api.models.elevatorapi.request.RequestElevatorGetAuthorizedElevators;
import cn.aldevia.estate.api.models.elevatorapi.request.RequestElevatorQueryAuthorizedElevators;
import cn.aldevia.estate.api.models.elevatorapi.request.RequestElevatorQueryElevatorDevices;
import cn.aldevia.estate.api.models.elevatorapi.response.ResponseElevaotrGetAuthorizedElevators;
import cn.aldevia.estate.api.models.elevatorapi.response.ResponseElevatorQueryAuthorizedElevators;
import cn.aldevia.estate.api.models.elevatorapi.response.ResponseElevatorQueryElevatorDevices;
import cn.aldevia.estate.api.models.geographyapi.GeographyDetail;
import cn.aldevia.estate.api.models.geographyapi.request.RequestGeographiesDetail;
import cn.aldevia.estate.api.models.geographyapi.request.RequestGeographyGetGeographies;
import cn.aldevia.estate.api.models.geographyapi.request.RequestGeographyGetGeographyDetail;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseCity;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseCountry;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseGeographyGetAllCities;
import cn.aldevia.estate.api.models.geographyapi.response.ResponseProvince;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseApplyBusinessCertificate;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseApplyCertificate;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetAreas;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetBuildings;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetBusinessCertificates;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetFloors;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetHouseCertificates;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetInstallerHouseCount;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetProjects;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUnits;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserAssociatedHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserHouses;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseGetUserHousesByCoordinate;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyDevicePointInstallDevice;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyDevicePointInstallRoom;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyHousePushAckState;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseModifyInstallerHouseStatus;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseSendCertificateSmsVerifyCode;
import cn.aldevia.estate.api.models.houseapi.request.RequestHouseSendOwnerCertificateSmsVerifyCode;
import cn.aldevia.estate.api.models.houseapi.response.ResponseGetHouseDetail;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseApplyBusinessCertificate;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseApplyCertificate;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseCancelBusinessCertificateApplication;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetAreas;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetBuildings;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetBusinessCertificates;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetFloors;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetHouseCertificates;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetInstallerHouseCount;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetInstallerHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetOwnerCertificateSmsCaptcha;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetProjects;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUnits;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserAssociatedHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserHouses;
import cn.aldevia.estate.api.models.houseapi.response.ResponseHouseGetUserHousesByCoordinate;
import cn.aldevia.estate.api.models.informationapi.request.RequestInformationGetInformationList;
import cn.aldevia.estate.api.models.informationapi.request.RequestInformationSetInformationRead;
import cn.aldevia.estate.api.models.informationapi.response.ResponseInformationGetInformationList;
import cn.aldevia.estate.api.models.informationapi.response.ResponseInformationRead;
import cn.aldevia.estate.api.models.intercomapi.request.RequestIntercomGetIntercomDevices;
import cn.aldevia.estate.api.models.intercomapi.response.ResponseIntercomGetIntercomDevices;
import cn.aldevia.estate.api.models.monitorapi.request.RequestMonitorGetVideo;
import cn.aldevia.estate.api.models.monitorapi.request.RequestMonitorPostKeepVideoAlive;
import cn.aldevia.estate.api.models.monitorapi.request.RequestMonitorVideoThingService;
import cn.aldevia.estate.api.models.monitorapi.response.ResponseMonitorGetMonitors;
import cn.aldevia.estate.api.models.monitorapi.response.ResponseMonitorGetVideo;
import cn.aldevia.estate.api.models.monitorapi.response.ResponseMonitorPostKeepVideoAlive;
import cn.aldevia.estate.api.models.monitorapi.response.ResponseMonitorVideoThingService;
import cn.aldevia.estate.api.models.platformapi.request.RequestGetPlatformPerson;
import cn.aldevia.estate.api.models.platformapi.request.RequestPlatformExchangeAuth;
import cn.aldevia.estate.api.models.platformapi.response.ResponseGetPlatformPerson;
import cn.aldevia.estate.api.models.platformapi.response.ResponsePlatformExchangeAuth;
import cn.aldevia.estate.api.models.serviceapi.ServiceFavoriteModule;
import cn.aldevia.estate.api.models.serviceapi.request.RequestModifyFavoriteServices;
import cn.aldevia.estate.api.models.serviceapi.request.RequestServiceGetFavoriteServices;
import cn.aldevia.estate.api.models.serviceapi.request.RequestServiceSaveServices;
import cn.aldevia.estate.api.models.serviceapi.response.ResponseGetFavoriteServices;
import cn.aldevia.estate.api.models.serviceapi.response.ResponseServiceAuthorizedServices;
import cn.aldevia.estate.api.models.serviceapi.response.ResponseServiceGetServices;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessAddFaceRecognitionMaterial;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessApplyVisitorAppointment;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessGetFaceRecognitionMaterials;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessGetResidentOpenDoorQrCode;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessGetSmartAccessAuthorizations;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessGetVisitorAppointmentRecords;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessGetVisitorOpenDoorQrCode;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessOpen;
import cn.aldevia.estate.api.models.smartaccessapi.request.RequestSmartAccessOpenLegrand;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessAddFaceRecognitionMaterial;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessApplyVisitorAppointment;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessGetFaceRecognitionMaterials;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessGetResidentOpenDoorQrCode;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessGetSmartAccessAuthorizations;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessGetVisitorAppointmentRecords;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessGetVisitorOpenDoorQrCode;
import cn.aldevia.estate.api.models.smartaccessapi.response.ResponseSmartAccessOpen;
import cn.aldevia.estate.api.models.weatherapi.response.ResponseWeatherGetNewestAirQuality;
import cn.aldevia.estate.api.models.weatherapi.response.ResponseWeatherGetNewestWeather;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public methods are thin adapters over the helpers inherited from ApiUtil. The generic type
 * of each returned Observable matches the class or TypeToken type handed to the helper, so when a
 * response model changes, the return type and that argument must change together.
 */
public class EstateApiRepository extends ApiUtil {

    /**
     * Returns the instance created by Holder. The first call loads Holder, so construction is
     * deferred until the repository is first needed, and JVM class initialisation builds it
     * exactly once even when several threads call this at the same moment.
     */
    public static EstateApiRepository getInstance(){
        return Holder.INSTANCE;
    }
    /**
     * Private so that Holder.INSTANCE is the only instance. It is empty because the class keeps no
     * fields; every method fetches its collaborators from EstateApiManager at call time, so there
     * is nothing to initialise here.
     */
    private EstateApiRepository(){

    }
    /**
     * Initialisation-on-demand holder: this nested class is not initialised until getInstance
     * first reads INSTANCE. That defers construction without any explicit locking or volatile
     * field in the outer class.
     */
    private static class Holder {
        /**
         * Static final, set once during Holder's class initialisation and never reassigned, so
         * every caller of getInstance shares this object.
         */
        private static final EstateApiRepository INSTANCE = new EstateApiRepository();
    }

    //region 授权与认证，获取个人信息
    public Observable<ResponseGetPlatformPerson> postGetPlatformPerson(String newToken,RequestGetPlatformPerson request){
        // The token is a separate argument next to the JSON body rather than a field of the
        // request object. The caller supplies it on every call; nothing in this class stores it.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postGetPlatformPerson(newToken,toJsonRequest(request)),ResponseGetPlatformPerson.class);
    }

    public Observable<ResponsePlatformExchangeAuth> postPlatformExchangeAuth(RequestPlatformExchangeAuth request){
        // Sends only the serialised request; the result comes back as
        // ResponsePlatformExchangeAuth. No value from it is kept here, so any follow-up call must
        // be given its data by the caller.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postPlatformExchangeAuth(toJsonRequest(request)),ResponsePlatformExchangeAuth.class);
    }
    //endregion

    //region 住宅api
    /**获取用户所有居住房屋*/
    public Observable<ResponseHouseGetUserHouses> postHouseGetUserHouses(RequestHouseGetUserHouses request) {
        // Serialises into a local first, then passes the string to the house interface. This
        // two-step form and the inline form used elsewhere behave the same, because toJsonRequest
        // always runs before the interface method is called.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetUserHouses(json), ResponseHouseGetUserHouses.class);
    }

    /**获取用户所有房屋(根据坐标)*/
    public Observable<ResponseHouseGetUserHousesByCoordinate> postHouseGetUserHousesByCoordinate(RequestHouseGetUserHousesByCoordinate request) {
        final String json = toJsonRequest(request);
        // Same shape as postHouseGetUserHouses; only the request class, the interface method and
        // the response class differ.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetUserHousesByCoordinate(json), ResponseHouseGetUserHousesByCoordinate.class);
    }

    /**解除用户与房屋之间绑定关系*/
    public Observable<String> deleteHouseExitHouse(String houseId, String userId) {
        // No body is built; both ids are forwarded as separate arguments in the order houseId,
        // userId. Swapping them compiles, since both are String, so argument order is the only
        // guard. The result is typed as String, not as a model class.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().deleteHouseExitHouse(houseId, userId), String.class);
    }

    /**获取房屋详情*/
    public Observable<ResponseGetHouseDetail> getHouseDetail(String houseId) {
        // A read keyed only by houseId, with no body. The result is parsed into
        // ResponseGetHouseDetail.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().getHouseDetail(houseId), ResponseGetHouseDetail.class);
    }

    /**用户加入房屋*/
    public Observable<String> postHouseJoinHomeByHouseId(String houseId) {
        // Only the house id is sent. Unlike deleteHouseExitHouse, no user id is passed, and the
        // reply is typed as String.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseJoinHomeByHouseId(houseId), String.class);
    }

    /**根据设备获取房屋id*/
    public Observable<String> getHouseIdByDevice(String mac, String pid) {
        // Both mac and pid are forwarded unchanged, in that order, with no body. The result is a
        // String, so callers receive the id value directly rather than inside a response model.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().getHouseIdByDevice(mac, pid), String.class);
    }

    /**发送权属证书审核短信验证码*/
    public Observable<String> postHouseSendCertificateSmsVerifyCode(String houseId, RequestHouseSendCertificateSmsVerifyCode request) {
        final String json = toJsonRequest(request);
        // houseId travels as its own argument beside the JSON body. The reply is typed as String
        // because no response model is defined for it here.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseSendCertificateSmsVerifyCode(houseId, json), String.class);
    }

    /**查询证书审核记录*/
    public Observable<ResponseHouseGetHouseCertificates> postHouseGetHouseCertificates(RequestHouseGetHouseCertificates request) {
        final String json = toJsonRequest(request);
        // The whole request object is serialised as the query body, and the records come back
        // inside ResponseHouseGetHouseCertificates.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetHouseCertificates(json), ResponseHouseGetHouseCertificates.class);
    }

    /**申请证书*/
    public Observable<ResponseHouseApplyCertificate> postHouseApplyCertificate(RequestHouseApplyCertificate request) {
        final String json = toJsonRequest(request);
        // Same serialise-then-call pattern. The application result is parsed into
        // ResponseHouseApplyCertificate.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseApplyCertificate(json), ResponseHouseApplyCertificate.class);
    }

    /**修改房屋推送confirm状态*/
    public Observable<String> putHouseModifyHousePushAckState(RequestHouseModifyHousePushAckState request) {
        // Serialises inline; the reply is typed as String.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().putHouseModifyHousePushAckState(toJsonRequest(request)), String.class);
    }

    /**获取可关联房屋*/
    public Observable<ResponseHouseGetUserAssociatedHouses> postHouseGetUserAssociatedHouses(RequestHouseGetUserAssociatedHouses request) {
        // Serialises inline and parses the reply into ResponseHouseGetUserAssociatedHouses. No
        // extra path values are passed, so every filter must be set on the request object.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetUserAssociatedHouses(toJsonRequest(request)), ResponseHouseGetUserAssociatedHouses.class);
    }

    /**发送业主认证短信验证码*/
    public Observable<String> postHouseSendOwnerCertificateSmsVerifyCode(RequestHouseSendOwnerCertificateSmsVerifyCode request) {
        // Unlike postHouseSendCertificateSmsVerifyCode, no houseId argument is passed; any
        // identifying data must already be in the request object.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseSendOwnerCertificateSmsVerifyCode(toJsonRequest(request)), String.class);
    }

    /**获取业主认证短信验证码*/
    public Observable<ResponseHouseGetOwnerCertificateSmsCaptcha> postHouseGetOwnerCertificateSmsCaptcha(String phone) {
        // The phone string is forwarded as a plain argument, with no JSON body and no format check
        // here. An empty or null phone reaches the interface unchanged.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetOwnerCertificateSmsCaptcha(phone), ResponseHouseGetOwnerCertificateSmsCaptcha.class);
    }
    /**撤销证书申请*/
    public Observable<String> deleteHouseCancelCertificateApplication(String reviewId) {
        // Cancels by reviewId alone, with no body. The reply is typed as String.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().deleteHouseCancelCertificateApplication(reviewId), String.class);
    }

    /**查询项目*/
    public Observable<ResponseHouseGetProjects> postHouseGetProjects(int type, RequestHouseGetProjects request) {
        final String json = toJsonRequest(request);
        // The int type is forwarded next to the JSON body without any range check here, so any
        // value the caller passes reaches the interface.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetProjects(type, json), ResponseHouseGetProjects.class);
    }

    /**查询组团列表*/
    public Observable<ResponseHouseGetAreas> postHouseGetAreas(RequestHouseGetAreas request) {
        final String json = toJsonRequest(request);
        // Uses toJsonRequest, while the neighbouring building and floor queries serialise with a
        // different Gson. The three bodies can therefore differ in how unset fields are written.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetAreas(json), ResponseHouseGetAreas.class);
    }

    /**查询楼栋列表*/
    public Observable<ResponseHouseGetBuildings> postHouseGetBuildings(RequestHouseGetBuildings request) {
        // Serialises with the Gson returned by Restful's getDefaultSerialNullsGson instead of the
        // inherited toJsonRequest. The body format follows that Gson's settings, so replacing this
        // line with toJsonRequest may change the payload this endpoint receives.
        final String json = Restful.getInstance().getDefaultSerialNullsGson().toJson(request);
        // The string built above is the only body sent. The result is parsed by the same
        // toRxObserver path as the other methods.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetBuildings(json), ResponseHouseGetBuildings.class);
    }

    /**查询单元列表*/
    public Observable<ResponseHouseGetUnits> postHouseGetUnits(RequestHouseGetUnits request) {
        // Back to toJsonRequest, unlike the building and floor lookups on either side.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetUnits(json), ResponseHouseGetUnits.class);
    }

    /**获取房间楼层信息*/
    public Observable<ResponseHouseGetFloors> postHouseGetFloors(RequestHouseGetFloors request) {
        // Serialises through the same Restful Gson as postHouseGetBuildings, not toJsonRequest;
        // keep the two consistent if the serialiser is changed.
        final String json = Restful.getInstance().getDefaultSerialNullsGson().toJson(request);
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetFloors(json), ResponseHouseGetFloors.class);
    }

    /**获取房间号*/
    public Observable<ResponseHouseGetHouses> postHouseGetHouses(RequestHouseGetHouses request) {
        // Standard toJsonRequest body. The result is parsed into ResponseHouseGetHouses.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetHouses(json), ResponseHouseGetHouses.class);
    }

    /**安装员分页查询安装员房间列表*/
    public Observable<ResponseHouseGetInstallerHouses> postHouseAssistantGetInstallerHouses(RequestQuery request) {
        // Takes the generic RequestQuery instead of a dedicated request class, so paging and
        // filters are whatever the caller sets on that query before the call.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseAssistantGetInstallerHouses(toJsonRequest(request)), ResponseHouseGetInstallerHouses.class);
    }

    /**安装员获取各状态安装设备数量信息*/
    public Observable<ResponseHouseGetInstallerHouseCount> postHouseAssistantGetInstallerHouseCount(RequestHouseGetInstallerHouseCount request) {
        // Serialises inline and parses the reply into ResponseHouseGetInstallerHouseCount.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseAssistantGetInstallerHouseCount(toJsonRequest(request)), ResponseHouseGetInstallerHouseCount.class);
    }

    /**安装员确认房间安装状态*/
    public Observable<BaseStatusResponse> putHouseAssistantModifyInstallerHouseStatus(String houseId, RequestHouseModifyInstallerHouseStatus request) {
        // houseId goes as its own argument beside the body. This is one of the few methods whose
        // reply is parsed into BaseStatusResponse rather than String or a feature model.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().putHouseAssistantModifyInstallerHouseStatus(houseId, toJsonRequest(request)), BaseStatusResponse.class);
    }

    /**修改安装点的安装设备*/
    public Observable<String> putHouseAssistantModifyDevicePointInstallDevice(String homeId, RequestHouseModifyDevicePointInstallDevice request) {
        // The parameter named homeId is forwarded as the first interface argument, followed by the
        // serialised body. The reply is typed as String.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().putHouseAssistantModifyDevicePointInstallDevice(homeId, toJsonRequest(request)), String.class);
    }

    /**修改安装点的安装房间*/
    public Observable<String> putHouseAssistantModifyDevicePointInstallRoom(String houseId, String devicePointId, RequestHouseModifyDevicePointInstallRoom request) {
        // Passes three values to the interface in order: houseId, devicePointId, then the JSON
        // body. Both ids are String, so a swapped order still compiles.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().putHouseAssistantModifyDevicePointInstallRoom(houseId, devicePointId, toJsonRequest(request)), String.class);
    }

    /**删除安装点*/
    public Observable<String> deleteHouseAssistantDeleteDevicePoint(String houseId, String devicePointId) {
        // Deletes using the two ids only, with no body, in the order houseId, devicePointId.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().deleteHouseAssistantDeleteDevicePoint(houseId, devicePointId), String.class);
    }

    /**产权人认证(商业房屋)*/
    public Observable<ResponseHouseApplyBusinessCertificate> postHouseApplyBusinessCertificate(RequestHouseApplyBusinessCertificate request) {
        // Serialises into a local and sends it. The reply is parsed into
        // ResponseHouseApplyBusinessCertificate.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseApplyBusinessCertificate(json), ResponseHouseApplyBusinessCertificate.class);
    }
    /**撤销认证(商业房屋)*/
    public Observable<ResponseHouseCancelBusinessCertificateApplication> deleteHouseCancelBusinessCertificateApplication(String recordId) {
        // Cancels by recordId with no body. Unlike deleteHouseCancelCertificateApplication, the
        // reply is parsed into a model, ResponseHouseCancelBusinessCertificateApplication, not
        // into String.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().deleteHouseCancelBusinessCertificateApplication(recordId), ResponseHouseCancelBusinessCertificateApplication.class);
    }

    /**获取商业房屋的认证记录*/
    public Observable<ResponseHouseGetBusinessCertificates> postHouseGetBusinessCertificates(RequestHouseGetBusinessCertificates request) {
        final String json = toJsonRequest(request);
        // Serialises the query body and returns the records in
        // ResponseHouseGetBusinessCertificates.
        return toRxObserver(EstateApiManager.getInstance().getHouseApi().postHouseGetBusinessCertificates(json), ResponseHouseGetBusinessCertificates.class);
    }
    //endregion

    //region 便捷开门
    /**申请访客邀请码*/
    public Observable<ResponseSmartAccessApplyVisitorAppointment> postSmartAccessApplyVisitorAppointment(String projectId, RequestSmartAccessApplyVisitorAppointment request) {
        // The smart-access calls in this region go through getSmartAccessApi rather than the house
        // or application interface. projectId travels as a separate argument on each of these
        // calls except the two open-door methods at the end of the region.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessApplyVisitorAppointment(projectId, json), ResponseSmartAccessApplyVisitorAppointment.class);
    }

    /**获取邀请的记录*/
    public Observable<ResponseSmartAccessGetVisitorAppointmentRecords> postSmartAccessGetVisitorAppointmentRecords(String projectId, RequestSmartAccessGetVisitorAppointmentRecords request) {
        final String json = toJsonRequest(request);
        // Same projectId-plus-body shape as the appointment request. The records come back in
        // ResponseSmartAccessGetVisitorAppointmentRecords.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessGetVisitorAppointmentRecords(projectId, json), ResponseSmartAccessGetVisitorAppointmentRecords.class);
    }

    /**获取住户二维码*/
    public Observable<ResponseSmartAccessGetResidentOpenDoorQrCode> postSmartAccessGetResidentOpenDoorQrCode(String projectId, String userId, RequestSmartAccessGetResidentOpenDoorQrCode request) {
        final String json = toJsonRequest(request);
        // Inserts a fixed second argument, the string "1" produced by String.valueOf(1), between
        // projectId and userId. Callers cannot vary it; if it ever needs to differ, this method's
        // signature has to change.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessGetResidentOpenDoorQrCode(projectId, String.valueOf(1), userId, json), ResponseSmartAccessGetResidentOpenDoorQrCode.class);
    }

    /**获取访客的二维码*/
    public Observable<ResponseSmartAccessGetVisitorOpenDoorQrCode> postSmartAccessGetVisitorOpenDoorQrCode(String projectId, String visitorRecordId, RequestSmartAccessGetVisitorOpenDoorQrCode request) {
        final String json = toJsonRequest(request);
        // visitorRecordId is forwarded between projectId and the body. It is not validated here.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessGetVisitorOpenDoorQrCode(projectId, visitorRecordId, json), ResponseSmartAccessGetVisitorOpenDoorQrCode.class);
    }

    /**添加人脸识别原材料*/
    public Observable<ResponseSmartAccessAddFaceRecognitionMaterial> postSmartAccessAddFaceRecognitionMaterial(String projectId, String userId, String userName, String imgUrl) {
        // Builds the request internally, so callers pass only the four varying values and cannot
        // set the other fields.
        RequestSmartAccessAddFaceRecognitionMaterial request = new RequestSmartAccessAddFaceRecognitionMaterial();
        // Arrays.asList gives a fixed-size list holding the single value 1. Code that later tries
        // to add to personType before serialisation would get an UnsupportedOperationException.
        request.personType = Arrays.asList(1);
        request.personId = userId;
        request.personName = userName;
        request.imageUrl = imgUrl;
        // channel is fixed to 1 for every call through this method, like personType above.
        request.channel = 1;
        // Serialisation happens only after every field is assigned, so the JSON reflects all five
        // values set above.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessAddFaceRecognitionMaterial(projectId, json), ResponseSmartAccessAddFaceRecognitionMaterial.class);
    }

    /**获取人脸识别的原材料*/
    public Observable<ResponseSmartAccessGetFaceRecognitionMaterials> postSmartAccessGetFaceRecognitionMaterials(String projectId, RequestSmartAccessGetFaceRecognitionMaterials request) {
        final String json = toJsonRequest(request);
        // projectId plus body, as in the other smart-access queries. The result is parsed into
        // ResponseSmartAccessGetFaceRecognitionMaterials.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessGetFaceRecognitionMaterials(projectId, json), ResponseSmartAccessGetFaceRecognitionMaterials.class);
    }

    /**获取智能开门权限*/
    public Observable<ResponseSmartAccessGetSmartAccessAuthorizations> postSmartAccessGetAccessAuthorizations(String projectId, RequestSmartAccessGetSmartAccessAuthorizations request) {
        final String json = toJsonRequest(request);
        // The interface method invoked here is postSmartAccessGetAccessAuthorizations, while the
        // request and response classes are named GetSmartAccessAuthorizations.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessGetAccessAuthorizations(projectId, json), ResponseSmartAccessGetSmartAccessAuthorizations.class);
    }

    /**Legrand 开门*/
    public Observable<String> postSmartAccessOpenLegrand(RequestSmartAccessOpenLegrand request){
        final String json = toJsonRequest(request);
        // No projectId argument, unlike most calls in this region; the body alone is sent and the
        // reply is typed as String.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessOpenLegrand(json),String.class);
    }

    /**开对应小区的对应门*/
    public Observable<ResponseSmartAccessOpen> postSmartAccessOpen(RequestSmartAccessOpen request) {
        // Serialises first, then reads projectId and deviceId from the same request object. A null
        // request therefore fails with a NullPointerException on those field reads at the latest.
        final String json = toJsonRequest(request);
        // The ids are sent twice: once as separate interface arguments taken from the request, and
        // once inside the JSON body. Changing them on the request after this line has no effect on
        // this call.
        return toRxObserver(EstateApiManager.getInstance().getSmartAccessApi().postSmartAccessOpen(request.projectId, request.deviceId, json), ResponseSmartAccessOpen.class);
    }
    //endregion

    public Observable<ResponseIntercomGetIntercomDevices> postIntercomGetIntercomDevices(RequestIntercomGetIntercomDevices request) {
        // Sits outside any region and uses the application interface. The body is the whole
        // serialised request.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postIntercomGetIntercomDevices(toJsonRequest(request)), ResponseIntercomGetIntercomDevices.class);
    }

    /**获取服务列表，关联id与关联类型可为空*/
    public Observable<ResponseServiceGetServices> getServiceGetServices(int serviceType, String associateId, Integer associateType) {
        // A fresh map per call, so query values never leak between calls.
        Map<String,Object> queryMap=new HashMap<>() ;
        // Keys are added only for non-null arguments, which is why associateType is a boxed
        // Integer rather than an int. For example, associateId "a" with associateType null yields
        // a map holding only associate_id = "a", and both null yields an empty map.
        if (associateId!=null)
            queryMap.put("associate_id",associateId);
        if (associateType!=null)
            queryMap.put("associate_type",associateType);
        // serviceType goes as its own argument and the map supplies the optional query values.
        // Nothing is serialised as a body here.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getServiceGetServices(serviceType, queryMap),ResponseServiceGetServices.class);
    }

    /**保存服务列表，关联id与关联类型可为空*/
    public Observable<String> putServiceSaveServices(int serviceType, String associateId, Integer associateType, RequestServiceSaveServices request) {
        // Builds the optional query map with the same null checks and keys as
        // getServiceGetServices, so the two stay symmetric if a key is renamed.
        Map<String,Object> queryMap=new HashMap<>() ;
        if (associateId!=null)
            queryMap.put("associate_id",associateId);
        if (associateType!=null)
            queryMap.put("associate_type",associateType);
        // Sends three parts: the serviceType, the query map and the serialised request body. The
        // reply is typed as String.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().putServiceSaveServices(serviceType, queryMap,toJsonRequest(request)),String.class);
    }


    /**
     * 获取已授权服务
     */
	public Observable<ResponseServiceAuthorizedServices> getServiceAuthorizedServices(String projectId, String unionAppId) {
        // Unlike the service methods above, both keys are always put, with no null checks.
        Map<String,Object> queryMap=new HashMap<>() ;
        // terminal is fixed to 3 for every call through this method; callers cannot change it.
        queryMap.put("terminal",3);
        // HashMap accepts a null value, so a null unionAppId is put into the map rather than
        // skipped.
        queryMap.put("union_app_id",unionAppId);
        // projectId goes as its own argument and the map supplies the query values.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getServiceAuthorizedServices(projectId,queryMap),ResponseServiceAuthorizedServices.class);
    }


    /**
     * 修改常用服务
     */
    public Observable<String> postModifyFavoriteServices(String projectId, String unionAppId, List<ServiceFavoriteModule> modules) {
        // Assembles the request from the three arguments, so callers never build
        // RequestModifyFavoriteServices themselves.
        RequestModifyFavoriteServices request=new RequestModifyFavoriteServices();
        request.projectId=projectId;
        request.unionAppId=unionAppId;
        // Stores the caller's list reference itself, without making a copy. Changes the caller
        // makes to the list before serialisation would appear in the body.
        request.modules=modules;
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postModifyFavoriteServices(toJsonRequest(request)),String.class);

    }

    /**
     * 获取常用服务
     */
    public Observable<ResponseGetFavoriteServices> postServiceGetFavoriteServices(String projectId, String unionAppId) {
        RequestServiceGetFavoriteServices request=new RequestServiceGetFavoriteServices();
        // Requests a single page starting at offset 0 with a limit of 1000, filtered by equality
        // on project_id and union_app_id. No further pages are fetched here.
        request.withOffset(0).withLimit(1000).withQuery(IQuery.Equal.class,"project_id",projectId)
                .withQuery(IQuery.Equal.class,"union_app_id",unionAppId);
        // The filters are carried inside the serialised request body, not as query parameters.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postServiceGetFavoriteServices(toJsonRequest(request)),ResponseGetFavoriteServices.class);
    }





    //region 监控相关
    /**查询所有监控*/
    public Observable<ResponseMonitorGetMonitors> getMonitorGetMonitors(String userId,int offset,int limit) {
        // userId, offset and limit are forwarded unchanged, with no check that offset is
        // non-negative or that limit is positive.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getMonitorGetMonitors(userId,offset, limit), ResponseMonitorGetMonitors.class);
    }

    //获取播放URL
    public Observable<ResponseMonitorVideoThingService> postMonitorVideoThingService(String token, RequestMonitorVideoThingService request) {
        // Like the other token-taking methods, the token is a separate argument supplied per call,
        // not stored here.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postMonitorVideoThingService(token, toJsonRequest(request)), ResponseMonitorVideoThingService.class);
    }

    //延长播放时间
    @Deprecated
    public Observable<ResponseMonitorPostKeepVideoAlive> postMonitorKeepVideoAlive(String token, int deviceId, RequestMonitorPostKeepVideoAlive request) {
        // Marked deprecated, so the compiler warns at each call site. It still forwards token,
        // deviceId and body like the other monitor calls.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postMonitorKeepVideoAlive(token, deviceId, toJsonRequest(request)), ResponseMonitorPostKeepVideoAlive.class);
    }

    /**
     * Also deprecated. deviceId is an int here, while most ids elsewhere in this class are String.
     */
    @Deprecated
    public Observable<ResponseMonitorGetVideo> postMonitorGetVideo(String token, int deviceId, RequestMonitorGetVideo request) {
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postMonitorGetVideo(token, deviceId, toJsonRequest(request)), ResponseMonitorGetVideo.class);
    }
    //endregion

    //region 天气
    /**获取最新空气质量*/
    public Observable<ResponseWeatherGetNewestAirQuality> getWeatherGetAirQuality(String countryCode, String provinceCode, String cityCode) {
        // The three codes are forwarded in the order country, province, city without checks. The
        // interface method invoked is named getWeatherGetNewestAirQuality, while this method is
        // getWeatherGetAirQuality.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getWeatherGetNewestAirQuality(countryCode, provinceCode, cityCode), ResponseWeatherGetNewestAirQuality.class);
    }

    /**获取最新天气情况*/
    public Observable<ResponseWeatherGetNewestWeather> getWeatherGetNewestWeather(String countryCode, String provinceCode, String cityCode) {
        // Same three-code argument order as the air-quality call. The result is parsed into
        // ResponseWeatherGetNewestWeather.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getWeatherGetNewestWeather(countryCode, provinceCode, cityCode), ResponseWeatherGetNewestWeather.class);
    }
    //endregion

    //region 地理位置
    public Observable<ResponseGeographyGetAllCities> postGeographyGetAllCities() {
        // The only geography call with neither body nor argument.
        return toRxObserver(EstateApiManager.getInstance().getGeographyApi().postGeographyGetAllCities(), ResponseGeographyGetAllCities.class);
    }

    /**
     * 获取地理位置的描述
     */
    public Observable<List<GeographyDetail>> postGeographyGetGeographyDetail(RequestGeographyGetGeographyDetail request) {
        // Uses toListRxObserver with a TypeToken because the payload is a List. A Class object
        // cannot express List<GeographyDetail> after erasure; the anonymous TypeToken subclass
        // keeps that generic type for Gson.
        return toListRxObserver(EstateApiManager.getInstance().getGeographyApi().postGeographyGetGeographyDetail(toJsonRequest(request)), new TypeToken<List<GeographyDetail>>(){}.getType());
    }

    public Observable<List<GeographyDetail>> postGeographyGetGeographiesDetail(List<String> codes) {
        // Wraps the codes list in RequestGeographiesDetail before serialising, and uses the same
        // TypeToken list handling as the single-detail call above.
        return toListRxObserver(EstateApiManager.getInstance().getGeographyApi().postGeographyGetGeographiesDetail(toJsonRequest(new RequestGeographiesDetail(codes))), new TypeToken<List<GeographyDetail>>(){}.getType());
    }
    /**获取国家*/
    public Observable<ResponseCountry> postGeographyGetGeographiesCountry() {
        // Country, province and city all go to the one postGeographyGetGeographies endpoint; only
        // the code in the request and the response class differ. Here an empty string is passed
        // and the reply is parsed as ResponseCountry.
        return toRxObserver(EstateApiManager.getInstance().getGeographyApi().postGeographyGetGeographies(toJsonRequest(new RequestGeographyGetGeographies(""))), ResponseCountry.class);
    }
    /**获取省份*/
    public Observable<ResponseProvince> postGeographyGetGeographiesProvince(String countryCode) {
        // Passes the country code as the request value and parses the reply as ResponseProvince.
        return toRxObserver(EstateApiManager.getInstance().getGeographyApi().postGeographyGetGeographies(toJsonRequest(new RequestGeographyGetGeographies(countryCode))), ResponseProvince.class);
    }
    /**获取城市*/
    public Observable<ResponseCity> postGeographyGetGeographiesCity(String countryCode, String provinceCode) {
        // The city request value is the two codes joined with no separator; for example "X" plus
        // "Y" gives "XY". Java string concatenation turns a null part into the text "null" rather
        // than throwing.
        String param = countryCode + provinceCode;
        // The joined code is wrapped and serialised like the other levels, and the reply is parsed
        // as ResponseCity.
        return toRxObserver(EstateApiManager.getInstance().getGeographyApi().postGeographyGetGeographies(toJsonRequest(new RequestGeographyGetGeographies(param))), ResponseCity.class);
    }
    //endregion

    //region 资讯系统
    public Observable<ResponseInformationGetInformationList> postInformationGetInformationList(
            String projectId,
            String releasePointId,
            RequestInformationGetInformationList request) {
        // projectId and releasePointId go as separate arguments ahead of the body. The result is
        // parsed into the same response class as postInformationGetInformations.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postInformationGetInformationList(projectId, releasePointId, toJsonRequest(request)), ResponseInformationGetInformationList.class);
    }

    public Observable<ResponseInformationRead> putInformationSetInformationRead(String projectId, RequestInformationSetInformationRead request) {
        // projectId travels beside the serialised body. The result uses the same response class as
        // the set-all variant below.
        final String json = toJsonRequest(request);
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().putInformationSetInformationRead(projectId, json), ResponseInformationRead.class);
    }

    public Observable<ResponseInformationRead> putInformationSetAllInformationRead(String projectId) {
        // Sends only projectId with no body, yet returns the same ResponseInformationRead type as
        // the single-item call.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().putInformationSetAllInformationRead(projectId), ResponseInformationRead.class);
    }


    public Observable<ResponseInformationGetInformationList> postInformationGetInformations(
            String projectId,
            RequestInformationGetInformationList request) {
        // Same request and response classes as postInformationGetInformationList, but without the
        // releasePointId argument.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postInformationGetInformations(projectId, toJsonRequest(request)), ResponseInformationGetInformationList.class);
    }
    //endregion

    //region 手环定位系统
    /**获取手环列表*/
    public Observable<ResponseBandGetBandList> getBandGetBandList(String url, String userId) {
        // Every call in this band region takes a url string as its first argument and forwards it
        // unchanged to the application interface; nothing here builds or checks it.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getBandGetBandList(url, userId), ResponseBandGetBandList.class);
    }

    /**获取手环详情*/
    public Observable<ResponseBandGetTargetBandInfo> getBandGetTargetBandInfo(String url, RequestBandGetTargetBandInfo request) {
        // Passes the url and a serialised request body. The result is parsed into
        // ResponseBandGetTargetBandInfo.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().getBandGetTargetBandInfo(url, toJsonRequest(request)), ResponseBandGetTargetBandInfo.class);
    }

    /**修改目标手环名称*/
    public Observable<ResponseBandUpdateBandName> putBandUpdateBandName(String url, RequestBandUpdateBandName request) {
        // url plus body, as in the other band calls. The reply is parsed into
        // ResponseBandUpdateBandName.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().putBandUpdateBandName(url, toJsonRequest(request)), ResponseBandUpdateBandName.class);
    }

    /**添加目标手环*/
    public Observable<ResponseBandAddBand> postBandAddBand(String url, RequestBandAddBand request) {
        // The new band's details travel in the serialised body.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postBandAddBand(url, toJsonRequest(request)), ResponseBandAddBand.class);
    }

    /**解绑目标手环*/
    public Observable<ResponseBandRemoveBand> deleteBandRemoveBand(String url) {
        // The url is the only value sent; there is no body and no separate id argument.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().deleteBandRemoveBand(url), ResponseBandRemoveBand.class);
    }

    /**手环添加电子围栏*/
    public Observable<ResponseBandAddGeoFence> postBandAddGeoFence(String url, RequestBandAddGeoFence request) {
        // url plus body. The result is parsed into ResponseBandAddGeoFence.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postBandAddGeoFence(url, toJsonRequest(request)), ResponseBandAddGeoFence.class);
    }

    /**手环删除电子围栏*/
    public Observable<ResponseBandRemoveGeoFence> postBandRemoveGeoFence(String url, RequestBandRemoveGeoFence request) {
        // Removal here uses a post with a serialised body, not a delete call.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postBandRemoveGeoFence(url, toJsonRequest(request)), ResponseBandRemoveGeoFence.class);
    }

    /**电子围栏启用/禁用*/
    public Observable<ResponseBandSwitchGeoFence> putBandSwitchGeoFence(String url, RequestBandSwitchGeoFence request) {
        // The on or off choice is carried inside the serialised request. The reply is parsed into
        // ResponseBandSwitchGeoFence.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().putBandSwitchGeoFence(url, toJsonRequest(request)), ResponseBandSwitchGeoFence.class);
    }

    /**获取手环预警列表*/
    public Observable<ResponseBandGetBandAlarmList> postBandGetBandAlarmList(String url, RequestBandGetBandAlarmList request) {
        // url plus body. The alarm list comes back in ResponseBandGetBandAlarmList.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postBandGetBandAlarmList(url, toJsonRequest(request)), ResponseBandGetBandAlarmList.class);
    }

    /**设置预警阅读*/
    public Observable<ResponseBandSetBandAlarmRead> putBandSetBandAlarmRead(String url, RequestBandSetBandAlarmRead request) {
        // url plus body. The reply is parsed into ResponseBandSetBandAlarmRead.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().putBandSetBandAlarmRead(url, toJsonRequest(request)), ResponseBandSetBandAlarmRead.class);
    }

    /**查询项目绑定的所有监控*/
    public Observable<ResponseBandGetBandMonitorList> postBandGetBandMonitorList(String newToken, String projectId, RequestBandGetBandMonitorList request) {
        // Unlike the other band calls, this one takes a token and projectId instead of a url, both
        // forwarded ahead of the body.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postBandGetBandMonitorList(newToken, projectId, toJsonRequest(request)), ResponseBandGetBandMonitorList.class);
    }
    //endregion

    //region 电梯系统
    @Deprecated
    public Observable<ResponseElevaotrGetAuthorizedElevators> postElevatorGetAuthorizedElevators(RequestElevatorGetAuthorizedElevators request) {

        // Deprecated, so the compiler warns callers. Its response class keeps the spelling
        // ResponseElevaotrGetAuthorizedElevators, which has to be used as written.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postElevatorGetAuthorizedElevators(toJsonRequest(request)), ResponseElevaotrGetAuthorizedElevators.class);
    }
    //查询授权电梯
    public Observable<ResponseElevatorQueryAuthorizedElevators> postElevatorQueryAuthorizedElevators(String newToken, RequestElevatorQueryAuthorizedElevators request) {
        // The token is forwarded per call beside the body, as in the other token-taking methods.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postElevatorQueryAuthorizedElevators(newToken, toJsonRequest(request)), ResponseElevatorQueryAuthorizedElevators.class);
    }
    //查询电梯设备
    public Observable<ResponseElevatorQueryElevatorDevices> postElevatorQueryElevatorDevices(String newToken, RequestElevatorQueryElevatorDevices request) {
        // Same token-plus-body shape as the authorised-elevator query. The devices come back in
        // ResponseElevatorQueryElevatorDevices.
        return toRxObserver(EstateApiManager.getInstance().getApplicationApi().postElevatorQueryElevatorDevices(newToken, toJsonRequest(request)), ResponseElevatorQueryElevatorDevices.class);
    }
    //endregion

}
