// Stand-in for the Aliyun OpenAccount SDK (com.alibaba.sdk.android.openaccount): service registry. Sign-in stand-in: there is no
// OpenAccount server, so every sign-in, OAuth and registration reports failure and the app keeps its own login.
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenAccountSDK {

    private static void fail(final LoginCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(10010, "OpenAccount service not available");
                }
            });
        }
    }

    private static final class Service implements OpenAccountService, OauthService, OpenAccountUIService {
        @Override
        public void authCodeLogin(Context context, String authCode, LoginCallback callback) {
            fail(callback);
        }

        @Override
        public void oauth(Activity activity, int platform, LoginCallback callback) {
            fail(callback);
        }

        @Override
        public void showRegister(Context context, Class<?> registerActivity, LoginCallback callback) {
            fail(callback);
        }
    }

    private static final Service SERVICE = new Service();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type.isInstance(SERVICE) ? (T) SERVICE : null;
    }
}
