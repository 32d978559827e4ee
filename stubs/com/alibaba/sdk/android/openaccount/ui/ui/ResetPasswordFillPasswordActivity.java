// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): the vendor reset-password page base (a plain
// activity). It lays out the views its subclasses look up (app bar, back, the new password's row), built in code.
package com.alibaba.sdk.android.openaccount.ui.ui;

import com.aliyun.iot.aep.sdk.login.oa.ui.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class ResetPasswordFillPasswordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = LoginActivity.page(this, "设置新密码");
        page.addView(LoginActivity.row(this, R.id.password_input_box, "新密码", true));
        setContentView(page);
    }
}
