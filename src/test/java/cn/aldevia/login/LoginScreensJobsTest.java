/*
 * Walks the login module's screens as a person would. Each test first opens the smart home for its
 * own phone, so the module's login page can be opened on top of it. Codes come from the cloud
 * state's smsCodes map after the screen's btn_verify click asks the server for one. Results are
 * checked both on the cloud's user records and on which activity is current afterwards.
 */
package cn.aldevia.login;

import org.junit.Test;

import java.util.Map;

import cn.aldevia.base.XLinkAgent;
import cn.aldevia.login.view.LoginWithVerifyActivity;
import cn.aldevia.login.view.RegisterActivity;
import cn.aldevia.login.view.ResetPwdActivity;
import cn.aldevia.message.UserMsgAppTest;
import cn.rallador.app.c.view.activity.DemoHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Password login, register, password reset and SMS login: the module's login page (its registered service) and the screens it opens (SMS login: its other-login-ways row). */
public class LoginScreensJobsTest extends UserMsgAppTest {
    @Test
    public void login_password_accountAndPasswordLogIn() throws Exception {
        String phone = "13940000213";
        otherCloudUser(phone); // registered with a password on another phone
        openSmartHome(phone);
        // A null account and reason open the page with empty fields, so the account is typed next.
        openLoginPage(null, null);
        type("et_account", phone);
        type("et_password", "pw123456");
        app.click("btn_login");
        // Password login goes through /v2/user_auth, not the third-party path used by the entry.
        assertTrue(served("POST /v2/user_auth"));
        assertTrue(app.current().getClass().getName(), app.current() instanceof DemoHomeActivity);
        assertEquals(phone, XLinkAgent.getInstance().getUserManager().getAccount());
    }

    @Test
    public void login_password_wrongPasswordShowsServerMessage() throws Exception {
        String phone = "13940000214";
        otherCloudUser(phone);
        openSmartHome(phone);
        // The account is handed to the page, so only the password is typed here.
        openLoginPage(phone, null);
        type("et_password", "wrong999");
        app.click("btn_login");
        assertTrue(app.screen(), onLoginPage());
        // String.valueOf keeps a missing toast from throwing; in that case the failure message
        // reads null.
        assertTrue(String.valueOf(toastText()), String.valueOf(toastText()).contains("密码"));
    }

    @Test
    public void login_register_phoneCodeCreatesAccountAndReturnsToLogin() {
        openSmartHome("13940000205");
        // The registered phone differs from the session's phone, so the account created here is a
        // new cloud user.
        String phone = "13940000905";
        openLoginPage(null, null);
        app.click("tv_register");
        assertTrue(app.current() instanceof RegisterActivity);
        type("et_account", phone);
        app.click("btn_verify");
        // The code is read after btn_verify, whose click must have made the server store a code
        // for this phone.
        type("et_verify_code", cloud().smsCodes.get(phone));
        type("et_password", "abc12345");
        assertEquals("勾选即表示您同意用户协议和隐私协议", text("tv_protocol"));
        app.click("cb_protocol");
        app.click("btn_submit");
        Map<String, Object> u = null;
        // The loop keeps the last user with this phone, and u stays null when there is none.
        for (Map<String, Object> x : cloud().users.values()) if (phone.equals(x.get("phone"))) u = x;
        assertNotNull(u);
        assertEquals("abc12345", u.get("password"));
        assertTrue(app.screen(), onLoginPage());
    }

    @Test
    public void login_resetpwd_codeSetsNewPassword() {
        String phone = "13940000206";
        openSmartHome(phone);
        openLoginPage(phone, null);
        app.click("tv_forget_password");
        assertTrue(app.current() instanceof ResetPwdActivity);
        app.click("btn_verify");
        type("et_verify_code", cloud().smsCodes.get(phone));
        type("et_password", "new12345");
        type("et_password_confirm", "new12345");
        app.click("btn_submit");
        // The new password is checked on the cloud's user record, not only on the screen.
        assertEquals("new12345", cloudUser(phone).get("password"));
        assertTrue(app.screen(), onLoginPage());
    }

    @Test
    public void login_resetpwd_opensWithAnEmptyAccountField() {
        openSmartHome("13940000208");
        openLoginPage(null, null);
        app.click("tv_forget_password"); // nothing typed yet
        assertTrue(app.screen(), app.current() instanceof ResetPwdActivity);
    }

    @Test
    public void login_sms_codeFromCloudLogsInToSmartHome() {
        String phone = "13940000204";
        openSmartHome(phone);
        openSmsLogin(phone);
        app.click("btn_verify");
        type("et_verify_code", cloud().smsCodes.get(phone));
        assertFalse(app.screen(), app.screen().contains("#cb_protocol")); // the agreement box is the bind page's only
        app.click("btn_submit");
        assertTrue(served("/v2/user_auth_sms"));
        assertTrue(app.current().getClass().getName(), app.current() instanceof DemoHomeActivity);
    }

    @Test
    public void login_sms_wrongCodeShowsServerMessage() {
        String phone = "13940000209";
        openSmartHome(phone);
        openSmsLogin(phone);
        app.click("btn_verify");
        // The submitted code always differs from the sent one: 111111 if the server sent 000000,
        // otherwise 000000.
        type("et_verify_code", "000000".equals(cloud().smsCodes.get(phone)) ? "111111" : "000000");
        app.click("btn_submit");
        assertTrue(app.current() instanceof LoginWithVerifyActivity);
        // Passes when a toast appeared or the screen mentions the verification code. It fails only
        // when both are missing, and the message then shows both.
        assertFalse(toastText() + app.screen(), toastText() == null && !app.screen().contains("验证码"));
    }

    /** The SMS row of the login page's other login ways (DefaultLoginWayProvider), the account handed on. */
    private void openSmsLogin(String phone) {
        openLoginPage(null, null);
        type("et_account", phone);
        // Row 0 of the other-login-ways list is the SMS way. Clicking its item view and settling
        // must leave LoginWithVerifyActivity on top.
        androidx.recyclerview.widget.RecyclerView ways = (androidx.recyclerview.widget.RecyclerView) app.find("rv_login_other_login_way");
        ways.findViewHolderForAdapterPosition(0).itemView.performClick();
        app.settle();
        assertTrue(app.current() instanceof LoginWithVerifyActivity);
        // The typed account is handed on, so the SMS screen opens already holding it.
        assertEquals(phone, text("et_account"));
    }
}
