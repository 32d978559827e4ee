/*
 * Opens a URL in an XEngineWebView after swapping its placeholders for session and location
 * values, with a progress bar and the page title shown in the nav bar. Both the nav bar's left
 * button and the back key step back through web history before closing. The isFormTab flag chosen
 * in startServeActivity is read from the intent both on entry and in finish, so the two slide
 * animations are paired.
 */
package cn.rallador.app.c.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.dto.LocationBean;

import com.lihang.ShadowLayout;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.engine.webview.XEngineWebView;

/**
 * The service (Tmall-like) H5 mall page in an XEngineWebView. The %token%, %phonenumber% and
 * location placeholders of the URL are filled from the stored session. Opened from the service tab
 * (isFormTab) it slides up from the bottom.
 */
public class ServeBrowserActivity extends BaseActivity {
    private static final String REQUEST_URL = "url";
    private static final String ISFORMTAB = "isFormTab";

    @BindView(R.id.wv_home_serve)
    XEngineWebView mWebView;
    @BindView(R.id.nav_serve)
    XEngineNavBar xEngineNavBar;
    @BindView(R.id.bg_nav)
    ShadowLayout mShadowLayout;
    @BindView(R.id.layout_home_serve)
    RelativeLayout mLayoutServe;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * An empty or null URL starts nothing, so this path never hands onCreate an empty URL.
     */
    public static void startServeActivity(Context context, String url, boolean isFormTab) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ServeBrowserActivity.class);
        intent.putExtra(REQUEST_URL, url);
        intent.putExtra(ISFORMTAB, isFormTab);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate, so the bottom slide-in replaces the default enter
        // animation.
        if (getIntent().getBooleanExtra(ISFORMTAB, false)) {
            overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.no_slide);
        }
        xEngineNavBar.setLeftListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new page starts
                // below that.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                xEngineNavBar.setTitle(title, "#121212", null);
            }
        });
        // fill runs once at load time, so a later change to the session does not alter the page
        // already opened.
        mWebView.loadUrl(fill(getIntent().getStringExtra(REQUEST_URL)));
    }

    private static String fill(String url) {
        ConfigStore store = ConfigStore.getInstance();
        // Without user info the %phonenumber%, %token% and %refreshtoken% markers stay in the URL
        // as literal text; String.valueOf turns a null value into the text null.
        if (store.getUserInfo() != null) {
            url = url.replace("%phonenumber%", String.valueOf(store.getUserInfo().getPhone()))
                    .replace("%token%", String.valueOf(store.getTokenBean().getToken()))
                    .replace("%refreshtoken%", String.valueOf(store.getTokenBean().getRefreshToken()));
        }
        LocationBean location = store.getLocation();
        if (location != null) {
            // Only city and detailAdress are URI-encoded, so a city containing spaces becomes
            // percent-encoded, while province is inserted as it is.
            url = url.replace("%province%", String.valueOf(location.getProvince()))
                    .replace("%city%", Uri.encode(String.valueOf(location.getCity())))
                    .replace("%lng%", String.valueOf(location.getLng()))
                    .replace("%lat%", String.valueOf(location.getLat()))
                    .replace("%detailAdress%", Uri.encode(String.valueOf(location.getDetailAdress())));
        }
        return url;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow super.finish for the slide-out to take effect.
        if (getIntent().getBooleanExtra(ISFORMTAB, false)) {
            overridePendingTransition(R.anim.no_slide, R.anim.slide_out_bottom_fast);
        }
    }
}
