/*
 * Runs an OAuth authorization-code login in a WebView and binds the resulting account through
 * AliPresenter. initView builds the authorize URL from the configured client id and the fixed
 * redirect address, loads it, and installs a WebViewClient that watches each navigation. When a
 * navigation targets the redirect address and carries a code, isTokenUrl stores that code in
 * mAuthCode. The client then sends the code to bindTaoBaoAccount instead of loading the page.
 * BindTaoBaoViewImpl shows the outcome and closes the screen.
 */
package cn.aldevia.smarthome_v2_android.ui.home;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.aldevia.base.activity.BaseActivity;
import cn.aldevia.base.presenter.BasePresenter;
import cn.aldevia.base.utils.LogUtil;
import cn.aldevia.base.widgets.CustomerToolBar;
import cn.aldevia.smarthome_v2_android.R;
import cn.aldevia.smarthome_v2_android.SmartHomeApplication;
import cn.aldevia.smarthome_v2_android.ali.contract.AliContract;
import cn.aldevia.smarthome_v2_android.ali.presenter.AliPresenter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TaobaoActivity extends BaseActivity {

  /**
   * isTokenUrl detects the return navigation by this prefix, so it has to equal the redirect_uri
   * sent in the authorize URL.
   */
  private static final String REDIRECT_URI = "http://www.redirect.example/";

  @BindView(R.id.toolbar_taobao)
  CustomerToolBar mToolBar;
  @BindView(R.id.wv_taobao)
  WebView mWebView;
  @BindView(R.id.rl_container)
  ConstraintLayout mRootView;
  private AliPresenter aliPresenter;
  /**
   * Code parsed from the redirect URL. Only isTokenUrl sets it, just before it is sent.
   */
  private String mAuthCode;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_taobao;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initView() {
    String AuthUrl = "https://oauth.taobao.com/authorize?response_type=code" +        //返回类型为code
      "&client_id=" + SmartHomeApplication.getSmartHomeConfig().getAliClientId() +                   //申请的appKey
      "&redirect_uri=" + REDIRECT_URI +          //在appKey申请的时候填写的回调地址
      "&view=" + "wap";          //授权页面类型
    LogUtil.d("completeUrl:",AuthUrl);
    mWebView.loadUrl(AuthUrl);
    // Each page load in this screen is paired with the analytics helper call.
    SensorsDataAutoTrackHelper.loadUrl2(mWebView,AuthUrl);
    setDefaultWebSettings();
    mWebView.setWebViewClient(new WebViewClient() {
      //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
      @Override
      public void onPageFinished(WebView view, String url) {
        // The toolbar title follows the title of each page that finishes loading.
        mToolBar.setCenterText(view.getTitle());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For the redirect, the presenter is created on first use and loading is shown. Returning
        // true keeps the WebView from navigating to the redirect address at all.
        if(isTokenUrl(url)){
          if(aliPresenter==null){
            aliPresenter = new AliPresenter(new BindTaoBaoViewImpl());
          }
          showLoading();
          aliPresenter.bindTaoBaoAccount(mAuthCode);
          return true;
        }
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view,url);
        //如果不需要其他对点击链接事件的处理返回true，否则返回false
        return false;
      }
    });
  }

  private void setDefaultWebSettings(){
    WebSettings webSettings = mWebView.getSettings();
    if(Build.VERSION.SDK_INT>=21){
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    //设置启用或禁用 webview 中的 DOM 存储 API。
    webSettings.setDomStorageEnabled(true);
    //设置是否启用或禁用 WebView 中的数据库存储 API。默认值为 false
    webSettings.setDatabaseEnabled(true);

    //设置是否应为JavaScript执行window.open()。默认值为false
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    //设置WebView是否使用其内置的缩放机制
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDisplayZoomControls(false);
    //设置文本的缩放倍数，默认为 100
    webSettings.setTextZoom(100);
    webSettings.setAllowFileAccess(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
  }

  /**
   * Null or empty URLs, URLs that do not start with REDIRECT_URI, and URLs without "code=" give
   * false. For REDIRECT_URI followed by "?code=abc&state=1", splitting on "code=" gives the tail
   * "abc&state=1", and splitting that on "&" gives "abc". That value is stored and true is
   * returned. A URL ending in "code=" yields a single split part and so returns false.
   */
  private boolean isTokenUrl(String url){
    if(TextUtils.isEmpty(url)){
      return false;
    }
    if(!url.startsWith(REDIRECT_URI)){
      return false;
    }
    if(url.contains("code=")){
      String[] urlArray = url.split("code=");
      if(urlArray.length>1){
        String[] paramArray = urlArray[1].split("&");
        if(paramArray.length>0){
          mAuthCode = paramArray[0];
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps back through web history. Only when there is none does the key fall through
    // to the default handling.
    if (mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy() {
    // The WebView is removed from its parent before destroy(), and both steps happen before
    // super.onDestroy().
    mRootView.removeView(mWebView);
    mWebView.destroy();
    super.onDestroy();
  }

  private class BindTaoBaoViewImpl extends AliContract.ViewImpl{

    public BindTaoBaoViewImpl() {
      super(TaobaoActivity.this);
    }

    @Override
    public void bindTaoBaoAccountResult(boolean result, String s, String errorMsg) {
      // Every result ends the screen. Success shows a fixed message, failure shows the returned
      // error text, and the activity finishes either way.
      hideLoading();
      if (result){
        showTipMsg("绑定成功");
      }else {
        showTipMsg(errorMsg);
      }
      finish();
    }
  }
}
