/*
 * Shows the cashier page in a WebView and links it to native payment SDKs. onCreate builds the
 * page URL from the launch JSON, loads it, and exposes a CheckoutPlug bridge that the page calls
 * through postMessage. The bridge is kept only while navigation stays on the scheme, host and port
 * of that URL. PayManager runs the requested UnionPay, WeChat Pay or Alipay payment and reports to
 * CheckoutPlug.paymentResult, which stores the result and asks the page to refresh the order. On
 * close, the stored result plus the page's status goes to CashierManager's callback.
 */
package com.lorvatia.sdllpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.base.config.ServerSetting;
import com.lorvatia.sdllpay.CashierManager;
import com.lorvatia.sdllpay.PaymentCallback;
import com.lorvatia.sdllpay.R;
import com.lorvatia.sdllpay.config.AppConfig;
import com.lorvatia.sdllpay.pay.AliPay;
import com.lorvatia.sdllpay.pay.PayManager;
import com.lorvatia.sdllpay.pay.UnionPay;
import com.lorvatia.sdllpay.pay.WeChatPay;
import com.lorvatia.sdllpay.utils.ActivityController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCashierActivity extends AppCompatActivity {

    private WebView mShowWb;
    private String mJsonStr;
    private PayManager mPayManager;
    /**
     * Parsed launch JSON; kept so paymentResult can read its orderNo.
     */
    private JSONObject mJsonObject;
    /**
     * Shared between paymentResult, which stores the SDK result, and the close request, which adds
     * the page's status before handing it to the caller.
     */
    private JSONObject mResultJson;
    private CheckoutPlug mCheckoutPlug;
    /**
     * Set to the cashier URL before it loads; updateBridge compares each later navigation against
     * it.
     */
    private Uri mCashierUri;


    public static void jumpShowCashier(Context context, String jsonData) {
        Intent intent = new Intent(context, ShowCashierActivity.class);
        // NEW_TASK lets a non-Activity Context start this screen; CLEAR_TOP closes any activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jsonData", jsonData);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cashier);
        ActivityController.getInstance().addActivity(this);

        mJsonStr = getIntent().getStringExtra("jsonData");
        mShowWb = findViewById(R.id.showWb);

        // initWebView must run first: it creates CheckoutPlug, whose constructor sets mPayManager,
        // and registers the bridge before initData loads the page.
        initWebView();
        initData();
    }


    private void initWebView() {
        WebSettings webSetting = mShowWb.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mShowWb.setHapticFeedbackEnabled(false);

        // 调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        mCheckoutPlug = new CheckoutPlug();
        // Registered before the first load, so the initial cashier page has the bridge; later
        // navigations reset it in updateBridge.
        mShowWb.addJavascriptInterface(mCheckoutPlug, AppConfig.CASHREGISTER);


        mShowWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true and loading the URL here makes every navigation pass through
                // updateBridge first; this overload serves older Android versions, the request
                // overload newer ones.
                updateBridge(url);
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = String.valueOf(request.getUrl());
                updateBridge(requestUrl);
                view.loadUrl(requestUrl);
                SensorsDataAutoTrackHelper.loadUrl2(view, requestUrl);
                return true;
            }
        });
        mShowWb.setWebChromeClient(new WebChromeClient());

    }

    /**
     * Removes the bridge and adds it back only when the target has the same scheme, host and port
     * as mCashierUri; the same host on a different port leaves the page without it.
     */
    private void updateBridge(String url) {
        Uri uri = Uri.parse(url);
        mShowWb.removeJavascriptInterface(AppConfig.CASHREGISTER);
        if (mCashierUri != null && TextUtils.equals(mCashierUri.getScheme(), uri.getScheme())
                && TextUtils.equals(mCashierUri.getHost(), uri.getHost())
                && mCashierUri.getPort() == uri.getPort()) {
            mShowWb.addJavascriptInterface(mCheckoutPlug, AppConfig.CASHREGISTER);
        }
    }

    private void initData() {
        // Without launch data nothing is loaded; invalid JSON is only logged.
        if (!TextUtils.isEmpty(mJsonStr)) {
            try {
                mJsonObject = new JSONObject(mJsonStr);
                StringBuilder sb = new StringBuilder();
                Iterator<String> iterator = mJsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Each key and value is percent-encoded and preceded by '&', so
                    // {"a":"1","b":"x y"} gives "&a=1&b=x%20y".
                    sb.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(mJsonObject.getString(key)));
                }

                // Drops the leading '&', giving a=1&b=x%20y.
                String urlParams = sb.substring(1);
                Log.e("TAG", urlParams);
                String requestUrl = CashierManager.getInstance().getRequestUrl();
                // Without a URL from the two-argument init, a built-in default passed through
                // ServerSetting.apply is used.
                if (TextUtils.isEmpty(requestUrl)) {
                    requestUrl = ServerSetting.apply("http://pay-h5.example:10005/pages/indexSdk.html");
                }
                String totalUrl = requestUrl + "?" + urlParams;
                mCashierUri = Uri.parse(totalUrl);
                mShowWb.loadUrl(totalUrl);
                SensorsDataAutoTrackHelper.loadUrl2(mShowWb, totalUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPayManager != null) {
            mPayManager.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Android 4.4以上使用方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mShowWb.loadUrl("javascript:returnApp()");
            SensorsDataAutoTrackHelper.loadUrl2(mShowWb, "javascript:returnApp()");

        } else {
            mShowWb.evaluateJavascript("javascript:returnApp()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards SDK activity results to PayManager, which exists because CheckoutPlug was built
        // during onCreate.
        mPayManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * H5与原生交互
     */
    public class CheckoutPlug implements PaymentCallback {
        private WeChatPay mWeChatPay;
        private AliPay mAliPay;

        public CheckoutPlug() {
            // Sets the outer activity's mPayManager, so the manager exists as soon as the bridge
            // does.
            mPayManager = new PayManager();
        }

        @JavascriptInterface
        public void postMessage(String jsonData) {
            Log.e("TAG", "closeCashRegister: " + jsonData);
            String method;
            try {
                JSONObject json = new JSONObject(jsonData);
                method = json.optString("method");
                if (TextUtils.equals(method, "closeCashRegister")) {

                    // The screen finishes first, then any stored SDK result gets serverStatus from
                    // orderStatus and isCancel defaulting to "0"; with no earlier result,
                    // {"method":"closeCashRegister","orderStatus":"2"} yields
                    // {"serverStatus":"2","isCancel":"0"}.
                    finish();
                    if (mResultJson == null) {
                        mResultJson = new JSONObject();
                    }

                    mResultJson.putOpt("serverStatus", json.optString("orderStatus"));
                    String isCancel = json.optString("isCancel");
                    if (TextUtils.isEmpty(isCancel)) {
                        mResultJson.putOpt("isCancel", "0");
                    } else {
                        mResultJson.putOpt("isCancel", json.optString("isCancel"));
                    }

                    // This callback was stored by CashierManager.launchPayment, which opened this
                    // screen.
                    CashierManager.getInstance().mPaymentCallback.paymentResult(mResultJson);

                } else if (TextUtils.equals(method, "openUnionPay")) {

                    // A new UnionPay is made each time, while the WeChat Pay and Alipay handlers
                    // below are made once and reused; every call passes this bridge as the result
                    // callback.
                    mPayManager.init(new UnionPay());
                    mPayManager.payOrder(ShowCashierActivity.this, json, this);

                } else if (TextUtils.equals(method, "openWeChatPay")) {

                    if (mWeChatPay == null) {
                        mWeChatPay = new WeChatPay(ShowCashierActivity.this);
                    }
                    mPayManager.init(mWeChatPay);
                    mPayManager.payOrder(ShowCashierActivity.this, json, this);

                } else if (TextUtils.equals(method, "openAliPay")) {

                    Log.e("TAG", "postMessage: 支付宝支付");
                    if (mAliPay == null) {
                        mAliPay = new AliPay();
                    }
                    mPayManager.init(mAliPay);
                    mPayManager.payOrder(ShowCashierActivity.this, json, this);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * 支付结果
         */
        @Override
        public void paymentResult(JSONObject resultMsgJson) {
            mPayManager.getPayType();

            // A result without a non-empty status is rejected by throwing rather than stored.
            if (resultMsgJson == null || TextUtils.isEmpty(resultMsgJson.optString("status"))) {
                throw new RuntimeException("SDK中处理结果异常,没有返回相应的登录状态");

            } else {
                // Kept so a later closeCashRegister can add the page's status and pass it to the
                // caller.
                mResultJson = resultMsgJson;
            }
            Log.e("TAG", "接收的回调结果: " + mResultJson.toString());

            // Asks the page to refresh the order using orderNo from the launch JSON: orderNo A1
            // runs updateOrderStatus('A1'), and a missing orderNo passes an empty string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String totalUrl = "javascript:updateOrderStatus('" + mJsonObject.optString("orderNo") + "')";
                mShowWb.loadUrl(totalUrl);
                SensorsDataAutoTrackHelper.loadUrl2(mShowWb, totalUrl);

            } else {
                mShowWb.evaluateJavascript("javascript:updateOrderStatus('" + mJsonObject.optString("orderNo") + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }

            Log.e("TAG", "paymentResult: 请求了轮训结果");
        }
    }
}
