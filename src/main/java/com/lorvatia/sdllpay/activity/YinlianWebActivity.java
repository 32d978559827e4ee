package com.lorvatia.sdllpay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.sdllpay.R;
import com.lorvatia.sdllpay.utils.ActivityController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银联支付,用于展示传入的HTML页面
 */

public class YinlianWebActivity extends AppCompatActivity {


    private WebView mShowWeb;
    private TextView mCloseTv;

    private String mHtmlStr;

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinlian_web);
        ActivityController.getInstance().addActivity(this);

        // Null if the caller sent no "htmlString" extra.
        mHtmlStr = getIntent().getStringExtra("htmlString");


        mCloseTv = findViewById(R.id.closeTv);
        mShowWeb = findViewById(R.id.showWeb);
        initWebView();

        // The close button returns an empty Intent, so the caller gets no serverStatus extra from
        // it.
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                YinlianWebActivity.this.setResult(RESULT_OK, mIntent);
                YinlianWebActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * Back closes the screen like the close button instead of going back in WebView history.
     */
    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        setResult(RESULT_OK, mIntent);
        finish();
    }


    public void initWebView() {

        WebSettings webSettings = mShowWeb.getSettings();

        //webview内容适配手机
        webSettings.setUseWideViewPort(true);
        //设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);


        /* 开启DOM存储 */
        webSettings.setDomStorageEnabled(true);

        //控制网页的缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //关闭触觉反馈
        mShowWeb.setHapticFeedbackEnabled(false);

        // Exposed to page JavaScript as window.cashRegister, the name the form's postMessage calls
        // use.
        mShowWeb.addJavascriptInterface(new YinlianWebActivity.CheckoutPlug(), "cashRegister");

        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//如果系统是kitkat 及以上的版本
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);//chrome://inspect/#devices
        }

        mShowWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    //交给银联客户端处理
                    if (url.startsWith("upwrp://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                return false;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    if (String.valueOf(request.getUrl()).startsWith("http") || String.valueOf(request.getUrl()).startsWith("https")) {
                        view.loadUrl(String.valueOf(request.getUrl()));
                        SensorsDataAutoTrackHelper.loadUrl2(view, String.valueOf(request.getUrl()));
                        return true;
                    }

                } catch (Exception e) {
                    return false;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        Log.e("拼接后的表单", "initDate: " + mHtmlStr);
        // A null base URL gives the form the about:blank origin; the HTML is read as UTF-8
        // text/html.
        mShowWeb.loadDataWithBaseURL(null, mHtmlStr, "text/html", "utf-8", null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(mShowWeb, null, mHtmlStr, "text/html", "utf-8", null);
    }

    //h5通知原生的插件关闭按钮事件
    public class CheckoutPlug {
        /**
         * Only "closeCashRegister" acts: orderStatus is copied to the "serverStatus" extra, as an
         * empty string when absent, before finishing with RESULT_OK.
         */
        @JavascriptInterface
        public void postMessage(String showCheckout) {
            //真正支付后,H5回调的结果
            Log.e("TAG", "closeCashRegister: " + showCheckout);
            try {
                JSONObject jsonObject = new JSONObject(showCheckout);
                if (TextUtils.equals(jsonObject.optString("method"), "closeCashRegister")) {
                    Intent intent = new Intent();
                    intent.putExtra("serverStatus", jsonObject.optString("orderStatus"));
                    YinlianWebActivity.this.setResult(RESULT_OK, intent);
                    finish();

                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the screen stays open.
                e.printStackTrace();
            }
        }
    }
}
