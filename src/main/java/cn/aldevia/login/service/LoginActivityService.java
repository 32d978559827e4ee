/*
 * Builds the Intent that opens the login fragment inside the fragment launcher activity. It also
 * keeps one caller-supplied Intent in this instance, which the creation methods never read.
 */
package cn.aldevia.login.service;

import android.content.Intent;
import android.text.TextUtils;

import cn.aldevia.base.fragment.FragmentLauncherActivity;
import cn.aldevia.component.base.ILoginActivityService;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.view.LoginNewFragment;
import cn.aldevia.sdk.v5.listener.XLinkUserListener;

public class LoginActivityService implements ILoginActivityService {

    private Intent loginToIntent;

    @Override
    public Intent createTargetIntent() {
        return createTargetIntent(null, null);
    }

    @Override
    public Intent createTargetIntent(String account, String logoutReasonName) {
        // A null or empty name leaves the reason null. Any other name must match an enum constant
        // exactly, or valueOf throws IllegalArgumentException.
        XLinkUserListener.LogoutReason reason = null;
        if (!TextUtils.isEmpty(logoutReasonName)) {
            reason = XLinkUserListener.LogoutReason.valueOf(logoutReasonName);
        }
        return FragmentLauncherActivity.buildIntent(LoginApplication.getInstance().getApplication(), LoginNewFragment.newInstance(account, reason));
    }

    @Override
    public Intent getLoginToIntent() {
        return loginToIntent;
    }

    @Override
    public void setLoginToIntent(Intent intent) {
        this.loginToIntent = intent;
    }

}
