/*
 * Shows the current project's store page in a web view, with a refresh control and a no-data view
 * that take turns being visible as the page loads. getUrl builds the page address from
 * ConfigStore's current project and token. initView loads that address when the view is created
 * and again whenever an event of type 1281 arrives. An event of type 80 sends the web view back to
 * its index page and loads a freshly built address. The fields url and loadedWebView together
 * decide whether initView may skip a reload.
 */
package cn.rallador.app.c.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.manager.ConfigStore;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.privonia.modules.engine.dto.XEngineWebEnum;
import com.privonia.modules.engine.imp.listener.XEngineWebCallback;
import com.privonia.modules.engine.webview.XEngineWebView;

import org.greenrobot.eventbus.Subscribe;

public class StorePageFragment extends BaseFragment {
    private static final String TAG = StorePageFragment.class.getSimpleName();
    @BindView(R.id.wv_home_store)
    XEngineWebView mWebView;

    @BindView(R.id.txt_refresh)
    TextView txtRefresh;

    @BindView(R.id.content_no_data)
    View noDataView;

    /**
     * Holds the last non-empty address that initView accepted. It starts empty, so the first
     * non-empty result from getUrl always counts as new.
     */
    String url = "";

    /**
     * Web view instance that url was last loaded into.
     */
    private XEngineWebView loadedWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView is called only after super.onCreateView returns, because it uses the bound view
        // fields right away.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(){
        String url_store = getUrl();
        // A new non-empty URL replaces the stored one. The same URL returns early while the same web
        // view is shown, so the page is not reloaded and the listeners are not set again. An empty result keeps the previous
        // URL, which is then loaded again below.
        if(!TextUtils.isEmpty(url_store) && !url_store.equals(url)){
            url = url_store;
        }else if(!TextUtils.isEmpty(url_store) && url_store.equals(url) && mWebView == loadedWebView){
            return;
        }

        // When both getUrl and the stored url are empty, nothing is loaded and no listeners are
        // set, so both views keep the visibility set in the layout.
        if(TextUtils.isEmpty(url))return;
        txtRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWebView!=null){
                    mWebView.reload();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // ERROR hides the web view and shows the no-data view, and LOADING does the reverse; any
        // other state leaves visibility unchanged.
        XEngineWebCallback callback=new XEngineWebCallback() {
            @Override
            public void call(XEngineWebEnum mXEngineWebEnum) {
                switch (mXEngineWebEnum){
                    case ERROR:
                        mWebView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        break;
                    case LOADING:
                        noDataView.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };

        mWebView.setCallback(callback);
        mWebView.loadUrl(url);
        // Keeping this instance lets a later initView with the same address skip the reload only
        // while mWebView is still the same object; a recreated view binds a new instance, which
        // forces a fresh load.
        loadedWebView = mWebView;
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
    }

    @Override
    @Subscribe
    public void onMessage(MessageEvent event) {
        switch (event.getType()) {
            // Unlike initView, this path does not update url. An empty result is not loaded.
            case 80:
                mWebView.goBackToIndexPage();
                String storeUrl = getUrl();
                if(TextUtils.isEmpty(storeUrl))break;
                mWebView.loadUrl(storeUrl);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, storeUrl);
                break;
            case 1281:
                initView();
                break;
        }
    }

    /**
     * Returns an empty string unless the project is non-null, its store type is 1 and its store
     * URL is non-null. For example, store URL "S" and token "T" give "S?token=T", with the token
     * appended as is.
     */
    private String getUrl(){
        StringBuilder stringBuilder = new StringBuilder();
        ProjectBean projectBean = ConfigStore.getInstance().getCurrentProject();
        if(projectBean != null &&
                projectBean.getStoreType() == 1 && projectBean.getStoreUrl() != null){ //type = 1 指定url
            stringBuilder.append(projectBean.getStoreUrl()).append("?token=").append(ConfigStore.getInstance().getTokenBean().getToken());
        }
        return stringBuilder.toString();
    }

    /**
     * A host can call this first and then setWebViewBack to step back inside the page history;
     * both read mWebView directly.
     */
    public boolean webViewCanBack() {
        return mWebView.canGoBack();
    }

    public void setWebViewBack() {
        mWebView.goBack();
    }


    @Override
    public void onDestroy() {
        // The null check lets a repeated onDestroy pass without touching a released web view.
        if (mWebView != null) {
            mWebView.cleanCache();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // A new WebChromeClient is installed on every resume, before super.onResume runs.
        mWebView.setWebChromeClient(new WebChromeClient());
        super.onResume();
    }


}
