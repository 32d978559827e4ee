/*
 * Keeps one lazily created XEngineWebView, loaded with a home URL whose placeholders are filled
 * from the stored user, token and location data. The same page can then be reused wherever
 * getBrowser is called. init must run before getBrowser, which detaches the view from any previous
 * parent so that the caller can attach it elsewhere.
 */
package cn.rallador.app.c.manager;

import android.net.Uri;
import android.view.ViewGroup;

import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.LocationBean;
import cn.rallador.app.c.net.NetResource;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.webview.XEngineWebView;

/**
 * 全局server页面
 */
public class ServeWebViewManager {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static ServeWebViewManager INSTANCE;
    private XEngineWebView xEngineWebView;

    public static ServeWebViewManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ServeWebViewManager();
        }
        return INSTANCE;
    }

    public void init() {
        // Later calls do nothing, so the URL is built and loaded only once, at the first init.
        if (xEngineWebView == null) {
            xEngineWebView = new XEngineWebView(TimesCApplication.getMyApplication());
            String url = getUrl();
            xEngineWebView.loadUrl(url);
            // The same load is also reported to the Sensors Data analytics helper.
            SensorsDataAutoTrackHelper.loadUrl2(xEngineWebView, url);
        }
    }

    public XEngineWebView getBrowser() {
        // removeAllViews clears the whole previous parent, so any sibling views in that container
        // are removed as well.
        ViewGroup viewGroup = (ViewGroup) xEngineWebView.getParent();
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        return xEngineWebView;
    }

    private String getUrl() {
        String url = NetResource.URL_TMALL_HOME;
        if (url.contains("%phonenumber%")) {
            // All three user placeholders require stored user info. The token values, however, are
            // read from the token bean.
            if (ConfigStore.getInstance().getUserInfo() != null) {
                String phone = ConfigStore.getInstance().getUserInfo().getPhone();
                url = url.replaceAll("%phonenumber%", phone);
            }
        }
        if (url.contains("%token%")) {
            if (ConfigStore.getInstance().getUserInfo() != null) {
                String token = ConfigStore.getInstance().getTokenBean().getToken();
                url = url.replaceAll("%token%", token);
            }
        }
        if (url.contains("%refreshtoken%")) {
            if (ConfigStore.getInstance().getUserInfo() != null) {
                String refreshToken = ConfigStore.getInstance().getTokenBean().getRefreshToken();
                url = url.replaceAll("%refreshtoken%", refreshToken);
            }
        }

        LocationBean locationBean = ConfigStore.getInstance().getLocation();
        if (locationBean != null) {
            // Province, city and detail address are skipped when null, which leaves their
            // placeholders literal. lng and lat are always replaced once a location exists.
            if (url.contains("%province%") && locationBean.getProvince() != null) {
                url = url.replaceAll("%province%", locationBean.getProvince());
            }
            if (url.contains("%city%") && locationBean.getCity() != null) {
                url = url.replaceAll("%city%", Uri.encode(locationBean.getCity()));
            }
            if (url.contains("%lng%")) {
                url = url.replaceAll("%lng%", String.valueOf(locationBean.getLng()));
            }
            if (url.contains("%lat%")) {
                url = url.replaceAll("%lat%", String.valueOf(locationBean.getLat()));
            }
            if (url.contains("%detailAdress%") && locationBean.getDetailAdress() != null) {
                url = url.replaceAll("%detailAdress%", Uri.encode(locationBean.getDetailAdress()));
            }
        }
        return url;
    }
}
