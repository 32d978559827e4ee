/*
 * Launch screen that waits half a second after creation and then decides where the app goes next.
 * onCreate writes app identity values and bill URLs into shared preferences, requests the global
 * button configs and sets the base URL. The delayed check() shows a consent dialog if the user has
 * not yet agreed. next() then routes to the welcome guide on first run, or to quick login when no
 * user is stored. For a stored user it logs the login and goes either to the home screen or
 * through the ad config lookup. Every path ends by finishing this activity, either directly or in
 * the ad callback.
 */
package cn.rallador.app.c.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.rallador.app.c.R;
import cn.rallador.app.c.manager.AdManager;
import cn.rallador.app.c.manager.AppInfoManager;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.manager.GlobalButtonActionConfigManager;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.AdConfigResp;
import cn.rallador.app.c.utils.SPUtil;
import cn.rallador.app.c.view.wdget.LoginDialog;

import com.privonia.modules.engine.utils.DeviceUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;
import com.privonia.modules.loaded.util.SharePreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Preference keys written on every launch in onCreate, together with the bill URL keys below.
     */
    private static final String SP_KEY_APP_CODE = "LLBAppCode";
    private static final String SP_KEY_APP_VERSION = "LLBAppVersion";
    private static final String SP_KEY_APP_PLATFORM = "LLBPlatform";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Handler uses the main thread's looper, so check() runs on the UI thread 500 ms
        // later. By then the config request and preference writes below have already been started.
        new Handler().postDelayed(this::check, 500);
        GlobalButtonActionConfigManager.getInstance().requestConfigs();

        SharePreferenceUtils.put(SplashActivity.this, true, SP_KEY_APP_CODE, "app-c");
        SharePreferenceUtils.put(SplashActivity.this, true, SP_KEY_APP_VERSION, "1.1.22");
        SharePreferenceUtils.put(SplashActivity.this, true, SP_KEY_APP_PLATFORM, "android");
        SharePreferenceUtils.put(SplashActivity.this, true, "bill_base_url", NetResource.BASE_BILL_URL);
        SharePreferenceUtils.put(SplashActivity.this, true, "bill_pay_b_url", NetResource.BASE_PAY_B_URL);
        SharePreferenceUtils.put(SplashActivity.this, true, "bill_pay_c_url", NetResource.BASE_PAY_C_URL);
        AppInfoManager.updateBaseUrl(NetResource.BASE_URL);
    }

    private void check() {
        // Until the user has agreed, the dialog holds up routing. Cancelling closes the splash
        // without opening anything. Confirming stores the agreement, so later launches go straight
        // to next().
        if (!SPUtil.isAgree(this)) {
            LoginDialog loginDialog = new LoginDialog(SplashActivity.this);
            loginDialog.setClickCallback(new LoginDialog.ClickCallback() {
                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onConfirm() {
                    SPUtil.setAgree(getApplicationContext(), true);
                    next();
                }
            });
            loginDialog.show();
        } else {
            next();
        }
    }

    private void next() {
        // A missing network only shows a toast; routing carries on regardless.
        if (!DeviceUtils.isNetworkConnected()) {
            ToastUtils.showNormalShortToast("请检查移动网络是否正常");
        }
        // First launch goes to the welcome guide, whose exit clears the first-run flag.
        if (SPUtil.isFirst(SplashActivity.this)) {
            Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
            startActivity(intent);
        } else {
            // A stored user with a positive id counts as logged in. A null user, or an id of 0 or
            // less, falls through to quick login.
            if (ConfigStore.getInstance().getUserInfo() != null && ConfigStore.getInstance().getUserInfo().getId() > 0) {
                loginLog("app_c", ConfigStore.getInstance().getSpLoginType(), String.valueOf(ConfigStore.getInstance().getUserInfo().getId()), ConfigStore.getInstance().getUserInfo().getPhone());
                // When started with extras that carry a message_id, the ad step is skipped and all
                // the extras are forwarded to the home screen.
                if (getIntent().getExtras() != null && getIntent().getExtras().getString("message_id") != null) {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    intent.putExtras(getIntent().getExtras());
                    startActivity(intent);
                } else {
                    // the ad callback finishes this activity itself
                    getAdConfig(1, ConfigStore.getInstance().getCurrentProject() != null ? ConfigStore.getInstance().getCurrentProject().getProjectId() : null);
                    // Returning here keeps the shared finish() below from running before the ad
                    // lookup answers.
                    return;
                }
            } else {
                QuickLoginActivity.start(SplashActivity.this);
            }
        }
        // Every branch except the ad lookup reaches this line, so the splash leaves the back stack
        // once the next screen has been started.
        finish();
    }

    /**
     * next() always passes 1 for project; projectId is null when no current project is stored.
     */
    private void getAdConfig(long project, String projectId) {
        AdManager.getAdConfig(project, projectId, new AdManager.AdCallback() {
            @Override
            public void onAdCallback(boolean success, AdConfigResp config) {
                // The ad screen opens only when the call succeeds, the code is 200 and the data
                // list is non-empty. Any failure, any other code, or empty data goes to the home
                // screen; for example, success with code 200 and an empty list still lands on
                // HomeActivity.
                if (success) {
                    if (config.getCode() == 200) {
                        if (config.getData() == null || config.getData().isEmpty()) {
                            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, AdActivity.class));
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * 上传登录log
     *
     * @param clientId
     * @param grantType
     * @param userId
     * @param phone
     */
    public void loginLog(String clientId, String grantType, String userId, String phone) {
        // Sends two GET requests with a null callback, so nothing here reacts to their results.
        // The first carries client id, grant type and user id; the second carries the phone.
        XEngineNetRESTImpl request = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        Map<String, String> path = new HashMap<String, String>();

        path.put("clientId", clientId);
        path.put("grantType", grantType);
        path.put("userId", userId);
        request.get(NetResource.URL_LOGIN_LOG_ADD, NetResource.getCommonHeader(new HashMap<>()), path, null);

        // The same map is cleared and refilled so that the second request is built with only the
        // phone entry.
        path.clear();
        path.put("phone", phone);
        request.get(NetResource.URL_PHONE_UPDATE, NetResource.getCommonHeader(new HashMap<>()), path, null);
    }

}
