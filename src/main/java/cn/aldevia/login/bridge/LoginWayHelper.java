/*
 * Wraps the UMeng steps for third-party login. First a confirm dialog names the platform and app.
 * When it is accepted, an install check runs and then the platform's user info is requested. The
 * caller's listener receives the UMeng callbacks.
 */
package cn.aldevia.login.bridge;

import android.app.Activity;

import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.DialogUtil;
import cn.aldevia.login.LoginApplication;
import cn.aldevia.login.R;

import com.berwin.cocoadialog.CocoaDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginWayHelper {

    /**
     * If WeChat or QQ is missing, an alert is shown and false is returned. Other platforms skip
     * the install alert and go straight to getPlatformInfo. The share config, which requires auth
     * when getting user info, is reapplied on every call.
     */
    public static boolean handlePlatformInfoByUMeng(Activity act, SHARE_MEDIA share_media, UMAuthListener umAuthListener) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(act).setShareConfig(config);
        boolean isInstall = UMShareAPI.get(act).isInstall(act, share_media);
        if (!isInstall && share_media == SHARE_MEDIA.WEIXIN) {
            DialogUtil.alert(act, R.string.alert, R.string.not_installed_wechat, R.string.ensure).show();
            return false;
        } else if (!isInstall && share_media == SHARE_MEDIA.QQ) {
            DialogUtil.alert(act, R.string.alert, R.string.not_installed_qq, R.string.ensure).show();
            return false;
        } else {
            UMShareAPI.get(act).getPlatformInfo(act, share_media, umAuthListener);
            return true;
        }
    }

    /** 询问是否打开微信/qq进行登录 */
    public static void showOpenOtherAppDialog(Activity act, SHARE_MEDIA shareMedia, UMAuthListener umAuthListener) {
        String appName = LoginApplication.getLoginConfig().getAppName();
        // The message stays empty for any platform other than QQ, WeChat or Alipay.
        String msg = "";
        switch (shareMedia) {
            case QQ:
                msg = CommonUtil.getString(R.string.open_qq_format, appName);
                break;
            case WEIXIN:
                msg = CommonUtil.getString(R.string.open_wechat_format, appName);
                break;
            case ALIPAY:
                msg = CommonUtil.getString(R.string.open_alipay_format, appName);
                break;
        }

        // The final lambda runs handlePlatformInfoByUMeng when the dialog action fires, and the
        // boolean that call returns is dropped.
        CocoaDialog cocoaDialog = DialogUtil.alert(act, CommonUtil.getString(R.string.alert), msg, CommonUtil.getString(R.string.cancel),
                CommonUtil.getString(R.string.open), null, dialog ->
                        LoginWayHelper.handlePlatformInfoByUMeng(act, shareMedia, umAuthListener));
        cocoaDialog.show();
    }
}
