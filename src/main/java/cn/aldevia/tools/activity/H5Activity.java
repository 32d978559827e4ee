/*
 * Shows a web page in a DWebView. Its URL, title, title-bar visibility and back behaviour come
 * from Intent extras, and a DsBridgeManager object is exposed to the page's JavaScript. initView
 * sets up the toolbar and web view, registers the scan-result handler and then loads the URL.
 * onDestroy removes that registration and tears down the bridge and the web view. The
 * H5Contract.View methods serve callers holding this view, such as the bridge, which is
 * constructed with it.
 */
package cn.aldevia.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.tools.R;
import cn.aldevia.tools.contract.H5Contract;
import cn.aldevia.tools.helper.H5QrCodeParserHandler;
import cn.aldevia.tools.helper.qrscan.QrCodeParserHandler;
import cn.aldevia.tools.manager.DsBridgeManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import wendu.dsbridge.DWebView;

/**
 * 通用 H5 页面：加载 H5_URL，经 DsBridgeManager 向页面提供 JS 桥
 */
@Route(path = "/tool/h5_activity")
public class H5Activity extends BaseActivity<BasePresenter> implements H5Contract.View {

    /**
     * Intent extra keys. Only H5_URL brings in content; without the others, the title comes from
     * the page, the title bar is shown and back walks the page history.
     */
    public static final String H5_URL = "H5_URL";
    public static final String H5_TITLE = "H5_TITLE";
    public static final String H5_IS_SHOW_TITLE = "H5_IS_SHOW_TITLE";
    public static final String H5_BACK_TO_EXIT = "H5_BACK_TO_EXIT";

    private CustomerToolBar mToolbar;
    private DWebView mWebView;
    private DsBridgeManager mDsBridgeManager;
    private boolean mBackToExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        mToolbar = findViewById(R.id.top_toolbar);
        mWebView = findViewById(R.id.web_h5);
        mBackToExit = getIntent().getBooleanExtra(H5_BACK_TO_EXIT, false);
        mToolbar.setVisibility(getIntent().getBooleanExtra(H5_IS_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        String title = getIntent().getStringExtra(H5_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mToolbar.setCenterText(title);
        }
        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String webTitle) {
                // A title passed in the Intent wins; the page's own title is used only when none
                // was passed and the page reports a non-empty one.
                if (TextUtils.isEmpty(getIntent().getStringExtra(H5_TITLE)) && !TextUtils.isEmpty(webTitle)) {
                    mToolbar.setCenterText(webTitle);
                }
            }
        });
        mDsBridgeManager = new DsBridgeManager(this);
        // The bridge is added under a null namespace, so its methods are reached from JavaScript
        // without a prefix.
        mWebView.addJavascriptObject(mDsBridgeManager, null);
        // H5 发起的扫码结果由此处理器转回页面
        QrCodeParserHandler.registerHandler(H5QrCodeParserHandler.class);

        // Loading comes last, so the bridge and the scan handler are in place before the page's
        // scripts run; without a URL the view stays empty.
        String url = getIntent().getStringExtra(H5_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // With H5_BACK_TO_EXIT set, back closes the screen at once; otherwise it steps back
        // through the page history first. mWebView is null until initView has run.
        if (!mBackToExit && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the same handler class that initView registered, then destroys the bridge and
        // the web view before the base class cleans up.
        QrCodeParserHandler.unregisterHandler(H5QrCodeParserHandler.class);
        if (mDsBridgeManager != null) {
            mDsBridgeManager.onDestroy();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setTitle(String title) {
        // Unlike onReceivedTitle, this replaces the title even when one came from the Intent.
        mToolbar.setCenterText(title);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public DWebView getWebView() {
        return mWebView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
