// Stand-in for the UMeng share SDK (com.umeng.socialize, closed vendor SDK). There is no WeChat/QQ
// sign-in service here: isInstall asks the package manager for the platform's app, and an
// authorisation request always ends in onError, so the app stays on its own login.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI sInstance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm"
                : platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.eg.android.AlipayGphone";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 2, new IllegalStateException("sign-in service not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
