// Stand-in for the Aliyun IoT account SDK (com.aliyun.iot.aep.sdk.login.LoginBusiness): sign-in service
// stand-in; nobody is ever signed in to an Aliyun account, so logout just reports success.
package com.aliyun.iot.aep.sdk.login;

import android.os.Handler;
import android.os.Looper;

public class LoginBusiness {

    public static boolean isLogin() {
        return false;
    }

    public static void logout(final ILogoutCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onLogoutSuccess();
                }
            });
        }
    }
}
