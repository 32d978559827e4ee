/*
 * Drives the home screen. It loads home details and the user's home list, reads the product
 * configuration files, answers home invitations and admin-transfer requests, and fetches unread
 * alarm and notice state, reporting each result or error to the view. Every callback that touches
 * the view checks isViewValid first, so results that arrive after the view is gone are dropped.
 * When the app config turns on Ali home-link mode, getHomeDetail and getUserHomes first run
 * checkAliAccountState. That can start a chain: homeLinkAuth gets an auth code, loginByAuthCode
 * logs in with it, then checkAndBindAliAccount gets an IoT token for bindAliAccount2MobileChannel.
 * Home and room data are written to HomeCacheManager and RoomCacheManager inside the map steps,
 * before the view hears of the result.
 */
package cn.aldevia.smarthome_v2_android.ui.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.api.model.homeapi.request.RequestHomeAcceptInvite;
import cn.aldevia.api.model.homeapi.response.ResponseHomeCreateHome;
import cn.aldevia.api.model.homeapi.response.ResponseHomeDetail;
import cn.aldevia.api.model.homeapi.response.ResponseHomeGetHomes;
import cn.aldevia.api.model.userapi.message.response.ResponseUserGetMessages;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.interfaces.OnResponseCallback;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.cache.home.HomeCacheManager;
import cn.aldevia.cache.room.RoomCacheManager;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.estate.api.component.DefaultApiObserver;
import cn.aldevia.estate.api.models.homelinkapi.HomeLinkAuth;
import cn.aldevia.estate.api.models.homelinkapi.request.RequestHomeLinkAuth;
import cn.aldevia.estate.api.models.homelinkapi.response.ResponseHomeLinkAuth;
import cn.aldevia.estate.api.modules.estate.EstateApiRepository;
import cn.aldevia.estate.api.modules.home.HomeApiRepository;
import cn.aldevia.message.service.IMessageService;
import cn.aldevia.sdk.v5.manager.XLinkUserManager;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.api.converter.SHHomeConverter;
import cn.aldevia.smarthome_v2_android.api.converter.SHRoomConverter;
import cn.aldevia.smarthome_v2_android.configs.ProductConfigHelper;
import cn.aldevia.smarthome_v2_android.configs.entities.CategoryConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.DeviceRuleConfig;
import cn.aldevia.smarthome_v2_android.configs.entities.ProductConfig;
import cn.aldevia.smarthome_v2_android.contacts.SmartHomeAdapterContract;
import cn.aldevia.smarthome_v2_android.entity.home.SHHome;
import cn.aldevia.smarthome_v2_android.entity.room.SHRoom;
import cn.aldevia.smarthome_v2_android.ui.home.HomeContract;
import cn.aldevia.smarthome_v2_android.utils.SmartHomeCommonUtil;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.OpenAccountService;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.aliyun.alink.linksdk.channel.core.base.AError;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileRequestListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Home：主页 Presenter
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private static final String TAG = "HomePresenter";
    /**
     * Application context, not the view's. It is used to read the config JSON files and for the
     * auth-code login, so neither depends on the view being alive.
     */
    private Context mContext;
    /**
     * Message component looked up once at construction. It may be null, and every message method
     * then does nothing, with no callback to the view.
     */
    private IMessageService mMessageService;

    public HomePresenter(HomeContract.View view) {
        super(view);
        this.mContext = SmartHomeApplication.getInstance().getApplicationContext();
        mMessageService = ComponentServiceFactory.getInstance().getComponentService(IMessageService.class);
    }

    @Override
    public String getUserId() {
        // The uid from XLinkUserManager, turned into a string; the same conversion is used for the
        // uid in the homeLinkAuth request.
        return String.valueOf(XLinkUserManager.getInstance().getUid());
    }


    /**
     * First step of the Ali login chain. The request carries the configured client id and corp id
     * plus the current user's access token and uid. A non-null code goes on to loginByAuthCode; a
     * missing code or a failed request ends the chain with onFailure.
     */
    @Override
    public void homeLinkAuth() {
        RequestHomeLinkAuth request = new RequestHomeLinkAuth(
                SmartHomeApplication.getSmartHomeConfig().getAliClientId(),
                SmartHomeApplication.getSmartHomeConfig().getCorpId(),
                XLinkUserManager.getInstance().getAccessToken(),
                String.valueOf(XLinkUserManager.getInstance().getUid()));
        HomeApiRepository.getInstance().postHomeLinkAuth(request).subscribe(new DefaultApiObserver<ResponseHomeLinkAuth>() {
            @Override
            public void onSuccess(ResponseHomeLinkAuth result) {
                HomeLinkAuth authResult = result.data;
                String code = authResult.code;
                // The request itself succeeded but returned no code, so the view gets the local
                // code -1 rather than a server error code.
                if (code == null) {
                    if (isViewValid()) {
                        Log.d(TAG, "code == null: 阿里账号获取授权码失败");
                        getView().onFailure(-1, "阿里账号获取授权码失败");
                    }
                    return;
                }
                Log.d(TAG, "onSuccess: 阿里账号获取授权码成功");
                //使用code进行阿里IOT账号登录
                loginByAuthCode(code);
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                Log.d(TAG, "onFailed: 阿里账号获取授权码失败：" + error.toString());
                if (isViewValid()) {
                    getView().onFailure(error.code, error.msg);
                }
            }
        });
    }


    /**
     * Loads one home with its rooms, caches both, then hands the home to the view. The Ali account
     * check runs first but is not awaited, so its login can finish before or after this request.
     */
    @Override
    public void getHomeDetail(String homeId) {
        checkAliAccountState();

        // Worked out before the request, against the home id current at call time. For example, if
        // the current id is "h1" and homeId is "h2", isNewHome is true and the home is cached with
        // the new-home tag; if both are "h1", it is cached with a null tag.
        final boolean isNewHome = !TextUtils.equals(homeId, SmartHomeCommonUtil.getHomeId());
        HomeApiRepository.getInstance().getHomeDetail(homeId)
                .map(new Function<ResponseHomeDetail, SHHome>() {
                    @Override
                    public SHHome apply(ResponseHomeDetail responseDetail) throws Exception {
                        //转换和缓存home
                        SHHomeConverter homeConverter = EntityConverter.getConverter(SHHomeConverter.class);
                        SHHome home = homeConverter.convert(responseDetail);
                        if (isNewHome) {
                            HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeWithTag(home, "TAG_HOME_CHANGED_NEW_HOME");
                        } else {
                            HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeWithTag(home,null);
                        }
                        //转换和缓存房间
                        SHRoomConverter roomConverter = EntityConverter.getConverter(SHRoomConverter.class);
                        // The cached room list is replaced as a whole with this home's rooms, so
                        // rooms from a previously loaded home do not stay in the room cache.
                        List<SHRoom> roomList = roomConverter.convertList(responseDetail.rooms);
                        RoomCacheManager.getInstance().getRoomCacheHelper().replace(roomList);

                        return home;
                    }
                })
                .subscribe(new DefaultApiObserver<SHHome>() {
                    @Override
                    public void onSuccess(SHHome result) {
                        if (isViewValid()) {
                            getView().getHomeDetail(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        // Marked before the view check, so the cache records the failed refresh
                        // even when no view is there to show it.
                        HomeCacheManager.getInstance().getHomeCacheHelper().markRefreshDataFailed();
                        if (isViewValid()) {
                            String realMsg = error.getErrorDescStr();
                            // For error code 4001131 the server description is replaced with a
                            // fixed QR-code-expired message; all other codes pass through
                            // unchanged.
                            if (error.getErrorCode() == 4001131) {
                                //错误信息中的二维码超时修改
                                realMsg = "二维码已失效";
                            }

                            getView().onFailure(error.getErrorCode(), realMsg);
                        }
                    }
                });
    }

    /**
     * Runs on an io thread. It reads three JSON files whose names come from the config adapter,
     * parses them, stores the results in ProductConfigHelper, then tells the view on the main
     * thread. A failure is not sent to the view: the error consumer logs it and rethrows it
     * wrapped in a RuntimeException.
     */
    @Override
    public void getConfigs() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        String infoFileName;
                        String categoryFileName;
                        String ruleFileName;
                        String categoryJson;
                        String productJson;
                        String ruleJson;
                        CategoryConfig newCategoryConfig;
                        List<ProductConfig> newProductConfigs;
                        List<ProductConfig> newVDevProductConfigs = new ArrayList<>();
                        DeviceRuleConfig ruleConfig;

                        SmartHomeCommonUtil.getString(mContext, R.string.app_name);


                        SmartHomeAdapterContract contacts = SmartHomeApplication.getSmartHomeConfig().getConfigAdapter();
                        //通过策略名称，来获取对应的文件名称
                        infoFileName = contacts.getProductConfigJsonFileName("JSON_CONFIG_PRODUCT");
                        categoryFileName = contacts.getProductConfigJsonFileName("JSON_CONFIG_CATEGORY");
                        ruleFileName = contacts.getProductConfigJsonFileName("JSON_CONFIG_RULE");

                        LogUtil.d("infoFile=" + infoFileName);
                        LogUtil.d("categoryFile=" + categoryFileName);
                        LogUtil.d("categoryFile=" + ruleFileName);


                        categoryJson = JSONHelper.getJson(categoryFileName, mContext);
                        productJson = JSONHelper.getJson(infoFileName, mContext);
                        ruleJson = JSONHelper.getJson(ruleFileName, mContext);


                        newCategoryConfig = JSONHelper.fromJson(categoryJson, CategoryConfig.class);

                        // TypeToken keeps the generic List<ProductConfig> type so the product file
                        // is parsed as a list of ProductConfig and not as raw maps.
                        newProductConfigs = JSONHelper.fromJson(productJson, new TypeToken<List<ProductConfig>>() {
                        }.getType());

                        // Each parsed product appends its split configs to newVDevProductConfigs.
                        // Only that collected list is stored below; newProductConfigs itself is
                        // not cached.
                        for (ProductConfig item : newProductConfigs) {
                            item.toSplitProductConfigs(newVDevProductConfigs);
                        }

                        ruleConfig = JSONHelper.fromJson(ruleJson, DeviceRuleConfig.class);


                        //缓存与产品映射相关的数据
                        ProductConfigHelper.getInstance().setCategoryConfigs(newCategoryConfig);
                        ProductConfigHelper.getInstance().setProductConfigs(newVDevProductConfigs);
                        ProductConfigHelper.getInstance().setDeviceRuleConfigs(ruleConfig);


                        // The emitted value is ignored by the consumer; it only signals the main
                        // thread to call getView().getConfigs().
                        e.onNext(true);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isViewValid()) {
                            getView().getConfigs();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("-------------------------------------------------------------------");
                        LogUtil.e("");
                        LogUtil.e(">>>>>>>>>>>>>>>>加载产品配置失败!!!!请解决此问题！！！>>>>>>>>>>>>>>>>\n");
                        LogUtil.e("");
                        LogUtil.e("-------------------------------------------------------------------");
                        throwable.printStackTrace();
                        throw new RuntimeException(throwable);
                    }
                });
    }

    /**
     * The response is raw JSON. Only code 200 goes on to join by house id. A parse failure or
     * another code is reported to the view as a failed join.
     */
    public void joinHome(String mac, String productId) {
        // Worked example: a body of {"code":200,"data":"h9"} leads to joinHome("h9"). A body with
        // code 500, or one with no data field, leads to the failed Result below.
        EstateApiRepository.getInstance().getHouseIdByDevice(mac, productId).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    String houseId = null;
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Any code other than 200, or a null houseId, skips the return and falls
                    // through to the failed Result.
                    if (200 == code) {
                        houseId = jsonObject.getString("data");
                        if (houseId != null) {
                            joinHome(houseId);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isViewValid()) {
                    // A failed lookup reaches the view as a Result, not through onFailure; only a
                    // failed request uses onFailure.
                    getView().joinHomeResult(new Result<Boolean>(0, null));
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailure(error.getErrorCode(), error.getErrorDescStr());
                }
            }
        });
    }

    /**
     * Joins by house id. The string returned on success is not used; the view only receives a
     * Result of true.
     */
    @Override
    public void joinHome(String houseId) {
        EstateApiRepository.getInstance().postHouseJoinHomeByHouseId(houseId).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String homeId) {
                if (isViewValid()) {
                    getView().joinHomeResult(new Result<>(true));
                }

            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailure(error.getErrorCode(), error.getErrorDescStr());
                }
            }
        });
    }

    /**
     * Chooses between two endpoints by app settings, and both report back through the same view
     * methods.
     */
    @Override
    public void acceptHomeInvite(String homeId, String inviteId) {
        // If homes are picked from a popup window, or home creation is not allowed, the space
        // endpoint is called with the two ids. Otherwise the home endpoint is called, with the
        // invite id sent in a request body.
        if (SmartHomeCommonUtil.isHomeSelectHomeByPopupWindow() || !SmartHomeCommonUtil.isHomeAllowCreateHome()) {
            HomeApiRepository.getInstance().postSpaceAcceptHomeInvite(homeId, inviteId).subscribe(new DefaultApiObserver<String>() {
                @Override
                public void onSuccess(String response) {
                    if (isViewValid()) {
                        getView().acceptHomeInvite(response);
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                    if (isViewValid()) {
                        getView().onFailure(error.code, error.msg);
                    }
                }
            });
        } else {
            RequestHomeAcceptInvite requestHomeAcceptInvite = new RequestHomeAcceptInvite();
            requestHomeAcceptInvite.inviteId = inviteId;

            HomeApiRepository.getInstance().postHomeAcceptInvite(homeId, requestHomeAcceptInvite).subscribe(new DefaultApiObserver<String>() {
                @Override
                public void onSuccess(String response) {
                    if (isViewValid()) {
                        getView().acceptHomeInvite(response);
                    }
                }

                @Override
                public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                    if (isViewValid()) {
                        getView().onFailure(error.code, error.msg);
                    }
                }
            });
        }
    }

    /**
     * Declines an invitation. The raw response string goes to the view unchanged.
     */
    @Override
    public void refuseHomeInvite(String homeId, String inviteId) {
        HomeApiRepository.getInstance().postHomeDenyInvite(homeId, inviteId, "").subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewValid()) {
                    getView().refuseHomeInvite(response);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailure(error.code, error.msg);
                }
            }
        });
    }


    /**
     * homeId is final so the callback can use it. On success the view gets that homeId, not the
     * response body.
     */
    @Override
    public void acceptHouseTransfer(final String homeId, String transferId) {
        HomeApiRepository.getInstance().postSpaceAcceptAdminPermissionTransfer(homeId, transferId).subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewValid()) {
                    getView().acceptHouseTransfer(homeId);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailure(error.code, error.msg);
                }
            }
        });
    }

    /**
     * Declines an admin transfer. Unlike acceptHouseTransfer, it passes the response string to the
     * view.
     */
    @Override
    public void refuseHouseTransfer(String homeId, String transferId) {
        HomeApiRepository.getInstance().postHomeDenyAdminPermissionTransfer(homeId, transferId, "").subscribe(new DefaultApiObserver<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewValid()) {
                    getView().refuseHouseTransfer(response);
                }
            }

            @Override
            public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                if (isViewValid()) {
                    getView().onFailure(error.code, error.msg);
                }
            }
        });
    }

    /**
     * Starts two independent requests that update separate indicators: state 1 for device alarms
     * and state 2 for message notices. Either one can call onFailure on its own, so a single call
     * can produce two failure reports.
     */
    @Override
    public void getNotification() {
        getDeviceAlarms();
        getMessageNotices();
    }

    @Override
    public void getDeviceAlarms() {
        if (mMessageService != null) {
            // Only whether at least one unread alarm comes back matters: a null response, a null
            // list or an empty list all show the empty state.
            mMessageService.getUnreadDeviceAlarmList(0, 1, new OnResponseCallback<ResponseUserGetMessages>() {
                @Override
                public void onSuccess(ResponseUserGetMessages responseUserGetMessages) {
                    if (isViewValid()) {
                        if (responseUserGetMessages == null || responseUserGetMessages.list == null || responseUserGetMessages.list.size() <= 0) {
                            //此时显示为空状态的“消息”
                            getView().setMessageReadState(1, false);
                        } else {
                            //此时显示为带小红点状态的“消息”
                            getView().setMessageReadState(1, true);
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (isViewValid()) {

                        getView().onFailure(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Asks the message component to show the alarm dialog. It does nothing when that component is
     * missing.
     */
    @Override
    public void checkIfShowDeviceAlarmDialog() {
        if (mMessageService != null) {
            mMessageService.showDeviceAlarmDialog(null);
        }
    }

    /**
     * Sets indicator 2 to unread when the returned count is above zero; a count of zero clears it.
     */
    @Override
    public void getMessageNotices() {
        if (mMessageService != null) {
            mMessageService.getUnreadMessageNoticeCount(new OnResponseCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (isViewValid()) {
                        //根据是否未读的数量来改变状态
                        getView().setMessageReadState(2, integer > 0);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (isViewValid()) {
                        getView().onFailure(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Reloads the user's homes, picks the current home, caches both, then shows the list. With no
     * cached user id it returns at once, sending neither a result nor a failure to the view.
     */
    @Override
    public void getUserHomes() {
        checkAliAccountState();

        String userId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // subscribeOn puts the request and the map step below on an io thread, and observeOn moves
        // the callbacks to the main thread.
        HomeApiRepository.getInstance().getHomes(userId, false, false)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseHomeGetHomes, List<SHHome>>() {
                    @Override
                    public List<SHHome> apply(ResponseHomeGetHomes responseHomeGetHomes) throws Exception {
                        List<SHHome> result = EntityConverter.getConverter(SHHomeConverter.class).convertList(responseHomeGetHomes.list);
                        String currentHomeId = HomeCacheManager.getInstance().getHomeCacheHelper().getCurrentHomeId();
                        // The cached current home is kept if it is still in the list; if not, the
                        // first home is used; if the list is empty, there is no current home. For
                        // example, a cached "h3" with a result of [h1, h2] becomes "h1", and with
                        // an empty result it becomes null.
                        if (result.size() > 0) {
                            boolean isCurrentHomeIdExist = false;
                            for (SHHome home : result) {
                                if (TextUtils.equals(currentHomeId, home.getId())) {
                                    isCurrentHomeIdExist = true;
                                    break;
                                }
                            }
                            if (!isCurrentHomeIdExist) {
                                currentHomeId = result.get(0).getId();
                            }
                        } else {
                            currentHomeId = null;
                        }
                        // The current id is written before the home list is replaced, and both
                        // happen before the view receives the list.
                        HomeCacheManager.getInstance().getHomeCacheHelper().setCurrentHomeId(currentHomeId);
                        HomeCacheManager.getInstance().getHomeCacheHelper().replace(result);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultApiObserver<List<SHHome>>() {
                    @Override
                    public void onSuccess(List<SHHome> result) {
                        if (isViewValid()) {
                            getView().showUserHomes(result);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        // As in getHomeDetail, the cache is marked failed whether or not the view
                        // is still valid.
                        HomeCacheManager.getInstance().getHomeCacheHelper().markRefreshDataFailed();
                        if (isViewValid()) {
                            getView().onFailure(error.code, error.msg);
                        }
                    }
                });
    }


    /**
     * Acts only in Ali home-link mode. A missing cached openId, or the login SDK reporting no
     * login, triggers homeLinkAuth. The call returns at once and does not wait for the login.
     */
    private void checkAliAccountState() {
        boolean isAliHomeLink = SmartHomeApplication.getSmartHomeConfig().isAliHomeLink();
        if (isAliHomeLink) {
            String aliOpenId = HomeCacheManager.getInstance().getHomeCacheHelper().getAliOpenId();
            if (TextUtils.isEmpty(aliOpenId) || !LoginBusiness.isLogin()) {
                LogUtil.d(TAG, "阿里账号未登录，尝试登录");
                homeLinkAuth();
            }
        }
    }

    /**
     * Uses the stored IoT token when one exists. Otherwise it refreshes the credential
     * asynchronously. Both paths end in bindAliAccount2MobileChannel, and a failed refresh is only
     * logged, so no bind happens then.
     */
    private void checkAndBindAliAccount() {
        String aliIotToken = IoTCredentialManageImpl.getInstance(SmartHomeApplication.getInstance().getApplication()).getIoTToken();
        if (TextUtils.isEmpty(aliIotToken)) {
            LogUtil.d(TAG, "阿里账号异步刷新 iotToken");
            IoTCredentialManageImpl.getInstance(SmartHomeApplication.getInstance().getApplication()).asyncRefreshIoTCredential(new IoTCredentialListener() {
                @Override
                public void onRefreshIoTCredentialSuccess(IoTCredentialData iotCredentialData) {
                    bindAliAccount2MobileChannel(iotCredentialData.iotToken);
                }

                @Override
                public void onRefreshIoTCredentialFailed(IoTCredentialManageError ioTCredentialManageError) {
                    LogUtil.e(TAG, "阿里账号异步刷新失败 iotToken code=" + ioTCredentialManageError.errorCode + ",msg=" + ioTCredentialManageError.detail);
                }
            });
            // Without this return, an empty token would be bound right away, alongside the refresh
            // still in progress.
            return;
        }
        bindAliAccount2MobileChannel(aliIotToken);
    }

    /**
     * Binds the IoT token to the mobile channel. The result is only logged and never reaches the
     * view.
     */
    private void bindAliAccount2MobileChannel(String iotToken) {
        MobileChannel.getInstance().bindAccount(iotToken, new IMobileRequestListener() {
            @Override
            public void onSuccess(String s) {
                LogUtil.d(TAG, "阿里账号 重新登录绑定账号成功");
            }

            @Override
            public void onFailure(AError aError) {
                LogUtil.e(TAG, "阿里账号 重新登录绑定账号失败 code=" + aError.getCode() + ",msg=" + aError.getMsg());
            }
        });
    }

    /**
     * Logs in with the auth code from homeLinkAuth. On success the account bind starts whether or
     * not the view is valid, but the view is notified and the openId is saved only while the view
     * is valid. A failed login is only logged.
     */
    private void loginByAuthCode(String authCode) {
        OpenAccountService accountService = OpenAccountSDK.getService(OpenAccountService.class);
        accountService.authCodeLogin(mContext, authCode, new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession openAccountSession) {
                LogUtil.d(TAG, "authCodeLogin 阿里账号是否已登录=" + LoginBusiness.isLogin());
                checkAndBindAliAccount();
                if (isViewValid()) {
                    getView().homeLinkAuth();
                    // The openId is read from the map stored under "openaccount_other_info" in the
                    // session's other info. When that map is absent, nothing is cached and
                    // showAliOpenId is not called.
                    Map<String, Object> other = (Map<String, Object>) openAccountSession.getOtherInfo().get("openaccount_other_info");
                    if (other != null) {
                        String openId = (String) other.get("openId");
                        // The cached openId is what checkAliAccountState tests later, so saving it
                        // stops later calls from starting the login chain again while the SDK
                        // still reports a login.
                        HomeCacheManager.getInstance().getHomeCacheHelper().setAliOpenId(openId);
                        LogUtil.d(TAG, "authCodeLogin 阿里账号openId保存=" + openId);
                        getView().showAliOpenId(openId);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e(TAG, "onFailed: 阿里账号授权码登录失败：" + i + "  " + s);
                isViewValid();
            }
        });
    }

    /**
     * Creates a home and gives the view only the new home's id. Unlike the other failure paths,
     * the error text comes from getSourceMsg.
     */
    public void createHome(final String name) {
        HomeApiRepository.getInstance().postHomeCreateHome(name)
                .subscribe(new DefaultApiObserver<ResponseHomeCreateHome>() {
                    @Override
                    public void onSuccess(ResponseHomeCreateHome result) {
                        if (isViewValid()) {
                            getView().createHome(result.id);
                        }
                    }

                    @Override
                    public void onFail(cn.aldevia.api.model.common.Error error, Throwable throwable) {
                        if (isViewValid()) {
                            getView().onFailure(error.getErrorCode(), error.getSourceMsg());
                        }

                    }
                });
    }
}
