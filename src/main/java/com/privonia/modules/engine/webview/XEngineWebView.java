package com.privonia.modules.engine.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privonia.modules.engine.dto.XEngineWebEnum;
import com.privonia.modules.engine.imp.listener.XEngineWebCallback;
import com.privonia.modules.engine.utils.XEngineMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The engine's web view: JavaScript and DOM storage on, page states to a callback, and the
 * {@code XEngine.postMessage(type, msg, hideNavbar)} bridge that hands page messages to the shell
 * as an {@link XEngineMessage}.
 */
public class XEngineWebView extends WebView {
    private XEngineWebCallback callback;

    public XEngineWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public XEngineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        addJavascriptInterface(new Bridge(), "XEngine");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                report(XEngineWebEnum.LOADING);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                report(XEngineWebEnum.FINISH);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request == null || request.isForMainFrame()) {
                    report(XEngineWebEnum.ERROR);
                }
            }
        });
    }

    public void setCallback(XEngineWebCallback callback) {
        this.callback = callback;
    }

    /** The X5 client of callers has no hold on a system web view; the default chrome client stays. */
    public void setWebChromeClient(com.tencent.smtt.sdk.WebChromeClient client) {
        setWebChromeClient(new android.webkit.WebChromeClient());
    }

    /** Back to the first page of the history. */
    public void goBackToIndexPage() {
        WebBackForwardList list = copyBackForwardList();
        int steps = list.getCurrentIndex();
        if (steps > 0 && canGoBackOrForward(-steps)) {
            goBackOrForward(-steps);
        }
    }

    public void cleanCache() {
        clearCache(true);
        clearHistory();
    }

    private void report(XEngineWebEnum state) {
        if (callback != null) {
            callback.call(state);
        }
    }

    private static final class Bridge {
        @JavascriptInterface
        public void postMessage(String type, String msg, boolean hideNavbar) {
            EventBus.getDefault().post(new XEngineMessage(type, msg, hideNavbar));
        }
    }
}
