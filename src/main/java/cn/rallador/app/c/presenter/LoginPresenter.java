/*
 * Runs the login screen's account flows and reports each outcome through the ILoginView callbacks:
 * SMS code login, WeChat OAuth login, one-tap quick login through ShanYanManager, area code
 * selection and logout. Each network call goes through the inherited netModel. Replies are parsed
 * on the callback thread, and then runOnUiThread hides the loading dialog and calls the view. A
 * successful login writes the token, user, current project and, later, member data into the
 * ConfigStore singleton, and logout clears them again. The WeChat client handle is built once in
 * the constructor from manifest metadata and stays null when no app id is configured.
 */
package cn.rallador.app.c.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.rallador.app.c.BasePresenter;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.jpush.JPushUtil;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.UnnecessaryRespCallback;
import cn.rallador.app.c.netresp.BaseResp;
import cn.rallador.app.c.netresp.GetMemberInfoResp;
import cn.rallador.app.c.netresp.GetMyInfoResp;
import cn.rallador.app.c.netresp.LoginResp;
import cn.rallador.app.c.netresp.WxLoginResp;
import cn.rallador.app.c.utils.ShanYanManager;
import cn.rallador.app.c.utils.maskguide.MaskGuideUtils;
import cn.rallador.app.c.view.iview.ILoginView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youzan.androidsdk.YouzanSDK;
import com.privonia.modules.engine.activity.XEngineWebActivity;
import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.utils.XEngineWebActivityManager;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.util.SharePreferenceUtils;
import com.privonia.modules.loaded.widget.dialog.BottomDialog;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    /**
     * Receives the outcome of every flow below; it is set once in the constructor.
     */
    private ILoginView iView;

    /**
     * Labels shown in the area picker. Index i must match areaCode[i], because selectAreaCode maps
     * the picked index straight into areaCode, so both arrays must keep the same length and order.
     */
    private final String[] areaItem = new String[]{"中国大陆 (+86)", "中国香港 (+852)", "中国澳门 (+853)", "中国台湾 (+886)"};
    /**
     * Dial prefixes passed to the view. The first entry, +86, is also the fallback selection when
     * the current code is not in the list.
     */
    private final String[] areaCode = new String[]{"+86", "+852", "+853", "+886"};

    /**
     * Stays null when no wx_appid metadata is found, and then wakeupWeChat returns without doing
     * anything.
     */
    private IWXAPI wxApi;

    /**
     * The context is used only to read manifest metadata and to create the WeChat API; it is not
     * kept in a field.
     */
    public LoginPresenter(Context context, ILoginView iView) {
        this.iView = iView;
        initWxApi(context);
    }

    private void initWxApi(Context context) {
        String APP_ID = null;//微信开放平台后台申请的appid
        try {
            // Reads the application's manifest meta-data. A NameNotFoundException only prints the
            // trace and leaves APP_ID null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Scans the meta-data keys for wx_appid and takes the first match as a string; all
                // other keys are ignored.
                for (String key : info.metaData.keySet()) {
                    if ("wx_appid".equals(key)) {
                        APP_ID = info.metaData.getString(key);
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A null or empty id skips creation entirely, so wxApi stays null instead of being built
        // without an app id.
        if (TextUtils.isEmpty(APP_ID)) {
            return;
        }
        // registerApp is called right after creation, with the same id, before any sendReq in
        // wakeupWeChat can use the handle.
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    /**
     * Ends the session in four steps: it closes the open web pages, detaches push, wipes the
     * stored session records in ConfigStore and the home cache, and logs out of the Youzan SDK.
     */
    public void logout(Context context) {
        // The manager may return null, so the loop is guarded. When a list is returned, every
        // activity in it is finished.
        List<XEngineWebActivity> list = XEngineWebActivityManager.sharedInstance().getActivityList();
        if (list != null) {
            for (Activity activity : list) {
                activity.finish();
            }
        }
        //取消推送端绑定的账号
        if (ConfigStore.getInstance().getUserInfo() != null && ConfigStore.getInstance().getUserInfo().getId() > 0) {
            // Reports an empty value together with this device's registration id. This runs only
            // when a stored user has a positive id, and it must come before clearUserInfo below,
            // because the guard reads the stored user.
            JPushUtil.reportPushInfo("", JPushInterface.getRegistrationID(context.getApplicationContext()));
        }
        // The clears run after the push report, because that report needs the user id that is
        // removed here.
        ConfigStore.getInstance().clearUserInfo();
        ConfigStore.getInstance().clearTokenInfo();
        ConfigStore.getInstance().clearCurrentProject();
        ConfigStore.getInstance().clearDoors();
        ConfigStore.getInstance().clearCurrentCustId();
        ConfigStore.getInstance().clearQrCodeOpenDoor();
        ConfigStore.getInstance().clearMemberInfo();
        ConfigStore.getInstance().clearMemberId();
        // Also drops the cached home data in the same preferences, so no cached home content
        // outlives the session.
        SharePreferenceUtils.remove(context, true, "home_cache_data_key");
        YouzanSDK.userLogout(context);
    }

    /**
     * 手机号+验证码登录
     */
    public void smsVerifyCodeLogin(Context context, String areaCode, String phoneNum, String verifyCode) {
        // Posted to the UI thread so the dialog can be shown from whatever thread calls this.
        // Every onSuccess and onFailed path below hides it again.
        runOnUiThread(() -> DialogHelper.showLoadingDialog(context, "登录中", -1));
        netModel.smsVerifyCodeLogin(areaCode, phoneNum, verifyCode, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // Parsing happens on the callback thread, and only the parsed object is handed to
                // the UI thread. A null result is treated as a failed login.
                LoginResp loginResp = netModel.parseResp(LoginResp.class, response);
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    if (loginResp == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }
                    // Any code other than 200 fails. The server message is used when it is
                    // non-empty, and the generic failure text is used otherwise.
                    if (loginResp.getCode() != 200) {
                        if (!TextUtils.isEmpty(loginResp.getMessage())) {
                            iView.onLoginFail(loginResp.getMessage());
                        } else {
                            iView.onLoginFail("登录失败");
                        }
                        return;
                    }
                    if (loginResp.getData() == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }

                    LoginResp.Data loginInfo = loginResp.getData();
                    // Token and user are saved independently, so a reply that carries only one of
                    // them still stores that one.
                    if (loginInfo.getAuthUserDTO() != null) {
                        ConfigStore.getInstance().saveTokenInfo(loginInfo.getAuthUserDTO());
                    }
                    if (loginInfo.getUserDTO() != null) {
                        ConfigStore.getInstance().saveUserInfo(loginInfo.getUserDTO());
                        // The analytics id is read back from ConfigStore, so this line depends on
                        // saveUserInfo above having run first.
                        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));

                        // The member lookup does not block: onLoginSuccess is not delayed by it,
                        // and its result only updates ConfigStore.
                        getMemberInfo(loginInfo.getUserDTO().getPhoneAreaCode(), loginInfo.getUserDTO().getPhone());
                        //保存当前项目信息
                        if (loginInfo.getUserDTO().getProjectId() != null) {
                            // A current project is stored only when the user has a project id. The
                            // project name is set only when it is non-empty, and is otherwise left
                            // unset on the new bean.
                            ProjectBean projectBean = new ProjectBean();
                            projectBean.setProjectId(loginInfo.getUserDTO().getProjectId());
                            projectBean.setStoreType(loginInfo.getUserDTO().getStoreType());
                            projectBean.setStoreUrl(loginInfo.getUserDTO().getStoreUrl());
                            projectBean.setRoomId(loginInfo.getUserDTO().getRoomId());
                            projectBean.setRoomName(loginInfo.getUserDTO().getBuildFullName());
                            if (!TextUtils.isEmpty(loginInfo.getUserDTO().getProjectName())) {
                                projectBean.setProjectName(loginInfo.getUserDTO().getProjectName());
                            }
                            ConfigStore.getInstance().saveCurrentProject(projectBean);
                        }
                        // Only for isSupplement == 1: marks that mask guide as already shown and
                        // calls bindSensors, which needs the user info saved above.
                        if (loginInfo.getUserDTO().getIsSupplement() == 1) {
                            MaskGuideUtils.getInstance().setHasShowed("7");
                            bindSensors();
                        }
                    }

                    // Also reached when the reply had no user DTO. In that case the view gets a
                    // null user along with the login data, and only the token, if any, was stored.
                    iView.onLoginSuccess(loginInfo.getUserDTO(), loginInfo);
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    // Transport failures are split by connectivity: offline gets the network hint,
                    // and anything else gets the generic failure text. errorMsg is not shown to
                    // the user.
                    if (!DeviceUtils.isNetworkConnected()) {
                        iView.onLoginFail("请检查移动网络是否正常");
                    } else {
                        iView.onLoginFail("登录失败");
                    }
                });
            }
        });
    }

    /**
     * Calls the bind endpoint and, on success, reports a successful registration for the current
     * user with the grant type shown and an empty reason; bind failures are ignored. ConfigStore
     * must already hold user info, because the id is read here and again in the callback.
     */
    public void bindSensors() {
        netModel.bindSensors(new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                registerSensors(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()), "手机号", "true", "");
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {

            }
        });
        // Runs right after the request is dispatched, not when it completes, so the analytics
        // login happens whatever the bind result is.
        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));
    }

    /**
     * Sends the registration event with the given fields and discards the reply through
     * UnnecessaryRespCallback. It then repeats the analytics login from the stored user, so user
     * info must be saved before this is called.
     */
    public void registerSensors(String distinctId, String grantType, String isSuccess, String reason) {
        netModel.registerSensors(distinctId, grantType, isSuccess, reason, new UnnecessaryRespCallback());
        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));
    }

    /**
     * 根据登录账号获取会员
     */
    public void getMemberInfo(String phoneAreaCode, String phoneNum) {
        // Stores the member info and member id only when the reply parses with code 200 and data.
        // A null parse, any other code or a transport failure leaves the stored member data as it
        // was. All of this runs on the callback thread and never touches the view.
        netModel.getMemberInfo(phoneAreaCode, phoneNum, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                GetMemberInfoResp resp = netModel.parseResp(GetMemberInfoResp.class, response);
                if (resp == null) {
                    return;
                }
                if (resp.getCode() == 200 && resp.getData() != null) {
                    ConfigStore.getInstance().saveMemberInfo(resp.getData());
                    ConfigStore.getInstance().saveMemberId(resp.getData().getMemberId());
                    return;
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {

            }
        });
    }

    /**
     * Starts WeChat OAuth by sending an auth request for the snsapi_userinfo scope; the reply does
     * not come back through this method. It returns silently when no app id was configured, and
     * shows a toast when the WeChat client is not installed.
     */
    public void wakeupWeChat() {
        if (wxApi == null) {
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showNormalShortToast("您还未安装微信客户端！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * Exchanges a WeChat auth code for a session. A returned token leads to getUserInfo for the
     * profile, while a reply with no token but with WeChat user info asks the view to register.
     */
    public void weChatLogin(Context context, String authCode) {
        runOnUiThread(() -> DialogHelper.showLoadingDialog(context, "登录中", 0));
        netModel.weChatLogin(authCode, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                WxLoginResp loginResp = netModel.parseResp(WxLoginResp.class, response);
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    if (loginResp == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }
                    // A non-200 code passes the server message straight to the view without the
                    // empty check the SMS flow applies.
                    if (loginResp.getCode() != 200) {
                        iView.onLoginFail(loginResp.getMessage());
                        return;
                    }
                    if (loginResp.getData() == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }
                    // A missing auth object or a null token does not complete the login. If WeChat
                    // profile data is present, the view gets it for registration; otherwise the
                    // login fails.
                    if (loginResp.getData().getAuthUserDTO() == null || loginResp.getData().getAuthUserDTO().getToken() == null) {
                        if (loginResp.getData().getWxUserInfoDto() != null) {
                            iView.onWeChatNeedToRegister(loginResp.getData().getWxUserInfoDto());
                            return;
                        }
                        iView.onLoginFail("登录失败");
                        return;
                    }

                    // The token is stored before getUserInfo is called. That call sits inside this
                    // UI-thread block, which matters because getUserInfo shows its dialog without
                    // posting to the UI thread.
                    ConfigStore.getInstance().saveTokenInfo(loginResp.getData().getAuthUserDTO());

                    //获取用户信息
                    getUserInfo(context);
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    iView.onLoginFail("登录失败");
                });
            }
        });
    }

    /**
     * Fetches the current user's profile once a token is stored, and completes the login with it.
     * It must be called on the UI thread because the dialog is shown directly.
     */
    public void getUserInfo(Context context) {
        DialogHelper.showLoadingDialog(context, "登录中", -1);
        netModel.getUserInfo(new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The reply is parsed here on the callback thread; all view work happens in the
                // posted block.
                GetMyInfoResp getMyInfoResp = netModel.parseResp(GetMyInfoResp.class, response);
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    if (getMyInfoResp == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }
                    // Success needs both code 200 and data. The stored project then carries only
                    // id and name, fewer fields than the token login flows save.
                    if (getMyInfoResp.getCode() == 200 && getMyInfoResp.getData() != null) {
                        UserBean userBean = getMyInfoResp.getData();
                        ConfigStore.getInstance().saveUserInfo(userBean);
                        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));

                        getMemberInfo(userBean.getPhoneAreaCode(), userBean.getPhone());
                        //保存当前项目信息
                        if (userBean.getProjectId() != null) {
                            ProjectBean projectBean = new ProjectBean();
                            projectBean.setProjectId(userBean.getProjectId());
                            if (!TextUtils.isEmpty(userBean.getProjectName())) {
                                projectBean.setProjectName(userBean.getProjectName());
                            }
                            ConfigStore.getInstance().saveCurrentProject(projectBean);
                        }
                        // The view gets null login data here, unlike the token flows, which pass
                        // LoginResp.Data.
                        iView.onLoginSuccess(userBean, null);
                        return;
                    }
                    // Any other parsed reply fails with the server message as it is, which may be
                    // empty.
                    iView.onLoginFail(getMyInfoResp.getMessage());
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    iView.onLoginFail("登录失败");
                });
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public void getSmsVerifyCode(Context context, String areaCode, String phoneNum) {
        // Requests an SMS code. Parse and code failures go to onGetSmsVerifyCodeFail, with the
        // same fallback text rule as the SMS login.
        runOnUiThread(() -> DialogHelper.showLoadingDialog(context, "请稍候", -1));
        netModel.getSmsVerifyCode(areaCode, phoneNum, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                BaseResp baseResp = netModel.parseResp(BaseResp.class, response);
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    if (baseResp == null) {
                        iView.onGetSmsVerifyCodeFail("获取验证码失败");
                        return;
                    }
                    if (baseResp.getCode() != 200) {
                        if (!TextUtils.isEmpty(baseResp.getMessage())) {
                            iView.onGetSmsVerifyCodeFail(baseResp.getMessage());
                        } else {
                            iView.onGetSmsVerifyCodeFail("获取验证码失败");
                        }
                        return;
                    }
                    iView.onGetSmsVerifyCodeSuccess();
                });
            }

            // Transport failures show a toast instead of calling the view, so
            // onGetSmsVerifyCodeFail is not called in this case.
            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    if (!DeviceUtils.isNetworkConnected()) {
                        ToastUtils.showNormalShortToast("请检查移动网络是否正常");
                    } else {
                        ToastUtils.showNormalShortToast("请求失败");
                    }
                });
            }
        });
    }

    /**
     * 展示地区列表
     */
    public void selectAreaCode(Activity activity, String areaCodeSelected) {
        // Falls back to index 0 (+86) when areaCodeSelected is null or not one of the listed
        // codes. For example, +853 matches at i = 2, so the picker opens with its third label
        // selected.
        int selectedPosition = 0;
        for (int i = 0; i < areaCode.length; i++) {
            if (TextUtils.equals(areaCode[i], areaCodeSelected)) {
                selectedPosition = i;
                break;
            }
        }

        BottomDialog bottomDialog = new BottomDialog(activity);
        // The listener indexes areaCode by which, so a picked label's index must equal its code's
        // index. A negative-button result sends nothing to the view.
        bottomDialog.initDialog(null, null, areaItem, (dialog, which, position) -> {
            if (which != DialogInterface.BUTTON_NEGATIVE) {
                iView.onSelectAreaCode(areaCode[which]);
            }
        });
        // The preselected row is set after initDialog and before showDialog.
        bottomDialog.setSelected(selectedPosition);
        bottomDialog.showDialog();
    }

    /**
     * Opens the quick-login page through ShanYanManager and shows a loading dialog until the first
     * listener fires. That first listener reports onInvokeQuickLoginFail for any code except 1000.
     * The second listener handles the outcome: 1000 leads to the token login, 1011 to
     * onBackPressInQuickLogin, and any other code to onQuickLoginFail.
     */
    public void invokeQuickLoginAuthPage(Context context, boolean finishAfterAction) {
        DialogHelper.showLoadingDialog(context, "请稍候", -1);
        // 展示自定义授权页面
        ShanYanManager.getInstance().setupCustomUI(context, () -> iView.onInvokeNormalLogin());
        // setupCustomUI runs before invokeAuth, and its callback switches the view to normal
        // login. finishAfterAction is passed through unchanged.
        ShanYanManager.getInstance().invokeAuth(finishAfterAction, (code, result) -> {
            DialogHelper.hideDialog();
            if (code != 1000) {
                iView.onInvokeQuickLoginFail("快捷登录出错了，试试手机号验证码登录吧。");
            }
        }, (code, result) -> {
            if (code == 1000) {
                JSONObject jsonObject;
                try {
                    // The result is read as JSON. For example, a result of {"token":"abc"} calls
                    // phoneNumTokenQuickLogin with abc. A missing token field and malformed text
                    // both end in onQuickLoginFail, posted to the UI thread.
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("token")) {
                        String token = jsonObject.getString("token");
                        phoneNumTokenQuickLogin(context, token);
                    } else {
                        runOnUiThread(() -> iView.onQuickLoginFail("快捷登录出错了，试试手机号验证码登录吧。"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> iView.onQuickLoginFail("快捷登录出错了，试试手机号验证码登录吧。"));
                }
            } else if (code == 1011) {
                iView.onBackPressInQuickLogin();
            } else {
                iView.onQuickLoginFail("快捷登录出错了，试试手机号验证码登录吧。");
            }
        });
    }

    /**
     * 认证Token快捷登录
     */
    private void phoneNumTokenQuickLogin(Context context, String token) {
        // Exchanges the quick-login token for a session. Reply handling matches smsVerifyCodeLogin
        // step for step, so any change to the stored fields or failure texts needs to be made in
        // both places.
        DialogHelper.showLoadingDialog(context, "登录中", -1);
        netModel.phoneNumQuickLogin(token, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long writeByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long readByteCount, long totalByteCount, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // Parsed on the callback thread; a null result counts as a failed login in the
                // block below.
                LoginResp loginResp = netModel.parseResp(LoginResp.class, response);
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    if (loginResp == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }
                    if (loginResp.getCode() != 200) {
                        if (!TextUtils.isEmpty(loginResp.getMessage())) {
                            iView.onLoginFail(loginResp.getMessage());
                        } else {
                            iView.onLoginFail("登录失败");
                        }
                        return;
                    }
                    if (loginResp.getData() == null) {
                        iView.onLoginFail("登录失败");
                        return;
                    }

                    LoginResp.Data loginInfo = loginResp.getData();
                    if (loginInfo.getAuthUserDTO() != null) {
                        ConfigStore.getInstance().saveTokenInfo(loginInfo.getAuthUserDTO());
                    }
                    if (loginInfo.getUserDTO() != null) {
                        ConfigStore.getInstance().saveUserInfo(loginInfo.getUserDTO());
                        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));

                        getMemberInfo(loginInfo.getUserDTO().getPhoneAreaCode(), loginInfo.getUserDTO().getPhone());
                        //保存当前项目信息
                        if (loginInfo.getUserDTO().getProjectId() != null) {
                            ProjectBean projectBean = new ProjectBean();
                            projectBean.setProjectId(loginInfo.getUserDTO().getProjectId());
                            projectBean.setStoreType(loginInfo.getUserDTO().getStoreType());
                            projectBean.setStoreUrl(loginInfo.getUserDTO().getStoreUrl());
                            projectBean.setRoomId(loginInfo.getUserDTO().getRoomId());
                            projectBean.setRoomName(loginInfo.getUserDTO().getBuildFullName());
                            if (!TextUtils.isEmpty(loginInfo.getUserDTO().getProjectName())) {
                                projectBean.setProjectName(loginInfo.getUserDTO().getProjectName());
                            }
                            ConfigStore.getInstance().saveCurrentProject(projectBean);
                        }
                        // Same isSupplement rule as the SMS flow: the guide is marked as shown and
                        // bindSensors runs only after the user info is saved.
                        if (loginInfo.getUserDTO().getIsSupplement() == 1) {
                            MaskGuideUtils.getInstance().setHasShowed("7");
                            bindSensors();
                        }
                    }

                    iView.onLoginSuccess(loginInfo.getUserDTO(), loginInfo);
                });
            }

            @Override
            public void onFailed(XEngineNetRequest request, String errorMsg) {
                runOnUiThread(() -> {
                    DialogHelper.hideDialog();
                    // Same split as the other token flows: the offline hint when there is no
                    // network, otherwise the generic failure text.
                    if (!DeviceUtils.isNetworkConnected()) {
                        iView.onLoginFail("请检查移动网络是否正常");
                    } else {
                        iView.onLoginFail("登录失败");
                    }
                });
            }
        });
    }

    /**
     * Asks ShanYanManager to prefetch phone number info behind a loading dialog. The view gets
     * true only when the returned code is exactly 1022, and false for every other code.
     */
    public void preGetPhoneNumInfo(Context context) {
        DialogHelper.showLoadingDialog(context, "请稍候", -1);
        ShanYanManager.getInstance().preGetPhoneNumInfo((code, result) -> {
            DialogHelper.hideDialog();
            iView.onPreGetPhoneNum(code == 1022);
        });
    }
}
