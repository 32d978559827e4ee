/*
 * Links a WeChat sign-in to a phone number, then logs the user in or registers them. onCreate
 * takes the WeChat user data from the launching Intent, and every request here reads its openid
 * and unionid. Two text watchers gate the inputs. getVerifyCode asks the server for a code and, on
 * success, runs a 60-second resend countdown. login runs a chain of calls: checkVerifyCode, then
 * regByWx only when no token comes back, then getUserInfo, then bindSensors and registerSensors.
 * The single loading dialog is opened early in that chain and closed by whichever step ends it.
 * Network callbacks arrive off the UI thread, so every view change is posted with runOnUiThread.
 */
package cn.rallador.app.c.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.TokenBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netreq.WxRegisterReq;
import cn.rallador.app.c.netresp.BaseResp;
import cn.rallador.app.c.netresp.GetMyInfoResp;
import cn.rallador.app.c.netresp.GetTokenResp;
import cn.rallador.app.c.netresp.WxLoginResp;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.utils.maskguide.MaskGuideUtils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.widget.dialog.BottomDialog;
import com.privonia.modules.loaded.widget.dialog.DialogHelper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Keys for Intent extras; this class reads only WXUSERINFODTO, the other two are exposed for
     * callers.
     */
    public static final String PHONE = "phone";
    public static final String PHONEAREACODE = "phoneAreaCode";
    public static final String WXUSERINFODTO = "wxUserInfoDto";
    /**
     * Set once in onCreate and dereferenced by getVerifyCode, checkVerifyCode and regByWx, so the
     * launching Intent must carry it under WXUSERINFODTO or the first button tap fails.
     */
    private WxLoginResp.DataBean.WxUserInfoDtoBean wxUserInfoDtoBean;

    @BindView(R.id.et_login_phone)
    EditText mEtPhone;
    @BindView(R.id.et_login_verify_code)
    EditText mEtVerify;
    @BindView(R.id.tv_login_verify_code)
    TextView mTvVerify;
    @BindView(R.id.btn_activity_bind_login)
    Button mBtnLogin;
    @BindView(R.id.tv_login_area_code)
    TextView mTvCode;

    /**
     * Parallel to areaCode: the dialog index picks the label here and the code at the same index
     * there.
     */
    private String [] areaItem = new String[]{"中国大陆 (+86)", "中国香港 (+852)", "中国澳门 (+853)", "中国台湾 (+886)"};
    private String [] areaCode = new String []{"+86", "+852", "+853", "+886"};
    /**
     * Index of the current area choice, handed back to the dialog so it opens with that row
     * selected; 0 matches the first entry.
     */
    private int selectItem = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the listeners are attached; the cast requires the extra to be this exact
        // Serializable type.
        wxUserInfoDtoBean = (WxLoginResp.DataBean.WxUserInfoDtoBean) getIntent().getSerializableExtra(WXUSERINFODTO);
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Keeps the controls consistent with the two fields: the login button is enabled only while
     * both phone and code are non-empty.
     */
    private void initListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the colour of the get-code text follows the phone field here; its enabled
                // state is driven by startTimer.
                mEtVerify.setEnabled(!TextUtils.isEmpty(editable));
                mTvVerify.setTextColor(getResources().getColor(TextUtils.isEmpty(editable) ? R.color.color_d8 : R.color.color_12));
                // Recomputed in both watchers because either field may be the last one edited.
                mBtnLogin.setEnabled(!TextUtils.isEmpty(mEtPhone.getText()) && !TextUtils.isEmpty(mEtVerify.getText()));
            }
        });

        mEtVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same test as in the phone watcher, so the result does not depend on which field
                // changed.
                mBtnLogin.setEnabled(!TextUtils.isEmpty(mEtPhone.getText()) && !TextUtils.isEmpty(mEtVerify.getText()));
            }
        });
    }

    @OnClick({R.id.tv_login_area_code})
    void selectAreaCode(){
        BottomDialog bottomDialog = new BottomDialog(this);
        // which is the tapped row index; e.g. which 1 shows "+852" and sets selectItem to 1, while
        // a cancel (BUTTON_NEGATIVE) keeps the previous choice.
        bottomDialog.initDialog(null, null, areaItem, (dialog, which, item) -> {
            if (which != DialogInterface.BUTTON_NEGATIVE){
                selectItem = which;
                mTvCode.setText(areaCode[which]);
            }
        });
        bottomDialog.setSelected(selectItem);
        bottomDialog.showDialog();
    }

    @OnClick({R.id.tv_login_verify_code})
    void getVerifyCode() {
        // Trimmed before the test, so a phone made only of spaces counts as empty and no request
        // is sent.
        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showNormalShortToast("请填写手机号!");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", "app_c");
        map.put("openId", wxUserInfoDtoBean.getOpenid());
        map.put("unionId", wxUserInfoDtoBean.getUnionid());
        map.put("phone", mEtPhone.getText().toString().trim());
        // The area code is sent without its plus sign, e.g. "+852" becomes "852"; the same
        // conversion is repeated in checkVerifyCode and regByWx.
        map.put("phoneAreaCode", mTvCode.getText().toString().trim().replace("+",""));
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // Asynchronous request; the callback below runs on a network thread, not the UI thread.
        xEngineNetREST.get(NetResource.URL_WX_CHECK_PHONE, NetResource.getCommonHeader(new HashMap<>()), map, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The body stream is read on the callback thread, and only the resulting string is
                // passed to the UI thread.
                final String body = FileUtils.readInputSteam(response.getBody());
                runOnUiThread(() -> {
                    // An empty or non-JSON body is treated as a failed send and does not start the
                    // countdown.
                    if (TextUtils.isEmpty(body) || !Utils.isJsonObject(body)) {
                        ToastUtils.showNormalShortToast("发送失败，请重试");
                        return;
                    }
                    BaseResp baseResp = JSON.parseObject(body,BaseResp.class);
                    // Only code 200 starts the countdown; any other code shows the server's
                    // message and leaves the get-code text tappable.
                    if (baseResp.getCode() == 200) {
                        startTimer();
                    }
                    else{
                        ToastUtils.showNormalShortToast(baseResp.getMessage());
                    }
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long len, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long len, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> {
                    ToastUtils.showNormalShortToast("网络异常");
                });
            }
        });
    }

    @OnClick({R.id.btn_activity_bind_login})
    void login() {
        // The button does nothing beyond the verification step; all later steps are chained from
        // its callbacks.
        checkVerifyCode();
    }

    /**
     * Sends the entered code along with the WeChat ids. A 200 reply that carries a token stores it
     * and goes straight to getUserInfo. A 200 reply without data or token goes to regByWx instead.
     * Any other reply, or a failure, hides the dialog and shows a toast.
     */
    private void checkVerifyCode() {
        // Closed by the error paths below, or later by getUserInfo or by regByWx on a non-200 reply.
        DialogHelper.showLoadingDialog(this, "登录中", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("clientId", "app_c");
        map.put("clientSecret", "YOUR_CLIENT_SECRET");
        map.put("grantType", "wx");
        map.put("openId", wxUserInfoDtoBean.getOpenid());
        map.put("unionId", wxUserInfoDtoBean.getUnionid());
        map.put("phone", mEtPhone.getText().toString().trim());
        map.put("phoneAreaCode", mTvCode.getText().toString().trim().replace("+",""));
        map.put("verifyCode", mEtVerify.getText().toString().trim());
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.get(NetResource.URL_WX_CHECK_VERIFY_CODE, NetResource.getCommonHeader(new HashMap<>()), map, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                final String body = FileUtils.readInputSteam(response.getBody());
                runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                        GetTokenResp getTokenResp = JSON.parseObject(body, GetTokenResp.class);
                        if (getTokenResp.getCode() == 200) {
                            // Both data and token must be present; if either is null, the flow
                            // falls through to registration with the same phone and ids.
                            if (getTokenResp.getData() != null && getTokenResp.getData().getToken() != null) {
                                ConfigStore.getInstance().saveTokenInfo(getTokenResp.getData());
                                // The loading dialog opened above stays up; getUserInfo closes it.
                                getUserInfo();
                            }
                            else {
                                MaskGuideUtils.getInstance().setHasShowed("7");
                                regByWx();
                            }
                        }
                        else {
                            ToastUtils.showToast(BindPhoneActivity.this, getTokenResp.getMessage());
                            DialogHelper.hideDialog();
                        }
                    }
                    else {
                        ToastUtils.showToast(BindPhoneActivity.this, "验证码校验失败");
                        DialogHelper.hideDialog();
                    }
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long len, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long len, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> {
                    ToastUtils.showToast(BindPhoneActivity.this, "验证码校验失败");
                    DialogHelper.hideDialog();
                });
            }
        });
    }

        /**
         * Registers the WeChat user with the entered phone number, posting the request as a JSON
         * body. A 200 reply stores the returned token and continues with getUserInfo. Other codes
         * toast the message, and a non-JSON body or a failure only closes the dialog.
         */
        private void regByWx() {
            DialogHelper.showLoadingDialog(this, "请稍候", 0);
            WxRegisterReq req = new WxRegisterReq();
            req.setUserName(wxUserInfoDtoBean.getNickname());
            req.setSex(wxUserInfoDtoBean.getSex());
            req.setClientId("app_c");
            req.setClientSecret("YOUR_CLIENT_SECRET");
            req.setGrantType("wx");
            req.setPhone(mEtPhone.getText().toString().trim());
            req.setPhoneAreaCode(mTvCode.getText().toString().trim().replace("+",""));
            req.setUserImage("");
            req.setWxOpenId(wxUserInfoDtoBean.getOpenid());
            req.setWxUnionId(wxUserInfoDtoBean.getUnionid());
            XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
            // The query map is null here; all fields travel in the serialized WxRegisterReq body.
            xEngineNetREST.post(NetResource.URL_WX_REGISTER, NetResource.getCommonHeader(new HashMap<>()), null, JSON.toJSONString(req), new IXEngineNetProtocolCallback() {
                @Override
                public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                    final String body = FileUtils.readInputSteam(response.getBody());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                                GetTokenResp registResp = JSON.parseObject(body, GetTokenResp.class);
                                if (registResp.getCode() == 200) {
                                    TokenBean tokenBean = registResp.getData();
                                    ConfigStore.getInstance().saveTokenInfo(tokenBean);
                                    getUserInfo();
                                } else {
                                    ToastUtils.showNormalShortToast(registResp.getMessage());
                                    DialogHelper.hideDialog();
                                }
                            } else {
                                // An empty or non-JSON reply closes the dialog without any
                                // message.
                                DialogHelper.hideDialog();
                            }
                        }
                    });
                }

                @Override
                public void onUploadProgress(XEngineNetRequest request, long len, long total, boolean done) {

                }

                @Override
                public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long len, long total, boolean done) {

                }

                @Override
                public void onFailed(XEngineNetRequest request, String error) {
                    runOnUiThread(() -> {
                        DialogHelper.hideDialog();
                    });
                }
            });
        }

    /**
     * Last step of both the token and the registration paths: fetches the current user with no
     * query parameters and closes the loading dialog whatever the reply.
     */
    private void getUserInfo() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        xEngineNetREST.get(NetResource.URL_GET_MY_INFO, NetResource.getCommonHeader(new HashMap<>()), null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                final String body = FileUtils.readInputSteam(response.getBody());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(body) && Utils.isJsonObject(body)) {
                            GetMyInfoResp getMyInfoResp = JSON.parseObject(body, GetMyInfoResp.class);
                            // Hidden as soon as a JSON body is parsed, before the code is checked,
                            // so both branches below leave the dialog closed.
                            DialogHelper.hideDialog();
                            if (getMyInfoResp.getCode() == 200 && getMyInfoResp.getData() != null) {
                                // Saved before bindSensors runs, because bindSensors and
                                // registerSensors read the user id back from ConfigStore.
                                ConfigStore.getInstance().saveUserInfo(getMyInfoResp.getData());
                                startActivity(new Intent(BindPhoneActivity.this, HomeActivity.class));
                                // Analytics binding runs only when getIsSupplement equals 1; any
                                // other value goes straight to finish.
                                if (getMyInfoResp.getData().getIsSupplement() == 1) {
                                    bindSensors();
                                }
                                // Closes this screen after HomeActivity is started, so back
                                // navigation from home does not return here.
                                finish();
                            }
                            else {
                                ToastUtils.showNormalShortToast(getMyInfoResp.getMessage());
                            }
                        }
                        else {
                            DialogHelper.hideDialog();
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long len, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long len, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {
                runOnUiThread(() -> {
                    ToastUtils.showNormalShortToast(error);
                    DialogHelper.hideDialog();
                });
            }
        });
    }

    /**
     * Sends the analytics SDK's anonymous id with the saved user id. On success it calls
     * registerSensors from the network callback thread; that call touches no views.
     */
    private void bindSensors() {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> map = new HashMap<>();
        map.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
        map.put("clientId", "app_c");
        map.put("userId", String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));
        xEngineNetREST.get(NetResource.URL_SENSORS_BIND, NetResource.getCommonHeader(new HashMap<>()), map, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                registerSensors(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()), "微信", "true", "");
            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long len, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long len, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }
        });
        // Runs right after the request is queued, without waiting for its result, so the SDK login
        // happens even if the bind request fails.
        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));
    }

    /**
     * Reports a registration event with distinctId and grantType taken from the arguments. The
     * result is ignored in both callbacks, and the reason field is always sent as an empty string.
     */
    private void registerSensors(String distinctId, String method, String isSuccess, String reason) {
        XEngineNetRESTImpl xEngineNetREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        HashMap<String, String> map = new HashMap<>();
        map.put("distinctId", distinctId);
        map.put("grantType", method);
        map.put("isSuccess", isSuccess);
        map.put("reason", "");
        xEngineNetREST.get(NetResource.URL_REGISTER_POINT, NetResource.getCommonHeader(new HashMap<>()), map, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {

            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long len, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long len, long total, boolean done) {

            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }
        });
        SensorsDataAPI.sharedInstance().login(String.valueOf(ConfigStore.getInstance().getUserInfo().getId()));
    }

    /**
     * Runs a resend countdown on the get-code text. The label shows 60 first, then one less each
     * second, until the counter reaches 0. Each call creates its own Timer and counter.
     */
    public void startTimer() {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // Kept inside the task, so each countdown starts from 60 on its own.
            private int counter = 60;

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: tick 1 shows "60…", and tick 60 shows "1…". On tick 61
                        // the counter is 0, so the label is restored and the timer cancelled,
                        // about 60 seconds after the start.
                        if (counter > 0) {
                            mTvVerify.setText(String.format("%ds后重发", counter));
                        } else {
                            mTvVerify.setText("获取验证码");
                            // Re-enabled only if a phone number is still entered, matching the
                            // colour chosen on the next line.
                            mTvVerify.setEnabled(!TextUtils.isEmpty(mEtPhone.getText()));
                            mTvVerify.setTextColor(getResources().getColor(TextUtils.isEmpty(mEtPhone.getText()) ? R.color.color_d8 : R.color.color_12));
                            // Cancelling the timer stops further ticks; the counter decrement
                            // after it has no visible effect.
                            timer.cancel();
                        }
                        counter--;
                    }
                });
            }
        };
        // No initial delay and a 1000 ms period, so the first label update is queued at once;
        // ticks run on the Timer thread, hence runOnUiThread above.
        timer.schedule(timerTask, 0, 1000);
        // Disabled at once so taps during the countdown cannot request another code.
        mTvVerify.setEnabled(false);
        mTvVerify.setTextColor(getResources().getColor(R.color.color_d8));
    }
}
