/*
 * Wraps the ShanYan one-key login SDK, whose OneKeyLoginManager singleton every method here uses.
 * init registers the app id, and preGetPhoneNumInfo prefetches number info. setupCustomUI stores a
 * page theme on that same singleton, invokeAuth opens the auth page, and destroyAuthPage closes
 * it. SDK result codes and strings reach caller callbacks unchanged, and a null callback is
 * skipped rather than called.
 */
package cn.rallador.app.c.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.rallador.app.c.BuildConfig;
import cn.rallador.app.c.R;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.privonia.modules.engine.utils.DensityUtils;

public class ShanYanManager {

    private static final String APP_ID = "YOUR_SHANYAN_APP_ID";

    private ShanYanManager() {
    }

    public static ShanYanManager getInstance() {
        return ShanYanManagerHolder.shanYanManager;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one instance without explicit locking.
     */
    private static class ShanYanManagerHolder {
        private static final ShanYanManager shanYanManager = new ShanYanManager();
    }

    public void init(Context context) {
        // The application context is passed so the SDK keeps no reference to a short-lived
        // Activity. The init result is not forwarded anywhere.
        OneKeyLoginManager.getInstance().init(context.getApplicationContext(), APP_ID, (code, result) -> {

        });
    }

    public void preGetPhoneNumInfo(OnResultCallback onResultCallback) {
        // A null callback is allowed, so callers can prefetch without handling the result.
        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            if (onResultCallback != null) {
                onResultCallback.onCallback(code, result);
            }
        });
    }

    public void invokeAuth(boolean canFinishActivityAfterAuth, OnResultCallback onInvokeResultCallback, OnResultCallback onActionResultCallback) {
        // The first listener receives the outcome of opening the page, the second receives later
        // results from it. Each one goes to the matching caller callback only when that callback
        // is non-null.
        OneKeyLoginManager.getInstance().openLoginAuth(canFinishActivityAfterAuth, (code, result) -> {
            if (onInvokeResultCallback != null) {
                onInvokeResultCallback.onCallback(code, result);
            }
        }, (code, result) -> {
            if (onActionResultCallback != null) {
                onActionResultCallback.onCallback(code, result);
            }
        });
    }

    public interface OnResultCallback {
        /**
         * 结果回调
         */
        void onCallback(int code, String result);
    }

    public interface OnClickCallback {
        /**
         * 点击回调
         */
        void onClick();
    }

    public void setupCustomUI(Context context, OnClickCallback onNormalLoginClick) {
        ShanYanUIConfig.Builder shanYanUIConfigBuilder = new ShanYanUIConfig.Builder();
        Drawable bgDrawable=ContextCompat.getDrawable(context,R.mipmap.bg_quick_login);
        shanYanUIConfigBuilder.setAuthBGImgPath(bgDrawable);
        shanYanUIConfigBuilder.setNavReturnImgHidden(true);
        shanYanUIConfigBuilder.setNavTextColor(context.getResources().getColor(android.R.color.black));
        shanYanUIConfigBuilder.setNavTextSize(17);
        shanYanUIConfigBuilder.setNavText("");
        Drawable logoDrawable=ContextCompat.getDrawable(context,R.mipmap.img_login_logo);
        shanYanUIConfigBuilder.setLogoImgPath(logoDrawable);
        shanYanUIConfigBuilder.setLogoWidth(99);
        shanYanUIConfigBuilder.setLogoHeight(33);
        // The vertical offsets stack the page top to bottom: logo 50, number 110, slogan 140,
        // login button 190, custom view 245 dp margin, privacy text 320.
        shanYanUIConfigBuilder.setLogoOffsetY(50);
        shanYanUIConfigBuilder.setNumberColor(context.getResources().getColor(R.color.color_12));
        shanYanUIConfigBuilder.setNumberSize(17);
        shanYanUIConfigBuilder.setNumFieldOffsetY(110);
        shanYanUIConfigBuilder.setSloganTextColor(context.getResources().getColor(R.color.color_666666));
        shanYanUIConfigBuilder.setSloganTextSize(10);
        shanYanUIConfigBuilder.setSloganOffsetY(140);
        shanYanUIConfigBuilder.setLogBtnWidth(289);
        shanYanUIConfigBuilder.setLogBtnHeight(44);
        Drawable loginBtnBgDrawable = ContextCompat.getDrawable(context,R.drawable.bg_btn_login);
        shanYanUIConfigBuilder.setLogBtnImgPath(loginBtnBgDrawable);
        shanYanUIConfigBuilder.setLogBtnOffsetY(190);
        // The view is inflated with no parent, so its layout params are built by hand below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quick_login_login_type, null);
        RelativeLayout.LayoutParams otherLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 245 dp top margin and 60 dp right margin are converted to pixels, and right alignment
        // pins the view to the parent's right edge.
        otherLayoutParams.setMargins(0, DensityUtils.dipToPixels(context, 245), DensityUtils.dipToPixels(context, 60), 0);
        otherLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.setLayoutParams(otherLayoutParams);
        // A tap on the inflated view calls onNormalLoginClick, which must be non-null because it
        // is invoked without a check.
        shanYanUIConfigBuilder.addCustomView(view, true, false, new ShanYanCustomInterface() {
            @Override
            public void onClick(Context context, View view) {
                onNormalLoginClick.onClick();
            }
        });
        // Only the "debug" build type shows the test-environment agreement and privacy pages;
        // every other build type shows the production ones.
        if(TextUtils.equals(BuildConfig.BUILD_TYPE,"debug")){
            shanYanUIConfigBuilder.setAppPrivacyOne("用户协议","http://m-center-uat.example:8001/agreement");
            shanYanUIConfigBuilder.setAppPrivacyTwo("隐私条款","http://m-center-uat.example:8001/privacy");
        }else {
            shanYanUIConfigBuilder.setAppPrivacyOne("用户协议","http://m-center-prod.example:8001/agreement");
            shanYanUIConfigBuilder.setAppPrivacyTwo("隐私条款","http://m-center-prod.example:8001/privacy");
        }
        // The privacy checkbox is given false as its initial state, using the checked and
        // unchecked images set below.
        shanYanUIConfigBuilder.setPrivacyState(false);
        shanYanUIConfigBuilder.setAppPrivacyColor(
                context.getResources().getColor(R.color.color_666666),
                context.getResources().getColor(R.color.color_EF2D30));
        shanYanUIConfigBuilder.setPrivacyTextSize(11);
        shanYanUIConfigBuilder.setPrivacyOffsetY(320);
        Drawable checkedDrawable = ContextCompat.getDrawable(context,R.mipmap.checkbox_login_true);
        Drawable uncheckedDrawable = ContextCompat.getDrawable(context,R.mipmap.checkbox_login_false);
        shanYanUIConfigBuilder.setCheckedImgPath(checkedDrawable);
        shanYanUIConfigBuilder.setUncheckedImgPath(uncheckedDrawable);
        shanYanUIConfigBuilder.setcheckBoxOffsetXY(0, 0);
        // The built config replaces the theme on the SDK singleton, so it must be set before
        // invokeAuth opens a page that should use it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(shanYanUIConfigBuilder.build());
    }

    public void destroyAuthPage() {
        // Closes the SDK's auth page, for example when invokeAuth was told not to finish it after
        // authorization.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
