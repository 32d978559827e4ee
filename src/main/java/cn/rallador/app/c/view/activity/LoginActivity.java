/*
 * Runs the login screen: phone number plus SMS code, WeChat login, and a hand-off to quick login,
 * all requested through a LoginPresenter that answers through the ILoginView callbacks below. Text
 * watchers on the phone and code fields keep the login button enabled only while both are
 * non-empty after trimming. Login and WeChat requests are refused until the agreement checkbox is
 * ticked, and the checkbox text carries two tappable agreement links. A single CountDownTimer
 * field is shared by the SMS-success callback and onDestroy, and EventBus messages can start a
 * WeChat login or close the screen.
 */
package cn.rallador.app.c.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.netresp.LoginResp;
import cn.rallador.app.c.netresp.WxLoginResp;
import cn.rallador.app.c.presenter.LoginPresenter;
import cn.rallador.app.c.utils.AfterTextChangedListener;
import cn.rallador.app.c.utils.maskguide.MaskGuideUtils;
import cn.rallador.app.c.view.iview.ILoginView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.KeyBoardUtils;
import com.privonia.modules.engine.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.tvAreaCode)
    TextView tvAreaCode;

    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;

    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;

    @BindView(R.id.tvGetVerifyCode)
    TextView tvGetVerifyCode;

    @BindView(R.id.tvLogin)
    TextView tvLogin;

    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * Created in initData during onCreate; onMessage and every click handler call it, so none of
     * them may run before onCreate.
     */
    private LoginPresenter presenter;

    /**
     * Holds the resend countdown; it is null until the first code is sent, replaced on each
     * successful request, and cancelled in onDestroy.
     */
    private CountDownTimer verifyCodeCountDownTimer;

    /**
     * Opens the login screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onTick and onFinish no longer write to the button once the
        // activity is gone; it is null if no code was ever requested.
        if (verifyCodeCountDownTimer != null) {
            verifyCodeCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @Subscribe
    public void onMessage(MessageEvent event) {
        // Only types 41 and 17 are handled and any other type is ignored; for 41 the event's
        // message is the code handed to the presenter's WeChat login.
        switch (event.getType()) {
            case 41: {
                String code = event.getMsg();
                presenter.weChatLogin(this, code);
                break;
            }
            case 17: {
                finish();
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        enableImmersionBar = false;
        super.onCreate(savedInstanceState);
        // Posts a type-18 MessageEvent on the default EventBus before this screen sets itself up.
        EventBus.getDefault().post(new MessageEvent(18, null));
        initData();
        initView();
        // Run once after the watchers are attached, because they fire only on later edits, so the
        // login button starts in the right state.
        checkInput();
    }

    private void initData() {
        presenter = new LoginPresenter(this, this);
        // The presenter's logout runs on every creation of this screen, before any login request
        // can be made.
        presenter.logout(this);
    }

    private void initView() {
        setStatusBarTrans();
        etPhoneNum.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });

        etVerifyCode.addTextChangedListener(new AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        });

        // Without LinkMovementMethod the ClickableSpans in the checkbox text would not receive
        // taps.
        cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder protocolSSB = new SpannableStringBuilder("登录即代表同意示例园《用户协议》与《隐私条款》");
        ClickableSpan protocol0ClickCS = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Runs the action configured under loginUser in the global button config, then
                // reports the click to analytics.
                GlobalButtonActionConfigManager.doAction(LoginActivity.this, GlobalButtonActionConfigManager.getConfigData().loginUser);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overridden without calling super, so the default underline is not applied and
                // only this colour is set.
                ds.setColor(getResources().getColor(R.color.color_E8374A));
            }
        };
        // Offsets count characters of the sentence above: index 10 is the first 《 and 16 is 与, so
        // with an exclusive end this link covers exactly 《用户协议》 at indices 10 to 15.
        protocolSSB.setSpan(protocol0ClickCS, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan protocol1ClickCS = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Works like the first link but runs the loginPrivacy action.
                GlobalButtonActionConfigManager.doAction(LoginActivity.this, GlobalButtonActionConfigManager.getConfigData().loginPrivacy);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_E8374A));
            }
        };
        // The second link runs from index 17, the second 《, to the end at length 23, covering
        // 《隐私条款》; changing the sentence means moving both offset pairs.
        protocolSSB.setSpan(protocol1ClickCS, 17, protocolSSB.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cbProtocol.setText(protocolSSB);
    }

    @OnClick(R.id.tvQuickLogin)
    void quickLogin() {
        // The result of the phone-number prefetch comes back in onPreGetPhoneNum.
        presenter.preGetPhoneNumInfo(this);
    }

    /**
     * Both fields are trimmed, so input of only spaces counts as empty and keeps the button
     * disabled.
     */
    private void checkInput() {
        String phoneNum = etPhoneNum.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(verifyCode)) {
            tvLogin.setBackgroundResource(R.drawable.shape_f0f0f0_bg_8r);
            tvLogin.setTextColor(getResources().getColor(R.color.color_8d));
            // An unclickable view stops the bound click handler from firing; login still re-checks
            // each field itself.
            tvLogin.setClickable(false);
        } else {
            tvLogin.setBackgroundResource(R.drawable.bg_btn_login);
            tvLogin.setTextColor(getResources().getColor(android.R.color.white));
            tvLogin.setClickable(true);
        }
    }

    @OnClick(R.id.llAreaCode)
    void selectAreaCode() {
        // The chosen value comes back through onSelectAreaCode.
        presenter.selectAreaCode(this, tvAreaCode.getText().toString());
    }

    @OnClick(R.id.tvGetVerifyCode)
    void getVerifyCode() {
        // The plus sign is stripped before sending, e.g. a label of "+86" is sent as "86"; the
        // area code itself is never checked for emptiness.
        String areaCode = tvAreaCode.getText().toString().replace("+", "");
        String phoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            return;
        }
        // On success the presenter calls onGetSmsVerifyCodeSuccess, which starts the resend
        // countdown, and on failure onGetSmsVerifyCodeFail.
        presenter.getSmsVerifyCode(this, areaCode, phoneNum);
    }

    @OnClick(R.id.tvLogin)
    void login() {
        // Checks run in the order agreement, phone, code, and each failure shows one toast and
        // returns, so only the first problem is reported.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast(this, "请先同意《用户协议》与《隐私条款》");
            return;
        }
        String areaCode = tvAreaCode.getText().toString().replace("+", "");
        String phoneNum = etPhoneNum.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请填写短信验证码!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result arrives in onLoginSuccess or onLoginFail.
        presenter.smsVerifyCodeLogin(this, areaCode, phoneNum, verifyCode);
    }

    @OnClick(R.id.ivLoginWeChat)
    void weChatLogin() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast(this, "请先同意《用户协议》与《隐私条款》");
            return;
        }
        // Only the agreement is checked here; the code from WeChat comes back later as a type-41
        // event handled in onMessage.
        presenter.wakeupWeChat();
    }

    @Override
    public void onLoginFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onLoginSuccess(UserBean userBean, LoginResp.Data data) {
        // Picks the next screen from the user's supplement flag, then finishes this one so Back
        // does not return to login.
        Intent intent = new Intent();
        //是否需要补充资料 1：是
        if (userBean.getIsSupplement() == 1) {
            //直接标记已完成新手引导页
            MaskGuideUtils.getInstance().setHasShowed("7");

            // When data is null the supplement path is still taken but no user info is saved.
            if (data != null) {
                ConfigStore.getInstance().saveUserInfo(data.getUserDTO());
            }
            intent.setClass(LoginActivity.this, ChooseCommunityActivity.class);
            intent.putExtra("showBack", false);
        } else {
            intent.setClass(LoginActivity.this, HomeActivity.class);
        }
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onWeChatNeedToRegister(WxLoginResp.DataBean.WxUserInfoDtoBean wxUserInfoDtoBean) {
        //微信账号未注册，跳转绑定手机号页面
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // The WeChat profile travels under the key wxUserInfoDto, which the binding screen must
        // read with the same key.
        intent.putExtra("wxUserInfoDto", wxUserInfoDtoBean);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetSmsVerifyCodeSuccess() {
        // Cancels a countdown left from an earlier request so two timers never write to the same
        // label.
        if (verifyCodeCountDownTimer != null) {
            verifyCodeCountDownTimer.cancel();
            verifyCodeCountDownTimer = null;
        }
        tvGetVerifyCode.setBackgroundResource(R.drawable.shape_999999_bg_8r);
        // Stays disabled until onFinish re-enables it, which locks resending for 60 seconds.
        tvGetVerifyCode.setClickable(false);
        verifyCodeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, e.g. 42500 ms shows as "42s重发".
                tvGetVerifyCode.setText(millisUntilFinished / 1000 + "s重发");
            }

            @Override
            public void onFinish() {
                tvGetVerifyCode.setText("获取验证码");
                tvGetVerifyCode.setBackgroundResource(R.drawable.bg_btn_login);
                tvGetVerifyCode.setClickable(true);
            }
        };
        verifyCodeCountDownTimer.start();

        // Focus and keyboard move to the code field so the received code can be typed at once.
        etVerifyCode.requestFocus();
        KeyBoardUtils.openKeybord(etVerifyCode, LoginActivity.this);
    }

    @Override
    public void onGetSmsVerifyCodeFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onSelectAreaCode(String areaCode) {
        // Shows the code as given; getVerifyCode and login strip the plus sign when reading it
        // back.
        tvAreaCode.setText(areaCode);
    }

    @Override
    public void onInvokeQuickLoginFail(String msg) {

    }

    @Override
    public void onQuickLoginFail(String msg) {

    }

    @Override
    public void onInvokeNormalLogin() {

    }

    @Override
    public void onBackPressInQuickLogin() {

    }

    @Override
    public void onPreGetPhoneNum(boolean isSuccess) {
        // Success hands off to the quick-login screen and closes this one; failure keeps the user
        // here with a toast.
        if (isSuccess) {
            QuickLoginActivity.startForTryToInvoke(this);
            finish();
        } else {
            ToastUtils.showToast(this, "获取手机号失败，请检查移动网络是否正常。");
        }
    }

    /**
     * 按下时若需要则收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of each gesture is checked, and the event always goes on to super so
        // views still receive the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideSoftKeyBoard(v, ev)) {
                KeyBoardUtils.closeKeybord(v, this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
