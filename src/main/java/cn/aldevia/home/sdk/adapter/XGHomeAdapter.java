/*
 * Declares every SDK operation as an abstract method that a platform subclass must implement:
 * authentication, user profile and certification, device scanning, binding and control, observers,
 * homes and rooms, houses and transfers, scenes, geography and update checks. Most operations take
 * a parameter object and an XGCallBack typed to their result, and return nothing, so results and
 * failures can only come back through onSuccess or onFailed. Four device operations also return an
 * XGTask. Observers are attached in two styles: single set methods and register/unregister pairs.
 * The class has no fields or concrete code, so all behaviour, callback threading included, is left
 * to subclasses.
 */
package cn.aldevia.home.sdk.adapter;

import cn.aldevia.home.sdk.XGCallBack;
import cn.aldevia.home.sdk.XGHomeConfig;
import cn.aldevia.home.sdk.module.auth.model.param.BindThirdParam;
import cn.aldevia.home.sdk.module.auth.model.param.HomeLinkAuthParam;
import cn.aldevia.home.sdk.module.auth.model.param.InitPasswordParam;
import cn.aldevia.home.sdk.module.auth.model.param.LoginParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneRegisterParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneVerifyCodeCaptchaParam;
import cn.aldevia.home.sdk.module.auth.model.param.PhoneVerifyCodeParam;
import cn.aldevia.home.sdk.module.auth.model.param.RetrievePasswordParam;
import cn.aldevia.home.sdk.module.auth.model.param.SmsLoginParam;
import cn.aldevia.home.sdk.module.auth.model.param.ThirdPartLoginParam;
import cn.aldevia.home.sdk.module.auth.model.response.CaptchaResponse;
import cn.aldevia.home.sdk.module.auth.model.response.LoginResponse;
import cn.aldevia.home.sdk.module.auth.model.response.ThirdIsBindResponse;
import cn.aldevia.home.sdk.module.device.DeviceDataObserver;
import cn.aldevia.home.sdk.module.device.DeviceStatusObserver;
import cn.aldevia.home.sdk.module.device.XGScanDeviceCallBack;
import cn.aldevia.home.sdk.module.device.model.XGDevice;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.module.device.model.XGThingsModel;
import cn.aldevia.home.sdk.module.device.model.param.AddDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.AddExtDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.AddSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.BindHomeLinkDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ControlDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.DeleteDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.DeleteSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.DeviceListParam;
import cn.aldevia.home.sdk.module.device.model.param.DevicePropertiesParam;
import cn.aldevia.home.sdk.module.device.model.param.DeviceTMLParam;
import cn.aldevia.home.sdk.module.device.model.param.DeviceUserParam;
import cn.aldevia.home.sdk.module.device.model.param.HomeLinkDeviceAuthParam;
import cn.aldevia.home.sdk.module.device.model.param.HomeLinkDeviceListParam;
import cn.aldevia.home.sdk.module.device.model.param.ScanDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ScanSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ShareDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.UpdateDeviceParam;
import cn.aldevia.home.sdk.module.device.model.response.AddExtDeviceResponse;
import cn.aldevia.home.sdk.module.device.model.response.DeviceSubscribeUser;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyDetailListParam;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyListParam;
import cn.aldevia.home.sdk.module.home.model.XGHome;
import cn.aldevia.home.sdk.module.home.model.XGRoom;
import cn.aldevia.home.sdk.module.home.model.XGRoomBackground;
import cn.aldevia.home.sdk.module.home.model.param.AcceptHomeInvitationsParam;
import cn.aldevia.home.sdk.module.home.model.param.AddDeviceToHomeParam;
import cn.aldevia.home.sdk.module.home.model.param.AdminSwitchParam;
import cn.aldevia.home.sdk.module.home.model.param.CreateRoomParam;
import cn.aldevia.home.sdk.module.home.model.param.DeleteDeviceAuthorityParam;
import cn.aldevia.home.sdk.module.home.model.param.DeleteHomeEventMessageParam;
import cn.aldevia.home.sdk.module.home.model.param.DenyHomeInvitationsParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeDeviceListParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeEventMessageCountParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeEventMessageListParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.HomePropertyParam;
import cn.aldevia.home.sdk.module.home.model.param.HomeSubDeviceParams;
import cn.aldevia.home.sdk.module.home.model.param.InviteHomeMembersParam;
import cn.aldevia.home.sdk.module.home.model.param.MemberDevicePermissionsParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveHomeDeviceParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveHomeMembersParam;
import cn.aldevia.home.sdk.module.home.model.param.RemoveRoomParam;
import cn.aldevia.home.sdk.module.home.model.param.RoomDeviceParam;
import cn.aldevia.home.sdk.module.home.model.param.RoomInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.SetHomeEventMessageReadParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomeInfoParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomePropertyParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateHomeUserRemarkParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateMemberDevicePermissionsParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateRoomDevicesParam;
import cn.aldevia.home.sdk.module.home.model.param.UpdateRoomParam;
import cn.aldevia.home.sdk.module.home.model.response.HomeDeviceListResponse;
import cn.aldevia.home.sdk.module.home.model.response.HomeSubDeviceResponse;
import cn.aldevia.home.sdk.module.home.model.response.InviteResponse;
import cn.aldevia.home.sdk.module.home.model.response.MemberDevicePermissionResponse;
import cn.aldevia.home.sdk.module.home.model.response.RoomResponse;
import cn.aldevia.home.sdk.module.house.model.param.ApplyHouseCertificateParam;
import cn.aldevia.home.sdk.module.house.model.param.AreaListParam;
import cn.aldevia.home.sdk.module.house.model.param.BuildingListParam;
import cn.aldevia.home.sdk.module.house.model.param.CancelHouseCertificateParam;
import cn.aldevia.home.sdk.module.house.model.param.CityHouseListParam;
import cn.aldevia.home.sdk.module.house.model.param.HandleHomeTransferParam;
import cn.aldevia.home.sdk.module.house.model.param.HomeTransferParam;
import cn.aldevia.home.sdk.module.house.model.param.HouseCertificationListParam;
import cn.aldevia.home.sdk.module.house.model.param.HouseListParam;
import cn.aldevia.home.sdk.module.house.model.param.ProjectListParam;
import cn.aldevia.home.sdk.module.house.model.param.RefuseHomeTransferParam;
import cn.aldevia.home.sdk.module.house.model.param.ReturnHomeParam;
import cn.aldevia.home.sdk.module.house.model.param.UnitListParam;
import cn.aldevia.home.sdk.module.house.model.response.ApplyHouseCertificateResponse;
import cn.aldevia.home.sdk.module.house.model.response.AreaListResponse;
import cn.aldevia.home.sdk.module.house.model.response.BuildingListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HomeTransferResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseCertificationListResponse;
import cn.aldevia.home.sdk.module.house.model.response.HouseListResponse;
import cn.aldevia.home.sdk.module.house.model.response.ProjectListResponse;
import cn.aldevia.home.sdk.module.house.model.response.UnitListResponse;
import cn.aldevia.home.sdk.module.scene.model.XGScene;
import cn.aldevia.home.sdk.module.scene.model.param.ClearSceneLogParam;
import cn.aldevia.home.sdk.module.scene.model.param.CreateSceneParam;
import cn.aldevia.home.sdk.module.scene.model.param.DeleteSceneParam;
import cn.aldevia.home.sdk.module.scene.model.param.ExecuteSceneParam;
import cn.aldevia.home.sdk.module.scene.model.param.SceneListParam;
import cn.aldevia.home.sdk.module.scene.model.param.SceneLogDetailListParam;
import cn.aldevia.home.sdk.module.scene.model.param.SceneLogListParam;
import cn.aldevia.home.sdk.module.scene.model.param.UpdateSceneParam;
import cn.aldevia.home.sdk.module.scene.model.response.SceneListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogDetailListResponse;
import cn.aldevia.home.sdk.module.scene.model.response.SceneLogListResponse;
import cn.aldevia.home.sdk.module.update.model.param.CheckUpdateParam;
import cn.aldevia.home.sdk.module.update.model.response.CheckUpdateResponse;
import cn.aldevia.home.sdk.module.user.CloudConnectStateObserver;
import cn.aldevia.home.sdk.module.user.EventObserver;
import cn.aldevia.home.sdk.module.user.LogoutObserver;
import cn.aldevia.home.sdk.module.user.model.UserCertification;
import cn.aldevia.home.sdk.module.user.model.param.ApplyUserCertificateParam;
import cn.aldevia.home.sdk.module.user.model.param.CertificateFileParam;
import cn.aldevia.home.sdk.module.user.model.param.SetUserMessageReadParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdatePasswordParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserInfoParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.param.UpdateUserRemarkParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadAvatarParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadCertificateFileParam;
import cn.aldevia.home.sdk.module.user.model.param.UploadXFileParam;
import cn.aldevia.home.sdk.module.user.model.param.UserCertificationListParam;
import cn.aldevia.home.sdk.module.user.model.param.UserCertificationParam;
import cn.aldevia.home.sdk.module.user.model.param.UserInfoParam;
import cn.aldevia.home.sdk.module.user.model.param.UserMessageListParam;
import cn.aldevia.home.sdk.module.user.model.param.UserPropertiesParam;
import cn.aldevia.home.sdk.module.user.model.response.CertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadCertificateFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UploadXFileResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserCertificationListResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserInfoResponse;
import cn.aldevia.home.sdk.module.user.model.response.UserMessageListResponse;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import cn.aldevia.home.sdk.restful.api.GeographyApi;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;
import cn.aldevia.home.sdk.task.XGTask;
import java.util.List;
import java.util.Map;

/**
 * 平台协议适配器：由各平台实现 SDK 的全部操作
 */
public abstract class XGHomeAdapter {

    /**
     * The only member that receives the XGHomeConfig, so a subclass must keep from it whatever
     * later calls need.
     */
    public abstract void init(XGHomeConfig config);

    /**
     * Returns its String directly with no callback, so an implementation must answer it
     * synchronously.
     */
    public abstract String platform();

    /**
     * Registration, SMS login and password retrieval each pair a verify-code request that delivers
     * a String with a captcha request that delivers a CaptchaResponse; the verify-code parameter
     * carries a captcha field that the captcha parameter lacks.
     */
    public abstract void getPhoneRegisterVerifyCode(PhoneVerifyCodeParam param, XGCallBack<String> callBack);

    /**
     * Takes only platform, phone and zone, and delivers a CaptchaResponse object rather than a
     * String.
     */
    public abstract void getPhoneRegisterCaptcha(PhoneVerifyCodeCaptchaParam param, XGCallBack<CaptchaResponse> callBack);

    /**
     * PhoneRegisterParam bundles the verify code with phone, nickname and password; success
     * delivers only a String.
     */
    public abstract void phoneRegister(PhoneRegisterParam param, XGCallBack<String> callBack);

    /**
     * Password, SMS and third-party login all deliver LoginResponse, so callers can handle the
     * three results the same way.
     */
    public abstract void login(LoginParam param, XGCallBack<LoginResponse> callBack);

    public abstract void getSmsLoginVerifyCode(PhoneVerifyCodeParam param, XGCallBack<String> callBack);

    /**
     * Same shapes as the registration pair above, kept as separate methods for the SMS login flow.
     */
    public abstract void getSmsLoginCaptcha(PhoneVerifyCodeCaptchaParam param, XGCallBack<CaptchaResponse> callBack);

    /**
     * SmsLoginParam holds a verify code where LoginParam holds a password.
     */
    public abstract void smsLogin(SmsLoginParam param, XGCallBack<LoginResponse> callBack);

    /**
     * ThirdPartLoginParam holds an external access token and open id; checkThirdIsBind below takes
     * the same parameter type.
     */
    public abstract void thirdPartLogin(ThirdPartLoginParam param, XGCallBack<LoginResponse> callBack);

    /**
     * Verify-code and captcha pair for password retrieval; retrievePassword then takes the code
     * together with the new password.
     */
    public abstract void getPhoneRetrieveVerifyCode(PhoneVerifyCodeParam param, XGCallBack<String> callBack);

    public abstract void getPhoneRetrieveCaptcha(PhoneVerifyCodeCaptchaParam param, XGCallBack<CaptchaResponse> callBack);

    public abstract void retrievePassword(RetrievePasswordParam param, XGCallBack<String> callBack);

    /**
     * Profile updates in this section deliver a plain String on success rather than an updated
     * user object.
     */
    public abstract void updatePassword(UpdatePasswordParam param, XGCallBack<String> callBack);

    /**
     * getUserInfo is the profile read that delivers a structured UserInfoResponse.
     */
    public abstract void getUserInfo(UserInfoParam param, XGCallBack<UserInfoResponse> callBack);

    public abstract void uploadAvatar(UploadAvatarParam param, XGCallBack<String> callBack);

    public abstract void updateUserInfo(UpdateUserInfoParam param, XGCallBack<String> callBack);

    /**
     * Upload and fetch of certificate files each deliver their own response type instead of a
     * String.
     */
    public abstract void uploadCertificateFile(UploadCertificateFileParam param, XGCallBack<UploadCertificateFileResponse> callBack);

    public abstract void getCertificateFile(CertificateFileParam param, XGCallBack<CertificateFileResponse> callBack);

    /**
     * Delivers UserCertification directly, while applyAutoUserCertificate takes the same parameter
     * type but wraps the result in XGRestfulResponse, so its caller receives the response envelope
     * too.
     */
    public abstract void applyUserCertificate(ApplyUserCertificateParam param, XGCallBack<UserCertification> callBack);

    public abstract void applyAutoUserCertificate(ApplyUserCertificateParam param, XGCallBack<XGRestfulResponse<UserCertification>> callBack);

    public abstract void getUserCertification(UserCertificationParam param, XGCallBack<UserCertification> callBack);

    /**
     * A single certification comes from UserCertificationParam; the list form delivers a response
     * wrapper instead of a bare List.
     */
    public abstract void getUserCertificationList(UserCertificationListParam param, XGCallBack<UserCertificationListResponse> callBack);

    public abstract void updateUserRemark(UpdateUserRemarkParam param, XGCallBack<String> callBack);

    /**
     * uploadXFile has its own parameter and response types, separate from the avatar and
     * certificate uploads.
     */
    public abstract void uploadXFile(UploadXFileParam param, XGCallBack<UploadXFileResponse> callBack);

    /**
     * User properties arrive as an untyped Map<String, Object>, so callers must cast each value.
     */
    public abstract void getUserProperties(UserPropertiesParam param, XGCallBack<Map<String, Object>> callBack);

    /**
     * addUserProperties and setUserProperties take the same UpdateUserPropertiesParam, so the
     * method called, not the parameter, chooses between them.
     */
    public abstract void addUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack);

    public abstract void setUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack);

    /**
     * Message list delivers a response wrapper; marking messages read delivers a String.
     */
    public abstract void getUserMessageList(UserMessageListParam param, XGCallBack<UserMessageListResponse> callBack);

    public abstract void setUserMessageRead(SetUserMessageReadParam param, XGCallBack<String> callBack);

    /**
     * Takes no parameter and no callback, so callers get no completion or failure report;
     * XGUserManager.logout separately clears the stored user.
     */
    public abstract void logout();

    /**
     * Reports through XGScanDeviceCallBack rather than XGCallBack and, like the next three device
     * operations, also returns an XGTask to the caller.
     */
    public abstract XGTask scanDevice(ScanDeviceParam param, XGScanDeviceCallBack<XGDevice> callBack);

    /**
     * Sub-device scanning delivers every found device at once as a List through a plain
     * XGCallBack.
     */
    public abstract XGTask scanSubDevice(ScanSubDeviceParam param, XGCallBack<List<XGDevice>> callBack);

    /**
     * addDevice and addSubDevice each return an XGTask and deliver the single resulting XGDevice.
     */
    public abstract XGTask addDevice(AddDeviceParam param, XGCallBack<XGDevice> callBack);

    public abstract XGTask addSubDevice(AddSubDeviceParam param, XGCallBack<XGDevice> callBack);

    /**
     * Device list delivers a bare List<XGDevice> rather than a response wrapper.
     */
    public abstract void getDeviceList(DeviceListParam param, XGCallBack<List<XGDevice>> callBack);

    /**
     * The three HomeLink device operations deliver types nested in HomeLinkApi: a list response,
     * then Lists of bind and auth results.
     */
    public abstract void getHomeLinkDeviceList(HomeLinkDeviceListParam param, XGCallBack<HomeLinkApi.HomeLinkDeviceListResponse> callBack);

    public abstract void bindHomeLinkDevice(BindHomeLinkDeviceParam param, XGCallBack<List<HomeLinkApi.BindHomeLinkDeviceResult>> callBack);

    public abstract void homeLinkDeviceAuth(HomeLinkDeviceAuthParam param, XGCallBack<List<HomeLinkApi.HomeLinkDeviceAuthResult>> callBack);

    /**
     * Update, delete, sub-device delete and control below all deliver only a String on success.
     */
    public abstract void updateDevice(UpdateDeviceParam param, XGCallBack<String> callBack);

    public abstract void deleteDevice(DeleteDeviceParam param, XGCallBack<String> callBack);

    public abstract void deleteSubDevice(DeleteSubDeviceParam param, XGCallBack<String> callBack);

    public abstract void controlDevice(ControlDeviceParam param, XGCallBack<String> callBack);

    /**
     * Device state delivers a List<XGDeviceProperty>, while the TML request delivers one
     * XGThingsModel.
     */
    public abstract void getDeviceProperties(DevicePropertiesParam param, XGCallBack<List<XGDeviceProperty>> callBack);

    public abstract void getDeviceTML(DeviceTMLParam param, XGCallBack<XGThingsModel> callBack);

    /**
     * Subscribed users of a device arrive as a List<DeviceSubscribeUser>.
     */
    public abstract void getDeviceSubscribeUserList(DeviceUserParam param, XGCallBack<List<DeviceSubscribeUser>> callBack);

    /**
     * addExtDevice has its own response type; shareDevice4MultiUsers delivers a String.
     */
    public abstract void addExtDevice(AddExtDeviceParam param, XGCallBack<AddExtDeviceResponse> callBack);

    public abstract void shareDevice4MultiUsers(ShareDeviceParam param, XGCallBack<String> callBack);

    /**
     * Each set method takes a single observer; the register/unregister pairs below take the same
     * observer types, and how the two styles interact is left to the subclass.
     */
    public abstract void setLogoutObserver(LogoutObserver observer);

    public abstract void setCloudConnectStateObserver(CloudConnectStateObserver observer);

    public abstract void setEventObserver(EventObserver observer);

    /**
     * Every register method has an unregister counterpart with the same observer type, so a caller
     * that registers an instance can remove that same instance later.
     */
    public abstract void registerLogoutObserver(LogoutObserver observer);

    public abstract void unregisterLogoutObserver(LogoutObserver observer);

    public abstract void registerCloudConnectStateObserver(CloudConnectStateObserver observer);

    public abstract void unregisterCloudConnectStateObserver(CloudConnectStateObserver observer);

    public abstract void registerEventObserver(EventObserver observer);

    public abstract void unregisterEventObserver(EventObserver observer);

    /**
     * Device status and data observers follow the same set plus register/unregister pattern as the
     * user observers above.
     */
    public abstract void setDeviceStatusObserver(DeviceStatusObserver observer);

    public abstract void setDeviceDataObserver(DeviceDataObserver observer);

    public abstract void registerDeviceStatusObserver(DeviceStatusObserver observer);

    public abstract void unregisterDeviceStatusObserver(DeviceStatusObserver observer);

    public abstract void registerDeviceDataObserver(DeviceDataObserver observer);

    public abstract void unregisterDeviceDataObserver(DeviceDataObserver observer);

    /**
     * Home section: getHomeInfo delivers the XGHome model, while updateHomeInfo delivers a String.
     */
    public abstract void getHomeInfo(HomeInfoParam param, XGCallBack<XGHome> callBack);

    public abstract void updateHomeInfo(UpdateHomeInfoParam param, XGCallBack<String> callBack);

    /**
     * Inviting delivers an InviteResponse, whereas removing members delivers a String.
     */
    public abstract void inviteHomeMembers(InviteHomeMembersParam param, XGCallBack<InviteResponse> callBack);

    public abstract void removeHomeMembers(RemoveHomeMembersParam param, XGCallBack<String> callBack);

    /**
     * Accepting and denying invitations use separate parameter types and both deliver a String.
     */
    public abstract void acceptHomeInvitations(AcceptHomeInvitationsParam param, XGCallBack<String> callBack);

    public abstract void denyHomeInvitations(DenyHomeInvitationsParam param, XGCallBack<String> callBack);

    public abstract void adminSwitch(AdminSwitchParam param, XGCallBack<String> callBack);

    /**
     * Member device permissions are read as a List<MemberDevicePermissionResponse> and updated
     * with a String result.
     */
    public abstract void getMemberDevicePermissions(MemberDevicePermissionsParam param, XGCallBack<List<MemberDevicePermissionResponse>> callBack);

    public abstract void updateMemberDevicePermissions(UpdateMemberDevicePermissionsParam param, XGCallBack<String> callBack);

    /**
     * createRoom and updateRoom both deliver RoomResponse; removeRoom delivers a String.
     */
    public abstract void createRoom(CreateRoomParam param, XGCallBack<RoomResponse> callBack);

    /**
     * Takes no parameter object, only the callback for the background list.
     */
    public abstract void getRoomBackgroundImageList(XGCallBack<List<XGRoomBackground>> callBack);

    public abstract void updateRoom(UpdateRoomParam param, XGCallBack<RoomResponse> callBack);

    public abstract void removeRoom(RemoveRoomParam param, XGCallBack<String> callBack);

    /**
     * Adding a device to a home and removing it use separate parameter types.
     */
    public abstract void addDeviceToHome(AddDeviceToHomeParam param, XGCallBack<String> callBack);

    public abstract void removeHomeDevice(RemoveHomeDeviceParam param, XGCallBack<String> callBack);

    /**
     * Home device list delivers HomeDeviceListResponse rather than a bare List.
     */
    public abstract void getHomeDeviceList(HomeDeviceListParam param, XGCallBack<HomeDeviceListResponse> callBack);

    /**
     * addDeviceToRoom and removeRoomDevice share RoomDeviceParam, so the method called decides
     * between add and remove.
     */
    public abstract void addDeviceToRoom(RoomDeviceParam param, XGCallBack<String> callBack);

    public abstract void removeRoomDevice(RoomDeviceParam param, XGCallBack<String> callBack);

    /**
     * updateRoomDevices takes its own UpdateRoomDevicesParam and delivers a String.
     */
    public abstract void updateRoomDevices(UpdateRoomDevicesParam param, XGCallBack<String> callBack);

    /**
     * getRoomInfo delivers a single XGRoom.
     */
    public abstract void getRoomInfo(RoomInfoParam param, XGCallBack<XGRoom> callBack);

    /**
     * Home properties arrive as an untyped Map<String, Object>, like user properties.
     */
    public abstract void getHomeProperty(HomePropertyParam param, XGCallBack<Map<String, Object>> callBack);

    public abstract void updateHomeProperty(UpdateHomePropertyParam param, XGCallBack<String> callBack);

    /**
     * getUserHouseList and getHouseList take the same HouseListParam and deliver the same
     * HouseListResponse; getUserCityHouseList differs only in its parameter type.
     */
    public abstract void getUserHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack);

    public abstract void getUserCityHouseList(CityHouseListParam param, XGCallBack<HouseListResponse> callBack);

    /**
     * House certification list delivers its own response; applying delivers
     * ApplyHouseCertificateResponse and cancelling a String.
     */
    public abstract void getHouseCertificationList(HouseCertificationListParam param, XGCallBack<HouseCertificationListResponse> callBack);

    public abstract void applyHouseCertificate(ApplyHouseCertificateParam param, XGCallBack<ApplyHouseCertificateResponse> callBack);

    public abstract void cancelHouseCertificate(CancelHouseCertificateParam param, XGCallBack<String> callBack);

    /**
     * Project, area, building and unit lookups each have their own parameter and response types.
     */
    public abstract void getProjectList(ProjectListParam param, XGCallBack<ProjectListResponse> callBack);

    public abstract void getAreaList(AreaListParam param, XGCallBack<AreaListResponse> callBack);

    public abstract void getBuildingList(BuildingListParam param, XGCallBack<BuildingListResponse> callBack);

    public abstract void getUnitList(UnitListParam param, XGCallBack<UnitListResponse> callBack);

    public abstract void getHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack);

    /**
     * homeTransfer delivers HomeTransferResponse; cancel and accept share HandleHomeTransferParam,
     * while refuse has its own RefuseHomeTransferParam.
     */
    public abstract void homeTransfer(HomeTransferParam param, XGCallBack<HomeTransferResponse> callBack);

    public abstract void cancelHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack);

    public abstract void acceptHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack);

    public abstract void refuseHomeTransfer(RefuseHomeTransferParam param, XGCallBack<String> callBack);

    /**
     * returnHome and updateHomeUserRemark each take their own parameter and deliver a String.
     */
    public abstract void returnHome(ReturnHomeParam param, XGCallBack<String> callBack);

    public abstract void updateHomeUserRemark(UpdateHomeUserRemarkParam param, XGCallBack<String> callBack);

    /**
     * HomeApi is not imported, so its nested response types for the event list and count are named
     * in full.
     */
    public abstract void getHomeEventMessageList(HomeEventMessageListParam param, XGCallBack<cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageListResponse> callBack);

    public abstract void getHomeEventMessageCount(HomeEventMessageCountParam param, XGCallBack<cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageCountResponse> callBack);

    /**
     * Marking home event messages read and deleting them both deliver a String.
     */
    public abstract void setHomeEventMessageRead(SetHomeEventMessageReadParam param, XGCallBack<String> callBack);

    public abstract void deleteHomeEventMessage(DeleteHomeEventMessageParam param, XGCallBack<String> callBack);

    /**
     * deleteDeviceAuthority takes DeleteDeviceAuthorityParam and delivers a String.
     */
    public abstract void deleteDeviceAuthority(DeleteDeviceAuthorityParam param, XGCallBack<String> callBack);

    /**
     * Sub-devices under a gateway arrive as a List<HomeSubDeviceResponse>.
     */
    public abstract void getHomeSubDeviceByGateway(HomeSubDeviceParams param, XGCallBack<List<HomeSubDeviceResponse>> callBack);

    /**
     * Scene section: the list delivers SceneListResponse, create and update deliver XGScene, and
     * delete and execute deliver a String.
     */
    public abstract void getSceneList(SceneListParam param, XGCallBack<SceneListResponse> callBack);

    public abstract void createScene(CreateSceneParam param, XGCallBack<XGScene> callBack);

    public abstract void updateScene(UpdateSceneParam param, XGCallBack<XGScene> callBack);

    public abstract void deleteScene(DeleteSceneParam param, XGCallBack<String> callBack);

    public abstract void executeScene(ExecuteSceneParam param, XGCallBack<String> callBack);

    /**
     * Scene logs are read as a list and as detail lists, each with its own response; clearSceneLog
     * delivers a String.
     */
    public abstract void getSceneLogList(SceneLogListParam param, XGCallBack<SceneLogListResponse> callBack);

    public abstract void getSceneLogDetailList(SceneLogDetailListParam param, XGCallBack<SceneLogDetailListResponse> callBack);

    public abstract void clearSceneLog(ClearSceneLogParam param, XGCallBack<String> callBack);

    /**
     * Same signature as AuthRepository.homeLinkAuth, delivering HomeLinkApi.HomeLinkAuthResponse.
     */
    public abstract void homeLinkAuth(HomeLinkAuthParam param, XGCallBack<HomeLinkApi.HomeLinkAuthResponse> callBack);

    /**
     * Takes ThirdPartLoginParam, the same type as thirdPartLogin, and delivers a
     * ThirdIsBindResponse.
     */
    public abstract void checkThirdIsBind(ThirdPartLoginParam param, XGCallBack<ThirdIsBindResponse> callBack);

    /**
     * bindThird and initPassword take their own parameters and deliver a String.
     */
    public abstract void bindThird(BindThirdParam param, XGCallBack<String> callBack);

    public abstract void initPassword(InitPasswordParam param, XGCallBack<String> callBack);

    /**
     * Geography list delivers GeographyApi.GeographyResponse, the detail list a
     * List<GeographyApi.GeographyDetail>, and getAllCities takes no parameter object.
     */
    public abstract void getGeographyList(GeopraphyListParam param, XGCallBack<GeographyApi.GeographyResponse> callBack);

    public abstract void getGeographyDetailList(GeopraphyDetailListParam param, XGCallBack<List<GeographyApi.GeographyDetail>> callBack);

    public abstract void getAllCities(XGCallBack<GeographyApi.AllCitiesResponse> callBack);

    /**
     * checkUpdate delivers CheckUpdateResponse.
     */
    public abstract void checkUpdate(CheckUpdateParam param, XGCallBack<CheckUpdateResponse> callBack);
}
