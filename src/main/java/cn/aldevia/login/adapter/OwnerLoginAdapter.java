/*
 * Resolves configuration key strings to the owner app's login, register, SMS-login,
 * initial-password and reset-password layouts. Two switches do the lookup: the first turns the key
 * into an index and the second turns the index into a layout id.
 */
package cn.aldevia.login.adapter;

import cn.aldevia.base.BaseConfigAdapter;
import cn.aldevia.login.R;
import cn.aldevia.login.contract.LoginAdapterContract;

/**
 * 业主APP登录模块适配器
 */

public class OwnerLoginAdapter extends BaseConfigAdapter implements LoginAdapterContract {

    @Override
    public int getResourceId(String configKey) {
        // A key that matches no case keeps -1, so the second switch falls through and 0 is
        // returned. For example, "LAYOUT_X" gives -1 and then 0. A null key makes the string
        // switch throw a NullPointerException.
        int configVal = -1;
        switch (configKey) {
            case "LAYOUT_LOGIN":
                configVal = 0;
                break;
            case "LAYOUT_REGISTER":
                configVal = 1;
                break;
            case "LAYOUT_LOGIN_SMS":
                configVal = 2;
                break;
            case "LAYOUT_INIT_PASSWORD":
                configVal = 3;
                break;
            case "LAYOUT_RESET_PWD":
                configVal = 4;
                break;
        }

        switch (configVal) {
            case 0:
                return R.layout.layout_login_page;
            case 1:
                return R.layout.activity_register;
            case 2:
                return R.layout.activity_login_with_verify;
            case 3:
                return R.layout.activity_init_password;
            case 4:
                return R.layout.activity_reset_pwd;
        }
        return 0;
    }
}
