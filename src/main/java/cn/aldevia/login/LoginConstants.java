/*
 * Shared string keys and account-type codes for the login module; the account codes match the
 * values accepted by LoginConfig.Builder.setAccountType.
 */
package cn.aldevia.login;

public interface LoginConstants {


    String KEY_ACCOUNT = "KEY_ACCOUNT";
    String KEY_LOGOUT_REASON = "KEY_LOGOUT_REASON";


    String LAYOUT_LOGIN = "LAYOUT_LOGIN";
    String LAYOUT_LOGIN_SMS = "LAYOUT_LOGIN_SMS";
    String LAYOUT_REGISTER = "LAYOUT_REGISTER";
    String LAYOUT_REGISTER_SUCCESS = "LAYOUT_REGISTER_SUCCESS";
    String LAYOUT_RESET_PWD = "LAYOUT_RESET_PWD";
    String LAYOUT_INIT_PASSWORD = "LAYOUT_INIT_PASSWORD";

    /**
     * 0x3 is the value documented in LoginConfig for accepting either phone or email.
     */
    int TYPE_ACCOUNT_PHONE = 0x1;
    int TYPE_ACCOUNT_EMAIL = 0x2;
    int TYPE_ACCOUNT_ANY = 0x3;
}
