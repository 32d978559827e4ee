/*
 * Customizes the inherited account login screen rather than building its own. In onCreate, after
 * the parent sets up the screen, it optionally locks portrait, hides the app bar, makes the system
 * bars transparent and wires the register, back, next-step and third-party sign-in controls. It
 * then restyles the inherited input rows. attachBaseContext and onResume pass the activity to the
 * login UI helper, so that helper sees the activity from creation until each resume.
 */
package com.aliyun.iot.aep.oa.page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.openaccount.OauthService;
import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.alibaba.sdk.android.openaccount.ui.ui.LoginActivity;
import com.aliyun.iot.aep.oa.OAUIInitHelper;
import com.aliyun.iot.aep.sdk.login.oa.ui.OAUiHelper;
import com.aliyun.iot.aep.sdk.login.oa.ui.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 继承OpenAccount中的登录页面，调整其界面
 */
public class OALoginActivity extends LoginActivity{
    private int requestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class never sets a layout, so every findViewById below depends on the views the
        // parent's onCreate has already created; these steps must stay after super.
        super.onCreate(savedInstanceState);

        // add some customized logic at here
        // if portrait enabled
        if(OAUIInitHelper.DISABLE_SCREEN_LANDSCAPE){
            // Runs only when the global landscape switch is on; otherwise the screen keeps its
            // declared orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.findViewById(R.id.aliuser_appbar).setVisibility(View.GONE);

        TRANSPARENT();
        //绑定注册按钮的功能
        findViewById(R.id.button_account_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenAccountUIService openAccountUIService = OpenAccountSDK.getService(OpenAccountUIService.class);
                // Opens registration on OARegisterActivity and reuses the parent's register-login
                // callback, so a successful registration is handled the same way as in the parent
                // screen.
                openAccountUIService.showRegister(OALoginActivity.this,
                        OARegisterActivity.class, getRegisterLoginCallback());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //绑定返回按钮的功能
        findViewById(R.id.imageview_account_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen; no result is set for the caller.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Gives the inherited input watcher the button it must enable or disable.
        getNextStepButtonWatcher().setNextStepButton((Button) findViewById(R.id.next));
        updateOriginalOAView();

        findViewById(R.id.oauth_login_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OauthService service = OpenAccountSDK.getService(OauthService.class);
                try {
                    // The sign-in result only shows a toast; the session is not stored or used
                    // here. An exception thrown by the call is printed and swallowed, so the click
                    // is still tracked.
                    service.oauth(OALoginActivity.this, 13, new LoginCallback() {
                        @Override
                        public void onSuccess(OpenAccountSession session) {
                            Toast.makeText(getApplicationContext(), "oauth 成功 link = ", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Toast.makeText(getApplicationContext(), "oauth 失败 code = " + code + " message = " + msg, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before the parent attaches it, so the wrapper's resources apply
        // to the whole activity.
        super.attachBaseContext(OAUiHelper.wrapContext(newBase));
    }



    @Override
    protected void onResume() {
        super.onResume();
        OAUiHelper.notifyResumed(this);
    }

    private void updateOriginalOAView(){

        //屏蔽密码输入框，左侧icon
        LinearLayout nickNameLayout = findViewById(R.id.password);
        // Each child lookup is null-checked, because the inherited row may not contain that view.
        View nickNameLeftIcon = nickNameLayout.findViewById(R.id.left_icon);
        if(nickNameLeftIcon != null)
            nickNameLeftIcon.setVisibility(View.GONE);

        //修改密码输入框的字体大小和颜色
        EditText nickNameEdt = nickNameLayout.findViewById(R.id.input);
        if(nickNameEdt != null){
            // Clears the hint and sets 18 dp black text, matching the login id row below.
            nickNameEdt.setHint("");
            nickNameEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            nickNameEdt.setTextColor(Color.BLACK);
        }
        View passwordViewHide = nickNameLayout.findViewById(R.id.open_eye);
        if (passwordViewHide != null) {
            passwordViewHide.setVisibility(View.GONE);
        }
        //屏蔽手机号左侧icon
        LinearLayout loginIdLayout = findViewById(R.id.login_id);
        String chosenAreaCode = getIntent().getStringExtra("countryNum");
        // The countryNum extra is shown only when it is non-empty and all digits. For example,
        // "86" replaces the shown code, while "+86" or a missing extra leaves it unchanged.
        if(!TextUtils.isEmpty(chosenAreaCode) && isNumeric(chosenAreaCode)) {
            TextView tv = findViewById(R.id.edt_chosed_country_num);
            if (tv != null) {
                tv.setText(chosenAreaCode);
            }
        }
        View loginLeftIcon = loginIdLayout.findViewById(R.id.left_icon);
        if(loginLeftIcon != null)
            loginLeftIcon.setVisibility(View.GONE);

        EditText loginIdEdt = loginIdLayout.findViewById(R.id.input);
        if(loginIdEdt != null){
            loginIdEdt.setHint("");
            loginIdEdt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            loginIdEdt.setTextColor(Color.BLACK);
        }

        // 更改历史下拉按钮的大小
        findViewById(R.id.button_account_register).post(new Runnable() {
            @Override
            public void run() {
                // Runs later, when the posted task runs on the UI thread after onCreate, when the
                // button already has layout params to resize.
                Button button = findViewById(R.id.open_history);
                if(button != null){
                    ViewGroup.LayoutParams lps = button.getLayoutParams();
                    // On a density of 3, this gives a width of 60 px and 12 px of side padding.
                    int w = convertDp2Px(20);
                    lps.width = w;
                    button.setPadding(convertDp2Px(4f), 0, convertDp2Px(4f),0);
                    button.setLayoutParams(lps);
                }
            }
        });



    }


    /**
     * 判断一个字符串是否为全数字的字符串
     */
    private boolean isNumeric(String str) {

        // Scans from the last character to the first. An empty string skips the loop and returns
        // true, which is why the caller checks for empty first.
        int i = str.length();

        while (--i >= 0) {
            int chr = str.charAt(i);
            // 48 to 57 are the ASCII digits '0' to '9', so signs, spaces and non-ASCII digits all
            // fail.
            if (chr < 48 || chr > 57)
                return false;
        }

        return true;
    }

    protected final void TRANSPARENT() {
        // Below API 21 this does nothing. Above it, the translucent flags are cleared so the
        // transparent bar colors take effect, and the layout flags let content draw behind both
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing and leaves all results to the parent.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * dp转化为px
     */
    public int convertDp2Px(float dp) {
        DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        // The cast truncates. For example, 20 dp at density 1.33 is 26.6, which returns 26.
        return (int) px;
    }
}
