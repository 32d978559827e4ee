/*
 * Keeps one YouzanBrowser web view alive for the whole app so the shop home page is loaded once
 * and reused. init creates it with the application context and starts loading the page.
 * getYouzanBrowser hands the same view to whichever screen needs it.
 */
package cn.rallador.app.c.manager;

import android.view.ViewGroup;

import cn.rallador.app.c.TimesCApplication;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanWebViewManager {

    private static YouZanWebViewManager INSTANCE;

    private YouzanBrowser mYouzanBrowser;

    public static YouZanWebViewManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new YouZanWebViewManager();
        }
        return INSTANCE;
    }

    /**
     * Calling init again does nothing once the browser exists. It must run before
     * getYouzanBrowser, which reads the field without a null check.
     */
    public void init() {
        if (mYouzanBrowser == null) {
            mYouzanBrowser = new YouzanBrowser(TimesCApplication.getMyApplication());
            String url = "https://shop.example/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID&oid=YOUR_OID";
            mYouzanBrowser.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mYouzanBrowser, url);
        }
    }

    /**
     * The view is removed from its current parent first, because a view can have only one parent
     * and the caller will add it to its own layout.
     */
    public YouzanBrowser getYouzanBrowser() {
        ViewGroup viewGroup = (ViewGroup) mYouzanBrowser.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        return mYouzanBrowser;
    }
}
