/*
 * Supplies the default login options and acts on the one tapped. For WeChat and QQ it shows a
 * confirm dialog and then starts UMeng authorization, whose listener passes openid and token to a
 * third-party login presenter. SMS opens the verification-code login screen with the account given
 * earlier through setInputAccount. Alipay only shows a toast. Results coming back from the other
 * app must be routed through handleOnContextResult so UMeng can finish the authorization.
 */
package cn.aldevia.login.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cn.aldevia.base.contract.BaseContract;
import cn.aldevia.base.utils.CommonUtil;
import cn.aldevia.base.utils.ToastUtil;
import cn.aldevia.login.R;
import cn.aldevia.login.contract.LoginContract;
import cn.aldevia.login.model.LoginWay;
import cn.aldevia.login.presenter.LoginThirdPartyPresenter;
import cn.aldevia.login.view.LoginWithVerifyActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * 默认的登录方式（提供者）
 *
 */
public class DefaultLoginWayProvider implements ILoginWayProvider {

    /**
     * These platform keys are handed to LoginWay.createDefaultLoginWay. If the array is null,
     * createConfigItems returns null instead of a list.
     */
    private String[] defaultPlatforms;
    /**
     * This flag is passed unchanged as the first argument of createDefaultLoginWay.
     */
    private boolean setName;
    /**
     * Holds the last account given to setInputAccount and is forwarded to the SMS login screen. It
     * stays null if setInputAccount was never called.
     */
    private String account;

    /**
     * The default offers only SMS login, with the flag set to false.
     */
    public DefaultLoginWayProvider() {
        this(false, "PLATFORM_SMS");
    }

    /**
     * Calling this with no platform arguments stores an empty array rather than null, so
     * createConfigItems still calls createDefaultLoginWay.
     */
    public DefaultLoginWayProvider(boolean setName, String... platforms) {
        this.defaultPlatforms = platforms;
        this.setName = setName;
    }

    @Override
    public void setInputAccount(String account) {
        this.account = account;
    }

    @Override
    public List<LoginWay> createConfigItems() {
        return defaultPlatforms == null ? null : LoginWay.createDefaultLoginWay(setName, defaultPlatforms);
    }

    /**
     * For WeChat and QQ the context is cast to both Activity and BaseContract.BaseView, so any
     * other context throws ClassCastException. The method returns true for the four known keys and
     * false for any other key.
     */
    @Override
    public boolean handleConfigItem(Context context, Fragment fragment, LoginWay loginWay) {
        QQWeChatAuthListener authListener;
        switch (loginWay.platform) {
            case "PLATFORM_WECHAT":
                // A new listener is created on each tap, so no presenter or state carries over
                // between attempts.
                authListener = new QQWeChatAuthListener((Activity) context, (BaseContract.BaseView) context);
                LoginWayHelper.showOpenOtherAppDialog((Activity) context, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case "PLATFORM_ALIPAY":
                ToastUtil.getInstance().shortToast("暂未开放");
                break;
            case "PLATFORM_SMS":
                context.startActivity(LoginWithVerifyActivity.buildIntent(context, account));
                break;
            case "PLATFORM_QQ":
                authListener = new QQWeChatAuthListener((Activity) context, (BaseContract.BaseView) context);
                LoginWayHelper.showOpenOtherAppDialog((Activity) context, SHARE_MEDIA.QQ, authListener);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean handleOnContextResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to UMeng regardless of request code, and true is always
        // returned.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        return true;
    }

    /**
     * 第三方登录回掉
     *
     */
    public static class QQWeChatAuthListener extends BaseContract.BaseViewImpl implements UMAuthListener, LoginContract.LoginThirdPartyView {

        private Activity act;
        /**
         * The presenter is created lazily on the first onComplete and reused for later callbacks
         * on the same listener.
         */
        private LoginContract.LoginThirdPartyPresenter presenter;

        public QQWeChatAuthListener(Activity act, BaseContract.BaseView baseView) {
            super(baseView);
            this.act = act;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d("other login way", "QQWeChatAuthListener onStart: " + platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (presenter == null) {
                presenter = new LoginThirdPartyPresenter(this);
            }
            // A missing "openid" or "accessToken" entry is passed on as null.
            String openId = data.get("openid");
            String accessToken = data.get("accessToken");
            // WeChat is sent as loginType 4 and QQ as 5. Any other platform does nothing, and no
            // loading state is shown.
            if (platform == SHARE_MEDIA.WEIXIN) {
                showLoading();
                presenter.onClickThirdParty(openId, accessToken, 4);
            } else if (platform == SHARE_MEDIA.QQ) {
                showLoading();
                presenter.onClickThirdParty(openId, accessToken, 5);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors are only logged. Loading is shown only in onComplete, so there is nothing to
            // dismiss here.
            Log.e("other login way", "QQWeChatAuthListener onError: " + platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (platform == SHARE_MEDIA.QQ) {
                showTipMsg(CommonUtil.getString(R.string.qq_authorize_cancel));
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                showTipMsg(CommonUtil.getString(R.string.wechat_authorize_cancel));
            }
        }

        /**
         * The presenter asks this view to open a page, and the stored activity launches it.
         */
        @Override
        public void startNewPage(Intent intent) {
            act.startActivity(intent);
        }
    }

}
