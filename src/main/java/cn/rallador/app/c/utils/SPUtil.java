/*
 * Reads and writes two boolean flags in the private "app_c" preferences file. One records whether
 * this is a first start, the other whether the login agreement was accepted.
 */
package cn.rallador.app.c.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {

    private static final String IS_FIRST_START="is_first_start";

    private static final String IS_LOGIN_AGREE="is_login_agree";

    public static SharedPreferences getSp(Context context){
        return context.getSharedPreferences("app_c",Context.MODE_PRIVATE);
    }

    public static void  setFirst(Context context,boolean isFirst){
        // apply() writes in the background, but reads made right afterwards through getSp already
        // see the new value.
        getSp(context).edit().putBoolean(IS_FIRST_START,isFirst).apply();
    }

    public static boolean isFirst(Context context){
        // Defaults to true, so a fresh install counts as a first start until setFirst(context,
        // false) is called.
        return getSp(context).getBoolean(IS_FIRST_START,true);
    }

    public static void setAgree(Context context,boolean isAgree){
        getSp(context).edit().putBoolean(IS_LOGIN_AGREE,isAgree).apply();
    }

    public static boolean isAgree(Context context){
        // Defaults to false, so the agreement counts as not accepted until setAgree stores true.
        return getSp(context).getBoolean(IS_LOGIN_AGREE,false);
    }
}
