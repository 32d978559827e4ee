/*
 * Exposes the whole SDK as one object that implements eight repository interfaces and forwards
 * each call to a matching delegate. A static init builds the single instance from an XGHomeConfig.
 * It first appends a cross-platform XLinkHomeAdapter to the config's adapter list. The private
 * constructor then creates one XGHomeSDKManager and hands that same manager to all eight delegate
 * implementations. Callers reach the instance through getInstance, which refuses to work before
 * init. Apart from configureDevice, which picks a device configurator by vendor and reports a miss
 * through the callback, each public instance method passes its arguments straight to a delegate or
 * to the manager.
 */
package cn.aldevia.home.sdk;

import cn.aldevia.home.sdk.adapter.XGHomeAdapter;
import cn.aldevia.home.sdk.adapter.XLinkHomeAdapter;
import cn.aldevia.home.sdk.manager.XGHomeSDKManager;
import cn.aldevia.home.sdk.module.auth.AuthRepository;
import cn.aldevia.home.sdk.module.auth.AuthRepositoryImpl;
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
import cn.aldevia.home.sdk.module.device.DeviceRepository;
import cn.aldevia.home.sdk.module.device.DeviceRepositoryImpl;
import cn.aldevia.home.sdk.module.device.DeviceStatusObserver;
import cn.aldevia.home.sdk.module.device.XGDeviceConfigurator;
import cn.aldevia.home.sdk.module.device.XGScanDeviceCallBack;
import cn.aldevia.home.sdk.module.device.model.XGDevice;
import cn.aldevia.home.sdk.module.device.model.XGDeviceProperty;
import cn.aldevia.home.sdk.module.device.model.XGThingsModel;
import cn.aldevia.home.sdk.module.device.model.param.AddDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.AddExtDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.AddSubDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.BindHomeLinkDeviceParam;
import cn.aldevia.home.sdk.module.device.model.param.ConfigureDeviceParam;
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
import cn.aldevia.home.sdk.module.geo.GeographyRepository;
import cn.aldevia.home.sdk.module.geo.GeographyRepositoryImpl;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyDetailListParam;
import cn.aldevia.home.sdk.module.geo.model.param.GeopraphyListParam;
import cn.aldevia.home.sdk.module.home.HomeRepository;
import cn.aldevia.home.sdk.module.home.HomeRepositoryImpl;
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
import cn.aldevia.home.sdk.module.house.HouseRepository;
import cn.aldevia.home.sdk.module.house.HouseRepositoryImpl;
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
import cn.aldevia.home.sdk.module.scene.SceneRepository;
import cn.aldevia.home.sdk.module.scene.SceneRepositoryImpl;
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
import cn.aldevia.home.sdk.module.update.UpdateRepository;
import cn.aldevia.home.sdk.module.update.UpdateRepositoryImpl;
import cn.aldevia.home.sdk.module.update.model.param.CheckUpdateParam;
import cn.aldevia.home.sdk.module.update.model.response.CheckUpdateResponse;
import cn.aldevia.home.sdk.module.user.CloudConnectStateObserver;
import cn.aldevia.home.sdk.module.user.EventObserver;
import cn.aldevia.home.sdk.module.user.LogoutObserver;
import cn.aldevia.home.sdk.module.user.UserRepository;
import cn.aldevia.home.sdk.module.user.UserRepositoryImpl;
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
import cn.aldevia.home.sdk.restful.api.HomeApi;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;
import cn.aldevia.home.sdk.task.XGTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Routing follows the delegate field, not the position in this class: AuthRepository calls go to
 * authDelegate, UserRepository calls to userDelegate, and so on for the other six interfaces. Some
 * user methods appear in the middle of the home methods and still go to userDelegate. The
 * forwarding methods add no locking, null checks or result handling of their own. Whatever
 * threading or validation a call has comes from the delegate behind it.
 */
public class XGHomeSDK implements AuthRepository, UserRepository, HomeRepository, HouseRepository, DeviceRepository, SceneRepository, GeographyRepository, UpdateRepository {

    /**
     * The delegate fields are plain, non-final fields written in the constructor before this field
     * is set. A thread that reads a non-null value here sees those writes because the write and
     * read are volatile. For example, thread A builds the object and stores it; thread B then
     * reads it in getInstance and finds every delegate already assigned.
     */
    private static volatile XGHomeSDK sInstance = null;

    /**
     * The flag becomes true when a build is claimed, not when it finishes. While one thread is
     * still inside init's build, the flag is already true but sInstance is still null. During that
     * window a second init returns at once and getInstance still throws.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * This manager is created before any delegate, because every delegate constructor takes it. It
     * is also the target of registerHomeAdapter, registerDeviceConfigurator and the configurator
     * lookup in configureDevice. So it is the one object that all those paths share.
     */
    private XGHomeSDKManager homeSDKManager;
    /**
     * There is one delegate for each implemented interface. Each is assigned once in the only
     * constructor and is not reassigned anywhere in this class. The forwarding methods below
     * dereference these fields without checks, which holds because an instance only exists after
     * the constructor has set all eight.
     */
    private AuthRepository authDelegate;
    private UserRepository userDelegate;
    private DeviceRepository deviceDelegate;
    private HomeRepository homeDelegate;
    private HouseRepository houseDelegate;
    private SceneRepository sceneDelegate;
    private GeographyRepository geographyDelegate;
    private UpdateRepository updateDelegate;

    /**
     * Throws IllegalStateException until init has completed once. After that every caller gets
     * the same shared instance.
     */
    public static XGHomeSDK getInstance() {
        // The volatile field is read once into a local, so the null check and the return act on
        // the same value. One volatile read is paid per call.
        XGHomeSDK instance = sInstance;
        if (instance == null) {
            // Code that runs before init, or on another thread while init is still building,
            // arrives here.
            throw new IllegalStateException("XGHomeSDK has not init, call init first.");
        }
        return instance;
    }

    /**
     * The config must be non-null, or config.getAdapters() throws before anything is built. The
     * list it returns must accept add; an unmodifiable list would throw
     * UnsupportedOperationException there. In either case the finally block resets the flag and
     * the exception still reaches the caller, since there is no catch.
     */
    public static void init(final XGHomeConfig config) {
        // Only the first call does anything, unless its build throws; then a later call builds
        // again. compareAndSet lets exactly one thread through, and every later call returns
        // silently without touching the existing instance, even when it passes a different config.
        if (initialized.compareAndSet(false, true)) {
            // This is try/finally with no catch. It does not swallow failures from getAdapters,
            // add or the constructor; it only restores the flag before they propagate.
            try {
                // The XLinkHomeAdapter is added to whatever list getAdapters returns at this
                // point. The constructor calls config.getAdapters() again rather than receiving
                // this local list, so both reads go through the same getter.
                List<XGHomeAdapter> adapters = config.getAdapters();
                //追加跨平台适配器
                adapters.add(new XLinkHomeAdapter());
                // sInstance is assigned only after the constructor returns. getInstance therefore
                // sees either null or a fully built object, never a half-built one. If the
                // constructor throws, this assignment is skipped and sInstance stays null.
                sInstance = new XGHomeSDK(config);
            } finally {
                // A non-null sInstance is the only success signal. Example: the first init fails
                // inside the constructor, so sInstance is null and the flag goes back to false. A
                // second init then passes compareAndSet and tries the whole build again, including
                // adding another XLinkHomeAdapter to the list it gets.
                if (sInstance == null) {
                    initialized.set(false);
                }
            }
        }
    }

    /**
     * The constructor is private, so init is the only place an instance is made. The order
     * matters: the manager must exist before the delegates, because each delegate is given it.
     */
    private XGHomeSDK(XGHomeConfig config) {
        // The manager receives the config itself, the adapter list and the device configurator
        // list. Both lists are read from the same config that init was given.
        homeSDKManager = new XGHomeSDKManager(config, config.getAdapters(), config.getDeviceConfigurators());
        // Every delegate below gets this same manager reference. Auth, user, device, home, house,
        // scene, geography and update calls therefore all work against one shared manager object.
        authDelegate = new AuthRepositoryImpl(homeSDKManager);
        userDelegate = new UserRepositoryImpl(homeSDKManager);
        deviceDelegate = new DeviceRepositoryImpl(homeSDKManager);
        homeDelegate = new HomeRepositoryImpl(homeSDKManager);
        houseDelegate = new HouseRepositoryImpl(homeSDKManager);
        sceneDelegate = new SceneRepositoryImpl(homeSDKManager);
        geographyDelegate = new GeographyRepositoryImpl(homeSDKManager);
        updateDelegate = new UpdateRepositoryImpl(homeSDKManager);
    }

    /**
     * This is an instance method, so it can only be reached after init, through getInstance. It
     * adds to the adapters the manager already got from the config. The adapter is handed over
     * without a null check here.
     */
    public void registerHomeAdapter(XGHomeAdapter adapter) {
        homeSDKManager.registerHomeAdapter(adapter);
    }

    /**
     * configureDevice later asks this same manager for a configurator by vendor. A configurator
     * registered here after init therefore goes into the store that configureDevice queries,
     * alongside those given in the config.
     */
    public void registerDeviceConfigurator(XGDeviceConfigurator configurator) {
        homeSDKManager.registerDeviceConfigurator(configurator);
    }

    /**
     * The methods from here through retrievePassword all go to authDelegate unchanged. The results
     * arrive through the XGCallBack with the generic type in each signature. For this call that
     * type is the nested HomeLinkApi.HomeLinkAuthResponse, passed on as-is.
     */
    @Override
    public void homeLinkAuth(HomeLinkAuthParam param, XGCallBack<HomeLinkApi.HomeLinkAuthResponse> callBack) {
        authDelegate.homeLinkAuth(param, callBack);
    }

    /**
     * This takes the same ThirdPartLoginParam type as thirdPartLogin. One param object can
     * therefore be built once and passed to both calls.
     */
    @Override
    public void checkThirdIsBind(ThirdPartLoginParam param, XGCallBack<ThirdIsBindResponse> callBack) {
        authDelegate.checkThirdIsBind(param, callBack);
    }

    @Override
    public void bindThird(BindThirdParam param, XGCallBack<String> callBack) {
        authDelegate.bindThird(param, callBack);
    }

    @Override
    public void initPassword(InitPasswordParam param, XGCallBack<String> callBack) {
        authDelegate.initPassword(param, callBack);
    }

    /**
     * The three verify-code requests (register, SMS login and password retrieval) all take
     * PhoneVerifyCodeParam and report a String. The three matching captcha requests take
     * PhoneVerifyCodeCaptchaParam and report a CaptchaResponse instead.
     */
    @Override
    public void getPhoneRegisterVerifyCode(PhoneVerifyCodeParam param, XGCallBack<String> callBack) {
        authDelegate.getPhoneRegisterVerifyCode(param, callBack);
    }

    @Override
    public void getPhoneRegisterCaptcha(PhoneVerifyCodeCaptchaParam param, XGCallBack<CaptchaResponse> callBack) {
        authDelegate.getPhoneRegisterCaptcha(param, callBack);
    }

    @Override
    public void phoneRegister(PhoneRegisterParam param, XGCallBack<String> callBack) {
        authDelegate.phoneRegister(param, callBack);
    }

    /**
     * login, smsLogin and thirdPartLogin all deliver a LoginResponse, so one callback type can
     * serve all three sign-in paths.
     */
    @Override
    public void login(LoginParam param, XGCallBack<LoginResponse> callBack) {
        authDelegate.login(param, callBack);
    }

    @Override
    public void getSmsLoginVerifyCode(PhoneVerifyCodeParam param, XGCallBack<String> callBack) {
        authDelegate.getSmsLoginVerifyCode(param, callBack);
    }

    @Override
    public void getSmsLoginCaptcha(PhoneVerifyCodeCaptchaParam param, XGCallBack<CaptchaResponse> callBack) {
        authDelegate.getSmsLoginCaptcha(param, callBack);
    }

    @Override
    public void smsLogin(SmsLoginParam param, XGCallBack<LoginResponse> callBack) {
        authDelegate.smsLogin(param, callBack);
    }

    @Override
    public void thirdPartLogin(ThirdPartLoginParam param, XGCallBack<LoginResponse> callBack) {
        authDelegate.thirdPartLogin(param, callBack);
    }

    @Override
    public void getPhoneRetrieveVerifyCode(PhoneVerifyCodeParam param, XGCallBack<String> callBack) {
        authDelegate.getPhoneRetrieveVerifyCode(param, callBack);
    }

    @Override
    public void getPhoneRetrieveCaptcha(PhoneVerifyCodeCaptchaParam param, XGCallBack<CaptchaResponse> callBack) {
        authDelegate.getPhoneRetrieveCaptcha(param, callBack);
    }

    @Override
    public void retrievePassword(RetrievePasswordParam param, XGCallBack<String> callBack) {
        authDelegate.retrievePassword(param, callBack);
    }

    /**
     * Although this follows the auth block, it is routed to userDelegate, as are all the account
     * methods down to unregisterEventObserver.
     */
    @Override
    public void updatePassword(UpdatePasswordParam param, XGCallBack<String> callBack) {
        userDelegate.updatePassword(param, callBack);
    }

    @Override
    public void getUserInfo(UserInfoParam param, XGCallBack<UserInfoResponse> callBack) {
        userDelegate.getUserInfo(param, callBack);
    }

    @Override
    public void uploadAvatar(UploadAvatarParam param, XGCallBack<String> callBack) {
        userDelegate.uploadAvatar(param, callBack);
    }

    @Override
    public void updateUserInfo(UpdateUserInfoParam param, XGCallBack<String> callBack) {
        userDelegate.updateUserInfo(param, callBack);
    }

    @Override
    public void uploadCertificateFile(UploadCertificateFileParam param, XGCallBack<UploadCertificateFileResponse> callBack) {
        userDelegate.uploadCertificateFile(param, callBack);
    }

    @Override
    public void getCertificateFile(CertificateFileParam param, XGCallBack<CertificateFileResponse> callBack) {
        userDelegate.getCertificateFile(param, callBack);
    }

    /**
     * This call reports a bare UserCertification. applyAutoUserCertificate takes the same
     * ApplyUserCertificateParam but reports it wrapped in XGRestfulResponse, so its callback
     * receives the whole REST envelope.
     */
    @Override
    public void applyUserCertificate(ApplyUserCertificateParam param, XGCallBack<UserCertification> callBack) {
        userDelegate.applyUserCertificate(param, callBack);
    }

    @Override
    public void applyAutoUserCertificate(ApplyUserCertificateParam param, XGCallBack<XGRestfulResponse<UserCertification>> callBack) {
        userDelegate.applyAutoUserCertificate(param, callBack);
    }

    /**
     * getUserCertification and getUserCertificationList take different param types. The single
     * lookup reports a UserCertification, while the list reports a UserCertificationListResponse.
     */
    @Override
    public void getUserCertification(UserCertificationParam param, XGCallBack<UserCertification> callBack) {
        userDelegate.getUserCertification(param, callBack);
    }

    @Override
    public void getUserCertificationList(UserCertificationListParam param, XGCallBack<UserCertificationListResponse> callBack) {
        userDelegate.getUserCertificationList(param, callBack);
    }

    /**
     * logout takes neither param nor callback. Nothing about its outcome comes back through this
     * method.
     */
    @Override
    public void logout() {
        userDelegate.logout();
    }

    /**
     * This class keeps no observers of its own. The set and register/unregister variants for
     * logout, cloud connection and events are all forwarded unchanged to userDelegate. How a set
     * observer relates to registered ones is decided there.
     */
    @Override
    public void setLogoutObserver(LogoutObserver observer) {
        userDelegate.setLogoutObserver(observer);
    }

    @Override
    public void setCloudConnectStateObserver(CloudConnectStateObserver observer) {
        userDelegate.setCloudConnectStateObserver(observer);
    }

    @Override
    public void setEventObserver(EventObserver observer) {
        userDelegate.setEventObserver(observer);
    }

    /**
     * Each register call here has a matching unregister call with the same observer type. Both go
     * to the same userDelegate, so a pair always targets the same store.
     */
    @Override
    public void registerLogoutObserver(LogoutObserver observer) {
        userDelegate.registerLogoutObserver(observer);
    }

    @Override
    public void unregisterLogoutObserver(LogoutObserver observer) {
        userDelegate.unregisterLogoutObserver(observer);
    }

    @Override
    public void registerCloudConnectStateObserver(CloudConnectStateObserver observer) {
        userDelegate.registerCloudConnectStateObserver(observer);
    }

    @Override
    public void unregisterCloudConnectStateObserver(CloudConnectStateObserver observer) {
        userDelegate.unregisterCloudConnectStateObserver(observer);
    }

    @Override
    public void registerEventObserver(EventObserver observer) {
        userDelegate.registerEventObserver(observer);
    }

    @Override
    public void unregisterEventObserver(EventObserver observer) {
        userDelegate.unregisterEventObserver(observer);
    }

    /**
     * This is not an interface override and does not go through deviceDelegate. It resolves a
     * configurator from the manager using param.vendor. When one is found, param and callback are
     * handed to it directly; otherwise the failure is reported through the callback.
     */
    public void configureDevice(ConfigureDeviceParam param, XGCallBack<List<String>> callBack) {
        // param is dereferenced here without a check. A null param throws NullPointerException
        // before any callback runs.
        XGDeviceConfigurator configurator = homeSDKManager.getDeviceConfigurator(param.vendor);
        // A null result means neither the config nor registerDeviceConfigurator supplied a
        // configurator for this vendor.
        if (configurator != null) {
            configurator.configureDevice(param, callBack);
        } else {
            // A null callback means the missing-configurator failure is dropped and the method
            // returns normally, with no exception.
            if (callBack != null) {
                // Example: a vendor with no configurator reaches this line, and the callback gets
                // onFailed with code 400105 and a fixed message asking the caller to check the SDK
                // configuration.
                callBack.onFailed(400105, "未找到对应设备的配置器，请检查sdk配置");
            }
        }
    }

    /**
     * scanDevice and scanSubDevice return the XGTask that deviceDelegate creates, unchanged.
     * scanDevice reports devices through an XGScanDeviceCallBack of XGDevice, which is a different
     * callback type from the others here.
     */
    @Override
    public XGTask scanDevice(ScanDeviceParam param, XGScanDeviceCallBack<XGDevice> callBack) {
        return deviceDelegate.scanDevice(param, callBack);
    }

    /**
     * Unlike scanDevice, this reports its result as one List of XGDevice through a plain
     * XGCallBack.
     */
    @Override
    public XGTask scanSubDevice(ScanSubDeviceParam param, XGCallBack<List<XGDevice>> callBack) {
        return deviceDelegate.scanSubDevice(param, callBack);
    }

    /**
     * addDevice and addSubDevice also return the delegate's XGTask as-is, and each reports the
     * resulting XGDevice.
     */
    @Override
    public XGTask addDevice(AddDeviceParam param, XGCallBack<XGDevice> callBack) {
        return deviceDelegate.addDevice(param, callBack);
    }

    @Override
    public XGTask addSubDevice(AddSubDeviceParam param, XGCallBack<XGDevice> callBack) {
        return deviceDelegate.addSubDevice(param, callBack);
    }

    @Override
    public void getDeviceList(DeviceListParam param, XGCallBack<List<XGDevice>> callBack) {
        deviceDelegate.getDeviceList(param, callBack);
    }

    /**
     * These three HomeLink device calls go to deviceDelegate like the rest of the device group.
     * Their results are types nested in HomeLinkApi: the list response, and lists of bind results
     * and auth results.
     */
    @Override
    public void getHomeLinkDeviceList(HomeLinkDeviceListParam param, XGCallBack<HomeLinkApi.HomeLinkDeviceListResponse> callBack) {
        deviceDelegate.getHomeLinkDeviceList(param, callBack);
    }

    @Override
    public void bindHomeLinkDevice(BindHomeLinkDeviceParam param, XGCallBack<List<HomeLinkApi.BindHomeLinkDeviceResult>> callBack) {
        deviceDelegate.bindHomeLinkDevice(param, callBack);
    }

    @Override
    public void homeLinkDeviceAuth(HomeLinkDeviceAuthParam param, XGCallBack<List<HomeLinkApi.HomeLinkDeviceAuthResult>> callBack) {
        deviceDelegate.homeLinkDeviceAuth(param, callBack);
    }

    /**
     * updateDevice, deleteDevice, deleteSubDevice and controlDevice each report only a String
     * through their callback.
     */
    @Override
    public void updateDevice(UpdateDeviceParam param, XGCallBack<String> callBack) {
        deviceDelegate.updateDevice(param, callBack);
    }

    @Override
    public void deleteDevice(DeleteDeviceParam param, XGCallBack<String> callBack) {
        deviceDelegate.deleteDevice(param, callBack);
    }

    @Override
    public void deleteSubDevice(DeleteSubDeviceParam param, XGCallBack<String> callBack) {
        deviceDelegate.deleteSubDevice(param, callBack);
    }

    @Override
    public void controlDevice(ControlDeviceParam param, XGCallBack<String> callBack) {
        deviceDelegate.controlDevice(param, callBack);
    }

    /**
     * getDeviceProperties reports a list of XGDeviceProperty, while getDeviceTML reports a single
     * XGThingsModel for the device named in its param.
     */
    @Override
    public void getDeviceProperties(DevicePropertiesParam param, XGCallBack<List<XGDeviceProperty>> callBack) {
        deviceDelegate.getDeviceProperties(param, callBack);
    }

    @Override
    public void getDeviceTML(DeviceTMLParam param, XGCallBack<XGThingsModel> callBack) {
        deviceDelegate.getDeviceTML(param, callBack);
    }

    @Override
    public void getDeviceSubscribeUserList(DeviceUserParam param, XGCallBack<List<DeviceSubscribeUser>> callBack) {
        deviceDelegate.getDeviceSubscribeUserList(param, callBack);
    }

    /**
     * addExtDevice reports an AddExtDeviceResponse rather than an XGDevice, unlike addDevice and
     * addSubDevice, and it returns no XGTask.
     */
    @Override
    public void addExtDevice(AddExtDeviceParam param, XGCallBack<AddExtDeviceResponse> callBack) {
        deviceDelegate.addExtDevice(param, callBack);
    }

    @Override
    public void shareDevice4MultiUsers(ShareDeviceParam param, XGCallBack<String> callBack) {
        deviceDelegate.shareDevice4MultiUsers(param, callBack);
    }

    /**
     * The device status and data observers follow the same pattern as the user observers. The set,
     * register and unregister calls all go to deviceDelegate without being stored here.
     */
    @Override
    public void setDeviceStatusObserver(DeviceStatusObserver observer) {
        deviceDelegate.setDeviceStatusObserver(observer);
    }

    @Override
    public void setDeviceDataObserver(DeviceDataObserver observer) {
        deviceDelegate.setDeviceDataObserver(observer);
    }

    @Override
    public void registerDeviceStatusObserver(DeviceStatusObserver observer) {
        deviceDelegate.registerDeviceStatusObserver(observer);
    }
    @Override
    public void unregisterDeviceStatusObserver(DeviceStatusObserver observer) {
        deviceDelegate.unregisterDeviceStatusObserver(observer);
    }
    @Override
    public void registerDeviceDataObserver(DeviceDataObserver observer) {
        deviceDelegate.registerDeviceDataObserver(observer);
    }
    @Override
    public void unregisterDeviceDataObserver(DeviceDataObserver observer) {
        deviceDelegate.unregisterDeviceDataObserver(observer);
    }

    /**
     * The methods from here through clearSceneLog go to sceneDelegate. createScene and updateScene
     * report the resulting XGScene, while deleteScene and executeScene report a String.
     */
    @Override
    public void getSceneList(SceneListParam param, XGCallBack<SceneListResponse> callBack) {
        sceneDelegate.getSceneList(param, callBack);
    }

    @Override
    public void createScene(CreateSceneParam param, XGCallBack<XGScene> callBack) {
        sceneDelegate.createScene(param, callBack);
    }

    @Override
    public void updateScene(UpdateSceneParam param, XGCallBack<XGScene> callBack) {
        sceneDelegate.updateScene(param, callBack);
    }

    @Override
    public void deleteScene(DeleteSceneParam param, XGCallBack<String> callBack) {
        sceneDelegate.deleteScene(param, callBack);
    }

    @Override
    public void executeScene(ExecuteSceneParam param, XGCallBack<String> callBack) {
         sceneDelegate.executeScene(param, callBack);
    }

    /**
     * Scene logs come in two levels: getSceneLogList reports a SceneLogListResponse, and
     * getSceneLogDetailList, with its own param type, reports the detail entries.
     */
    @Override
    public void getSceneLogList(SceneLogListParam param, XGCallBack<SceneLogListResponse> callBack) {
        sceneDelegate.getSceneLogList(param, callBack);
    }

    @Override
    public void getSceneLogDetailList(SceneLogDetailListParam param, XGCallBack<SceneLogDetailListResponse> callBack) {
        sceneDelegate.getSceneLogDetailList(param, callBack);
    }

    @Override
    public void clearSceneLog(ClearSceneLogParam param, XGCallBack<String> callBack) {
        sceneDelegate.clearSceneLog(param, callBack);
    }

    /**
     * The home methods start here and go to homeDelegate. getHomeInfo reports an XGHome, while
     * updateHomeInfo reports only a String.
     */
    @Override
    public void getHomeInfo(HomeInfoParam param, XGCallBack<XGHome> callBack) {
        homeDelegate.getHomeInfo(param, callBack);
    }

    @Override
    public void updateHomeInfo(UpdateHomeInfoParam param, XGCallBack<String> callBack) {
        homeDelegate.updateHomeInfo(param, callBack);
    }

    /**
     * inviteHomeMembers reports an InviteResponse. The remove, accept and deny calls each take
     * their own param type and report a String.
     */
    @Override
    public void inviteHomeMembers(InviteHomeMembersParam param, XGCallBack<InviteResponse> callBack) {
        homeDelegate.inviteHomeMembers(param, callBack);
    }

    @Override
    public void removeHomeMembers(RemoveHomeMembersParam param, XGCallBack<String> callBack) {
        homeDelegate.removeHomeMembers(param, callBack);
    }

    @Override
    public void acceptHomeInvitations(AcceptHomeInvitationsParam param, XGCallBack<String> callBack) {
        homeDelegate.acceptHomeInvitations(param, callBack);
    }

    @Override
    public void denyHomeInvitations(DenyHomeInvitationsParam param, XGCallBack<String> callBack) {
        homeDelegate.denyHomeInvitations(param, callBack);
    }

    @Override
    public void adminSwitch(AdminSwitchParam param, XGCallBack<String> callBack) {
        homeDelegate.adminSwitch(param, callBack);
    }

    /**
     * This goes to homeDelegate with an UpdateHomeUserRemarkParam. updateUserRemark below takes an
     * UpdateUserRemarkParam and goes to userDelegate instead.
     */
    @Override
    public void updateHomeUserRemark(UpdateHomeUserRemarkParam param, XGCallBack<String> callBack) {
        homeDelegate.updateHomeUserRemark(param, callBack);
    }

    /**
     * The home event message list and count responses are types nested in HomeApi. The read and
     * delete calls report only a String.
     */
    @Override
    public void getHomeEventMessageList(HomeEventMessageListParam param, XGCallBack<HomeApi.HomeEventMessageListResponse> callBack) {
        homeDelegate.getHomeEventMessageList(param, callBack);
    }

    @Override
    public void getHomeEventMessageCount(HomeEventMessageCountParam param, XGCallBack<HomeApi.HomeEventMessageCountResponse> callBack) {
        homeDelegate.getHomeEventMessageCount(param, callBack);
    }

    @Override
    public void setHomeEventMessageRead(SetHomeEventMessageReadParam param, XGCallBack<String> callBack) {
        homeDelegate.setHomeEventMessageRead(param, callBack);
    }

    @Override
    public void deleteHomeEventMessage(DeleteHomeEventMessageParam param, XGCallBack<String> callBack) {
        homeDelegate.deleteHomeEventMessage(param, callBack);
    }

    @Override
    public void deleteDeviceAuthority(DeleteDeviceAuthorityParam param, XGCallBack<String> callBack) {
        homeDelegate.deleteDeviceAuthority(param, callBack);
    }

    /**
     * The result here is a List of HomeSubDeviceResponse for the gateway named in the param.
     */
    @Override
    public void getHomeSubDeviceByGateway(HomeSubDeviceParams param, XGCallBack<List<HomeSubDeviceResponse>> callBack) {
        homeDelegate.getHomeSubDeviceByGateway(param, callBack);
    }

    /**
     * These user methods sit among the home methods but are routed to userDelegate, down to
     * setUserMessageRead.
     */
    @Override
    public void updateUserRemark(UpdateUserRemarkParam param, XGCallBack<String> callBack) {
        userDelegate.updateUserRemark(param, callBack);
    }

    @Override
    public void uploadXFile(UploadXFileParam param,  XGCallBack<UploadXFileResponse> callBack) {
        userDelegate.uploadXFile(param, callBack);
    }

    /**
     * User properties come back as a Map of String to Object. addUserProperties and
     * setUserProperties both take UpdateUserPropertiesParam, so the delegate method called is the
     * only difference between them.
     */
    @Override
    public void getUserProperties(UserPropertiesParam param, XGCallBack<Map<String, Object>> callBack) {
        userDelegate.getUserProperties(param, callBack);
    }

    @Override
    public void addUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack) {
        userDelegate.addUserProperties(param, callBack);
    }

    @Override
    public void setUserProperties(UpdateUserPropertiesParam param, XGCallBack<String> callBack) {
        userDelegate.setUserProperties(param, callBack);
    }

    @Override
    public void getUserMessageList(UserMessageListParam param, XGCallBack<UserMessageListResponse> callBack) {
        userDelegate.getUserMessageList(param, callBack);
    }

    @Override
    public void setUserMessageRead(SetUserMessageReadParam param, XGCallBack<String> callBack) {
        userDelegate.setUserMessageRead(param, callBack);
    }

    /**
     * This returns to homeDelegate. Member permissions are read as a List of
     * MemberDevicePermissionResponse, and the update call reports a String.
     */
    @Override
    public void getMemberDevicePermissions(MemberDevicePermissionsParam param, XGCallBack<List<MemberDevicePermissionResponse>> callBack) {
        homeDelegate.getMemberDevicePermissions(param, callBack);
    }

    @Override
    public void updateMemberDevicePermissions(UpdateMemberDevicePermissionsParam param, XGCallBack<String> callBack) {
        homeDelegate.updateMemberDevicePermissions(param, callBack);
    }

    /**
     * createRoom and updateRoom both report a RoomResponse, while removeRoom reports a String.
     */
    @Override
    public void createRoom(CreateRoomParam param, XGCallBack<RoomResponse> callBack) {
        homeDelegate.createRoom(param, callBack);
    }

    /**
     * This is one of the few calls with no param; only the callback is passed, and it receives a
     * List of XGRoomBackground.
     */
    @Override
    public void getRoomBackgroundImageList(XGCallBack<List<XGRoomBackground>> callBack) {
        homeDelegate.getRoomBackgroundImageList(callBack);
    }

    @Override
    public void updateRoom(UpdateRoomParam param , XGCallBack<RoomResponse> callBack) {
        homeDelegate.updateRoom(param, callBack);
    }

    @Override
    public void removeRoom(RemoveRoomParam param , XGCallBack<String> callBack) {
        homeDelegate.removeRoom(param, callBack);
    }

    @Override
    public void addDeviceToHome(AddDeviceToHomeParam param , XGCallBack<String> callBack) {
        homeDelegate.addDeviceToHome(param, callBack);
    }

    @Override
    public void removeHomeDevice(RemoveHomeDeviceParam param , XGCallBack<String> callBack) {
        homeDelegate.removeHomeDevice(param, callBack);
    }

    @Override
    public void getHomeDeviceList(HomeDeviceListParam param , XGCallBack<HomeDeviceListResponse> callBack) {
        homeDelegate.getHomeDeviceList(param, callBack);
    }

    /**
     * addDeviceToRoom and removeRoomDevice take the same RoomDeviceParam type and differ only in
     * the delegate method called. updateRoomDevices uses its own UpdateRoomDevicesParam.
     */
    @Override
    public void addDeviceToRoom(RoomDeviceParam param , XGCallBack<String> callBack) {
        homeDelegate.addDeviceToRoom(param, callBack);
    }

    @Override
    public void removeRoomDevice(RoomDeviceParam param , XGCallBack<String> callBack) {
        homeDelegate.removeRoomDevice(param, callBack);
    }

    @Override
    public void updateRoomDevices(UpdateRoomDevicesParam param, XGCallBack<String> callBack) {
        homeDelegate.updateRoomDevices(param, callBack);
    }

    /**
     * getRoomInfo reports a single XGRoom for the room named in its param.
     */
    @Override
    public void getRoomInfo(RoomInfoParam param , XGCallBack<XGRoom> callBack) {
        homeDelegate.getRoomInfo(param, callBack);
    }

    /**
     * Home properties mirror user properties: they are read as a Map of String to Object and
     * written with a param that reports a String.
     */
    @Override
    public void getHomeProperty(HomePropertyParam param, XGCallBack<Map<String, Object>> callBack) {
        homeDelegate.getHomeProperty(param, callBack);
    }

    @Override
    public void updateHomeProperty(UpdateHomePropertyParam param, XGCallBack<String> callBack) {
        homeDelegate.updateHomeProperty(param, callBack);
    }

    /**
     * The house methods from here through returnHome go to houseDelegate. getUserHouseList and
     * getHouseList take the same HouseListParam, and they and getUserCityHouseList all report a
     * HouseListResponse.
     */
    @Override
    public void getUserHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack) {
        houseDelegate.getUserHouseList(param, callBack);
    }

    @Override
    public void getUserCityHouseList(CityHouseListParam param, XGCallBack<HouseListResponse> callBack) {
        houseDelegate.getUserCityHouseList(param, callBack);
    }

    /**
     * The house certification list has its own response type. applyHouseCertificate reports an
     * ApplyHouseCertificateResponse, and cancelHouseCertificate reports a String.
     */
    @Override
    public void getHouseCertificationList(HouseCertificationListParam param, XGCallBack<HouseCertificationListResponse> callBack) {
        houseDelegate.getHouseCertificationList(param, callBack);
    }

    @Override
    public void applyHouseCertificate(ApplyHouseCertificateParam param, XGCallBack<ApplyHouseCertificateResponse> callBack) {
        houseDelegate.applyHouseCertificate(param, callBack);
    }

    @Override
    public void cancelHouseCertificate(CancelHouseCertificateParam param, XGCallBack<String> callBack) {
        houseDelegate.cancelHouseCertificate(param, callBack);
    }

    /**
     * The project, area, building and unit lists each take and report their own param and response
     * types, passed through unchanged.
     */
    @Override
    public void getProjectList(ProjectListParam param, XGCallBack<ProjectListResponse> callBack) {
        houseDelegate.getProjectList(param, callBack);
    }

    @Override
    public void getAreaList(AreaListParam param, XGCallBack<AreaListResponse> callBack) {
        houseDelegate.getAreaList(param, callBack);
    }

    @Override
    public void getBuildingList(BuildingListParam param, XGCallBack<BuildingListResponse> callBack) {
        houseDelegate.getBuildingList(param, callBack);
    }

    @Override
    public void getUnitList(UnitListParam param, XGCallBack<UnitListResponse> callBack) {
        houseDelegate.getUnitList(param, callBack);
    }

    @Override
    public void getHouseList(HouseListParam param, XGCallBack<HouseListResponse> callBack) {
        houseDelegate.getHouseList(param, callBack);
    }

    /**
     * homeTransfer reports a HomeTransferResponse. cancelHomeTransfer and acceptHomeTransfer share
     * HandleHomeTransferParam, while refuseHomeTransfer uses RefuseHomeTransferParam.
     */
    @Override
    public void homeTransfer(HomeTransferParam param, XGCallBack<HomeTransferResponse> callBack) {
        houseDelegate.homeTransfer(param, callBack);
    }

    @Override
    public void cancelHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack) {
        houseDelegate.cancelHomeTransfer(param, callBack);
    }

    @Override
    public void acceptHomeTransfer(HandleHomeTransferParam param, XGCallBack<String> callBack) {
        houseDelegate.acceptHomeTransfer(param, callBack);
    }

    @Override
    public void refuseHomeTransfer(RefuseHomeTransferParam param, XGCallBack<String> callBack) {
        houseDelegate.refuseHomeTransfer(param, callBack);
    }

    @Override
    public void returnHome(ReturnHomeParam param, XGCallBack<String> callBack) {
        houseDelegate.returnHome(param, callBack);
    }

    /**
     * The geography calls go to geographyDelegate, and their result types are nested in
     * GeographyApi. getAllCities takes no param, only the callback.
     */
    @Override
    public void getGeographyList(GeopraphyListParam param, XGCallBack<GeographyApi.GeographyResponse> callBack) {
        geographyDelegate.getGeographyList(param, callBack);
    }

    @Override
    public void getGeographyDetailList(GeopraphyDetailListParam param, XGCallBack<List<GeographyApi.GeographyDetail>> callBack) {
        geographyDelegate.getGeographyDetailList(param, callBack);
    }

    @Override
    public void getAllCities(XGCallBack<GeographyApi.AllCitiesResponse> callBack) {
        geographyDelegate.getAllCities(callBack);
    }

    /**
     * This is the only method routed to updateDelegate. It reports a CheckUpdateResponse for the
     * given CheckUpdateParam.
     */
    @Override
    public void checkUpdate(CheckUpdateParam param, XGCallBack<CheckUpdateResponse> callBack) {
        updateDelegate.checkUpdate(param, callBack);
    }
}
