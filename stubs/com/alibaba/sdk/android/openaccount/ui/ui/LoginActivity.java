// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): the vendor sign-in page base; there is no
// vendor page, so it is a plain activity whose sign-in reports failure (see OpenAccountSDK). It lays out the views its
// subclasses look up (app bar, back, account and password rows, next, register and OAuth buttons), built in code.
package com.alibaba.sdk.android.openaccount.ui.ui;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.aliyun.iot.aep.sdk.login.oa.ui.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginActivity extends Activity {

    public static class NextStepButtonWatcher {
        private Button nextStepButton;

        public void setNextStepButton(Button button) {
            this.nextStepButton = button;
        }
    }

    private final NextStepButtonWatcher nextStepButtonWatcher = new NextStepButtonWatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = page(this, "登录");
        LinearLayout loginId = row(this, R.id.login_id, "手机号", false);
        TextView country = new TextView(this);
        country.setId(R.id.edt_chosed_country_num);
        country.setText("86");
        loginId.addView(country, 0);
        loginId.addView(button(this, R.id.open_history, "▼"));
        page.addView(loginId);
        LinearLayout password = row(this, R.id.password, "密码", true);
        ImageView eye = new ImageView(this);
        eye.setId(R.id.open_eye);
        eye.setImageResource(android.R.drawable.ic_menu_view);
        password.addView(eye);
        page.addView(password);
        page.addView(button(this, R.id.next, "登录"));
        page.addView(button(this, R.id.button_account_register, "注册"));
        page.addView(button(this, R.id.oauth_login_facebook, "Facebook"));
        setContentView(page);
    }

    protected NextStepButtonWatcher getNextStepButtonWatcher() {
        return nextStepButtonWatcher;
    }

    protected LoginCallback getRegisterLoginCallback() {
        return new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession session) {
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
    }

    /** A page: the app bar with its title, then the back control below it. */
    static LinearLayout page(Activity a, String title) {
        LinearLayout page = new LinearLayout(a);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView appbar = new TextView(a);
        appbar.setId(R.id.aliuser_appbar);
        appbar.setText(title);
        page.addView(appbar);
        ImageView back = new ImageView(a);
        back.setId(R.id.imageview_account_back);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setContentDescription("返回");
        page.addView(back);
        return page;
    }

    /** An input row: its icon and its text field. */
    static LinearLayout row(Activity a, int id, String hint, boolean password) {
        LinearLayout row = new LinearLayout(a);
        row.setId(id);
        ImageView icon = new ImageView(a);
        icon.setId(R.id.left_icon);
        icon.setImageResource(password ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_menu_call);
        row.addView(icon);
        EditText input = new EditText(a);
        input.setId(R.id.input);
        input.setHint(hint);
        if (password) input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static Button button(Activity a, int id, String text) {
        Button b = new Button(a);
        b.setId(id);
        b.setText(text);
        return b;
    }
}
