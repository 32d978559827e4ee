/* Stand-in for the Youzan shop SDK (x5 flavour): keeps the synced shop session as a cookie for the shop's pages; logout drops it. */
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

public class YouzanSDK {
    private static volatile YouzanToken token;

    public static void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
        if (youzanToken != null && youzanToken.getCookieKey() != null) {
            CookieManager.getInstance().setCookie(".youzan.com", youzanToken.getCookieKey() + "=" + youzanToken.getCookieValue());
        }
    }

    public static void userLogout(Context context) {
        token = null;
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The synced session, or null after logout. */
    public static YouzanToken getToken() {
        return token;
    }
}
