/*
 * Stores and reads app settings as key/value pairs in one private SharedPreferences file, named by
 * tdSettingPreferencesName. Every read, write and removal goes through getTDSettingPreferences(),
 * which relies on the static context. That context is set only by init on the singleton from
 * getInstance(), so getInstance().init(context) must run before any static accessor. Typed
 * overloads handle String, boolean, int, float and long values, and every write is committed
 * synchronously. The public string constants are the keys callers pass in.
 */
package core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class ToolsPreferences {
    private static ToolsPreferences preferences = null;
    /**
     * Static and set only through init, so it is shared by every static method; until init runs,
     * getTDSettingPreferences dereferences null.
     */
    private static Context context ;
    private static final String tdSettingPreferencesName = "APP_FLAG";

    public static final String USER_NAME = "userName";
    /**
     * Has the same key text as EM_USER_ID, so both constants read and write one shared entry.
     */
    public static final String EmUserid = "emUserId";
    public static final String SESSION = "session";
    public static final String HEAD_URL = "headUrl";
    public static final String TO_HEADURL = "to_header";
    public static final String PERMISSION = "permission";
    public static final String PASSWORD = "login_user_password";
    public static final String TO_USER = "toUser";
    public static final String TO_NAME = "to_name";
    public static final String FROM_NAME = "from_name";

    public static final String FROM_HEADURL = "from_header";

    public static final String EM_USER_ID = "emUserId";

    public static final String EM_USER_PWD = "emUserPwd";

    public static final String Group = "group";

    public static final String ACCOUNT_ID = "accountId";

    //收集
    public static final String KEY_COLLECT = "collectid";
    //收集type
    public static final String KEY_COLLECT_TYPE = "collecttype";

    public static final String OA_USER_ID = "oaUserId";

    public static final String B_SESSION_ID = "bSessionID";

    public static final String DEPT_ID = "deptId";

    public static final String DEPT_ID2 = "deptId2";

    public static final String KEY_Version_appurl = "appurl";

    //通讯录
    public static final String KEY_CHENY = "contact";

    public static final String KEY_CODETSID = "codetsid";

    //是否是引导页
    public static final String KEY_ISGUIDE = "ISGUIDE";

    //是否用户第一次安装
    public static final String KEY_ISNOTFRISTUSE = "ISNOTFRISTUSE";

    //密码
    public static final String KEY_PWD_VALUE = "key_pwd_value";
    //是否有登录密码
    public static final String KEY_IS_LOGIN_GESTURE_SET = "is_login_gesture_set";
    //是否启用密码
    public static final String KEY_IS_PWD = "is_gesture_pwd";
    public static final String KEY_GESTURE_GO_LOGIN = "gesture_go_login";


    public static final String EMAIL = "email";
    public static final String VALIDATE_CODE = "validateCode";

    public static final String DEPTNAME = "deptName";

    public static final String USERKEY = "userKey";

    public static final String KEY_phone = "phone";
    public static final String KEY_nickname = "nickname";
    public static final String KEY_USERPK = "userPk";
    public static final String COOKCIE = "COOKCIE";
    public static final String EMUSERPSD = "emUserPsd";


    /**
     * Lazily creates the single instance under the class lock; its only role here is to give
     * callers init.
     */
    public static synchronized ToolsPreferences getInstance() {
        if(preferences == null) {
            preferences=new ToolsPreferences();
        }

        return preferences;

    }


    /**
     * An instance method that writes the static context, so calling it again replaces the context
     * used by every accessor.
     */
    public void init(Context cText){
        context = cText;

    }

    private static SharedPreferences getTDSettingPreferences() {
        // Looked up on each call with MODE_PRIVATE, so all accessors share the same file.
        return context.getSharedPreferences(tdSettingPreferencesName, Context.MODE_PRIVATE);
    }

    public static void removeAll(){
        Editor editor = getTDSettingPreferences().edit();
        editor.clear();
        // The log line is written before commit, so it appears even if the commit fails.
        Log.i("core","清除数据成功");
        // commit writes synchronously on the calling thread and returns a success flag that is
        // ignored here, as in the other writers.
        editor.commit();
    }

    public static void removeByKey(String key){
        Editor editor = getTDSettingPreferences().edit();
        editor.remove(key);
        editor.commit();
    }

    //string
    public static void setPreferences(String key, String values) {
        Editor editor = getTDSettingPreferences().edit();
        editor.putString(key, values);
        editor.commit();
    }

    public static String getPreferences(String key, String defaultValues) {
        return getTDSettingPreferences().getString(key, defaultValues);
    }

    public static String getPreferences(String key) {
        // A missing key gives an empty string, so callers cannot tell an absent value from one
        // stored as "".
        return getTDSettingPreferences().getString(key, "");
    }

    //boolean
    public static void setPreferences(String key, boolean values) {
        Editor editor = getTDSettingPreferences().edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    /**
     * The type of the getter has to match the type of the setter used for the key; reading a key
     * stored as a String with this boolean getter makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getPreferences(String key, boolean defaultValues) {
        return getTDSettingPreferences().getBoolean(key, defaultValues);
    }

    //int
    public static void setPreferences(String key, int values) {
        Editor editor = getTDSettingPreferences().edit();
        editor.putInt(key, values);
        editor.commit();
    }

    public static int getPreferences(String key, int defaultValues) {
        return getTDSettingPreferences().getInt(key, defaultValues);
    }

    //float
    public static void setPreferences(String key, float values) {
        Editor editor = getTDSettingPreferences().edit();
        editor.putFloat(key, values);
        editor.commit();
    }

    public static float getPreferences(String key, float defaultValues) {
        return getTDSettingPreferences().getFloat(key, defaultValues);
    }

    //long
    public static void setPreferences(String key, long values) {
        Editor editor = getTDSettingPreferences().edit();
        editor.putLong(key, values);
        editor.commit();
    }

    /**
     * The primitive long from getLong is autoboxed into the Long return type.
     */
    public static Long getPreferences(String key, long defaultValues) {
        return getTDSettingPreferences().getLong(key, defaultValues);
    }
}
