/* Stand-in for the Youzan shop SDK (x5 flavour):
 * a web view for shop pages. Subscribed state events fire when a page finishes; a long press on an
 * image goes to the save-image listener; the shop's own JS events (auth, share) have no shop page
 * here to send them. */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdkx5.plugin.SaveImageListener;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<AbsStateEvent> stateEvents = new ArrayList<>();
    private final List<AbsAuthEvent> authEvents = new ArrayList<>();
    private final List<AbsShareEvent> shareEvents = new ArrayList<>();
    private SaveImageListener saveImageListener;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (AbsStateEvent e : new ArrayList<>(stateEvents)) {
                    e.call(getContext());
                }
            }
        });
        setOnLongClickListener(v -> {
            HitTestResult hit = getHitTestResult();
            if (saveImageListener != null && hit != null && hit.getType() == HitTestResult.IMAGE_TYPE) {
                return saveImageListener.onSaveImage(new com.tencent.smtt.sdk.WebView.HitTestResult(hit));
            }
            return false;
        });
    }

    public void subscribe(AbsAuthEvent event) {
        authEvents.add(event);
    }

    public void subscribe(AbsStateEvent event) {
        stateEvents.add(event);
    }

    public void subscribe(AbsShareEvent event) {
        shareEvents.add(event);
    }

    public void setSaveImageListener(SaveImageListener listener) {
        saveImageListener = listener;
    }

    /** Hands the shop session to this browser and reloads the page with it. */
    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
        reload();
    }
}
