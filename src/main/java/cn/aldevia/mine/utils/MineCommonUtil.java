/*
 * Static helpers that read MineApplication's config: flag tests on the house and identify flags, a
 * project-name check, and resource-id lookup by name through the config adapter.
 */
package cn.aldevia.mine.utils;

import android.text.TextUtils;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.mine.MineApplication;

public class MineCommonUtil {

    public static boolean isBusinessModule() {
        // TextUtils.equals tolerates a null project name and returns false for it here.
        return TextUtils.equals(
                "APP_PROJECT_BUSINESS",
                MineApplication.getMineConfig().getAppProjectName());
    }

    // identify flag 1 disables identification
    public static boolean isIdentifyEnabled() {
        return !CommonUtil.containsFlag(MineApplication.getMineConfig().getIdentifyFlag(), 1);
    }

    /**
     * Same lookup as getResId; both resolve the resource name through the config adapter.
     */
    public static int getLayoutId(String res) {
        return MineApplication.getMineConfig().getConfigAdapter().getResourceId(res);
    }

    public static int getResId(String res) {
        return MineApplication.getMineConfig().getConfigAdapter().getResourceId(res);
    }

    // house flag 32: install mode
    public static boolean isInstallMode() {
        return CommonUtil.containsFlag(MineApplication.getMineConfig().getHouseFlag(), 32);
    }

}
