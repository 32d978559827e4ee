/* Stand-in for the ShanYan (chuanglan) one-key login SDK: there is no carrier here, so
 * init, the phone pre-fetch and the auth page all answer failure (1023: no carrier auth available);
 * the app then offers its own SMS login. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Carrier auth is not available on this device. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String RESULT = "{\"innerCode\":1023,\"innerDesc\":\"no carrier auth available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        main.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, RESULT));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, RESULT));
    }

    /** The auth page cannot be opened; the action listener is never called. */
    public void openLoginAuth(boolean finishAfterAuth, OpenLoginAuthListener openListener, OneKeyLoginListener actionListener) {
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, RESULT));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void finishAuthActivity() {
    }
}
