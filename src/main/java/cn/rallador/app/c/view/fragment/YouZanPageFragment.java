/*
 * Shows a fixed shop home page in a YouzanBrowser and ties the app's login state to the page's
 * authorization events. When the page raises an auth event and the user is logged in (user info
 * with an id above zero), getYouzanInfo posts to the login endpoint and parses the JSON reply. On
 * code 200 with data, it syncs the returned token into YouzanSDK and the browser on the UI thread.
 * If the user is not logged in and the page needs a login, QuickLoginActivity is started instead.
 * An event of type 80 reloads the same home page.
 */
package cn.rallador.app.c.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.rallador.app.c.BaseFragment;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.dto.MessageEvent;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.YouzanLoginResp;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;
import cn.rallador.app.c.view.activity.QuickLoginActivity;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;

import org.greenrobot.eventbus.Subscribe;

public class YouZanPageFragment extends BaseFragment {
    private static final String TAG = YouZanPageFragment.class.getSimpleName();

    private static final int REQUEST_CODE_LOGIN = 0x11;

    @BindView(R.id.wv_home_youzan)
    YouzanBrowser mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_youzan;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after super.onViewCreated, because it uses the bound browser field.
        initView();
    }

    private void initView(){
        // Subscribing comes before the first loadUrl, so the listener is already in place when the
        // page starts loading.
        setupYouzan();
        mWebView.loadUrl("https://shop.example/wscshop/showcase/homepage?kdt_id=KDT_ID&oid=OID");
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, "https://shop.example/wscshop/showcase/homepage?kdt_id=KDT_ID&oid=OID");
    }

    private void setupYouzan() {
        mWebView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                //已登录则同步有赞登录态，否则在需要登录时进入应用内部登录流程
                LogUtils.d(TAG,"needLogin:"+needLogin);
                // A user whose id is zero or negative counts as logged out. A logged-in user gets
                // a fresh token fetch whatever the value of needLogin.
                if(ConfigStore.getInstance().getUserInfo()!=null && ConfigStore.getInstance().getUserInfo().getId()>0 ){
                    getYouzanInfo();
                }else{
                    if (needLogin) {
                        QuickLoginActivity.start(getActivity());
                    }
                }
            }
        });
    }

    @Override
    @Subscribe
    public void onMessage(MessageEvent event) {
        switch (event.getType()) {
            case 80:
                LogUtils.d(TAG, "double-click:" + event.getType());
                mWebView.loadUrl("https://shop.example/wscshop/showcase/homepage?kdt_id=KDT_ID&oid=OID");
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, "https://shop.example/wscshop/showcase/homepage?kdt_id=KDT_ID&oid=OID");
                break;
        }
    }


    private void getYouzanInfo(){

        XEngineNetRESTImpl netREST = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // The request is posted with null for the three middle arguments. The progress and failure
        // callbacks are empty, so a failed request changes nothing on the page.
        netREST.post(NetResource.URL_YOUZAN_LOGIN, null, null,null, new IXEngineNetProtocolCallback() {
            @Override
            public void onUploadProgress(XEngineNetRequest request, long progress, long total, boolean done) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long progress, long total, boolean done) {

            }

            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                // The body is read into a string and ignored unless it is non-empty and holds a
                // JSON object.
                String result = FileUtils.readInputSteam(response.getBody());
                LogUtils.d(TAG,"resp:"+result);
                if(!TextUtils.isEmpty(result) && Utils.isJsonObject(result)){
                    final YouzanLoginResp youzanLoginResp = JSON.parseObject(result, YouzanLoginResp.class);
                    // The code must be exactly 200 and data must be present before any token is
                    // built.
                    if(youzanLoginResp.getCode() ==200 && youzanLoginResp.getData()!=null){
                        Activity activity = getActivity();
                        // If the fragment is no longer attached to an activity when the reply
                        // arrives, the sync is skipped.
                        if (activity == null) {
                            return;
                        }
                        // The token sync is posted to the UI thread because it updates the browser
                        // view.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                YouzanToken youzanToken = new YouzanToken();
                                youzanToken.setAccessToken(youzanLoginResp.getData().getAccess_token());
                                youzanToken.setCookieKey(youzanLoginResp.getData().getCookie_key());
                                youzanToken.setCookieValue(youzanLoginResp.getData().getCookie_value());
                                // The same token goes first to the SDK, using the application
                                // context, and then to this browser instance.
                                YouzanSDK.sync(TimesCApplication.getMyApplication().getApplicationContext(), youzanToken);
                                mWebView.sync(youzanToken);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }
        });
    }
}
