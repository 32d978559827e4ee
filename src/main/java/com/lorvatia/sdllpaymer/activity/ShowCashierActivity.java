/*
 * Hosts the web cashier page and bridges it to an external terminal app. onCreate configures the
 * shared Retrofit client, reads order fields from the launch JSON and loads the cashier URL with
 * those fields as query parameters. The page drives the flow through CheckoutPlug.postMessage. For
 * scan or card payment, a server request returns the transaction, and then the terminal app is
 * started for a result. Printing first asks the terminal for its id, then fetches the receipt
 * text, then starts a print. onActivityResult routes each terminal result by request code, pushes
 * status into the page through JavaScript, and reports payments to the server.
 */
package com.lorvatia.sdllpaymer.activity;

import android.content.ComponentName;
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
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.aldevia.base.config.ServerSetting;
import com.lorvatia.sdllpaymer.ActivityController;
import com.lorvatia.sdllpaymer.CashierManager;
import com.lorvatia.sdllpaymer.Constants;
import com.lorvatia.sdllpaymer.config.AppConfig;
import com.lorvatia.sdllpaymer.model.PayModel;
import com.lorvatia.sdllpaymer.net.BaseObserver;
import com.lorvatia.sdllpaymer.net.DataEncryptInterceptor;
import com.lorvatia.sdllpaymer.net.HttpLogger;
import com.lorvatia.sdllpaymer.net.RetrofitConfig;
import com.lorvatia.sdllpaymer.net.RetrofitServiceManager;
import com.lorvatia.sdllpaymer.utils.Common;
import com.lorvatia.sdllpaysdk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Iterator;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowCashierActivity extends AppCompatActivity {

    private WebView mShowWb;
    /**
     * Order and merchant fields read in onCreate. optString leaves them as empty strings when a
     * key is absent, and they stay null if the JSON fails to parse.
     */
    private String orderNoList;
    private String tradeMerCstNo;
    private String platMerCstNo;
    private String paySource;
    private String businessCstNo;
    private String orderNo;

    private String mJsonStr;
    private PayModel payModel;
    /**
     * Set during a payment and sent later by payResult. trxAmt and chlTrxId come from the microPay
     * or swipePay response, and payStatus comes from the terminal's result code.
     */
    private String payStatus;
    private String trxAmt;
    private String chlTrxId;
    /**
     * The cashier page URL actually loaded, which isCashierPage compares navigation against. It is
     * null until initData runs.
     */
    private String cashierUrl;

    /**
     * NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP clears any activities
     * above an existing instance of it in the task.
     */
    public static void jumpShowCashier(Context context, String paramsJsonStr) {
        Intent intent = new Intent(context, ShowCashierActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("jsonData", paramsJsonStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cashier);

        ActivityController.getInstance().addActivity(this);

        // Configures the shared RetrofitServiceManager on every creation, before any request this
        // screen starts.
        initNetWork();

        Intent intent = getIntent();
        mJsonStr = intent.getStringExtra("jsonData");

        mShowWb = findViewById(R.id.showWb);

        payModel = new PayModel();

        // Malformed JSON is only logged here, leaving the order fields null while the page still
        // loads from initData.
        try {
            JSONObject jsonObject = new JSONObject(mJsonStr);
            orderNoList = jsonObject.optString("orderNoList");
            tradeMerCstNo = jsonObject.optString("tradeMerCstNo");
            platMerCstNo = jsonObject.optString("platMerCstNo");
            paySource = jsonObject.optString("paySource");
            businessCstNo = jsonObject.optString("businessCstNo");
            orderNo = jsonObject.optString("orderNo");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initWebView();
        initData();
    }

    private void initNetWork() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Ten-second read, write and connect timeouts with retry and Gson parsing. The logging
        // interceptor at BODY level writes headers and full bodies of every call; the second
        // interceptor is a DataEncryptInterceptor created with "01".
        RetrofitConfig config = new RetrofitConfig.Builder()
                .setUrl(ServerSetting.apply(Constants.Urls.BASE_URL))  //域名
                .setReadTime(10)
                .setWriteTime(10)
                .setConnectTime(10)
                //是否启用失败重连
                .setRetry(true)
                //是否使用Gson解析,false就是使用默认的json解析
                .setGson(true)
                .setInterceptor(new Interceptor[]{logInterceptor,new DataEncryptInterceptor("01")})//可传入多个
                .builder();

        RetrofitServiceManager.getInstance().init(config);
    }

    /**
     * Request codes for the three terminal-app launches; onActivityResult dispatches on them.
     */
    private static final int GETINFOREQUESTCODE = 1001;
    private static final int SCANANDCARDREQUESTCODE = 1002;
    private static final int PRINTREQUESTCODE = 1003;

    private void initWebView() {
        WebSettings webSettings = mShowWb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // On API 21 and above, an HTTPS page may not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持本地缓存
        webSettings.setDomStorageEnabled(true);
        //关于缩放，适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Every load goes to the network, so a stale cashier page is never shown from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //去除系统自带的震动反馈
        mShowWb.setHapticFeedbackEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // Exposes CheckoutPlug to page JavaScript under the name AppConfig.CASHREGISTER;
        // postMessage is its only method callable from the page.
        mShowWb.addJavascriptInterface(new CheckoutPlug(), AppConfig.CASHREGISTER);
        // Both overloads keep navigation inside this WebView. A URL with the cashier page's
        // scheme, host and port is loaded here; anything else is dropped, because returning true
        // without loading cancels it.
        mShowWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isCashierPage(url)) {
                    return true;
                }
                view.loadUrl(url);
                // Reports the load to the analytics helper; each loadUrl in this class is paired
                // with this call.
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            // WebView calls this overload on API 24 and above instead of the String one, so both
            // must apply the same rule.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String requestUrl = String.valueOf(request.getUrl());
                if (!isCashierPage(requestUrl)) {
                    return true;
                }
                view.loadUrl(requestUrl);
                SensorsDataAutoTrackHelper.loadUrl2(view, requestUrl);
                return true;
            }
        });
    }

    private boolean isCashierPage(String url) {
        if (TextUtils.isEmpty(cashierUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri cashier = Uri.parse(cashierUrl);
        return TextUtils.equals(cashier.getScheme(), target.getScheme())
                && cashier.getHost() != null && cashier.getHost().equalsIgnoreCase(target.getHost())
                && cashier.getPort() == target.getPort();
    }

    /**
     * Turns every top-level key of the launch JSON into key=value pairs joined by &, with values
     * percent-encoded by Uri.encode and keys left as is. For example, {"orderNo":"A
     * 1","paySource":"2"} gives orderNo=A%201&paySource=2, in the JSONObject's key order. Nothing
     * loads when the extra is empty.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mJsonStr)) {
            try {
                JSONObject josnObject = new JSONObject(mJsonStr);
                StringBuilder stringBuilder = new StringBuilder();
                String key = null;
                for (Iterator<String> iterator = josnObject.keys(); iterator.hasNext(); ) {
                    key = iterator.next();
                    stringBuilder.append("&").append(key).append("=").append(Uri.encode(josnObject.getString(key)));
                }
                // Drops the & written before the first pair.
                String params = stringBuilder.substring(1);
                Log.e("TAG", params);

                // The URL given to CashierManager.init wins; otherwise a built-in page is used,
                // passed through ServerSetting.apply like the API base URL.
                String webUrl = CashierManager.getInstance().getRequestUrl();
                if (TextUtils.isEmpty(webUrl)) {
                    webUrl = ServerSetting.apply("https://cashier-prod.example/pages/indexSdk_B.html");
                }

                // Recorded before loading so isCashierPage can match the page's own navigation
                // against it.
                cashierUrl = webUrl;
                String url = webUrl + "?" + params;
                mShowWb.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(mShowWb, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("TAG", "requestCode========" + requestCode);

        switch (requestCode) {

            // Result of getPosInfo. Its terminalId, or null when no data came back, is used to
            // fetch the receipt for orderNo.
            case GETINFOREQUESTCODE:
                String tid = data == null ? null : data.getStringExtra("terminalId");
                Log.e("TAG", "terminalId=====" + tid);
                printReceiptInfo(orderNo, tid, platMerCstNo, tradeMerCstNo, businessCstNo);

                break;
            case SCANANDCARDREQUESTCODE:
                // Only RESULT_OK maps to "90"; cancel and every other result code map to "70". The
                // status goes to the page's updateOrderStatus and then to the server through
                // payResult.
                if (resultCode == RESULT_CANCELED) {
                    payStatus = "70";
                } else if (resultCode == RESULT_OK) {
                    payStatus = "90";
                } else {
                    payStatus = "70";
                }
                // evaluateJavascript exists only from KITKAT, so older devices run the script by
                // loading a javascript: URL; every page call here uses the same split.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String code = "javascript:updateOrderStatus('" + payStatus + "')";
                    mShowWb.loadUrl(code);
                    SensorsDataAutoTrackHelper.loadUrl2(mShowWb, code);
                } else {
                    mShowWb.evaluateJavascript("javascript:updateOrderStatus('" + payStatus + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
                // Passing an empty Intent when the terminal returned no data lets payResult read
                // null extras rather than call a method on null.
                payResult(data == null ? new Intent() : data);
                break;
            case PRINTREQUESTCODE:
                // After any print result, the page is told the ticket is done with
                // updateOrderTicket('1').
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    String printCode = "javascript:updateOrderTicket('1')";
                    mShowWb.loadUrl(printCode);
                    SensorsDataAutoTrackHelper.loadUrl2(mShowWb, printCode);
                } else {
                    mShowWb.evaluateJavascript("javascript:updateOrderTicket('1')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the outcome to the server: chlTrxId and trxAmt saved from the pay request, payStatus
     * from onActivityResult, and the terminal's referenceNo, batchNo and terminalId extras, which
     * are null when absent. Success needs no action, and failures are only logged.
     */
    private void payResult(Intent data) {
        String referenceNo = data.getStringExtra("referenceNo");
        String batchNo = data.getStringExtra("batchNo");
        String terminalId = data.getStringExtra("terminalId");
        String channelId = "2001";

        payModel.payResult(chlTrxId, platMerCstNo, tradeMerCstNo, businessCstNo, payStatus, trxAmt,
                referenceNo, batchNo, terminalId, channelId, new BaseObserver<JSONObject>(this) {
                    @Override
                    public void requestSuccess(JSONObject sResData) {

                    }

                    @Override
                    public void requestFail(String sResMsg) {
                        Log.e("TAG", "=======" + sResMsg);
                    }
                });
    }


    /**
     * Starts the terminal app for a scan or card sale. amount passes through Common.Y2F before it
     * is sent, and the result returns under SCANANDCARDREQUESTCODE.
     */
    private void setJumpInfo(String transName, String amount, String thirdOrderNo,
                             String mutiAccountDetail) {

        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName(AppConfig.componentName, AppConfig.mainActivty));
        String money = Common.Y2F(amount);
        mIntent.putExtra("transName", transName);
        mIntent.putExtra("amount", money);
        mIntent.putExtra("thirdOrderNo", thirdOrderNo);
        mIntent.putExtra("mutiAccountDetail", mutiAccountDetail);
        startActivityForResult(mIntent, SCANANDCARDREQUESTCODE);
    }


    /**
     * Fetches receipt text for the order and terminal. On success each * in info becomes a
     * newline, so "Total*10.00" prints as two lines, and the text goes to goPrint. Failures are
     * ignored.
     */
    private void printReceiptInfo(String orderNoList, String tid, String platMerCstNo,
                                  String tradeMerCstNo, String businessCstNo) {

        payModel.printReceiptInfo(orderNoList, tid, platMerCstNo, tradeMerCstNo, businessCstNo,
                new BaseObserver<JSONObject>(this) {
                    @Override
                    public void requestSuccess(JSONObject sResData) {
                        String info = sResData.optString("info").replace("*", "\n");
                        goPrint("第三方打印", info);
                    }

                    @Override
                    public void requestFail(String sResMsg) {

                    }
                });
    }

    /**
     * prtData is attached only when data is non-empty. Starting for a result from this activity
     * needs no NEW_TASK flag, and it brings the result back under PRINTREQUESTCODE so the page can
     * be updated.
     */
    public void goPrint(String transName, String data) {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName(AppConfig.componentName, AppConfig.mainActivty));
        mIntent.putExtra("transName", transName);
        if (!TextUtils.isEmpty(data)) {
            mIntent.putExtra("prtData", data);
        }

        Log.e("TAG", "=====" + data);
        startActivityForResult(mIntent, PRINTREQUESTCODE);
    }


    /**
     * First step of printing: asks the terminal app for its parameters, and the GETINFOREQUESTCODE
     * result supplies the terminal id.
     */
    private void getPosInfo() {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName(AppConfig.componentName, AppConfig.mainActivty));
        mIntent.putExtra("transName", "终端参数");
        startActivityForResult(mIntent, GETINFOREQUESTCODE);
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String returnAppCode = "javascript:returnApp()";
            mShowWb.loadUrl(returnAppCode);
            SensorsDataAutoTrackHelper.loadUrl2(mShowWb, returnAppCode);
        } else {
            mShowWb.evaluateJavascript("javascript:returnApp()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Receives JSON messages from the page whose method field picks the action. Unknown methods do
     * nothing, and malformed JSON is only logged.
     */
    public class CheckoutPlug {

        /**
         * JavascriptInterface methods run on a WebView background thread, not the main thread.
         */
        @JavascriptInterface
        public void postMessage(String msg) {
            Log.e("TAG", "closeCashRegister: " + msg);

            try {
                JSONObject jsonObject = new JSONObject(msg);
                String method = jsonObject.optString("method");

                // Finishes the screen, then reports serverStatus from the page's orderStatus and
                // isCancel, defaulting isCancel to "0" when it is absent or empty. For example,
                // {"method":"closeCashRegister","orderStatus":"1"} yields
                // {"serverStatus":"1","isCancel":"0"}.
                if (TextUtils.equals(method, "closeCashRegister")) {      //关闭
                    ShowCashierActivity.this.finish();

                    JSONObject resultJson = new JSONObject();
                    resultJson.putOpt("serverStatus", jsonObject.optString("orderStatus"));
                    String isCancel = jsonObject.optString("isCancel");
                    if (TextUtils.isEmpty(isCancel)) {
                        resultJson.putOpt("isCancel", "0");
                    } else {
                        resultJson.putOpt("isCancel", jsonObject.optString("isCancel"));
                    }

                    // Uses whichever callback the most recent launchPayment stored.
                    CashierManager.getInstance().mPaymentCallback.paymentResult(resultJson);

                } else if (TextUtils.equals(method, "openScan")) {  //扫码付

                    Log.e("TAG=====", "扫码付消费");
                    // The server returns trxAmt, chlTrxId and payData. The first two are kept for
                    // payResult, and all three go to the terminal app as amount, thirdOrderNo and
                    // mutiAccountDetail.
                    payModel.microPay(orderNoList, platMerCstNo, tradeMerCstNo,
                            businessCstNo, paySource, new BaseObserver<JSONObject>(ShowCashierActivity.this) {
                                @Override
                                public void requestSuccess(JSONObject sResData) {
                                    trxAmt = sResData.optString("trxAmt");
                                    chlTrxId = sResData.optString("chlTrxId");
                                    String payData = sResData.optString("payData");
                                    setJumpInfo("扫码付消费", trxAmt, chlTrxId, payData);
                                }

                                @Override
                                public void requestFail(String sResMsg) {
                                    Log.e("TAG=====", sResMsg);
                                }
                            });

                } else if (TextUtils.equals(method, "openPayCard")) {    //刷卡

                    Log.e("TAG=====", "消费");
                    // Card payment follows the scan path and differs only in the endpoint and the
                    // transName sent to the terminal.
                    payModel.swipePay(orderNoList, platMerCstNo, tradeMerCstNo, businessCstNo,
                            paySource, new BaseObserver<JSONObject>(ShowCashierActivity.this) {
                                @Override
                                public void requestSuccess(JSONObject sResData) {

                                    trxAmt = sResData.optString("trxAmt");
                                    chlTrxId = sResData.optString("chlTrxId");
                                    String payData = sResData.optString("payData");
                                    setJumpInfo("消费", trxAmt, chlTrxId, payData);
                                }

                                @Override
                                public void requestFail(String sResMsg) {
                                    Log.e("TAG=====", sResMsg);
                                }
                            });

                } else if (TextUtils.equals(method, "printSmallTicket")) {  //打印小票

                    Log.e("TAG=====", "打印小票");
                    // Printing begins by fetching terminal parameters, and the receipt request
                    // follows in onActivityResult.
                    getPosInfo();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
