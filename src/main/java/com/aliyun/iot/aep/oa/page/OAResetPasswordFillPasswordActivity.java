/*
 * Restyles the base library's reset-password screen where the user enters a new password. After
 * the base onCreate builds the screen, onCreate may lock the screen to portrait, hides the app bar
 * and makes the system bars transparent with content laid out behind them. It also makes the back
 * image finish the activity and restyles the password field. The base context is wrapped through
 * OAUiHelper before the activity uses it, and each resume is reported to OAUiHelper.
 */
package com.aliyun.iot.aep.oa.page;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.openaccount.ui.ui.ResetPasswordFillPasswordActivity;
import com.aliyun.iot.aep.oa.OAUIInitHelper;
import com.aliyun.iot.aep.sdk.login.oa.ui.R;
import com.aliyun.iot.aep.sdk.login.oa.ui.OAUiHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class OAResetPasswordFillPasswordActivity extends ResetPasswordFillPasswordActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay first because the lookups below need the layout that the base class sets up.
        // findViewById returns null for a missing view, and the setVisibility and
        // setOnClickListener calls on those results would then throw.
        super.onCreate(savedInstanceState);
        // A global switch; when it is false the screen follows the device orientation.
        if (OAUIInitHelper.DISABLE_SCREEN_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        findViewById(R.id.aliuser_appbar).setVisibility(View.GONE);
        TRANSPARENT();
        findViewById(R.id.imageview_account_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Reports the click for analytics after the screen has been asked to close.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        updateOriginalOAView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the activity's resources and configuration come from the
        // wrapped context.
        super.attachBaseContext(OAUiHelper.wrapContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        OAUiHelper.onActivityResume(this);
    }
    /**
     * 更新原版OA中的密码框
     */
    private void updateOriginalOAView() {
        // The outer box must exist in the layout, but the icon and input inside it are optional,
        // so only they are null-checked.
        LinearLayout llPasswordInputBox = findViewById(R.id.password_input_box);
        View iconView = llPasswordInputBox.findViewById(R.id.left_icon);
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
        EditText passwordEditText = llPasswordInputBox.findViewById(R.id.input);
        if (passwordEditText != null) {
            passwordEditText.setHint("");
            // Eighteen density-independent pixels, so the size follows screen density but ignores
            // the user's font-scale setting.
            passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            passwordEditText.setTextColor(Color.BLACK);
        }
    }

    protected final void TRANSPARENT() {
        // Below API 21 the window is left unchanged, since the bar colour methods do not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flags must be cleared, otherwise they take precedence over the
            // colours set below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // setStatusBarColor and setNavigationBarColor have no effect unless the window draws
            // the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
