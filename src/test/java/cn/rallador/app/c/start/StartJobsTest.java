package cn.rallador.app.c.start;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.net.URI;

import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.run.AppTest;
import cn.rallador.app.c.utils.SPUtil;
import cn.rallador.app.c.view.activity.ChooseCommunityActivity;
import cn.rallador.app.c.view.activity.LoginActivity;
import cn.rallador.app.c.view.activity.QuickLoginActivity;
import cn.rallador.app.c.view.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowToast;

/** The splash, the consent, the guide, and the quick, SMS and WeChat logins, from the launcher. */
public class StartJobsTest extends AppTest {

    @Test
    public void app_splash_consentThenGuideThenLogin() {
        app.launch();
        // Accepting consent must store the agree flag and move on to the guide; the next three
        // assertions check both.
        app.click("tv_confirm");
        assertTrue(SPUtil.isAgree(context()));
        assertTrue(app.current() instanceof WelcomeActivity);
        // served compares request paths, so the full API path is given without a host.
        assertTrue(served("/times/micro-app-service/api/program/v1/c/other/app_show_list"));

        // the guide: the last page's image goes on to login and clears the first-start flag
        ViewPager pager = (ViewPager) app.find("vp_welcome");
        // Pages are zero-based, so a guide of 3 pages jumps to item 2; settle lets the page change
        // finish before its view is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        app.settle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        app.settle();
        // Finishing the guide clears the first-start flag, so the next launch does not show the
        // guide again.
        assertFalse(SPUtil.isFirst(context()));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void app_consent_refusedClosesTheApp() {
        app.launch();
        app.click("tv_cancel");
        // Refusing finishes the activity instead of opening the next screen, and the agree flag
        // stays false.
        assertTrue(app.current().isFinishing());
        assertFalse(SPUtil.isAgree(context()));
    }

    @Test
    public void login_sms_codeFromServerLogsIn() {
        loginBySms("13900000001");
        assertEquals("13900000001", ConfigStore.getInstance().getUserInfo().getPhone());
        // URI.getPath strips scheme and host from the login URL so it matches the paths recorded
        // by served.
        assertTrue(served(URI.create(NetResource.URL_LOGIN).getPath()));
        // a user with no community yet is asked to choose one
        assertTrue(app.current().getClass().getName(), app.current() instanceof ChooseCommunityActivity);
    }

    @Test
    public void login_quick_refusedOneKeyLoginFallsBackToSmsLogin() {
        pastFirstStart();
        app.launch();
        // the one-key sign-in stand-in cannot reach a carrier: the app opens its own login
        assertTrue(app.started.contains(QuickLoginActivity.class.getName()));
        assertTrue(app.screen(), app.current() instanceof LoginActivity);
        assertTrue(app.find("etPhoneNum").isShown());
    }

    @Test
    public void login_wechat_noWeChatAppIsTold() {
        pastFirstStart();
        app.launch();
        app.click("ivLoginWeChat");
        // The first tap, with the protocol box unticked, only shows the consent toast; ticking
        // cbProtocol lets the second tap reach the WeChat check.
        assertEquals("请先同意《用户协议》与《隐私条款》", ShadowToast.getTextOfLatestToast());
        app.click("cbProtocol");
        app.click("ivLoginWeChat");
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void user_profile_create_nameSentThenCommunityChoice() {
        loginBySms("13980000043");
        // nothing in the program opens it: started as after registering, for the signed-in phone
        android.content.Intent intent = new android.content.Intent(context(), cn.rallador.app.c.view.activity.CreateUserActivity.class);
        intent.putExtra("phone", "13980000043");
        app.start(intent);
        type("et_activity_create_nickname", "小肆叁");
        app.click("btn_activity_create_create");
        // The server's user map is keyed by phone, so the name typed on screen is read back from
        // the stored record.
        assertEquals("小肆叁", ((java.util.Map<?, ?>) standin.AppRoutes.map(server, "app.users").get("13980000043")).get("userName"));
        assertTrue(app.screen(), app.current() instanceof ChooseCommunityActivity);
    }

    @Test
    public void login_wechat_bindphone_refusedWeChatAccountIsTold() {
        pastFirstStart();
        // reached only after a WeChat sign-in (its stand-in refuses): started as LoginActivity.onWeChatNeedToRegister does
        cn.rallador.app.c.netresp.WxLoginResp.DataBean.WxUserInfoDtoBean wx = new cn.rallador.app.c.netresp.WxLoginResp.DataBean.WxUserInfoDtoBean();
        // Only openid and unionid are set on the WeChat user that BindPhoneActivity receives.
        wx.setOpenid("o13980000044");
        wx.setUnionid("u13980000044");
        android.content.Intent intent = new android.content.Intent(context(), cn.rallador.app.c.view.activity.BindPhoneActivity.class);
        intent.putExtra("wxUserInfoDto", wx);
        app.start(intent);
        type("et_login_phone", "13980000044");
        // Asking for a code first calls checkPhone; the refused answer shows a toast and keeps the
        // user on the bind screen.
        app.click("tv_login_verify_code");
        assertTrue(served("/times-bff/login/api-c/v1/wx/checkPhone"));
        assertEquals("微信登录不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof cn.rallador.app.c.view.activity.BindPhoneActivity);
    }
}
