/*
 * Maps the platform-neutral home SDK calls onto the xlink cloud SDK and its REST clients, and
 * relays that SDK's callbacks back to app observers. init must run first: it stores the corp id,
 * creates the observer lists, configures and starts XLinkSDK and XGRestful, and registers this
 * object as the SDK's user, device-state, data and cloud listener. Most methods copy a param
 * object into a request, enqueue it on XLinkRestful's application API or on XGRestful, and turn
 * the three callback outcomes into onFailed or onSuccess on the caller's XGCallBack. Device work
 * is built as SDK tasks instead, which are either started here with XLinkSDK.startTask or returned
 * wrapped in an XGSDKTask. The SDK listener methods fan each event out to the observer lists,
 * which the set, register and unregister methods maintain.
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
import cn.aldevia.home.sdk.module.home.model.param.DeviceAuthority;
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
import cn.aldevia.home.sdk.module.user.model.XGUser;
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
import cn.aldevia.home.sdk.restful.XGRestful;
import cn.aldevia.home.sdk.restful.XGRestfulResponse;
import cn.aldevia.home.sdk.restful.api.GeographyApi;
import cn.aldevia.home.sdk.restful.api.HomeLinkApi;
import cn.aldevia.home.sdk.restful.api.HouseApi;
import cn.aldevia.home.sdk.restful.api.LoginApi;
import cn.aldevia.home.sdk.restful.api.SceneApi;
import cn.aldevia.home.sdk.task.XGSDKTask;
import cn.aldevia.home.sdk.task.XGTask;
import cn.aldevia.home.sdk.utils.XGRestfulUtil;
import cn.aldevia.home.sdk.utils.XGTypeConverter;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkCallback;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulError;
import cn.aldevia.restful.api.CommonQuery;
import cn.aldevia.restful.api.app.DeviceApi;
import cn.aldevia.restful.api.app.HomeApi;
import cn.aldevia.restful.api.app.ThirdPartyApi;
import cn.aldevia.restful.api.app.ThirdPartyAuthApi;
import cn.aldevia.restful.api.app.UserApi;
import cn.aldevia.restful.api.app.UserAuthApi;
import cn.aldevia.restful.api.app.UserMessageApi;
import cn.aldevia.restful.api.app.XFileApi;
import cn.aldevia.sdk.common.BaseLog;
import cn.aldevia.sdk.core.XLinkCoreException;
import cn.aldevia.sdk.core.model.XLinkDataPoint;
import cn.aldevia.sdk.v5.listener.XLinkCloudListener;
import cn.aldevia.sdk.v5.listener.XLinkDataListener;
import cn.aldevia.sdk.v5.listener.XLinkDeviceStateListener;
import cn.aldevia.sdk.v5.listener.XLinkScanDeviceListener;
import cn.aldevia.sdk.v5.listener.XLinkTaskListener;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;
import cn.aldevia.sdk.v5.manager.CloudConnectionState;
import cn.aldevia.sdk.v5.manager.XLinkDeviceManager;
import cn.aldevia.sdk.v5.manager.XLinkUser;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.sdk.v5.model.EventNotify;
import cn.aldevia.sdk.v5.model.XDevice;
import cn.aldevia.sdk.v5.module.connection.SearchSubDevicesListener;
import cn.aldevia.sdk.v5.module.connection.XLinkGatewayScanSubDevicesTask;
import cn.aldevia.sdk.v5.module.connection.XLinkScanDeviceTask;
import cn.aldevia.sdk.v5.module.datapoint.XLinkGetDataPointTask;
import cn.aldevia.sdk.v5.module.datapoint.XLinkSetDataPointTask;
import cn.aldevia.sdk.v5.module.http.XLinkGatewayRemoveSubDeviceTask;
import cn.aldevia.sdk.v5.module.http.XLinkRemoveDeviceTask;
import cn.aldevia.sdk.v5.module.http.XLinkSmsAuthorizeTask;
import cn.aldevia.sdk.v5.module.http.XLinkSyncDeviceListTask;
import cn.aldevia.sdk.v5.module.http.XLinkThirdPartyAuthorizeTask;
import cn.aldevia.sdk.v5.module.http.XLinkUserAuthorizeTask;
import cn.aldevia.sdk.v5.module.main.XLinkConfig;
import cn.aldevia.sdk.v5.module.main.XLinkGatewayConfig;
import cn.aldevia.sdk.v5.module.main.XLinkSDK;
import cn.aldevia.sdk.v5.module.subscription.XLinkAddDeviceTask;
import cn.aldevia.sdk.v5.module.subscription.XLinkGatewayAddSubDeviceTask;
import cn.aldevia.wrapper.XLinkAndroidSDK;
import cn.aldevia.wrapper.util.AndroidLogger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the four SDK listener interfaces so that the builder in init can pass this same
 * object for every listener slot, and the overrides near the end then forward each SDK event to
 * the matching observer list.
 */
public class XLinkHomeAdapter extends XGHomeAdapter
		implements XLinkUserListener, XLinkDeviceStateListener, XLinkDataListener, XLinkCloudListener {
	/**
	 * Logout observers that onUserLogout notifies. The list is created in init, so calling any
	 * set, register or unregister method before init throws NullPointerException.
	 */
	private List<LogoutObserver> mLogoutObserverList;
	/**
	 * Observers that onCloudStateChanged calls with the raw CloudConnectionState, in the order
	 * they were added.
	 */
	private List<CloudConnectStateObserver> mConnectStateObserverList;
	/**
	 * Observers that onEventNotify calls, each one receiving platform() together with the
	 * notification.
	 */
	private List<EventObserver> mEventObserverList;
	/**
	 * Shared by two callbacks: onDeviceStateChanged calls each observer's onDeviceStateChanged,
	 * and onDeviceChanged calls its onDeviceEventChanged, so one registration receives both kinds
	 * of change.
	 */
	private List<DeviceStatusObserver> mStatusObserverList;
	/**
	 * Observers that onDataPointUpdate calls with the device converted to XGDevice and its data
	 * points converted to XGDeviceProperty values.
	 */
	private List<DeviceDataObserver> mDataObserverList;
	/**
	 * Copied from the config in init and sent as the corpId of registration, captcha, SMS,
	 * password-retrieval, login, third-party bind check and update-check requests. It stays null
	 * until init runs.
	 */
	private String mCorpId;

	/**
	 * Wires the whole platform in a fixed order: create the observer lists, build the SDK
	 * configuration, optionally restore a saved session, initialise the Android SDK wrapper, point
	 * XGRestful at the same server and network client, and start XLinkSDK last. XGRestful.init
	 * reads the server host from the built gateway config, so it has to follow the build. Starting
	 * the SDK last means the listeners and the restored user are already in place when it starts.
	 */
	@Override
	public void init(XGHomeConfig config) {
		// Each init replaces the lists with empty ones, so observers added before a second init
		// are no longer notified.
		mLogoutObserverList = new ArrayList<>();
		mConnectStateObserverList = new ArrayList<>();
		mEventObserverList = new ArrayList<>();
		mStatusObserverList = new ArrayList<>();
		mDataObserverList = new ArrayList<>();
		// Read once here and never changed later, so changing the config after init has no effect
		// on requests.
		mCorpId = config.getCorpId();
		XGUser user = config.getUser();
		// Logging goes through AndroidLogger with file logging turned off. The debug flag picks
		// level 3 when set and level 6 otherwise.
		BaseLog.Config logConfig = new BaseLog.Config().setLoggable(new AndroidLogger()).setEnableLogFile(false)
				.setDebugLevel(config.isDebug() ? 3 : 6);
		// One debug flag turns on both general and MQTT debugging, while gateway debugging is
		// always off. The API and cloud servers, SSL, protocol flags, auth resource, send policy
		// and local auto-connection all come straight from the config. The four listener setters
		// at the end pass this adapter, which is how the SDK reaches onUserLogout,
		// onDeviceStateChanged, onDataPointUpdate and the other callbacks below.
		XLinkConfig.Builder builder = XLinkConfig.newBuilder().setApiServer(config.getApiServerHost(), config.getApiServerPort())
				.setCloudServer(config.getCloudServerHost(), config.getCloudServerPort()).setEnableSSL(config.isEnableSSL())
				.setDebug(config.isDebug()).setDebugMqtt(config.isDebug()).setDebugGateway(false)
				.setProtocolVersionSupportedFlags(config.getProtocolVersionFlag())
				.setAuthResource(config.getResource()).setLogConfig(logConfig)
				.setSendDataPolicy(config.getSendDataPolicy()).setLocalNetworkAutoConnection(config.isLocalConnect())
				.setUserListener(this).setDeviceStateListener(this).setDataListener(this).setXLinkCloudListener(this);

		// A saved session is restored only if it was issued by this platform. For example, a user
		// whose platform is "xlink" equals platform() and its tokens are copied. A user from any
		// other platform, or one with a null platform field, makes equals return false, so the SDK
		// starts without a user and a login is needed.
		if (user != null && platform().equals(user.platform)) {
			XLinkUser xLinkUser = new XLinkUser();
			// The saved id is a string, and parseInt throws NumberFormatException if it is not a
			// decimal integer. That would abort init before XLinkAndroidSDK.init and
			// XLinkSDK.start run.
			xLinkUser.setUid(Integer.parseInt(user.userId));
			xLinkUser.setAccessToken(user.accessToken);
			xLinkUser.setRefreshToken(user.refreshToken);
			// The saved authorize string and expireIn value are the same fields that the login
			// methods place in LoginResponse, so a response stored after login can be turned back
			// into a session here.
			xLinkUser.setAuthString(user.authorize);
			xLinkUser.setExpiredTime(user.expireIn);
			builder.setXLinkUser(xLinkUser);
		}
		// The gateway config wraps the finished builder. Its API config and network client
		// processor are reused just below, so the SDK and XGRestful use one server host and one
		// network client.
		XLinkGatewayConfig gatewayConfig = new XLinkGatewayConfig.Builder().withBuilder(builder).build();
		XLinkAndroidSDK.init(gatewayConfig);
		// Besides the host, XGRestful receives the data point count held by the XLinkApiConfig
		// singleton, the XLinkUserManager singleton, the shared network client processor and the
		// debug flag.
		XGRestful.init(gatewayConfig.getXLinkApiConfig().getServerHost(), XLinkApiConfig.getInstance().getDataPointCount(),
				XLinkUserManager.getInstance(), gatewayConfig.getNetworkClientProcessor(), config.isDebug());
		// Started only after both clients are initialised. The login methods call XLinkSDK.start
		// again if logout has stopped it.
		XLinkSDK.start();
	}

	/**
	 * The platform tag. init compares it with the saved user's platform, and it is stamped onto
	 * every LoginResponse, onto UserInfoResponse, and onto each event passed to event observers.
	 */
	@Override
	public String platform() {
		return "xlink";
	}

	/**
	 * Asks the server to send a registration verification code to phone and phoneZone, passing the
	 * captcha answer from the param. Every REST method in this class bridges callbacks the same
	 * way: onHttpError reports the fixed code 400106 with the throwable's message, which may be
	 * null; onApiError passes on the server's error code and msg unchanged; onSuccess maps the
	 * body. Each branch checks callBack for null first, so passing null sends the request and
	 * ignores the outcome.
	 */
	@Override
	public void getPhoneRegisterVerifyCode(PhoneVerifyCodeParam param, final XGCallBack<String> callBack) {
		UserAuthApi.RegisterVerifyCodeRequest request = new UserAuthApi.RegisterVerifyCodeRequest();
		request.corpId = mCorpId;
		request.phone = param.phone;
		request.phoneZone = param.phoneZone;
		request.captcha = param.captcha;
        XLinkRestful.getApplicationApi().registerPhoneVerifyCode(request).enqueue(new XLinkCallback<String>() {
            @Override
            public void onHttpError(Throwable throwable) {
                if (callBack != null) {
                    // The fixed 400106 replaces the cause, so callers tell transport failures
                    // apart from API failures only by this code; the server's own codes arrive
                    // through onApiError.
                    callBack.onFailed(400106, throwable.getMessage());
                }
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                if (callBack != null) {
                    callBack.onFailed(error.code, error.msg);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callBack != null) {
                    callBack.onSuccess("success");
                }
            }
        });
    }

	/**
	 * Gets the captcha for phone registration. The request carries only corp id, phone and zone,
	 * with no captcha field, unlike getPhoneRegisterVerifyCode. Only the url field of the response
	 * reaches the caller, wrapped in a CaptchaResponse, and any other response fields are dropped.
	 */
	@Override
	public void getPhoneRegisterCaptcha(PhoneVerifyCodeCaptchaParam param, final XGCallBack<CaptchaResponse> callBack) {
		UserAuthApi.RegisterCaptchaRequest request = new UserAuthApi.RegisterCaptchaRequest();
		request.corpId = mCorpId;
		request.phone = param.phone;
		request.phoneZone = param.phoneZone;
		XLinkRestful.getApplicationApi().registerPhoneCaptcha(request).enqueue(new XLinkCallback<UserAuthApi.RegisterCaptchaResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserAuthApi.RegisterCaptchaResponse registerCaptchaResponse) {
				if (callBack != null) {
					callBack.onSuccess(new CaptchaResponse(registerCaptchaResponse.url));
				}
			}
		});
	}

	/**
	 * Creates a phone account from phone, zone, nickname, password, verification code and source.
	 * The param's verifyCode goes into the request's lowercase verifycode field. The registration
	 * response is dropped, so no session is started and a login call is still needed.
	 */
	@Override
	public void phoneRegister(PhoneRegisterParam param, final XGCallBack<String> callBack) {
		UserAuthApi.PhoneRegisterRequest request = new UserAuthApi.PhoneRegisterRequest();
		request.corpId = mCorpId;
		request.phone = param.phone;
		request.phoneZone = param.phoneZone;
		request.nickname = param.nickname;
		request.password = param.password;
		request.verifycode = param.verifyCode;
		request.source = param.source;
		XLinkRestful.getApplicationApi().registPhoneAccount(request).enqueue(new XLinkCallback<UserAuthApi.PhoneRegisterResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserAuthApi.PhoneRegisterResponse phoneRegisterResponse) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Password login runs as an XLinkUserAuthorizeTask instead of a REST call, so the result comes
	 * through XLinkTaskListener. Task errors report the exception's own error code and description
	 * rather than 400106. The task is built before the start check and then queued on the SDK.
	 */
	@Override
	public void login(LoginParam param, final XGCallBack<LoginResponse> callBack) {
		XLinkUserAuthorizeTask task = XLinkUserAuthorizeTask.newBuilder()
				.setPhone(param.phone, param.password)
				.setPhoneZone(param.phoneZone)
				.setCorpId(mCorpId)
				.setListener(new XLinkTaskListener<UserAuthApi.UserAuthResponse>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(UserAuthApi.UserAuthResponse userAuthResponse) {
						// Copies the tokens, authorize string and expiry into LoginResponse, turns
						// the numeric userId into a string, and stamps platform(). Stamping the
						// platform lets init accept this response later as a saved user, because
						// its platform check compares against the same value.
						if (callBack != null) {
							LoginResponse response = new LoginResponse();
							response.accessToken = userAuthResponse.accessToken;
							response.userId = String.valueOf(userAuthResponse.userId);
							response.refreshToken = userAuthResponse.refreshToken;
							response.expireIn = userAuthResponse.expireIn;
							response.authorize = userAuthResponse.authorize;
							response.platform = platform();
							callBack.onSuccess(response);
						}
					}
				}).build();
		// logout calls XLinkSDK.logoutAndStop, so a login after logout finds the SDK stopped;
		// starting it here lets startTask run the task. When the SDK is already running, only
		// startTask is called.
		if (!XLinkSDK.isStarted()) {
			XLinkSDK.start();
		}
		XLinkSDK.startTask(task);
	}

	/**
	 * Asks the server to send an SMS login code, with the same corp id, phone, zone and captcha
	 * fields as the registration variant but a different endpoint. The server body is replaced by
	 * "success".
	 */
	@Override
	public void getSmsLoginVerifyCode(PhoneVerifyCodeParam param, final XGCallBack<String> callBack) {
        UserAuthApi.UserSmsVerifyCodeRequest request = new UserAuthApi.UserSmsVerifyCodeRequest();
        request.corpId = mCorpId;
        request.phone = param.phone;
        request.phoneZone = param.phoneZone;
        request.captcha = param.captcha;

		XLinkRestful.getApplicationApi().posUserSmsVerifyCode(request).enqueue(new XLinkCallback<String>() {
            @Override
            public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Gets the captcha image URL needed before an SMS login code can be sent. Only the url is
	 * forwarded, wrapped in a CaptchaResponse.
	 */
	@Override
	public void getSmsLoginCaptcha(PhoneVerifyCodeCaptchaParam param, final XGCallBack<CaptchaResponse> callBack) {
        UserAuthApi.UserSmsCaptchaRequest request = new UserAuthApi.UserSmsCaptchaRequest();
        request.corpId = mCorpId;
        request.phone = param.phone;
        request.phoneZone = param.phoneZone;
		XLinkRestful.getApplicationApi().posUserSmsCaptcha(request).enqueue(new XLinkCallback<UserAuthApi.UserSmsCaptchaResponse>() {
            @Override
            public void onHttpError(Throwable throwable) {
                if (callBack != null) {
                    callBack.onFailed(400106, throwable.getMessage());
                }
            }

            @Override
            public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
                if (callBack != null) {
                    callBack.onFailed(error.code, error.msg);
                }
            }

            @Override
            public void onSuccess(UserAuthApi.UserSmsCaptchaResponse userSmsCaptchaResponse) {
                if (callBack != null) {
                    callBack.onSuccess(new CaptchaResponse(userSmsCaptchaResponse.url));
                }
            }
        });
	}

	/**
	 * SMS login follows the same task flow as login, with the verification code in place of a
	 * password. The response goes through the same LoginResponse mapping and platform stamp, and
	 * the SDK is started first if logout has stopped it.
	 */
	@Override
	public void smsLogin(SmsLoginParam param, final XGCallBack<LoginResponse> callBack) {
		XLinkSmsAuthorizeTask task = XLinkSmsAuthorizeTask.newBuilder()
				.setPhone(param.phone)
				.setPhoneZone(param.phoneZone)
				.setVerifyCode(param.verifyCode)
				.setCorpId(mCorpId)
				.setListener(new XLinkTaskListener<UserAuthApi.UserSmsAuthResponse>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(UserAuthApi.UserSmsAuthResponse userSmsAuthResponse) {
						if (callBack != null) {
							LoginResponse response = new LoginResponse();
							response.accessToken = userSmsAuthResponse.accessToken;
							response.userId = String.valueOf(userSmsAuthResponse.userId);
							response.refreshToken = userSmsAuthResponse.refreshToken;
							response.expireIn = userSmsAuthResponse.expireIn;
							response.authorize = userSmsAuthResponse.authorize;
							response.platform = platform();
							callBack.onSuccess(response);
						}
					}
				}).build();
		if (!XLinkSDK.isStarted()) {
			XLinkSDK.start();
		}
		XLinkSDK.startTask(task);
	}

	/**
	 * Third-party login passes the external access token, nickname, openId and source to an
	 * XLinkThirdPartyAuthorizeTask. Success is mapped to the same LoginResponse shape as the other
	 * logins, and the SDK is started on demand before the task is queued.
	 */
	@Override
	public void thirdPartLogin(ThirdPartLoginParam param, final XGCallBack<LoginResponse> callBack) {
		XLinkThirdPartyAuthorizeTask task = XLinkThirdPartyAuthorizeTask.newBuilder()
				.setAccessToken(param.accessToken)
				.setName(param.nickname)
				.setOpenId(param.openId)
				.setSource(param.source)
				.setCorpId(mCorpId)
				.setListener(new XLinkTaskListener<ThirdPartyAuthApi.AuthResponse>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(ThirdPartyAuthApi.AuthResponse authResponse) {
						if (callBack != null) {
							LoginResponse response = new LoginResponse();
							response.accessToken = authResponse.accessToken;
							response.userId = String.valueOf(authResponse.userId);
							response.refreshToken = authResponse.refreshToken;
							response.expireIn = authResponse.expireIn;
							response.authorize = authResponse.authorize;
							response.platform = platform();
							callBack.onSuccess(response);
						}
					}
				}).build();
		if (!XLinkSDK.isStarted()) {
			XLinkSDK.start();
		}
		XLinkSDK.startTask(task);
	}

	/**
	 * Sends the password-retrieval verification code. The captcha field is set first but the
	 * request is otherwise built like the registration variant; the server body is replaced by
	 * "success".
	 */
	@Override
	public void getPhoneRetrieveVerifyCode(PhoneVerifyCodeParam param, final XGCallBack<String> callBack) {
        UserAuthApi.PasswordForgotRequest request = new UserAuthApi.PasswordForgotRequest();
        request.captcha = param.captcha;
        request.corpId = mCorpId;
        request.phone = param.phone;
        request.phoneZone = param.phoneZone;
		XLinkRestful.getApplicationApi().sendPasswordFound(request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Gets the captcha for password retrieval. As in the registration flow, only the captcha URL
	 * reaches the caller.
	 */
	@Override
	public void getPhoneRetrieveCaptcha(PhoneVerifyCodeCaptchaParam param, final XGCallBack<CaptchaResponse> callBack) {
		UserAuthApi.PasswordCaptchaRequest request = new UserAuthApi.PasswordCaptchaRequest();
		request.corpId = mCorpId;
		request.phone = param.phone;
		request.phoneZone = param.phoneZone;
		XLinkRestful.getApplicationApi().getPasswordFoundCaptcha(request).enqueue(new XLinkCallback<UserAuthApi.PasswordCaptchaResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserAuthApi.PasswordCaptchaResponse passwordCaptchaResponse) {
				if (callBack != null) {
					callBack.onSuccess(new CaptchaResponse(passwordCaptchaResponse.url));
				}
			}
		});
	}

	/**
	 * Resets a forgotten password. The param's verifyCode goes into the request's verifycode field
	 * and its password into newPassword. No login follows, so the caller must authenticate again.
	 */
	@Override
	public void retrievePassword(RetrievePasswordParam param, final XGCallBack<String> callBack) {
		UserAuthApi.PasswordFoundBackRequest request = new UserAuthApi.PasswordFoundBackRequest();
		request.corpId = mCorpId;
		request.phone = param.phone;
		request.phoneZone = param.phoneZone;
		request.verifycode = param.verifyCode;
		request.newPassword = param.password;

		XLinkRestful.getApplicationApi().sendPasswordReset(request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Changes the password by sending only the old and new values: no user id and no corp id are
	 * passed, unlike the retrieval flow. The result is reduced to "success".
	 */
	@Override
	public void updatePassword(UpdatePasswordParam param, final XGCallBack<String> callBack) {
        UserApi.PasswordResetRequest request = new UserApi.PasswordResetRequest();
        request.oldPassword = param.originalPassword;
        request.newPassword = param.newPassword;

		XLinkRestful.getApplicationApi().updatePassword(request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * param.userId is parsed to int for the path, so a non-numeric id throws NumberFormatException
	 * here before any request is made. param is final because the success handler reuses its
	 * userId.
	 */
	@Override
	public void getUserInfo(final UserInfoParam param, final XGCallBack<UserInfoResponse> callBack) {
		XLinkRestful.getApplicationApi().getUserInfo(Integer.parseInt(param.userId)).enqueue(new XLinkCallback<UserApi.UserInfoResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserApi.UserInfoResponse userInfoResponse) {
				// The response's userId is taken from the request param, not from the server, and
				// platform() is stamped on. Every other field listed here is copied one by one, so
				// a field the server adds is not passed on until a line is added for it.
				if (callBack != null) {
					UserInfoResponse response = new UserInfoResponse();
					response.userId = param.userId;
					response.platform = platform();
					response.account = userInfoResponse.account;
					response.age = userInfoResponse.age;
					response.gender = userInfoResponse.gender;
					response.authorizeCode = userInfoResponse.authorizeCode;
					response.avatar = userInfoResponse.avatar;
					response.city = userInfoResponse.city;
					response.country = userInfoResponse.country;
					response.createDate = userInfoResponse.createDate;
					response.isValid = userInfoResponse.isValid;
					response.nickname = userInfoResponse.nickname;
					response.otherOpenId = userInfoResponse.otherOpenId;
					response.phone = userInfoResponse.phone;
					response.province = userInfoResponse.province;
					response.pwdInitialized = userInfoResponse.pwdInitialized;
					response.qqOpenId = userInfoResponse.qqOpenId;
					response.regionId = userInfoResponse.regionId;
					response.source = userInfoResponse.source;
					response.wbOpenId = userInfoResponse.wbOpenId;
					response.wxOpenId = userInfoResponse.wxOpenId;
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Uploads raw avatar bytes with the given media type and returns only the URL of the stored
	 * image.
	 */
	@Override
	public void uploadAvatar(UploadAvatarParam param, final XGCallBack<String> callBack) {
		XLinkRestful.getApplicationApi().uploadAccountAvatar(param.mediaType, param.data).enqueue(new XLinkCallback<UserApi.AvatarUploadResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserApi.AvatarUploadResponse avatarUploadResponse) {
				if (callBack != null) {
					callBack.onSuccess(avatarUploadResponse.url);
				}
			}
		});
	}

	/**
	 * Copies profile fields into a UserRequest and sends it for the parsed userId. Fields left
	 * null in the param are copied as null, and what the server does with them is decided on its
	 * side.
	 */
	@Override
	public void updateUserInfo(UpdateUserInfoParam param, final XGCallBack<String> callBack) {
		UserApi.UserRequest request = new UserApi.UserRequest();
		request.age = param.age;
		request.avatar = param.avatar;
		request.city = param.city;
		request.province = param.province;
		request.country = param.country;
		request.gender = param.gender;
		request.nickname = param.nickname;
		request.remark = param.remark;
		request.tags = param.tags;
		XLinkRestful.getApplicationApi().updateUserInfo(Integer.parseInt(param.userId), request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Uploads certificate data with its type and extend values through XGRestful rather than the
	 * application API, and forwards the typed response object unchanged.
	 */
	@Override
	public void uploadCertificateFile(UploadCertificateFileParam param, final XGCallBack<UploadCertificateFileResponse> callBack) {
		XGRestful.getInstance().uploadCertificateFile(param.data, param.type, param.extend).enqueue(new XLinkCallback<UploadCertificateFileResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UploadCertificateFileResponse uploadCertificateFileResponse) {
				if (callBack != null) {
					callBack.onSuccess(uploadCertificateFileResponse);
				}
			}
		});
	}

	/**
	 * Fetches a stored certificate file by id and forwards the response object as received.
	 */
	@Override
	public void getCertificateFile(CertificateFileParam param, final XGCallBack<CertificateFileResponse> callBack) {
		XGRestful.getInstance().getCertificateFile(param.id).enqueue(new XLinkCallback<CertificateFileResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(CertificateFileResponse certificateFileResponse) {
				if (callBack != null) {
					callBack.onSuccess(certificateFileResponse);
				}
			}
		});
	}

	/**
	 * Builds the nested config from the front and back certificate ids and the file id list, then
	 * attaches it to the request carrying certificate id, phone, name and type.
	 * applyAutoUserCertificate builds exactly the same request; the two differ only in endpoint
	 * and in what reaches the caller.
	 */
	@Override
	public void applyUserCertificate(ApplyUserCertificateParam param, final XGCallBack<UserCertification> callBack) {
		cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest.Config config = new cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest.Config();
		config.certificateIdFront = param.certificateIdFront;
		config.certificateIdBack = param.certificateIdBack;
		config.certificateFileIds = param.certificateFileIds;

		cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest request = new cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest();
		request.certificateId = param.certificateId;
		request.phone = param.phone;
		request.name = param.name;
		request.type = param.type;
		request.config = config;
		XGRestful.getInstance().applyUserCertificate(request).enqueue(new XLinkCallback<UserCertification>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			// Here the body is already a UserCertification and is passed on directly, while the
			// automatic variant hands over the whole response envelope.
			@Override
			public void onSuccess(UserCertification userCertification) {
				if (callBack != null) {
					callBack.onSuccess(userCertification);
				}
			}
		});
	}

	/**
	 * Same request as applyUserCertificate, sent to the automatic-certification endpoint. The
	 * XGRestfulResponse envelope is forwarded without unwrapping, so the caller reads the
	 * certification from its data field.
	 */
	@Override
	public void applyAutoUserCertificate(ApplyUserCertificateParam param, final XGCallBack<XGRestfulResponse<UserCertification>> callBack) {
		cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest.Config config = new cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest.Config();
		config.certificateIdFront = param.certificateIdFront;
		config.certificateIdBack = param.certificateIdBack;
		config.certificateFileIds = param.certificateFileIds;

		cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest request = new cn.aldevia.home.sdk.restful.api.UserApi.ApplyUserCertificateRequest();
		request.certificateId = param.certificateId;
		request.phone = param.phone;
		request.name = param.name;
		request.type = param.type;
		request.config = config;
		XGRestful.getInstance().applyAutoUserCertificate(request).enqueue(new XLinkCallback<XGRestfulResponse<UserCertification>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<UserCertification> response) {
				if (callBack != null) {
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Reads one certification record by id and forwards it unchanged.
	 */
	@Override
	public void getUserCertification(UserCertificationParam param, final XGCallBack<UserCertification> callBack) {
		XGRestful.getInstance().getUserCertification(param.id).enqueue(new XLinkCallback<UserCertification>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserCertification userCertification) {
				if (callBack != null) {
					callBack.onSuccess(userCertification);
				}
			}
		});
	}

	/**
	 * Copies offset, limit, filter, query and order into a CommonQuery.Request, the paging shape
	 * several list calls below share, and forwards the list response as received.
	 */
	@Override
	public void getUserCertificationList(UserCertificationListParam param, final XGCallBack<UserCertificationListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.filter = param.filter;
		request.query = param.query;
		request.order = param.order;
		XGRestful.getInstance().getUserCertificationList(request).enqueue(new XLinkCallback<UserCertificationListResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(UserCertificationListResponse userCertificationListResponse) {
				if (callBack != null) {
					callBack.onSuccess(userCertificationListResponse);
				}
			}
		});
	}

	/**
	 * Sets the remark for the parsed userId. The server reply is replaced by "success".
	 */
	@Override
	public void updateUserRemark(UpdateUserRemarkParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().updateUserRemark(Integer.parseInt(param.userId), param.remark).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String response) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Uploads a file through the application API: the request carries the file name, publicRead
	 * flag and type, and the bytes go separately with their media type. Only the new file's id and
	 * downloadUrl are copied into the result.
	 */
	@Override
	public void uploadXFile(UploadXFileParam param, final XGCallBack<UploadXFileResponse> callBack) {
		XFileApi.XFileUploadRequest request = new XFileApi.XFileUploadRequest();
		request.fileName = param.fileName;
		request.publicRead = param.publicRead;
		request.type = param.type;
		XLinkRestful.getApplicationApi().xFileUpload(param.mediaType, param.content, request).enqueue(new XLinkCallback<XFileApi.XFileUploadResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XFileApi.XFileUploadResponse xFileUploadResponse) {
				if (callBack != null) {
					UploadXFileResponse response = new UploadXFileResponse();
					response.id = xFileUploadResponse.id;
					response.downloadUrl = xFileUploadResponse.downloadUrl;
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Uses Integer.valueOf rather than parseInt, but both throw NumberFormatException for a
	 * non-numeric userId. The property map comes back exactly as the server returned it.
	 */
	@Override
	public void getUserProperties(UserPropertiesParam param, final XGCallBack<Map<String, Object>> callBack) {
		XGRestful.getInstance().getUserProperties(Integer.valueOf(param.userId)).enqueue(new XLinkCallback<Map<String, Object>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(Map<String, Object> stringObjectMap) {
				if (callBack != null) {
					callBack.onSuccess(stringObjectMap);
				}
			}
		});
	}

	/**
	 * Sends the property map to the add endpoint. setUserProperties sends the same arguments to a
	 * different endpoint; how the server treats existing keys is decided there, not here.
	 */
	@Override
	public void addUserProperties(UpdateUserPropertiesParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().addUserProperties(Integer.valueOf(param.userId), param.properties).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String string) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Same shape as addUserProperties but calls XGRestful's set endpoint. Success is reduced to
	 * "success".
	 */
	@Override
	public void setUserProperties(UpdateUserPropertiesParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().setUserProperties(Integer.valueOf(param.userId), param.properties).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String string) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Lists a user's messages with the shared paging fields. The CommonQuery response is copied
	 * into UserMessageListResponse, keeping its count and list together with their element type.
	 */
	@Override
	public void getUserMessageList(UserMessageListParam param, final XGCallBack<UserMessageListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		XLinkRestful.getApplicationApi().getUserMessageList(Integer.parseInt(param.userId), request).enqueue(new XLinkCallback<CommonQuery.Response<UserMessageApi.Message>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(CommonQuery.Response<UserMessageApi.Message> messageResponse) {
				if (callBack != null) {
					UserMessageListResponse response = new UserMessageListResponse();
					response.count = messageResponse.count;
					response.list = messageResponse.list;
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Marks the given message ids as read for the parsed userId.
	 */
	@Override
	public void setUserMessageRead(SetUserMessageReadParam param, final XGCallBack<String> callBack) {
		XLinkRestful.getApplicationApi().setMessageRead(Integer.parseInt(param.userId), param.messageIds).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Logs out and stops the SDK in one call. The observer lists and mCorpId are left as they are,
	 * and the login methods restart the SDK as needed.
	 */
	@Override
	public void logout() {
		XLinkSDK.logoutAndStop();
	}

	/**
	 * Builds a device scan task from product ids, filter list, retry interval and total timeout,
	 * but does not start it. It is returned wrapped in XGSDKTask, unlike getDeviceList,
	 * deleteDevice and the other methods that call XLinkSDK.startTask themselves.
	 */
	@Override
	public XGTask scanDevice(ScanDeviceParam param, final XGScanDeviceCallBack<XGDevice> callBack) {
		XLinkScanDeviceTask task = XLinkScanDeviceTask.newBuilder()
				.setProductIds(param.productId)
				.setFilterDevices(param.filterDevices)
				.setRetryInterval(param.retryInterval)
				.setTotalTimeout(param.totalTimeout)
				.setScanDeviceListener(new XLinkScanDeviceListener() {
					// Called for each device found, so one scan can report many devices before
					// onComplete. Each XDevice is converted on its own as it arrives.
					@Override
					public void onScanResult(XDevice xDevice) {
						if (callBack != null) {
							callBack.onScanResult(XGTypeConverter.toXGDevice(xDevice));
						}
					}

					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					// Unlike the login tasks, scan start and completion are forwarded, so the
					// caller sees onStart, any number of onScanResult calls, then onComplete or
					// onFailed.
					@Override
					public void onStart() {
						if (callBack != null) {
							callBack.onStart();
						}
					}

					@Override
					public void onComplete(Void aVoid) {
						if (callBack != null) {
							callBack.onComplete();
						}
					}
				}).build();
		return new XGSDKTask(task);
	}

	/**
	 * Builds a gateway sub-device search: the gateway XGDevice is turned back into an XDevice
	 * through XGTypeConverter, and product ids, flag, interval and timeout come from the param.
	 * Like scanDevice, the task is returned unstarted inside an XGSDKTask.
	 */
	@Override
	public XGTask scanSubDevice(ScanSubDeviceParam param, final XGCallBack<List<XGDevice>> callBack) {
		XLinkGatewayScanSubDevicesTask task = XLinkGatewayScanSubDevicesTask.newBuilder()
				.setInterval(param.retryInterval)
				.setFlag(param.flag)
				.setProductIds(param.productId)
				.setTotalTimeout(param.totalTimeout)
				.setXDevice(XGTypeConverter.toXDevice(param.gatewayDevice))
				.setSearchSubDevicesListener(new SearchSubDevicesListener() {
					@Override
					public void onSearchResult(List<XDevice> list) {
						if (callBack != null) {
							List<XGDevice> results = new ArrayList<>();
							// A null or empty result list still ends in onSuccess with an empty
							// list, so callers never receive null here.
							if (list != null && list.size() > 0) {
								for (XDevice xDevice : list) {
									results.add(XGTypeConverter.toXGDevice(xDevice));
								}
							}
							callBack.onSuccess(results);
						}
					}
				}).build();
		return new XGSDKTask(task);
	}

	/**
	 * The target device is read from param.device's extra object, so that extra must hold an
	 * XDevice; any other type throws ClassCastException while the task is built. The task is
	 * returned unstarted in an XGSDKTask. param is final because the completion handler reads its
	 * MAC.
	 */
	@Override
	public XGTask addDevice(final AddDeviceParam param, final XGCallBack<XGDevice> callBack) {
		XLinkAddDeviceTask task = XLinkAddDeviceTask.newBuilder()
				.setClearCache(param.clearCache)
				.setConnectLocal(param.connectLocal)
				.setNeedSubscription(param.needSubscription)
				.setTotalTimeout(param.totalTimeout)
				.setXDevice((XDevice) param.device.getExtra())
				.setListener(new XLinkTaskListener<XDevice>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					// The finished XDevice argument is ignored: the device is looked up again in
					// XLinkDeviceManager by the param's MAC address, so the caller gets the
					// manager's entry for that MAC.
					@Override
					public void onComplete(XDevice xDevice) {
						if (callBack != null) {
							callBack.onSuccess(XGTypeConverter.toXGDevice(XLinkDeviceManager.getInstance().getDeviceFromMacAddress(param.device.getMac())));
						}
					}
				}).build();
		return new XGSDKTask(task);
	}

	/**
	 * Adds a device under a gateway: the target comes from the device's extra object, which must
	 * be an XDevice, and the gateway is converted from its XGDevice through XGTypeConverter. The
	 * task is returned unstarted.
	 */
	@Override
	public XGTask addSubDevice(final AddSubDeviceParam param, final XGCallBack<XGDevice> callBack) {
		XLinkGatewayAddSubDeviceTask task = XLinkGatewayAddSubDeviceTask.newBuilder()
				.setConnectLocal(param.connectLocal)
				.setNeedSubscription(param.needSubscription)
				.setTotalTimeout(param.totalTimeout)
				.setTargetDevice((XDevice) param.device.getExtra())
				.setXDevice(XGTypeConverter.toXDevice(param.gatewayDevice))
				.setListener(new XLinkTaskListener<XDevice>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					// As in addDevice, the result is looked up again by MAC in the device manager
					// instead of using the task's XDevice.
					@Override
					public void onComplete(XDevice xDevice) {
						if (callBack != null) {
							callBack.onSuccess(XGTypeConverter.toXGDevice(XLinkDeviceManager.getInstance().getDeviceFromMacAddress(param.device.getMac())));
						}
					}
				}).build();
		return new XGSDKTask(task);
	}

	/**
	 * Syncs the device list for the parsed userId, with the given version and local-connect flag.
	 * This task is started here at once, so nothing is returned to cancel it.
	 */
	@Override
	public void getDeviceList(DeviceListParam param, final XGCallBack<List<XGDevice>> callBack) {
		XLinkSyncDeviceListTask task = XLinkSyncDeviceListTask.newBuilder()
				.setUserId(Integer.parseInt(param.userId))
				.setVersion(param.version)
				.setConnectLocal(param.connectLocal)
				.setListener(new XLinkTaskListener<List<XDevice>>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(List<XDevice> xDevices) {
						if (callBack != null) {
							// Each synced XDevice is converted in order into a new list for the
							// caller.
							List<XGDevice> list = new ArrayList<>();
							for (XDevice xDevice : xDevices) {
								list.add(XGTypeConverter.toXGDevice(xDevice));
							}
							callBack.onSuccess(list);
						}
					}
				}).build();
		XLinkSDK.startTask(task);
	}

	/**
	 * Fetches a home's HomeLink device list through XGRestful. Only the envelope's data field is
	 * forwarded, so a response with no data reaches the caller as null.
	 */
	@Override
	public void getHomeLinkDeviceList(HomeLinkDeviceListParam param, final XGCallBack<HomeLinkApi.HomeLinkDeviceListResponse> callBack) {
		XGRestful.getInstance().getHomeLinkDeviceList(param.homeId).enqueue(new XLinkCallback<XGRestfulResponse<HomeLinkApi.HomeLinkDeviceListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HomeLinkApi.HomeLinkDeviceListResponse> homeLinkDeviceListResponseXGRestfulResponse) {
				if (callBack != null) {
					callBack.onSuccess(homeLinkDeviceListResponseXGRestfulResponse.data);
				}
			}
		});
	}

	/**
	 * Binds a HomeLink device to the listed user ids and forwards the per-user results from the
	 * envelope's data.
	 */
	@Override
	public void bindHomeLinkDevice(BindHomeLinkDeviceParam param, final XGCallBack<List<HomeLinkApi.BindHomeLinkDeviceResult>> callBack) {
		HomeLinkApi.BindHomeLinkDeviceRequest request = new HomeLinkApi.BindHomeLinkDeviceRequest();
		request.deviceId = param.deviceId;
		request.userIds = param.userIds;
		XGRestful.getInstance().bindHomeLinkDevice(request).enqueue(new XLinkCallback<XGRestfulResponse<List<HomeLinkApi.BindHomeLinkDeviceResult>>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<List<HomeLinkApi.BindHomeLinkDeviceResult>> response) {
				if (callBack != null) {
					callBack.onSuccess(response.data);
				}
			}
		});
	}

	/**
	 * Grants a role on a HomeLink device to the target users and forwards the result list taken
	 * from data.
	 */
	@Override
	public void homeLinkDeviceAuth(HomeLinkDeviceAuthParam param, final XGCallBack<List<HomeLinkApi.HomeLinkDeviceAuthResult>> callBack) {
		HomeLinkApi.HomeLinkDeviceAuthRequest request = new HomeLinkApi.HomeLinkDeviceAuthRequest();
		request.deviceId = param.deviceId;
		request.roleType = param.roleType;
		request.targetUsers = param.targetUsers;
		XGRestful.getInstance().homeLinkDeviceAuth(request).enqueue(new XLinkCallback<XGRestfulResponse<List<HomeLinkApi.HomeLinkDeviceAuthResult>>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<List<HomeLinkApi.HomeLinkDeviceAuthResult>> listXGRestfulResponse) {
				if (callBack != null) {
					callBack.onSuccess(listXGRestfulResponse.data);
				}
			}
		});
	}

	/**
	 * Updates name and serial number for a device that is addressed by productId plus its parsed
	 * numeric id. The updated device in the response is dropped and "success" is reported.
	 */
	@Override
	public void updateDevice(UpdateDeviceParam param, final XGCallBack<String> callBack) {
		DeviceApi.DeviceRequest request = new DeviceApi.DeviceRequest();
		request.name = param.name;
		request.sn = param.sn;
		XLinkRestful.getApplicationApi().updateDeviceInfo(param.productId, Integer.parseInt(param.deviceId), request).enqueue(new XLinkCallback<DeviceApi.DeviceResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(DeviceApi.DeviceResponse deviceResponse) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Device removal works only on devices that XLinkDeviceManager already holds. The id is parsed
	 * and looked up locally first.
	 */
	@Override
	public void deleteDevice(DeleteDeviceParam param, final XGCallBack<String> callBack) {
		XDevice xDevice = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.parseInt(param.deviceId));
		// When the manager does not know the id, the call fails at once with code 400405 and a
		// fixed Chinese message saying the device does not exist, and no task or request is made.
		if (xDevice == null) {
			if (callBack != null) {
				callBack.onFailed(400405, "设备不存在");
			}
			return;
		}
		XLinkRemoveDeviceTask task = XLinkRemoveDeviceTask.newBuilder()
				.setUserId(XLinkUserManager.getInstance().getUid())
				.setXDevice(xDevice)
				.setListener(new XLinkTaskListener<String>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(String s) {
						if (callBack != null) {
							callBack.onSuccess("success");
						}
					}
				}).build();
		XLinkSDK.startTask(task);
	}

	/**
	 * Removes a sub-device through its gateway. Both devices are taken from their extra objects
	 * and must be XDevice instances. There is no lookup in the device manager, and userId is
	 * parsed from the param. The task starts immediately.
	 */
	@Override
	public void deleteSubDevice(DeleteSubDeviceParam param, final XGCallBack<String> callBack) {
		XLinkGatewayRemoveSubDeviceTask task = XLinkGatewayRemoveSubDeviceTask.newBuilder()
				.setTargetDevice((XDevice) param.device.getExtra())
				.setUserId(Integer.parseInt(param.userId))
				.setXDevice((XDevice) param.gatewayDevice.getExtra())
				.setListener(new XLinkTaskListener<String>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(String s) {
						if (callBack != null) {
							callBack.onSuccess("success");
						}
					}
				}).build();
		XLinkSDK.startTask(task);
	}

	/**
	 * Writes properties to a device that the local manager holds. An unknown id fails with 400405
	 * before any data point is built.
	 */
	@Override
	public void controlDevice(ControlDeviceParam param, final XGCallBack<String> callBack) {
		XDevice xDevice = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.parseInt(param.deviceId));
		if (xDevice == null) {
			if (callBack != null) {
				callBack.onFailed(400405, "设备不存在");
			}
			return;
		}
		List<XLinkDataPoint> dataPoints = new ArrayList<>();
		// Each property becomes one data point in the same task; for example, three properties
		// become one task carrying three data points. An empty list gives a task with no data
		// points, and a null list throws NullPointerException here.
		for (XGDeviceProperty property : param.properties) {
			dataPoints.add(XGTypeConverter.toDataPoint(property));
		}
		XLinkSetDataPointTask task = XLinkSetDataPointTask.newBuilder()
				.setDataPoints(dataPoints)
				.setXDevice(xDevice)
				.setListener(new XLinkTaskListener<XDevice>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					// The device passed to onComplete shadows the outer xDevice and is not used;
					// the caller receives only "success".
					@Override
					public void onComplete(XDevice xDevice) {
						if (callBack != null) {
							callBack.onSuccess("success");
						}
					}
				}).build();
		XLinkSDK.startTask(task);
	}

	/**
	 * Reads all current data points of a locally known device and converts each one to
	 * XGDeviceProperty in the order the task returns them.
	 */
	@Override
	public void getDeviceProperties(DevicePropertiesParam param, final XGCallBack<List<XGDeviceProperty>> callBack) {
		XDevice xDevice = XLinkDeviceManager.getInstance().getDeviceFromDeviceId(Integer.parseInt(param.deviceId));
		if (xDevice == null) {
			if (callBack != null) {
				callBack.onFailed(400405, "设备不存在");
			}
			return;
		}
		XLinkGetDataPointTask task = XLinkGetDataPointTask.newBuilder()
				.setXDevice(xDevice)
				.setListener(new XLinkTaskListener<List<XLinkDataPoint>>() {
					@Override
					public void onError(XLinkCoreException e) {
						if (callBack != null) {
							callBack.onFailed(e.getErrorCode(), e.getErrorDescStr());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(List<XLinkDataPoint> xLinkDataPoints) {
						if (callBack != null) {
							List<XGDeviceProperty> list = new ArrayList<>();
							for (XLinkDataPoint dataPoint : xLinkDataPoints) {
								list.add(XGTypeConverter.toDeviceProperty(dataPoint));
							}
							callBack.onSuccess(list);
						}
					}
				}).build();
		XLinkSDK.startTask(task);
	}

	/**
	 * Fetches the things model for a product id and forwards it unchanged. No device lookup is
	 * needed, since the call is keyed by product only.
	 */
	@Override
	public void getDeviceTML(DeviceTMLParam param, final XGCallBack<XGThingsModel> callBack) {
		XGRestful.getInstance().getThingsModel(param.productId).enqueue(new XLinkCallback<XGThingsModel>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGThingsModel xgThingsModel) {
				if (callBack != null) {
					callBack.onSuccess(xgThingsModel);
				}
			}
		});
	}

	/**
	 * Both ids are parsed to int before the call. Each returned user is rebuilt as a
	 * DeviceSubscribeUser whose userId and fromId are turned into strings, while role and nickname
	 * are copied as they are.
	 */
	@Override
	public void getDeviceSubscribeUserList(DeviceUserParam param, final XGCallBack<List<DeviceSubscribeUser>> callBack) {
		XLinkRestful.getApplicationApi().getDeviceSubscribeUserList(Integer.parseInt(param.userId), Integer.parseInt(param.deviceId)).enqueue(
				new XLinkCallback<DeviceApi.DeviceSubscribeUsersResponse>() {
					@Override
					public void onHttpError(Throwable throwable) {
						if (callBack != null) {
							callBack.onFailed(400106, throwable.getMessage());
						}
					}

					@Override
					public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
						if (callBack != null) {
							callBack.onFailed(error.code, error.msg);
						}
					}

					@Override
					public void onSuccess(DeviceApi.DeviceSubscribeUsersResponse deviceSubscribeUsersResponse) {
						if (callBack != null) {
							List<DeviceSubscribeUser> list = new ArrayList<>();
							for (DeviceApi.DeviceSubscribeUsersResponse.UserBean userBean : deviceSubscribeUsersResponse.list) {
								list.add(new DeviceSubscribeUser(String.valueOf(userBean.userId),
										userBean.role,
										userBean.nickname,
										String.valueOf(userBean.fromId)));
							}
							callBack.onSuccess(list);
						}
					}
				}
		);
	}

	/**
	 * Registers an external device by its external product id, device id and source. From the
	 * envelope, only data.deviceId is passed to the caller in AddExtDeviceResponse.
	 */
	@Override
	public void addExtDevice(AddExtDeviceParam param, final XGCallBack<AddExtDeviceResponse> callBack) {
		cn.aldevia.home.sdk.restful.api.DeviceApi.AddExtDeviceRequest request = new cn.aldevia.home.sdk.restful.api.DeviceApi.AddExtDeviceRequest();
		request.extProductId = param.extProductId;
		request.extDeviceId = param.extDeviceId;
		request.extSource = param.extSource;
		XGRestful.getInstance().addExtDevice(request).enqueue(new XLinkCallback<XGRestfulResponse<cn.aldevia.home.sdk.restful.api.DeviceApi.AddExtDeviceResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<cn.aldevia.home.sdk.restful.api.DeviceApi.AddExtDeviceResponse> addExtDeviceResponse) {
				if (callBack != null) {
					callBack.onSuccess(new AddExtDeviceResponse(addExtDeviceResponse.data.deviceId));
				}
			}
		});
	}

	/**
	 * Shares devices with several users of the home. Unlike most write calls, the server's string
	 * reply is passed through instead of "success".
	 */
	@Override
	public void shareDevice4MultiUsers(ShareDeviceParam param, final XGCallBack<String> callBack) {
		cn.aldevia.home.sdk.restful.api.DeviceApi.ShareDeviceRequest request = new cn.aldevia.home.sdk.restful.api.DeviceApi.ShareDeviceRequest();
		request.users = param.users;
		XGRestful.getInstance().shareDevice4MultiUsers(param.homeId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess(s);
				}
			}
		});
	}

	/**
	 * Replaces every logout observer with this one. A null argument is ignored and the current
	 * list stays as it is, so null cannot be used to clear the list; the other set methods behave
	 * the same way.
	 */
	@Override
	public void setLogoutObserver(LogoutObserver observer) {
		if (observer == null) return;
		mLogoutObserverList.clear();
		mLogoutObserverList.add(observer);
	}

	@Override
	public void setCloudConnectStateObserver(CloudConnectStateObserver observer) {
		if (observer == null) return;
		mConnectStateObserverList.clear();
		mConnectStateObserverList.add(observer);
	}

	@Override
	public void setEventObserver(EventObserver observer) {
		if (observer == null) return;
		mEventObserverList.clear();
		mEventObserverList.add(observer);
	}

	/**
	 * Appends the observer unless it is null or already present; presence is tested with contains,
	 * so an observer equal to one already in the list is also skipped.
	 */
	@Override
	public void registerLogoutObserver(LogoutObserver observer) {
		if (observer == null || mLogoutObserverList.contains(observer)) return;
		mLogoutObserverList.add(observer);
	}

	/**
	 * Removes the first element equal to the observer. An observer that is not in the list is
	 * ignored without error.
	 */
	@Override
	public void unregisterLogoutObserver(LogoutObserver observer) {
		if (observer == null) return;
		mLogoutObserverList.remove(observer);
	}

	@Override
	public void registerCloudConnectStateObserver(CloudConnectStateObserver observer) {
		if (observer == null || mConnectStateObserverList.contains(observer)) return;
		mConnectStateObserverList.add(observer);
	}

	@Override
	public void unregisterCloudConnectStateObserver(CloudConnectStateObserver observer) {
		if (observer == null) return;
		mConnectStateObserverList.remove(observer);
	}

	@Override
	public void registerEventObserver(EventObserver observer) {
		if (observer == null || mEventObserverList.contains(observer)) return;
		mEventObserverList.add(observer);
	}

	@Override
	public void unregisterEventObserver(EventObserver observer) {
		if (observer == null) return;
		mEventObserverList.remove(observer);
	}

	/**
	 * Replaces all device status observers, which receive both state and event callbacks from the
	 * SDK.
	 */
	@Override
	public void setDeviceStatusObserver(DeviceStatusObserver observer) {
		if (observer == null) return;
		mStatusObserverList.clear();
		mStatusObserverList.add(observer);
	}

	@Override
	public void setDeviceDataObserver(DeviceDataObserver observer) {
		if (observer == null) return;
		mDataObserverList.clear();
		mDataObserverList.add(observer);
	}

	@Override
	public void registerDeviceStatusObserver(DeviceStatusObserver observer) {
		if (observer == null || mStatusObserverList.contains(observer)) return;
		mStatusObserverList.add(observer);
	}

	@Override
	public void unregisterDeviceStatusObserver(DeviceStatusObserver observer) {
		if (observer == null) return;
		mStatusObserverList.remove(observer);
	}

	/**
	 * Skips null or already present observers, so each data observer is notified at most once per
	 * update.
	 */
	@Override
	public void registerDeviceDataObserver(DeviceDataObserver observer) {
		if (observer == null || mDataObserverList.contains(observer)) return;
		if (!mDataObserverList.contains(observer)) {
			mDataObserverList.add(observer);
		}
	}

	@Override
	public void unregisterDeviceDataObserver(DeviceDataObserver observer) {
		if (observer == null) return;
		mDataObserverList.remove(observer);
	}

	/**
	 * Passes the logout reason as its enum ordinal and constant name; for example, the third
	 * declared reason arrives as 2 with that constant's name. The lists are iterated directly, so
	 * an observer that registers or unregisters during a callback makes the loop throw
	 * ConcurrentModificationException.
	 */
	@Override
	public void onUserLogout(XLinkUserListener.LogoutReason logoutReason) {
		for (LogoutObserver observer : mLogoutObserverList) {
			observer.onUserLogout(logoutReason.ordinal(), logoutReason.name());
		}
	}

	@Override
	public void onDeviceStateChanged(XDevice xDevice, XDevice.State state) {
		for (DeviceStatusObserver observer : mStatusObserverList) {
			// The device is converted again for each observer, so every observer gets its own
			// XGDevice object.
			observer.onDeviceStateChanged(XGTypeConverter.toXGDevice(xDevice), state);
		}
	}

	/**
	 * SDK device events go to the status observers' event method, not to a separate list, so only
	 * status observers see them.
	 */
	@Override
	public void onDeviceChanged(XDevice xDevice, XDevice.Event event) {
		for (DeviceStatusObserver observer : mStatusObserverList) {
			observer.onDeviceEventChanged(XGTypeConverter.toXGDevice(xDevice), event);
		}
	}

	/**
	 * The property list is rebuilt inside the observer loop, so each observer gets its own list.
	 * With two observers and three data points, six conversions are done. With no observers,
	 * nothing is converted.
	 */
	@Override
	public void onDataPointUpdate(XDevice xDevice, List<XLinkDataPoint> list) {
		for (DeviceDataObserver observer : mDataObserverList) {
			List<XGDeviceProperty> properties = new ArrayList<>();
			for (XLinkDataPoint dataPoint : list) {
				properties.add(XGTypeConverter.toDeviceProperty(dataPoint));
			}
			observer.onDevicePropertiesChanged(XGTypeConverter.toXGDevice(xDevice), properties);
		}
	}

	/**
	 * Forwards the SDK's CloudConnectionState unchanged to every registered connection observer.
	 */
	@Override
	public void onCloudStateChanged(CloudConnectionState cloudConnectionState) {
		for (CloudConnectStateObserver observer : mConnectStateObserverList) {
			observer.onCloudConnectStateChanged(cloudConnectionState);
		}
	}

	/**
	 * Forwards each notification together with platform(), so an app holding observers for several
	 * platforms can tell where it came from.
	 */
	@Override
	public void onEventNotify(EventNotify eventNotify) {
		for (EventObserver observer : mEventObserverList) {
			observer.onEventNotify(platform(), eventNotify);
		}
	}

	/**
	 * Fetches a home's details through XGRestful and forwards the XGHome as received.
	 */
	@Override
	public void getHomeInfo(HomeInfoParam param, final XGCallBack<XGHome> callBack) {
		XGRestful.getInstance().getHomeInfo(param.homeId).enqueue(new XLinkCallback<XGHome>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGHome home) {
				if (callBack != null) {
					callBack.onSuccess(home);
				}
			}
		});
	}

	/**
	 * Only the name is sent in the HomeRequest, and the reply is reduced to "success".
	 */
	@Override
	public void updateHomeInfo(UpdateHomeInfoParam param, final XGCallBack<String> callBack) {
		HomeApi.HomeRequest request = new HomeApi.HomeRequest();
		request.name = param.name;
		XLinkRestful.getApplicationApi().updateHome(param.homeId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Builds an invitation that carries account, authority, expiry, control-all flag, mode, role
	 * and house role. The device authority list is always created, so when the param has none the
	 * request carries an empty list rather than null.
	 */
	@Override
	public void inviteHomeMembers(InviteHomeMembersParam param, final XGCallBack<InviteResponse> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.InviteHomeMemberRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.InviteHomeMemberRequest();
		request.account = param.account;
		request.authority = param.authority;
		request.expireTime = param.expireTime;
		request.isControlAllDevice = param.isControlAllDevice;
		request.mode = param.mode;
		request.role = param.role;
		request.houseRole = param.houseRole;
		request.deviceAuthorityList = new ArrayList<>();
		if (param.deviceAuthorityList != null) {
			// Each device id string is parsed to int; for example, "15" becomes 15. A non-numeric
			// id throws NumberFormatException before the invitation is sent.
			for (DeviceAuthority deviceAuthority : param.deviceAuthorityList) {
				cn.aldevia.home.sdk.restful.api.HomeApi.InviteHomeMemberRequest.Device device = new cn.aldevia.home.sdk.restful.api.HomeApi.InviteHomeMemberRequest.Device();
				device.authority = deviceAuthority.authority;
				device.deviceId = Integer.parseInt(deviceAuthority.deviceId);
				request.deviceAuthorityList.add(device);
			}
		}
		XGRestful.getInstance().inviteHomeMember(param.homeId, request).enqueue(new XLinkCallback<XGRestfulResponse<cn.aldevia.home.sdk.restful.api.HomeApi.InviteResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<cn.aldevia.home.sdk.restful.api.HomeApi.InviteResponse> response) {
				if (callBack != null) {
					// A missing data body is handled: the caller gets an InviteResponse whose
					// inviteId is null instead of a failure.
					callBack.onSuccess(new InviteResponse(response.data == null ? null : response.data.inviteId));
				}
			}
		});
	}

	/**
	 * Removes the member with the parsed userId from the home.
	 */
	@Override
	public void removeHomeMembers(RemoveHomeMembersParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().removeHomeMember(param.homeId, Integer.parseInt(param.userId)).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Accepts an invitation by home and invite id through XGRestful.
	 */
	@Override
	public void acceptHomeInvitations(AcceptHomeInvitationsParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().acceptHomeInvite(param.homeId, param.inviteId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Declines an invitation through the application API, sending the invite id and an optional
	 * reason in the request body.
	 */
	@Override
	public void denyHomeInvitations(DenyHomeInvitationsParam param, final XGCallBack<String> callBack) {
		HomeApi.UserDenyRequest request = new HomeApi.UserDenyRequest();
		request.inviteId = param.inviteId;
		request.reason = param.reason;
		XLinkRestful.getApplicationApi().denyHomeInvite(param.homeId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Hands the admin role to the parsed userId in the given home.
	 */
	@Override
	public void adminSwitch(AdminSwitchParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().homeAdminSwitch(param.homeId, Integer.parseInt(param.userId)).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Reads each member's device permissions in a home and turns them into SDK-neutral records. A
	 * null top-level list or a null device list becomes an empty list. Numeric user and device ids
	 * become strings, and role, authority and subRole are copied as they are.
	 */
	@Override
	public void getMemberDevicePermissions(MemberDevicePermissionsParam param, final XGCallBack<List<MemberDevicePermissionResponse>> callBack) {
		XLinkRestful.getApplicationApi().getHomeDeviceAuthorityList(param.homeId, Integer.parseInt(param.userId)).enqueue(new XLinkCallback<List<HomeApi.DeviceAuthorityResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(List<HomeApi.DeviceAuthorityResponse> deviceAuthorityResponses) {
				if (callBack != null) {
					List<MemberDevicePermissionResponse> result = new ArrayList<>();
					if (deviceAuthorityResponses != null) {
						for (HomeApi.DeviceAuthorityResponse deviceAuthority : deviceAuthorityResponses) {
							MemberDevicePermissionResponse response = new MemberDevicePermissionResponse();
							response.userId = String.valueOf(deviceAuthority.userId);
							response.role = deviceAuthority.role;
							response.deviceList = new ArrayList<>();
							if (deviceAuthority.deviceList != null) {
								for (HomeApi.DeviceAuthorityResponse.Device device : deviceAuthority.deviceList) {
									MemberDevicePermissionResponse.Device permissionDevice = new MemberDevicePermissionResponse.Device();
									permissionDevice.deviceId = String.valueOf(device.deviceId);
									permissionDevice.authority = device.authority;
									permissionDevice.subRole = device.subRole;
									response.deviceList.add(permissionDevice);
								}
							}
							result.add(response);
						}
					}
					callBack.onSuccess(result);
				}
			}
		});
	}

	/**
	 * Builds the same device-authority list shape as inviteHomeMembers, always present and empty
	 * when the param has none, together with the parsed userId and the control-all flag.
	 */
	@Override
	public void updateMemberDevicePermissions(UpdateMemberDevicePermissionsParam param, final XGCallBack<String> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.UpdateDeviceAuthorityRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.UpdateDeviceAuthorityRequest();
		request.userId = Integer.parseInt(param.userId);
		request.isControlAllDevice = param.isControllAllDevice;
		request.deviceAuthorityList = new ArrayList<>();
		if (param.deviceAuthorityList != null) {
			for (DeviceAuthority deviceAuthority : param.deviceAuthorityList) {
				cn.aldevia.home.sdk.restful.api.HomeApi.UpdateDeviceAuthorityRequest.Device device = new cn.aldevia.home.sdk.restful.api.HomeApi.UpdateDeviceAuthorityRequest.Device();
				device.authority = deviceAuthority.authority;
				device.deviceId = Integer.parseInt(deviceAuthority.deviceId);
				request.deviceAuthorityList.add(device);
			}
		}
		XGRestful.getInstance().updateDeviceAuthority(param.homeId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Creates a room with a name and background URL. Only id, name and backgroundUrl from the
	 * server reply are copied into RoomResponse.
	 */
	@Override
	public void createRoom(CreateRoomParam param, final XGCallBack<RoomResponse> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.RoomRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.RoomRequest();
		request.name = param.name;
		request.backgroundUrl = param.backgroundUrl;
		XGRestful.getInstance().createRoom(param.homeId, request).enqueue(new XLinkCallback<cn.aldevia.home.sdk.restful.api.HomeApi.RoomResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(cn.aldevia.home.sdk.restful.api.HomeApi.RoomResponse roomResponse) {
				if (callBack != null) {
					RoomResponse response = new RoomResponse();
					response.id = roomResponse.id;
					response.name = roomResponse.name;
					response.backgroundUrl = roomResponse.backgroundUrl;
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Lists the available room background images. It takes no param and forwards the list as
	 * received.
	 */
	@Override
	public void getRoomBackgroundImageList(final XGCallBack<List<XGRoomBackground>> callBack) {
		XGRestful.getInstance().getRoomBackgroundList().enqueue(new XLinkCallback<List<XGRoomBackground>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(List<XGRoomBackground> xgRoomBackgrounds) {
				if (callBack != null) {
					callBack.onSuccess(xgRoomBackgrounds);
				}
			}
		});
	}

	/**
	 * Renames a room or changes its background, using the same request and response mapping as
	 * createRoom but addressed by homeId and roomId.
	 */
	@Override
	public void updateRoom(UpdateRoomParam param, final XGCallBack<RoomResponse> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.RoomRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.RoomRequest();
		request.name = param.name;
		request.backgroundUrl = param.backgroundUrl;
		XGRestful.getInstance().updateRoom(param.homeId, param.roomId, request).enqueue(new XLinkCallback<cn.aldevia.home.sdk.restful.api.HomeApi.RoomResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(cn.aldevia.home.sdk.restful.api.HomeApi.RoomResponse roomResponse) {
				if (callBack != null) {
					RoomResponse response = new RoomResponse();
					response.id = roomResponse.id;
					response.name = roomResponse.name;
					response.backgroundUrl = roomResponse.backgroundUrl;
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Deletes the room identified by homeId and roomId.
	 */
	@Override
	public void removeRoom(RemoveRoomParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().deleteRoom(param.homeId, param.roomId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Adds a device to a home with an authority and subRole. The device id is parsed to int for
	 * the request body.
	 */
	@Override
	public void addDeviceToHome(AddDeviceToHomeParam param, final XGCallBack<String> callBack) {
		HomeApi.DeviceAddRequest request = new HomeApi.DeviceAddRequest();
		request.deviceId = Integer.parseInt(param.deviceId);
		request.authority = param.authority;
		request.subRole = param.subRole;
		XLinkRestful.getApplicationApi().addHomeDevice(param.homeId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Removes a device from a home by its parsed numeric id.
	 */
	@Override
	public void removeHomeDevice(RemoveHomeDeviceParam param, final XGCallBack<String> callBack) {
		XLinkRestful.getApplicationApi().deleteHomeDevice(param.homeId, Integer.parseInt(param.deviceId)).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * The result takes homeId from the param and count from the server. Each device is copied
	 * field by field with its numeric id turned into a string. A null server list gives an empty
	 * device list, while count is still the server's value.
	 */
	@Override
	public void getHomeDeviceList(final HomeDeviceListParam param, final XGCallBack<HomeDeviceListResponse> callBack) {
		XLinkRestful.getApplicationApi().getHomeDeviceList(param.homeId).enqueue(new XLinkCallback<HomeApi.HomeDevicesResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(HomeApi.HomeDevicesResponse homeDevicesResponse) {
				if (callBack != null) {
					List<HomeDeviceListResponse.Device> list = new ArrayList<>();
					if (homeDevicesResponse.list != null) {
						for (HomeApi.HomeDevicesResponse.Device device : homeDevicesResponse.list) {
							HomeDeviceListResponse.Device newDevice = new HomeDeviceListResponse.Device();
							newDevice.id = String.valueOf(device.id);
							newDevice.mac = device.mac;
							newDevice.productId = device.productId;
							newDevice.name = device.name;
							newDevice.isActive = device.isActive;
							newDevice.isOnline = device.isOnline;
							newDevice.source = device.source;
							newDevice.role = device.role;
							newDevice.authority = device.authority;
							list.add(newDevice);
						}
					}
					callBack.onSuccess(new HomeDeviceListResponse(param.homeId, homeDevicesResponse.count, list));
				}
			}
		});
	}

	/**
	 * Places one device, by its parsed id, into a room of a home.
	 */
	@Override
	public void addDeviceToRoom(RoomDeviceParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().addDeviceToRoom(param.homeId, param.roomId, Integer.parseInt(param.deviceId)).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Takes one device, by its parsed id, out of a room.
	 */
	@Override
	public void removeRoomDevice(RoomDeviceParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().removeRoomDevice(param.homeId, param.roomId, Integer.parseInt(param.deviceId)).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Applies one operation to a batch of room devices. The string ids are parsed in order, so
	 * ["12", "7"] is sent as [12, 7]. A null list is sent as an empty one.
	 */
	@Override
	public void updateRoomDevices(UpdateRoomDevicesParam param, final XGCallBack<String> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.UpdateRoomDevicesRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.UpdateRoomDevicesRequest();
		request.opt = param.operation;
		request.deviceIds = new ArrayList<>();
		if (param.deviceIds != null) {
			for (String id : param.deviceIds) {
				request.deviceIds.add(Integer.parseInt(id));
			}
		}
		XGRestful.getInstance().updateRoomDevices(param.homeId, param.roomId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Fetches one room's details and forwards the XGRoom as received.
	 */
	@Override
	public void getRoomInfo(RoomInfoParam param, final XGCallBack<XGRoom> callBack) {
		XGRestful.getInstance().getRoomInfo(param.homeId, param.roomId).enqueue(new XLinkCallback<XGRoom>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRoom room) {
				if (callBack != null) {
					callBack.onSuccess(room);
				}
			}
		});
	}

	/**
	 * The server map's keys are dropped and the result is keyed by each property's name field. For
	 * example, a value {name: "mode", value: 2} becomes the entry "mode" -> 2. If two values share
	 * a name, the one iterated last wins.
	 */
	@Override
	public void getHomeProperty(HomePropertyParam param, final XGCallBack<Map<String, Object>> callBack) {
		XLinkRestful.getApplicationApi().getHomeProperty(param.homeId).enqueue(new XLinkCallback<Map<String, HomeApi.HomeProperty>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(Map<String, HomeApi.HomeProperty> stringHomePropertyMap) {
				if (callBack != null) {
					Map<String, Object> result = new HashMap<>();
					for (HomeApi.HomeProperty property : stringHomePropertyMap.values()) {
						result.put(property.name, property.value);
					}
					callBack.onSuccess(result);
				}
			}
		});
	}

	/**
	 * The reverse of getHomeProperty: each key becomes a HomeProperty whose name is that key,
	 * stored under the same key. A null property map sends an empty map.
	 */
	@Override
	public void updateHomeProperty(UpdateHomePropertyParam param, final XGCallBack<String> callBack) {
		Map<String, HomeApi.HomeProperty> map = new HashMap<>();
		if (param.properties != null) {
			for (String key : param.properties.keySet()) {
				HomeApi.HomeProperty property = new HomeApi.HomeProperty();
				property.name = key;
				property.value = param.properties.get(key);
				map.put(key, property);
			}
		}
		XLinkRestful.getApplicationApi().setHomeProperty(param.homeId, map).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Lists the current user's houses using the shared paging fields, and forwards only the
	 * envelope's data.
	 */
	@Override
	public void getUserHouseList(HouseListParam param, final XGCallBack<HouseListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		XGRestful.getInstance().getUserHouseList(request).enqueue(new XLinkCallback<XGRestfulResponse<HouseListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HouseListResponse> response) {
				if (callBack != null) {
					callBack.onSuccess(response.data);
				}
			}
		});
	}

	/**
	 * City-scoped house listing: the request carries coordinate and type instead of filter and
	 * order.
	 */
	@Override
	public void getUserCityHouseList(CityHouseListParam param, final XGCallBack<HouseListResponse> callBack) {
		HouseApi.CityHouseRequest request = new HouseApi.CityHouseRequest();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.coordinate = param.coordinate;
		request.type = param.type;
		XGRestful.getInstance().getUserCityHouseList(request).enqueue(new XLinkCallback<XGRestfulResponse<HouseListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HouseListResponse> response) {
				if (callBack != null) {
					callBack.onSuccess(response.data);
				}
			}
		});
	}

	/**
	 * Lists house certification records with the shared paging fields and unwraps data.
	 */
	@Override
	public void getHouseCertificationList(HouseCertificationListParam param, final XGCallBack<HouseCertificationListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		XGRestful.getInstance().getHouseCertificationList(request).enqueue(new XLinkCallback<XGRestfulResponse<HouseCertificationListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HouseCertificationListResponse> houseCertificationListResponse) {
				if (callBack != null) {
					callBack.onSuccess(houseCertificationListResponse.data);
				}
			}
		});
	}

	/**
	 * Copies the certificate details and the requested role into the request. type is set only
	 * when identityWay is present; otherwise it keeps the request's default value.
	 */
	@Override
	public void applyHouseCertificate(ApplyHouseCertificateParam param, final XGCallBack<ApplyHouseCertificateResponse> callBack) {
		HouseApi.ApplyHouseCertificateRequest request = new HouseApi.ApplyHouseCertificateRequest();
		request.houseId = param.houseId;
		request.certificateType = param.certificateType;
		request.certificateId = param.certificateId;
		request.certificates = param.certificates;
		request.role = param.role;
		request.verifyCode = param.verifyCode;
		request.phone = param.phone;
		if (param.identityWay != null) {
			request.type = param.identityWay.getValue();
		}
		XGRestful.getInstance().applyHouseCertificate(request).enqueue(new XLinkCallback<XGRestfulResponse<ApplyHouseCertificateResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<ApplyHouseCertificateResponse> applyHouseCertificateResponse) {
				if (callBack != null) {
					callBack.onSuccess(applyHouseCertificateResponse.data);
				}
			}
		});
	}

	/**
	 * Withdraws a house certification by its id.
	 */
	@Override
	public void cancelHouseCertificate(CancelHouseCertificateParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().cancelHouseCertificate(param.certificationId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Lists projects of the given projectType, filtered by the shared query fields.
	 */
	@Override
	public void getProjectList(ProjectListParam param, final XGCallBack<ProjectListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.filter = param.filter;
		request.query = param.query;
		request.order = param.order;
		XGRestful.getInstance().getProjectList(param.projectType, request).enqueue(new XLinkCallback<XGRestfulResponse<ProjectListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<ProjectListResponse> response) {
				if (callBack != null) {
					callBack.onSuccess(response.data);
				}
			}
		});
	}

	/**
	 * Lists areas with the shared paging fields and forwards data.
	 */
	@Override
	public void getAreaList(AreaListParam param, final XGCallBack<AreaListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		XGRestful.getInstance().getAreaList(request).enqueue(new XLinkCallback<XGRestfulResponse<AreaListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<AreaListResponse> response) {
				if (callBack != null) {
					callBack.onSuccess(response.data);
				}
			}
		});
	}

	/**
	 * Unlike the sibling list calls, the query is sent as a JSON string. The Gson instance comes
	 * from XGRestfulUtil.getGsonBuilder(255) with serializeNulls, so fields left null are written
	 * as explicit nulls instead of being left out.
	 */
	@Override
	public void getBuildingList(BuildingListParam param, final XGCallBack<BuildingListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		Gson gson = XGRestfulUtil.getGsonBuilder(255).serializeNulls().create();
		String value = gson.toJson(request);
		XGRestful.getInstance().getBuildingList(value).enqueue(new XLinkCallback<XGRestfulResponse<BuildingListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<BuildingListResponse> buildingListResponse) {
				if (callBack != null) {
					callBack.onSuccess(buildingListResponse.data);
				}
			}
		});
	}

	/**
	 * Lists units with the shared paging fields and forwards data.
	 */
	@Override
	public void getUnitList(UnitListParam param, final XGCallBack<UnitListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		XGRestful.getInstance().getUnitList(request).enqueue(new XLinkCallback<XGRestfulResponse<UnitListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<UnitListResponse> unitListResponse) {
				if (callBack != null) {
					callBack.onSuccess(unitListResponse.data);
				}
			}
		});
	}

	/**
	 * Same request shape as getUserHouseList, but calls XGRestful's general house list endpoint.
	 */
	@Override
	public void getHouseList(HouseListParam param, final XGCallBack<HouseListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.filter = param.filter;
		request.order = param.order;
		XGRestful.getInstance().getHouseList(request).enqueue(new XLinkCallback<XGRestfulResponse<HouseListResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HouseListResponse> houseListResponse) {
				if (callBack != null) {
					callBack.onSuccess(houseListResponse.data);
				}
			}
		});
	}

	/**
	 * Starts a home transfer to an account using the given mode. userId is optional: when it is
	 * null the request's userId is not set, and otherwise it is parsed to int. Only the resulting
	 * inviteId reaches the caller.
	 */
	@Override
	public void homeTransfer(HomeTransferParam param, final XGCallBack<HomeTransferResponse> callBack) {
		HouseApi.HomeTransferRequest request = new HouseApi.HomeTransferRequest();
		request.account = param.account;
		request.mode = param.mode;
		if (param.userId != null) {
			request.userId = Integer.parseInt(param.userId);
		}
		XGRestful.getInstance().homeTransfer(param.homeId, request).enqueue(new XLinkCallback<XGRestfulResponse<HouseApi.HomeTransferResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HouseApi.HomeTransferResponse> homeTransferResponse) {
				if (callBack != null) {
					callBack.onSuccess(new HomeTransferResponse(homeTransferResponse.data.inviteId));
				}
			}
		});
	}

	/**
	 * Cancels a pending transfer, identified by homeId and transferId.
	 */
	@Override
	public void cancelHomeTransfer(HandleHomeTransferParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().cancelHomeTransfer(param.homeId, param.transferId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Accepts a pending transfer on the receiving side.
	 */
	@Override
	public void acceptHomeTransfer(HandleHomeTransferParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().acceptHomeTransfer(param.homeId, param.transferId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * The param's transferId is sent as the request's inviteId, so a transfer is refused through
	 * the same id that homeTransfer returned.
	 */
	@Override
	public void refuseHomeTransfer(RefuseHomeTransferParam param, final XGCallBack<String> callBack) {
		HouseApi.DenyHomeTransferRequest request = new HouseApi.DenyHomeTransferRequest();
		request.inviteId = param.transferId;
		request.reason = param.reason;
		XGRestful.getInstance().denyHomeTransfer(param.homeId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Calls XGRestful's returnHome endpoint for the home; only "success" reaches the caller.
	 */
	@Override
	public void returnHome(ReturnHomeParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().returnHome(param.homeId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Sets a remark for a member, with the home id, parsed userId and remark all sent in the
	 * request body rather than in the path.
	 */
	@Override
	public void updateHomeUserRemark(UpdateHomeUserRemarkParam param, final XGCallBack<String> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.UpdateHomeUserRemarkRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.UpdateHomeUserRemarkRequest();
		request.homeId = param.homeId;
		request.userId = Integer.parseInt(param.userId);
		request.remark = param.remark;
		XGRestful.getInstance().updateHomeUserRemark(request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Lists home event messages with the shared paging fields and forwards the typed list response
	 * unchanged.
	 */
	@Override
	public void getHomeEventMessageList(HomeEventMessageListParam param, final XGCallBack<cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageListResponse> callBack) {
		CommonQuery.Request request = new CommonQuery.Request();
		request.limit = param.limit;
		request.offset = param.offset;
		request.order = param.order;
		request.query = param.query;
		request.filter = param.filter;
		XGRestful.getInstance().getHomeEventMessageList(request).enqueue(new XLinkCallback<cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageListResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageListResponse homeEventMessageListResponse) {
				if (callBack != null) {
					callBack.onSuccess(homeEventMessageListResponse);
				}
			}
		});
	}

	/**
	 * Counts home event messages that match the given query.
	 */
	@Override
	public void getHomeEventMessageCount(HomeEventMessageCountParam param, final XGCallBack<cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageCountResponse> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageCountRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageCountRequest();
		request.query = param.query;
		XGRestful.getInstance().getHomeEventMessageCount(request).enqueue(new XLinkCallback<cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageCountResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(cn.aldevia.home.sdk.restful.api.HomeApi.HomeEventMessageCountResponse homeEventMessageListResponse) {
				if (callBack != null) {
					callBack.onSuccess(homeEventMessageListResponse);
				}
			}
		});
	}

	/**
	 * Marks either all messages or the listed ids as read, depending on isReadAll; both values are
	 * sent and the server chooses which applies.
	 */
	@Override
	public void setHomeEventMessageRead(SetHomeEventMessageReadParam param, final XGCallBack<String> callBack) {
		cn.aldevia.home.sdk.restful.api.HomeApi.SetHomeEventMessageReadRequest request = new cn.aldevia.home.sdk.restful.api.HomeApi.SetHomeEventMessageReadRequest();
		request.isReadAll = param.isReadAll;
		request.messageIds = param.messageIds;
		XGRestful.getInstance().setHomeEventMessageRead(request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Deletes one home event message by id.
	 */
	@Override
	public void deleteHomeEventMessage(DeleteHomeEventMessageParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().deleteHomeEventMessage(param.id).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Removes device authority for the given device ids within a home.
	 */
	@Override
	public void deleteDeviceAuthority(DeleteDeviceAuthorityParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().deleteDeviceAuthority(param.homeId, param.deviceIds).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Lists the home's sub-devices under a gateway. Only the list is forwarded, so the CommonQuery
	 * count is dropped.
	 */
	@Override
	public void getHomeSubDeviceByGateway(HomeSubDeviceParams param, final XGCallBack<List<HomeSubDeviceResponse>> callBack) {
		XGRestful.getInstance().getHomeSubDeviceByGateway(param.homeId, param.gatewayId).enqueue(new XLinkCallback<CommonQuery.Response<HomeSubDeviceResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(CommonQuery.Response<HomeSubDeviceResponse> deviceResponse) {
				if (callBack != null) {
					callBack.onSuccess(deviceResponse.list);
				}
			}
		});
	}

	/**
	 * Lists a home's scenes with limit, offset and query; there is no order field in this request.
	 */
	@Override
	public void getSceneList(SceneListParam param, final XGCallBack<SceneListResponse> callBack) {
		SceneApi.SceneListRequest request = new SceneApi.SceneListRequest();
		request.limit = param.limit;
		request.offset = param.offset;
		request.query = param.query;
		XGRestful.getInstance().getSceneList(param.homeId, request).enqueue(new XLinkCallback<SceneListResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(SceneListResponse sceneListResponse) {
				if (callBack != null) {
					callBack.onSuccess(sceneListResponse);
				}
			}
		});
	}

	/**
	 * Creates a scene from its name, icon, type, description, triggers, conditions, actions and
	 * push config, and forwards the created XGScene.
	 */
	@Override
	public void createScene(CreateSceneParam param, final XGCallBack<XGScene> callBack) {
		SceneApi.CreateSceneRequest request = new SceneApi.CreateSceneRequest();
		request.name = param.name;
		request.icon = param.icon;
		request.type = param.type;
		request.description = param.description;
		request.triggers = param.triggers;
		request.conditions = param.conditions;
		request.actions = param.actions;
		request.pushConfig = param.pushConfig;
		XGRestful.getInstance().createScene(param.homeId, request).enqueue(new XLinkCallback<XGScene>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGScene xgScene) {
				if (callBack != null) {
					callBack.onSuccess(xgScene);
				}
			}
		});
	}

	/**
	 * Updates a scene in place, sending status instead of type. All listed fields are sent, so a
	 * null in the param is sent as null.
	 */
	@Override
	public void updateScene(UpdateSceneParam param, final XGCallBack<XGScene> callBack) {
		SceneApi.UpdateSceneRequest request = new SceneApi.UpdateSceneRequest();
		request.name = param.name;
		request.icon = param.icon;
		request.status = param.status;
		request.description = param.description;
		request.triggers = param.triggers;
		request.conditions = param.conditions;
		request.actions = param.actions;
		request.pushConfig = param.pushConfig;
		XGRestful.getInstance().updateScene(param.homeId, param.sceneId, request).enqueue(new XLinkCallback<XGScene>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGScene xgScene) {
				if (callBack != null) {
					callBack.onSuccess(xgScene);
				}
			}
		});
	}

	/**
	 * Deletes a scene by homeId and sceneId.
	 */
	@Override
	public void deleteScene(DeleteSceneParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().deleteScene(param.homeId, param.sceneId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Runs a scene at once. Only "success" reaches the caller, with no result of the run.
	 */
	@Override
	public void executeScene(ExecuteSceneParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().executeScene(param.homeId, param.sceneId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Lists scene execution logs for a home, with paging, query and order.
	 */
	@Override
	public void getSceneLogList(SceneLogListParam param, final XGCallBack<SceneLogListResponse> callBack) {
		SceneApi.SceneLogListRequest request = new SceneApi.SceneLogListRequest();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.order = param.order;
		XGRestful.getInstance().getSceneLogList(param.homeId, request).enqueue(new XLinkCallback<SceneLogListResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(SceneLogListResponse response) {
				if (callBack != null) {
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Uses the same SceneLogListRequest shape as getSceneLogList but calls the detail endpoint and
	 * returns the detail response type.
	 */
	@Override
	public void getSceneLogDetailList(SceneLogDetailListParam param, final XGCallBack<SceneLogDetailListResponse> callBack) {
		SceneApi.SceneLogListRequest request = new SceneApi.SceneLogListRequest();
		request.offset = param.offset;
		request.limit = param.limit;
		request.query = param.query;
		request.order = param.order;
		XGRestful.getInstance().getSceneLogDetailList(param.homeId, request).enqueue(new XLinkCallback<SceneLogDetailListResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(SceneLogDetailListResponse response) {
				if (callBack != null) {
					callBack.onSuccess(response);
				}
			}
		});
	}

	/**
	 * Clears all scene logs for the home.
	 */
	@Override
	public void clearSceneLog(ClearSceneLogParam param, final XGCallBack<String> callBack) {
		XGRestful.getInstance().clearSceneLog(param.homeId).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess("success");
				}
			}
		});
	}

	/**
	 * Unlike the login calls, corpId comes from the param instead of mCorpId, together with the
	 * client, redirect, scope, state and user token fields. Only data from the envelope is
	 * forwarded.
	 */
	@Override
	public void homeLinkAuth(HomeLinkAuthParam param, final XGCallBack<HomeLinkApi.HomeLinkAuthResponse> callBack) {
		HomeLinkApi.HomeLinkAuthRequest request = new HomeLinkApi.HomeLinkAuthRequest();
		request.clientId = param.clientId;
		request.corpId = param.corpId;
		request.redirectUri = param.redirectUri;
		request.responseType = param.responseType;
		request.scope = param.scope;
		request.state = param.state;
		request.userId = param.userId;
		request.userToken = param.userToken;
		XGRestful.getInstance().homeLinkAuth(request).enqueue(new XLinkCallback<XGRestfulResponse<HomeLinkApi.HomeLinkAuthResponse>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(XGRestfulResponse<HomeLinkApi.HomeLinkAuthResponse> homeLinkAuthResponse) {
				if (callBack != null) {
					callBack.onSuccess(homeLinkAuthResponse.data);
				}
			}
		});
	}

	/**
	 * Checks whether a third-party account is already bound, using mCorpId and the source's value.
	 * A null source throws NullPointerException before the request is sent.
	 */
	@Override
	public void checkThirdIsBind(ThirdPartLoginParam param, final XGCallBack<ThirdIsBindResponse> callBack) {
		LoginApi.ThirdAccountRequest request = new LoginApi.ThirdAccountRequest();
		request.accessToken = param.accessToken;
		request.corpId = mCorpId;
		request.openId = param.openId;
		request.source = param.source.getValue();
		XGRestful.getInstance().checkThirdIsBind(request).enqueue(new XLinkCallback<ThirdIsBindResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(ThirdIsBindResponse thirdIsBindResponse) {
				if (callBack != null) {
					callBack.onSuccess(thirdIsBindResponse);
				}
			}
		});
	}

	/**
	 * Binds a third-party account to the given user without a corp id. The server's reply string
	 * is passed through instead of "success".
	 */
	@Override
	public void bindThird(BindThirdParam param, final XGCallBack<String> callBack) {
		LoginApi.ThirdAccountRequest request = new LoginApi.ThirdAccountRequest();
		request.accessToken = param.accessToken;
		request.openId = param.openId;
		request.source = param.source.getValue();
		XGRestful.getInstance().bindThird(param.userId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess(s);
				}
			}
		});
	}

	/**
	 * Sets the first password for a third-party user through the application API and passes the
	 * server's string through.
	 */
	@Override
	public void initPassword(InitPasswordParam param, final XGCallBack<String> callBack) {
		ThirdPartyApi.InitPwdRequest request = new ThirdPartyApi.InitPwdRequest();
		request.password = param.password;
		XLinkRestful.getApplicationApi().thirdUserInitPwd(param.userId, request).enqueue(new XLinkCallback<String>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(String s) {
				if (callBack != null) {
					callBack.onSuccess(s);
				}
			}
		});
	}

	/**
	 * Queries geography entries using the single param value and forwards the response as
	 * received.
	 */
	@Override
	public void getGeographyList(GeopraphyListParam param, final XGCallBack<GeographyApi.GeographyResponse> callBack) {
		GeographyApi.GeographyListRequest request = new GeographyApi.GeographyListRequest();
		request.param = param.param;
		XGRestful.getInstance().getGeographyList(request).enqueue(new XLinkCallback<GeographyApi.GeographyResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(GeographyApi.GeographyResponse geographyResponse) {
				if (callBack != null) {
					callBack.onSuccess(geographyResponse);
				}
			}
		});
	}

	/**
	 * Fetches geography details for a list of params and forwards the list unchanged.
	 */
	@Override
	public void getGeographyDetailList(GeopraphyDetailListParam param, final XGCallBack<List<GeographyApi.GeographyDetail>> callBack) {
		GeographyApi.GeographyDetailRequest request = new GeographyApi.GeographyDetailRequest();
		request.params = param.params;
		XGRestful.getInstance().getGeographyDetailList(request).enqueue(new XLinkCallback<List<GeographyApi.GeographyDetail>>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(List<GeographyApi.GeographyDetail> geographyDetails) {
				if (callBack != null) {
					callBack.onSuccess(geographyDetails);
				}
			}
		});
	}

	/**
	 * Fetches every city in one call without parameters.
	 */
	@Override
	public void getAllCities(final XGCallBack<GeographyApi.AllCitiesResponse> callBack) {
		XGRestful.getInstance().getAllCities().enqueue(new XLinkCallback<GeographyApi.AllCitiesResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(GeographyApi.AllCitiesResponse allCitiesResponse) {
				if (callBack != null) {
					callBack.onSuccess(allCitiesResponse);
				}
			}
		});
	}

	/**
	 * Checks for an app update by the param's appId combined with mCorpId, so it needs init to
	 * have run for the corp id to be set.
	 */
	@Override
	public void checkUpdate(CheckUpdateParam param, final XGCallBack<CheckUpdateResponse> callBack) {
		XGRestful.getInstance().checkUpdate(param.appId, mCorpId).enqueue(new XLinkCallback<CheckUpdateResponse>() {
			@Override
			public void onHttpError(Throwable throwable) {
				if (callBack != null) {
					callBack.onFailed(400106, throwable.getMessage());
				}
			}

			@Override
			public void onApiError(XLinkRestfulError.ErrorWrapper.Error error) {
				if (callBack != null) {
					callBack.onFailed(error.code, error.msg);
				}
			}

			@Override
			public void onSuccess(CheckUpdateResponse checkUpdateResponse) {
				if (callBack != null) {
					callBack.onSuccess(checkUpdateResponse);
				}
			}
		});
	}
}
