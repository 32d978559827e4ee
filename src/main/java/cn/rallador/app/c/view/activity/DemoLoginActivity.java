/*
 * Logs in with the phone number and token held in ConfigStore as soon as the screen opens, with a
 * loading indicator shown. onCreate shows the loading state, builds the presenter around the inner
 * view, then calls thirdLogin. The presenter must exist before that call. The inner view handles
 * the result: on success it publishes the user info and opens the next screen, closing this one;
 * on failure it shows the returned message.
 */
package cn.rallador.app.c.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.rallador.app.c.R;
import cn.rallador.app.c.manager.ConfigStore;
import cn.aldevia.base.contract.Result;
import cn.aldevia.base.utils.JSONHelper;
import cn.aldevia.homekit.contract.HKIUserContract;
import cn.aldevia.homekit.impls.HKUserPresenterImpl;
import cn.aldevia.user.UserInfo;

import com.privonia.modules.engine.utils.ToastUtils;

public class DemoLoginActivity extends DemoActivity {

    HKIUserContract.Presenter presenter;
    Button btnLogin;
    EditText etPhone, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_login);

        showLoading();

        // Must come before thirdLogin, which calls the presenter straight away.
        presenter = new HKUserPresenterImpl(this, new LoginView());

        thirdLogin();
    }

    private void thirdLogin() {
        String phone = ConfigStore.getInstance().getUserInfo().getPhone();

        String token = ConfigStore.getInstance().getTokenBean().getToken();
        // TextUtils.isEmpty is true for null or empty text, so a missing phone or token ends the
        // screen with a toast and sends no login request.
        if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(token)){
            ToastUtils.showNormalLongToast("手机号或token为空");
            finish();
            return;
        }
        presenter.loginThirdPartyOpenIdWithSignature(phone, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class LoginView implements HKIUserContract.View {

        @Override
        public void loginThirdPartyOpenIdWithSignatureResult(Result<UserInfo> result) {
            hideLoading();
            if (result.isSuccess()) {
                //第三方登录
                UserInfo.notifyUserInfoChanged(JSONHelper.toJson(result.result), null);
                startActivity(new Intent(DemoLoginActivity.this, DemoMainActivity.class));
                // Finishing removes the login screen so Back from the next screen does not return
                // here.
                finish();
            } else {
                showTipMsg(result.msg);
            }
        }

        @Override
        public void loginWithAuthorizedResult(Result<UserInfo> result) {

        }

        @Override
        public void loginAccountResult(Result<UserInfo> result) {
            hideLoading();
            if (result.isSuccess()) {
                // An account login leads to DemoHomeActivity, while the third-party path above
                // leads to DemoMainActivity.
                startActivity(new Intent(DemoLoginActivity.this, DemoHomeActivity.class));
                finish();
            } else {
                showTipMsg(result.msg);
            }
        }

        @Override
        public void logoutAccountResult(Result<Boolean> result) {

        }
    }

}
