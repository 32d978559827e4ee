/*
 * Hosts the Youzan web store in a YouzanBrowser with a title bar. It is opened through startYouzan
 * with a URL and a tab flag; the flag adds a slide-from-bottom animation on entry and exit.
 * setupYouzan wires the browser's auth, state, share and image-save events. Auth fetches a store
 * token from the backend for a logged-in user and syncs it into the SDK and the view. State
 * mirrors the page title, share sends text through a system send intent, and long-press images are
 * saved locally. Back navigation walks the web history first.
 */
package cn.rallador.app.c.view.activity;

import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.YouzanLoginResp;
import cn.rallador.app.c.utils.LogUtils;
import cn.rallador.app.c.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.youzan.androidsdkx5.plugin.SaveImageListener;
import com.privonia.modules.engine.utils.FileUtils;
import com.privonia.modules.engine.utils.ImageUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.callback.IXEngineNetProtocolCallback;
import com.privonia.modules.loaded.callback.XEngineNetRequest;
import com.privonia.modules.loaded.callback.XEngineNetResponse;
import com.privonia.modules.loaded.imp.XEngineNetImpl;
import com.privonia.modules.loaded.imp.XEngineNetRESTImpl;

public class YouzanBrowserActivity extends BaseActivity {
    private static final String TAG = YouzanBrowserActivity.class.getSimpleName();
    private static final String REQUEST_URL = "url";
    /**
     * Request code checked in onActivityResult to refetch the token after a login result.
     */
    private static final int REQUEST_CODE_LOGIN = 0x11;
    private static final String ISFORMTAB ="isFormTab";

    @BindView(R.id.youzan)
    YouzanBrowser youzan;
    @BindView(R.id.nav_youzan)
    XEngineNavBar xEngineNavBar;

    private String url;

    public static void startYouzan(Context context, String requestUrl, boolean isFormTab) {
        // An empty or null URL starts nothing.
        if (!TextUtils.isEmpty(requestUrl)) {
            Intent intent = new Intent();
            intent.setClass(context, YouzanBrowserActivity.class);
            intent.putExtra(REQUEST_URL, requestUrl);
            intent.putExtra(ISFORMTAB,isFormTab);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youzan_browser_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry animation applies only to tab launches; finish() applies the matching exit
        // animation under the same flag.
        if(getIntent().getBooleanExtra(ISFORMTAB,false)){
            overridePendingTransition(R.anim.slide_in_bottom_fast, R.anim.no_slide);
        }
        xEngineNavBar.setLeftTitle("邻里星选");
        xEngineNavBar.setLeftListener(v -> {
            backUp();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The second left button closes the screen at once. This skips the web history that the
        // first button steps through.
        xEngineNavBar.setLeft2Listener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setupYouzan();

        // The URL is loaded after setupYouzan, so the event subscriptions are in place before the
        // first page starts loading.
        this.url = getIntent().getStringExtra(REQUEST_URL);
        youzan.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(youzan, url);

    }

    private void setupYouzan() {
        youzan.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean needLogin) {
                LogUtils.d(TAG, "needLogin:" + needLogin);
                // A stored user with a positive id always gets a token fetch, whether or not the
                // page asked for login. Quick login opens only when no user is stored and the page
                // needs login.
                if (ConfigStore.getInstance().getUserInfo() != null && ConfigStore.getInstance().getUserInfo().getId() > 0) {
                    getYouzanInfo();
                } else if (needLogin) {
                    QuickLoginActivity.start(YouzanBrowserActivity.this);
                }
            }
        });

        youzan.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Falls back to the default title when the page has no title yet.
                if (youzan != null && !TextUtils.isEmpty(youzan.getTitle())) {
                    xEngineNavBar.setLeftTitle(youzan.getTitle());
                } else {
                    xEngineNavBar.setLeftTitle("邻里星选");
                }
            }
        });

        youzan.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel data) {
                // The shared text is the description followed directly by the link, with no
                // separator; the title goes in the subject.
                String shareInf = data.getDesc() + data.getLink();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareInf);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

        youzan.setSaveImageListener(new SaveImageListener() {
            @Override
            public boolean onSaveImage(WebView.HitTestResult hitTestResult) throws ActivityNotFoundException {
                // getExtra holds the address of the pressed image, and it is saved only when
                // non-empty. Returning true marks the long press as handled either way.
                if (hitTestResult.getExtra() != null && !hitTestResult.getExtra().isEmpty()) {
                    ImageUtils.savePictureByUrl(YouzanBrowserActivity.this, hitTestResult.getExtra());
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match before the token is fetched again.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            getYouzanInfo();
        }
    }

    private void getYouzanInfo() {
        XEngineNetRESTImpl request = new XEngineNetRESTImpl(XEngineNetImpl.getInstance());
        // The body is parsed only when it is non-empty JSON object text. The token is applied only
        // for code 200 with non-null data; any other outcome leaves the browser unchanged.
        request.post(NetResource.URL_YOUZAN_LOGIN, null, null, null, new IXEngineNetProtocolCallback() {
            @Override
            public void onSuccess(XEngineNetRequest request, XEngineNetResponse response) {
                String json = FileUtils.readInputSteam(response.getBody());
                if (!TextUtils.isEmpty(json)) {
                    if (Utils.isJsonObject(json)) {
                        YouzanLoginResp youzanLoginResp = JSON.parseObject(json, YouzanLoginResp.class);
                        if (youzanLoginResp.getCode() == 200 && youzanLoginResp.getData() != null) {
                            // The token is applied inside runOnUiThread, so the SDK sync and the
                            // browser view update run on the main thread whichever thread delivers
                            // the response.
                            YouzanBrowserActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    YouzanToken youzanToken = new YouzanToken();
                                    youzanToken.setAccessToken(youzanLoginResp.getData().getAccess_token());
                                    youzanToken.setCookieKey(youzanLoginResp.getData().getCookie_key());
                                    youzanToken.setCookieValue(youzanLoginResp.getData().getCookie_value());
                                    YouzanSDK.sync(getApplicationContext(), youzanToken);
                                    youzan.sync(youzanToken);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailed(XEngineNetRequest request, String error) {

            }

            @Override
            public void onUploadProgress(XEngineNetRequest request, long sentBytes, long totalBytes, boolean isDone) {

            }

            @Override
            public void onDownLoadProgress(XEngineNetRequest request, XEngineNetResponse response, long haveReadBytes,
                                           long totalBytes, boolean isDone) {
            }
        });
    }


    public void backUp() {
        Log.d(TAG, "backUp()");
        // Instrumentation's synchronous key injection must not run on the main thread, so it is
        // sent from a new thread. The injected BACK key then reaches onKeyDown like a hardware
        // press.
        new Thread(() -> {
            try {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            } catch (Exception e) {
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK first steps back through the page history. Only when there is no history does the
        // key fall to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && youzan.canGoBack()) {
            youzan.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after super.finish() so that it replaces the default
        // transition. It mirrors the entry animation chosen in onCreate.
        if(getIntent().getBooleanExtra(ISFORMTAB,false)){
            overridePendingTransition(R.anim.no_slide, R.anim.slide_out_bottom_fast);
        }
    }
}
