/*
 * Hosts a home-page fragment supplied by a component service and logs the user out when Back is
 * pressed. onCreate loads the layout and looks up the fragment service. It adds the fragment to
 * the container if one comes back, then builds the user presenter around the inner view. onKeyDown
 * reaches that presenter, so the presenter must be set in onCreate first. Only the logout callback
 * of the inner view does anything, and it just logs the result.
 */
package cn.rallador.app.c.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.rallador.app.c.R;
import cn.aldevia.base.contract.Result;
import cn.aldevia.component.ComponentServiceFactory;
import cn.aldevia.component.base.IFragmentService;
import cn.aldevia.component.base.ISmartHomePageFragmentService;
import cn.aldevia.homekit.contract.HKIUserContract;
import cn.aldevia.homekit.impls.HKUserPresenterImpl;
import cn.aldevia.user.UserInfo;

import com.tencent.mm.opensdk.utils.Log;

public class DemoHomeActivity extends DemoActivity {

    HKIUserContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_home);

        // If no service is registered or it returns no fragment, the container stays empty and the
        // screen still opens; commitAllowingStateLoss keeps the add from throwing if the state has
        // already been saved.
        IFragmentService componentService = ComponentServiceFactory.getInstance().getComponentService(ISmartHomePageFragmentService.class);
        if (componentService != null) {
            Fragment fragment = componentService.getFragment("");
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, fragment).commitAllowingStateLoss();
            }
        }

        presenter = new HKUserPresenterImpl(this, new DemoHomeView());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logout is requested here but not awaited; the call still falls through to super, so
        // default Back handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //注销登录
            presenter.logoutAccount();
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the presenter's results; the login callbacks are left empty because this screen
     * only starts a logout.
     */
    private class DemoHomeView implements HKIUserContract.View {

        @Override
        public void loginThirdPartyOpenIdWithSignatureResult(Result<UserInfo> result) {
        }

        @Override
        public void loginWithAuthorizedResult(Result<UserInfo> result) {
        }

        @Override
        public void loginAccountResult(Result<UserInfo> result) {
        }

        @Override
        public void logoutAccountResult(Result<Boolean> result) {
            Log.i("DemoHomeActivity","登出："+result.result);
        }
    }

}
