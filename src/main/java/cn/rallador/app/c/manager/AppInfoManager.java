package cn.rallador.app.c.manager;

import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.TimesCApplication;

import com.privonia.modules.loaded.util.SharePreferenceUtils;

/**
 * App identity kept for web pages and micro apps: the API base URL in use and the version.
 */
public class AppInfoManager {
    private static final String SP_BASE_URL = "LLBBaseUrl";

    public static void updateBaseUrl(String baseUrl) {
        SharePreferenceUtils.put(TimesCApplication.getMyApplication(), true, SP_BASE_URL, baseUrl);
    }

    public static String getSpBaseUrl() {
        return (String) SharePreferenceUtils.get(TimesCApplication.getMyApplication(), true, SP_BASE_URL, "");
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
