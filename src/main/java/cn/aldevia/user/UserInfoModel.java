/*
 * Provides the app's user-account operations through a single lazily created instance. It fetches
 * the user's detail and custom properties, writes changed base info and properties back, uploads
 * an avatar, exchanges platform credentials for a token, and registers or unregisters the device
 * for push. Fetch and update methods return RxJava Observables that chain repository calls, so
 * nothing is sent until a caller subscribes. getUserInfo converts each detail response, calls
 * updateUserInfo when the nickname is missing, adds the properties and saves the result as the
 * current user. Push registration reads a device id that must first be stored with
 * setRegisterPushDeviceId, and both push calls record their state under KEY_PUSH_REGISTER_STATUS.
 */
package cn.aldevia.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.userapi.UserBaseInfo;
import cn.aldevia.api.model.userapi.message.request.RequestUserUnregisterPushAli;
import cn.aldevia.api.model.userapi.user.request.RequestUserModifyUserBaseInfo;
import cn.aldevia.api.model.userapi.user.request.RequestUserSetProperty;
import cn.aldevia.api.model.userapi.user.response.ResponseUserAvatarUpload;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetProperty;
import cn.aldevia.api.model.userapi.user.response.ResponseUserGetUserDetailInfo;
import cn.aldevia.base.BaseApplication;
import cn.aldevia.base.XLinkAgent;
import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.interfaces.IResourceCloseable;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.utils.BitmapUtil;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.SharedPreferencesUtil;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.ILoginActivityService;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.platformapi.request.RequestPlatformExchangeAuth;
import cn.aldevia.estate.api.models.platformapi.response.ResponsePlatformExchangeAuth;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.user.EstateUserRepository;
import cn.aldevia.restful.XLinkApiConfig;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.XLinkRestfulEnum;
import cn.aldevia.restful.api.app.UserMessageApi;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.user.converter.UserInfo2UserBaseInfoConverter;
import cn.aldevia.user.converter.UserInfo2UserPropertyConverter;
import cn.aldevia.user.converter.UserInfoConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取接口
 */
public class UserInfoModel implements IResourceCloseable {


  /**
   * Preference key that registerPush sets to true when the server replies and unregisterPush
   * resets to false before it sends its request.
   */
  public static final String KEY_PUSH_REGISTER_STATUS = "KEY_PUSH_REGISTER_STATUS";


  /**
   * The instance is created when the nested Holder class is first loaded, on the first call here;
   * JVM class initialisation makes this thread-safe without locking.
   */
  public static UserInfoModel getInstance() {
    return Holder.sInstance;
  }

  /**
   * 登录后跳转到主页
   *
   * @param baseView view属性
   */
  public static void startMainPageAfterLogin(BaseContract.BaseView baseView) {
    // Each start method looks up the login component service; if none is available, no page is
    // started and no error is raised.
    ILoginActivityService loginActivityService = ComponentServiceFactory
            .getInstance().getComponentService(ILoginActivityService.class);
    if (loginActivityService != null) {
      baseView.startNewPage(loginActivityService.getLoginToIntent());
    }
  }

  /**
   * 跳转到登陆页
   *
   * @param baseView view属性
   */
  public static void startLoginPage(BaseContract.BaseView baseView) {
    ILoginActivityService loginActivityService = ComponentServiceFactory
            .getInstance().getComponentService(ILoginActivityService.class);
    if (loginActivityService != null) {
      baseView.startNewPage(loginActivityService.createTargetIntent());
    }
  }

  /**
   * 跳转到登陆页并带上当前登陆账号
   *
   * @param baseView view属性
   */
  public static void startLoginPageWithUserAccount(BaseContract.BaseView baseView) {
    ILoginActivityService loginActivityService = ComponentServiceFactory
            .getInstance().getComponentService(ILoginActivityService.class);
    if (loginActivityService != null) {
      // The current account from the user manager is passed so the login page opens with it; the
      // second argument is left null.
      String account = XLinkAgent.getInstance().getUserManager().getAccount();
      baseView.startNewPage(loginActivityService.createTargetIntent(account, null));
    }
  }


  /**
   * Private so that callers can only reach the instance through getInstance.
   */
  private UserInfoModel() {
  }


  /**
   * Only the stored current UserInfo is removed; the push device id field and the push preference
   * flag are left as they are.
   */
  @Override
  public void clearCache() {
    UserInfo.removeCurrentUserInfo();
  }

  /**
   * Builds the exchange request from two dynamic config values; the String casts throw
   * ClassCastException if either value holds another type, and the request is sent only when the
   * Observable is subscribed.
   */
  public Observable<ResponsePlatformExchangeAuth> createPlatformExchangeAuthorizedObservable() {

    RequestPlatformExchangeAuth requestPlatformExchangeAuth = new RequestPlatformExchangeAuth();
    requestPlatformExchangeAuth.id = (String) BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("KEY_CONFIG_PLATFORM_ID");
    requestPlatformExchangeAuth.secret = (String) BaseApplication.getInstance().getAppConfig().getDynamicConfigParam("KEY_CONFIG_PLATFORM_KEY");

    return EstateApiRepository.getInstance().postPlatformExchangeAuth(requestPlatformExchangeAuth)
            .doOnNext(new Consumer<ResponsePlatformExchangeAuth>() {
              @Override
              public void accept(ResponsePlatformExchangeAuth responsePlatformExchangeAuth) throws Exception {

                // As a side effect of each response, the access token is kept in shared
                // preferences under "changedAccessToken" and the API config is allowed to use the
                // original token, both before the subscriber receives the response.
                String token = responsePlatformExchangeAuth.accessToken;
                SharedPreferencesUtil.keepShared("changedAccessToken", token);

                XLinkApiConfig.getInstance().setAllowUsingOriginalToken(true);
              }
            });
  }


  /**
   * Delegates with null, which the overload below replaces with the current user's id.
   */
  public Observable<UserInfo> getUserInfo() {
    return getUserInfo(null);
  }

  /**
   * Fetches custom properties for userId and stores them on the given userInfo, which is changed
   * in place and emitted as the same object.
   */
  public Observable<UserInfo> getUserProperty(final UserInfo userInfo, String userId) {

    // 获取用户属性自定义Property
    return EstateUserRepository.getInstance().getUserProperty(userId)
            .flatMap(new Function<ResponseUserGetProperty, ObservableSource<UserInfo>>() {
              @Override
              public ObservableSource<UserInfo> apply(ResponseUserGetProperty responseUserGetProperty) throws Exception {

                userInfo.setProperty(responseUserGetProperty);
                // Intercom counts as on when the key is missing, so a missing key gives true and a
                // stored false gives false; a present non-Boolean value makes the cast throw, and
                // the Observable then errors.
                final boolean isCloudIntercomOn = (responseUserGetProperty.get("cloud_intercom_state") == null || (Boolean) responseUserGetProperty.get("cloud_intercom_state"));
                userInfo.setCloudIntercomOn(isCloudIntercomOn);

                return Observable.just(userInfo);
              }
            });

  }

  public Observable<UserInfo> getUserInfo(String userId) {

    // TextUtils.isEmpty covers both null and "", so either loads the current user.
    if (TextUtils.isEmpty(userId)) {
      userId = UserInfo.getCurrentUserId();
    }

    // Copied into a final local so the anonymous function below can capture it.
    final String finalUserId = userId;

    // 获取userdetail
    return EstateUserRepository.getInstance().getUserDetailInfo(userId)
            .flatMap(new Function<ResponseUserGetUserDetailInfo, ObservableSource<UserInfo>>() {
              @Override
              public ObservableSource<UserInfo> apply(ResponseUserGetUserDetailInfo responseUserGetUserDetailInfo) throws Exception {

                // When the server has no nickname, one is derived from the mobile number and
                // written back through updateUserInfo. Properties are fetched only after that
                // update emits, and a failed update fails the whole fetch.
                UserInfo userInfo = EntityConverter.getConverter(UserInfoConverter.class).convert(responseUserGetUserDetailInfo);

                // 补充nickname
                if (TextUtils.isEmpty(userInfo.getNickName())) {
                  userInfo.setNickName(CommonUtil.getUserNickName(null, userInfo.getMobile()));
                  return updateUserInfo(userInfo);
                }

                return Observable.just(userInfo);
              }
            })
            .flatMap(new Function<UserInfo, ObservableSource<UserInfo>>() {
              @Override
              public ObservableSource<UserInfo> apply(UserInfo userInfo) throws Exception {
                // Properties are loaded for the requested id, not for userInfo.getUserId().
                return getUserProperty(userInfo, finalUserId);
              }
            })
            .map(new Function<UserInfo, UserInfo>() {
              // The assembled user is stored as the current user, including when a userId other
              // than the current one was passed in.
              @Override
              public UserInfo apply(UserInfo userInfo) throws Exception {
                // 保存用户信息
                UserInfo.saveCurrentUserInfo(userInfo);
                return userInfo;
              }
            });
  }

  /**
   * 首先上传user base info ，然后如果有用户属性， 则上传用户属性
   *
   * @param userInfo 用户信息
   * @return Observable<UserInfo>
   */
  public Observable<UserInfo> updateUserInfo(final UserInfo userInfo) {

    // 1.首先修改基本信息
    UserBaseInfo userBaseInfo = EntityConverter.getConverter(UserInfo2UserBaseInfoConverter.class).convert(userInfo);
    RequestUserModifyUserBaseInfo requestUserModifyUserBaseInfo = new RequestUserModifyUserBaseInfo(userBaseInfo);
    // Base info is written first; properties are written only after that call emits, and the local
    // save runs only after both have succeeded. An error in either step reaches the subscriber and
    // nothing is saved.
    return EstateUserRepository.getInstance().putUserModifyUserBaseInfo(String.valueOf(userInfo.getUserId()), requestUserModifyUserBaseInfo)
            .flatMap(new Function<String, ObservableSource<String>>() {
              @Override
              public ObservableSource<String> apply(String s) throws Exception {
                // 2.修改扩展属性
                return updateUserProperty(userInfo);
              }
            })
            .map(new Function<String, UserInfo>() {
              // Saves and returns the userInfo that was passed in; the String results of both
              // server calls are ignored.
              @Override
              public UserInfo apply(String s) throws Exception {
                // 3.保存到持久化
                UserInfo.saveCurrentUserInfo(userInfo);
                return userInfo;
              }
            });
  }

  public Observable<String> updateUserProperty(UserInfo userInfo) {
    // The converter puts cloud_intercom_state into the map it returns.
    Map<String, Object> changedProperty = EntityConverter.getConverter(UserInfo2UserPropertyConverter.class).convert(userInfo);

    // With nothing to send, an empty string is emitted so that updateUserInfo's chain still
    // reaches its save step.
    if (changedProperty.isEmpty()) {
      return Observable.just("");
    }
    RequestUserSetProperty requestUserSetProperty = new RequestUserSetProperty();

    for (Map.Entry<String, Object> entry : changedProperty.entrySet()) {
      requestUserSetProperty.put(entry.getKey(), entry.getValue());
    }

    // 修改user property
    return EstateUserRepository.getInstance().postUserSetProperty(String.valueOf(userInfo.getUserId()), requestUserSetProperty);
  }

  /**
   * Because subscribeOn is applied to the source, file decoding and the upload call run on an io
   * scheduler thread. BitmapFactory.decodeFile returns null for a missing or undecodable file.
   */
  public Observable<ResponseUserAvatarUpload> uploadAvatar(final String path, final String imageType) {
    return Observable.just(path)
            .subscribeOn(Schedulers.io())
            .map(new Function<String, byte[]>() {
              @Override
              public byte[] apply(String s) throws Exception {
                Bitmap bmp = BitmapFactory.decodeFile(s);
                return BitmapUtil.Bitmap2Bytes(bmp);
              }
            })
            .flatMap(new Function<byte[], ObservableSource<ResponseUserAvatarUpload>>() {
              @Override
              public ObservableSource<ResponseUserAvatarUpload> apply(byte[] bytes) throws Exception {
                return EstateUserRepository.getInstance().postUserAvatarUpload(imageType, bytes);
              }
            });
  }

  /**
   * Device id read by registerPush; it stays null until setRegisterPushDeviceId is called.
   */
  private String mRegisterPushDeviceId;

  public void setRegisterPushDeviceId(String registerPushDeviceId) {
    this.mRegisterPushDeviceId = registerPushDeviceId;
  }

  /**
   * Registration needs both a stored device id and a non-empty access token, and only logs
   * otherwise. The request uses the user manager's uid, whereas unregisterPush uses
   * UserInfo.getCurrentUserId.
   */
  public void registerPush() {
    String deviceToken = mRegisterPushDeviceId;
    if (!TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(XLinkUserManager.getInstance().getAccessToken())) {
      UserMessageApi.RegisterAlipushRequest registerAlipushRequest = new UserMessageApi.RegisterAlipushRequest();
      registerAlipushRequest.appId = BaseApplication.getInstance().getAppConfig().getAppId();
      registerAlipushRequest.deviceToken = deviceToken;
      registerAlipushRequest.noticed = true;
      registerAlipushRequest.openType = XLinkRestfulEnum.PushMessageOpenType.APPLICATION;
      registerAlipushRequest.notifyType = XLinkRestfulEnum.PushMessageNotifyType.BOTH;
      Log.d("register", "try register ali: ");
      XLinkRestful.getApplicationApi().postUserRegisterAlipush(XLinkUserManager.getInstance().getUid(), registerAlipushRequest)
              .enqueue(new Callback<String>() {
                // Retrofit calls onResponse for every HTTP reply whatever its status code, so the
                // flag is set whenever the server answers; only transport or conversion errors go
                // to onFailure, which leaves the flag unchanged.
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                  Log.d("postUserRegisterAlipush", "onResponse: ");
                  XLinkAgent.getInstance().getPreferenceHelper().setBooleanValue(KEY_PUSH_REGISTER_STATUS, true);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                  Log.d("postUserRegisterAlipush", "onFailure: " + t.getLocalizedMessage());
                }
              });
    } else {
      Log.d("register", "not register but should not happened ");
    }
  }

  public void unregisterPush(String appId, final OnResponseCallback<String> callback) {

    // The flag is cleared before the request, so it stays false even when unregistering fails.
    XLinkAgent.getInstance().getPreferenceHelper().setBooleanValue(KEY_PUSH_REGISTER_STATUS, false);


    String uid = UserInfo.getCurrentUserId();

    RequestUserUnregisterPushAli requestUserUnregisterPushAli = new RequestUserUnregisterPushAli();
    requestUserUnregisterPushAli.appId = appId;

    // Subscribing here starts the request at once; this method sets no scheduler.
    EstateUserRepository.getInstance().postUserUnregisterPushAli(uid, requestUserUnregisterPushAli)
            .subscribe(new DefaultApiObserver<String>() {

              @Override
              public void onSuccess(String s) {
                if (callback != null) {
                  callback.onSuccess(s);
                }
              }

              // Error code 4041020 is reported to the callback as success with an empty string,
              // and every other error passes on its code and message. With a null callback, both
              // outcomes are dropped.
              @Override
              public void onFail(cn.aldevia.api.model.common.Error error, Throwable t) {
                if (callback != null) {
                  if (error.code == 4041020) {
                    callback.onSuccess("");
                  } else {
                    callback.onFailed(error.code, error.msg);
                  }
                }
              }
            });
  }


  /**
   * 注册对象转换器
   */
  public void registerConverter() {
    // Registers the three converters that this class looks up through
    // EntityConverter.getConverter.
    EntityConverter.registerConverters(
            UserInfoConverter.class,
            UserInfo2UserBaseInfoConverter.class,
            UserInfo2UserPropertyConverter.class
    );
  }


  /**
   * Loaded only on the first getInstance call, which is when the single instance is created.
   */
  private static class Holder {
    private final static UserInfoModel sInstance = new UserInfoModel();
  }

}
