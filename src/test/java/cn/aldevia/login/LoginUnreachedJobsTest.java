package cn.aldevia.login;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Map;

import cn.aldevia.login.model.LoginWay;
import cn.aldevia.login.view.LoginWithVerifyActivity;
import cn.aldevia.message.UserMsgAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Screens nothing in the program reaches (the register success page, the first-password page, and the OpenAccount login and
 * reset-password screens that the vendor SDK opens) or reaches only from the login pages (third-party login), started as a caller would.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login_initpwd (it logs in by SMS on the app) first
public class LoginUnreachedJobsTest extends UserMsgAppTest {
    @Test
    public void login_thirdparty_weChatWithoutTheAppIsRefused() {
        openSmartHome("13940000207");
        app.start(LoginWithVerifyActivity.buildIntent(app.current(), ""));
        assertTrue(LoginApplication.getLoginConfig().getLoginWayProvider()
                .handleConfigItem(app.current(), null, new LoginWay("PLATFORM_WECHAT", 0, "微信")));
        app.settle();
        assertTrue(app.screen(), app.screen().contains("想要打开“微信”"));
        tapDialogButton("打开");
        assertTrue(app.screen(), app.screen().contains("您还没有安装微信"));
    }

    /** The module's older login screens, superseded by LoginNewFragment, open on the module's page (its config adapter's layout). */
    @Test
    public void login_legacy_olderLoginScreensOpenOnThePage() {
        openSmartHome("13940000215");
        app.start(cn.aldevia.login.view.NewLoginActivity.buildIntent(app.current(), "13940000215", null));
        assertTrue(app.screen(), app.current() instanceof cn.aldevia.login.view.NewLoginActivity
                && app.screen().contains("139 4000 0215") && app.screen().contains("忘记密码"));
        app.start(cn.aldevia.base.fragment.FragmentLauncherActivity.buildIntent(app.current(), cn.aldevia.login.view.LoginFragment.newInstance("13940000215", null)));
        assertTrue(app.screen(), app.screen().contains("139 4000 0215") && app.screen().contains("忘记密码"));
    }

    @Test
    public void login_register_success_skipGoesToLogin() {
        openSmartHome("13940000210");
        app.start(new android.content.Intent(app.current(), cn.aldevia.login.view.RegisterSuccessActivity.class));
        app.click("tv_skip");
        assertTrue(app.screen(), onLoginPage());
    }

    @Test
    public void login_initpwd_setsFirstPassword() {
        String phone = "13940000211";
        openSmartHome(phone);
        int uid = cloudUid(phone);
        String token = null;
        for (Map.Entry<String, Integer> t : cloud().tokens.entrySet()) if (t.getValue() == uid) token = t.getKey();
        app.start(cn.aldevia.login.view.InitPasswordActivity.buildIntent(app.current(), phone, uid, token, "", ""));
        type("et_password", "init1234");
        app.click("btn_submit");
        assertEquals("init1234", cloud().users.get(uid).get("password"));
        assertTrue(app.screen(), onLoginPage());
    }

    @Test
    public void oa_login_screen_reskinnedAndRegisterRefused() {
        openSmartHome("13940000212");
        app.start(new android.content.Intent(app.current(), com.aliyun.iot.aep.oa.page.OALoginActivity.class).putExtra("countryNum", "852"));
        String screen = app.screen();
        assertTrue(screen, app.current() instanceof com.aliyun.iot.aep.oa.page.OALoginActivity);
        // the vendor app bar is hidden, the row icons are gone, the chosen area code is shown
        assertTrue(screen, !screen.contains("#aliuser_appbar") && !screen.contains("#left_icon") && screen.contains("#edt_chosed_country_num \"852\""));
        // the OpenAccount stand-in refuses registration: no register page, the user stays
        app.click("button_account_register");
        assertTrue(app.screen(), app.current() instanceof com.aliyun.iot.aep.oa.page.OALoginActivity);
        app.click("imageview_account_back");
        assertTrue(app.screen(), !(app.current() instanceof com.aliyun.iot.aep.oa.page.OALoginActivity));
    }

    @Test
    public void oa_reset_pwd_screen_reskinnedAndBackCloses() {
        openSmartHome("13940000213");
        app.start(new android.content.Intent(app.current(), com.aliyun.iot.aep.oa.page.OAResetPasswordFillPasswordActivity.class));
        String screen = app.screen();
        assertTrue(screen, !screen.contains("#aliuser_appbar") && !screen.contains("#left_icon") && screen.contains("#input"));
        app.click("imageview_account_back");
        assertTrue(app.screen(), !(app.current() instanceof com.aliyun.iot.aep.oa.page.OAResetPasswordFillPasswordActivity));
    }
}
