/*
 * Describes one login option shown to the user: its platform key, icon resource, display name, and
 * two presentation flags. createDefaultLoginWay turns a list of the built-in platform keys into
 * ready-made options, looking up each icon and label. The constructors let callers add custom
 * options with their own icon and name.
 */
package cn.aldevia.login.model;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.login.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LoginWay {
    /**
     * The annotation has no members and source retention, so it only marks intent at call sites;
     * it is not checked and is gone after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginWayPlatforms {
    }
    public static final String PLATFORM_SMS = "PLATFORM_SMS";
    public static final String PLATFORM_QQ = "PLATFORM_QQ";
    public static final String PLATFORM_WECHAT = "PLATFORM_WECHAT";
    public static final String PLATFORM_ALIPAY = "PLATFORM_ALIPAY";

    public String platform;
    public int drawRes;
    public String name;
    public boolean usingStyle;
    public boolean showPlatformName;

    /**
     * Returns null when the varargs array itself is null and an empty list when called with no
     * arguments. Order is kept and duplicates are repeated; a key not matched below leaves drawRes
     * at 0 and is skipped, e.g. ("PLATFORM_QQ", "X") yields one entry.
     */
    public static List<LoginWay> createDefaultLoginWay(boolean showPlatformName, @LoginWayPlatforms String ...platforms) {
        List<LoginWay> list = null;
        if (platforms != null) {
            list = new ArrayList<>();
            for (@LoginWayPlatforms String platform : platforms) {
                int drawRes = 0;
                int stringRes = 0;
                switch (platform) {
                    case PLATFORM_SMS:
                        drawRes = R.drawable.img_phone_nor;
                        stringRes = R.string.login_way_sms;
                        break;
                    case PLATFORM_QQ:
                        drawRes = R.drawable.img_qq_nor;
                        stringRes = R.string.login_way_qq;
                        break;
                    case PLATFORM_WECHAT:
                        drawRes = R.drawable.img_wecha_nor;
                        stringRes = R.string.login_way_wechat;
                        break;
                    case PLATFORM_ALIPAY:
                        drawRes = R.drawable.img_alipay_nor;
                        stringRes = R.string.login_way_alipay;
                        break;
                    default:
                        break;
                }

                if (drawRes != 0 && stringRes != 0) {
                    // Built-in options always use the default style, and their label text is
                    // resolved from resources at creation time.
                    list.add(new LoginWay(platform, drawRes, CommonUtil.getString(stringRes), true, showPlatformName));
                }
            }
        }
        return list;
    }

    /**
     *
     * @param platform              登录平台
     * @param drawRes         登录平台的Icon
     * @param name                  自定义登录平台的名称
     */
    public LoginWay(String platform, int drawRes, String name) {
        // Custom options default to the standard style with the platform name hidden.
        this(platform, drawRes, name, true, false);
    }

    /**
     *
     * @param platform              登录平台
     * @param drawRes         登录平台的Icon
     * @param name                  自定义登录平台的名称
     * @param usingStyle            是否使用默认的样式
     */
    public LoginWay(String platform, int drawRes, String name, boolean usingStyle, boolean showPlatformName) {
        this.platform = platform;
        this.drawRes = drawRes;
        this.name = name;
        this.usingStyle = usingStyle;
        this.showPlatformName = showPlatformName;
    }
}
