/*
 * Hosts an H5 cashier page in a WebView and connects its messages to native payment. A caller
 * starts it through jumpShowCashier with a JSON string. onCreate sets up the WebView and registers
 * the CheckoutPlug bridge, whose constructor creates the shared PayManager. initData then turns
 * the JSON into a query string on the request URL and records that URL's host as the only host
 * navigation may reach. The page posts JSON messages to CheckoutPlug: closeCashRegister finishes
 * the screen and reports to the wallet callback, and the open*Pay methods hand the order to
 * PayManager, whose results come back through paymentResult to refresh the page's order status.
 */
package com.lorvatia.sdllpay.activity;

import android.annotation.SuppressLint;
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
import com.lorvatia.sdllpay.PaymentCallback;
import com.lorvatia.sdllpay.R;
import com.lorvatia.sdllpay.WalletManager;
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

/**
 * 显示对应的 SDLLpay
 */

public class ShowWalletActivity extends AppCompatActivity {
    /**
     * Shows the cashier page; the bridge and the navigation filter are attached in initWebView
     * before initData loads any URL.
     */
    private WebView mShowWb;

    private String mJsonStr;
    /**
     * mJsonObject is the parsed launch JSON, read again later for orderNo; mResultJson holds the
     * last payment result and is reused, not rebuilt, when the cashier closes.
     */
    private JSONObject mJsonObject, mResultJson;

    /**
     * 收银台页面的域名
     */
    private String mCashierHost;

    /**
     * 需要支付订单
     */
    private PayManager mPayManager;

    /**
     * 跳转web
     *
     * @param context    上下文
     * @param jsonObject 通过前端返回跳转需要的数据(拼接成json)
     */
    public static void jumpShowCashier(Context context, String jsonObject) {

        // NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP removes activities
        // above an existing instance in the task.
        Intent intent = new Intent(context, ShowWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jsonData", jsonObject);
        context.startActivity(intent);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cashier);
        ActivityController.getInstance().addActivity(this);

        mJsonStr = getIntent().getStringExtra("jsonData");
        mShowWb = findViewById(R.id.showWb);
        // Order matters: initWebView attaches the bridge and, through CheckoutPlug's constructor,
        // creates mPayManager; initData then sets mCashierHost and loads the page.
        initWebView();
        initData();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        WebSettings settings = mShowWb.getSettings();
        settings.setJavaScriptEnabled(true);
        //允许加载网络图片
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above a secure page may not load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//js新开窗口
        settings.setDomStorageEnabled(true);//DOM缓存

        settings.setUseWideViewPort(true);// 缩放至屏幕的大小

        settings.setLoadWithOverviewMode(true);// 根据内容的大小来调整 WebView 的大小

        //控制网页的缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //关闭触觉反馈
        mShowWb.setHapticFeedbackEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//如果系统是kitkat 及以上的版本
            // Remote WebView debugging is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);//chrome://inspect/#devices
        }
        //h5调用原生的插件
        mShowWb.addJavascriptInterface(new CheckoutPlug(), AppConfig.CASHREGISTER);
        //收银台域名内的跳转在当前WebView中加载
        mShowWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A non-cashier host is swallowed by returning true: the page stays put and
                // nothing external opens. Both overloads apply the same rule.
                if (!isCashierUrl(url)) {
                    return true;
                }
                // A cashier-host URL is loaded by hand and reported to the tracking helper, so
                // true is returned.
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = String.valueOf(request.getUrl());
                if (!isCashierUrl(url)) {
                    return true;
                }
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

        });
        mShowWb.setWebChromeClient(new WebChromeClient());

    }

    /**
     * Only the host is compared, case-insensitively; scheme, port and path play no part. A
     * relative URL has a null host and fails, and while mCashierHost is null, equalsIgnoreCase
     * returns false for every URL.
     */
    private boolean isCashierUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(mCashierHost);
    }

    private void initData() {
        // With no launch JSON nothing loads and mCashierHost stays null.
        if (TextUtils.isEmpty(mJsonStr)) {
            return;
        }
        try {
            mJsonObject = new JSONObject(mJsonStr);
            //用于拼接浏览器跳转需要的数据
            StringBuilder param = new StringBuilder();

            //拿到所有的json数据并添加到上方的param中
            Iterator<String> iterator = mJsonObject.keys();
            // Each pair is percent-encoded and prefixed with "&", in keys() order; getString turns
            // numbers into text. Example: {"orderNo":"A1","amt":"9 9"} builds
            // "&orderNo=A1&amt=9%209".
            while (iterator.hasNext()) {
                String key = iterator.next();
                param.append("&")
                        .append(Uri.encode(key))
                        .append("=")
                        .append(Uri.encode(mJsonObject.getString(key)));
            }

            //去掉开头多余的&
            param = new StringBuilder(param.substring(1));
            // After the leading "&" is dropped, the example reads "orderNo=A1&amt=9%209".
            Log.e("TAG", param.toString());
            //需要跳转的URl
            String url = WalletManager.getInstance().getRequestUrl();
            // WalletManager supplies the base URL; ServerSetting.apply gives the fallback when it
            // is empty.
            if (TextUtils.isEmpty(url)) {//如果是空，给出默认值
                url = ServerSetting.apply("http://192.168.31.119:8088/#/layout/home");
            }
            // The host of the base URL actually used becomes the only host the navigation filter
            // accepts.
            mCashierHost = Uri.parse(url).getHost();
            //需要拼接的URL
            String loadUrl = url + "?" + param.toString();
            // The query follows a literal "?" on the unchanged base URL, giving base +
            // "?orderNo=A1&amt=9%209".
            mShowWb.loadUrl(loadUrl);
            SensorsDataAutoTrackHelper.loadUrl2(mShowWb, loadUrl);
        } catch (JSONException e) {
            // A parse failure only prints the stack trace: nothing loads and mCashierHost stays
            // null.
            e.printStackTrace();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mPayManager is non-null here because initWebView built CheckoutPlug during onCreate;
        // every activity result is passed on to it.
        mPayManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * h5通知原生的插件事件(关闭收银台、发起支付)
     */
    public class CheckoutPlug implements PaymentCallback {
        /**
         * The WeChat and Alipay channels are created on first use and reused; UnionPay is created
         * anew for each request.
         */
        private WeChatPay mWeChatPay;//微信支付
        private AliPay mAliPay;//支付宝支付

        /**
         * Building the bridge creates the activity's single PayManager, which every pay method
         * re-initialises with its channel.
         */
        public CheckoutPlug() {
            mPayManager = new PayManager();
        }

        /**
         * Called from page JavaScript with a JSON string whose "method" picks the action; unknown
         * methods and malformed JSON do nothing beyond logging.
         */
        @JavascriptInterface
        public void postMessage(String showCheckout) {
            Log.e("TAG", "closeCashRegister: " + showCheckout);
            try {
                JSONObject jsonObject = new JSONObject(showCheckout);

                //拿到对应的方法
                String method = jsonObject.optString("method");
                if (TextUtils.equals(method, "closeCashRegister")) {//关闭收银台

                    // finish() only schedules the close, so the lines below still run and deliver
                    // the result.
                    finish();//将收银台页面关闭
                    if (mResultJson == null) {
                        mResultJson = new JSONObject();
                    }

                    mResultJson.putOpt("serverStatus", jsonObject.optString("orderStatus"));//状态
                    String isCancel = jsonObject.optString("isCancel");
                    // A missing or empty isCancel is reported as "0"; any other value passes
                    // through as text.
                    if (TextUtils.isEmpty(isCancel)) {
                        mResultJson.putOpt("isCancel", "0");
                    } else {
                        mResultJson.putOpt("isCancel", jsonObject.optString("isCancel"));//是否取消
                    }

                    // mResultJson may still hold fields from an earlier paymentResult, with
                    // serverStatus and isCancel overwritten on top.
                    WalletManager.getInstance().mPaymentCallback.paymentResult(mResultJson);

                } else if (TextUtils.equals(method, "openUnionPay")) {//开始做银联支付
                    // Each pay request passes this plug as the callback, so the channel's result
                    // returns to paymentResult.
                    mPayManager.init(new UnionPay());
                    mPayManager.payOrder(ShowWalletActivity.this, jsonObject, this);
                } else if (TextUtils.equals(method, "openWeChatPay")) {//开始做微信支付

                    if (mWeChatPay == null) {
                        mWeChatPay = new WeChatPay(ShowWalletActivity.this);
                    }

                    mPayManager.init(mWeChatPay);
                    mPayManager.payOrder(ShowWalletActivity.this, jsonObject, this);


                } else if (TextUtils.equals(method, "openAliPay")) {
                    Log.e("TAG", "postMessage: 支付宝支付");

                    if (mAliPay == null) {
                        mAliPay = new AliPay();
                    }

                    mPayManager.init(mAliPay);
                    mPayManager.payOrder(ShowWalletActivity.this, jsonObject, this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void paymentResult(JSONObject payResult) {

            mPayManager.getPayType();

            // A null result, or one without a non-empty "status", throws a RuntimeException
            // instead of being stored.
            if (payResult == null || TextUtils.isEmpty(payResult.optString("status"))) {
                throw new RuntimeException("SDK中处理结果异常,没有返回相应的登录状态");
            }

            // Kept so that a later closeCashRegister passes it, with serverStatus and isCancel
            // added, to the wallet callback.
            mResultJson = payResult;

            Log.e("TAG", "接收的回调结果: " + mResultJson.toString());

            //通知html更新订单状态
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Calls the page's updateOrderStatus with the launch JSON's orderNo, quoted as a
                // JS string: orderNo A1 gives javascript:updateOrderStatus("A1"). Below KitKat
                // this goes through loadUrl.
                String script = "javascript:" + "updateOrderStatus(" + JSONObject.quote(mJsonObject.optString(
                        "orderNo")) + ")";
                mShowWb.loadUrl(script);
                SensorsDataAutoTrackHelper.loadUrl2(mShowWb, script);

            } else {
                // From KitKat on, evaluateJavascript runs the same call, and the no-op callback
                // discards its return value.
                mShowWb.evaluateJavascript("javascript:" + "updateOrderStatus(" + JSONObject.quote(mJsonObject.optString("orderNo")) + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
            }
            Log.e("TAG", "paymentResult: 请求了轮训结果");
        }

    }

}
