/*
 * Builds its layout in code: a vertical column with a fixed-height nav bar above a web view that
 * fills the rest of the screen. It then loads the URL from the intent. The title each page reports
 * becomes the nav bar title. Both the nav bar's left button and the system back key step back
 * through web history before leaving. The activity registers with XEngineWebActivityManager on
 * create, and unregisters and destroys its web view on destroy.
 */
package com.privonia.modules.engine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.privonia.modules.engine.utils.XEngineWebActivityManager;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.engine.webview.XEngineWebView;

/**
 * A web page of the engine: nav bar (unless hidden) over an XEngineWebView loading the "url" extra.
 */
public class XEngineWebActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_HIDE_NAVBAR = "hideNavbar";
    public static final String EXTRA_PAGE_CONFIG = "pageConfig";
    private XEngineWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XEngineWebActivityManager.sharedInstance().add(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        XEngineNavBar navBar = new XEngineNavBar(this);
        navBar.setLeftListener(v -> onBackPressed());
        // The nav bar is hidden, not removed, so the web view simply takes the whole column.
        navBar.setVisibility(getIntent().getBooleanExtra(EXTRA_HIDE_NAVBAR, false) ? View.GONE : View.VISIBLE);
        // The height is 144 raw pixels, not dp, so it takes a different physical size on screens
        // of different density.
        root.addView(navBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144));
        webView = new XEngineWebView(this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                navBar.setTitle(title, null, null);
            }
        });
        // A height of 0 with weight 1 gives the web view all the space below the nav bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a url extra, the web view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Reads the intent on each call, so it returns the launch URL, not the page the view has since
     * navigated to.
     */
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void onBackPressed() {
        // Goes back in page history while any exists; only when none is left does the activity
        // close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        XEngineWebActivityManager.sharedInstance().remove(this);
        if (webView != null) {
            // Once destroyed, the web view must not be used again.
            webView.destroy();
        }
        super.onDestroy();
    }
}
