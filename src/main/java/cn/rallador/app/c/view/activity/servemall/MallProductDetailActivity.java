/*
 * Shows one service-mall product, either a housekeeping item or a travel item chosen by the
 * businessTypeId extra, and lets the user buy it or share it as a WeChat mini-program card.
 * onCreate reads the intent, builds the views and asks MallProductDetailPresenter for the product
 * and for the mini-program path. The presenter answers through the view callbacks, which fill the
 * banner, HTML detail, prices and SKU area and store productDetail and wxPathBean. buyNow and the
 * share flow both read that stored state, so they refuse or return early until those callbacks
 * have run. Scrolling fades the nav bar in and swaps its icons.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.adapter.MallTravelSkuAdapter;
import cn.rallador.app.c.dto.ProjectBean;
import cn.rallador.app.c.dto.UserBean;
import cn.rallador.app.c.manager.ConfigStore;
import cn.rallador.app.c.net.NetResource;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;
import cn.rallador.app.c.netresp.SkuFeatureValueBean;
import cn.rallador.app.c.netresp.WxPathBean;
import cn.rallador.app.c.presenter.MallProductDetailPresenter;
import cn.rallador.app.c.utils.GlideRoundTransform2;
import cn.rallador.app.c.view.activity.HomeActivity;
import cn.rallador.app.c.view.iview.IServiceMallProductDetailShareView;
import cn.rallador.app.c.view.iview.IServiceMallProductDetailView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.privonia.modules.engine.utils.ActivityUtils;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar2;
import com.privonia.modules.engine.webview.XEngineWebView;
import com.privonia.modules.loaded.util.DensityUtils;
import com.privonia.modules.loaded.widget.dialog.BaseSheetCallback;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both view interfaces so one presenter can report product data, travel SKUs and the
 * mini-program path back to this screen.
 */
public class MallProductDetailActivity extends BaseActivity implements IServiceMallProductDetailView, IServiceMallProductDetailShareView {

    @BindView(R.id.nav_service_mall_product_detail)
    XEngineNavBar2 mNavBar;
    @BindView(R.id.travel_list)
    RecyclerView travelList;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_real_price)
    TextView txtRealPrice;
    @BindView(R.id.txt_sku_feature)
    TextView txtSkuFeature;

    @BindView(R.id.wv_product_detail)
    XEngineWebView mWebView;

    @BindView(R.id.txt_buy_now)
    TextView txtBuyNow;


    /**
     * Pixel offset from a dimension resource; the scroll listener subtracts it from the old scroll
     * position and also uses it as the lower threshold for fading.
     */
    private int mToolbarTopPadding;
    /**
     * Pixel distance over which the nav bar fades from transparent to opaque; it is the divisor
     * for the alpha.
     */
    protected float mGradualChange;
    private NestedScrollView nestedScrollView;
    BannerView bannerView;

    /**
     * Matched as strings against businessTypeId in every switch; any other value shows neither SKU
     * layout and makes buyNow do nothing.
     */
    final String TYPE_Housekeeping = "3";
    final String TYPE_Travel = "4";

    /**
     * Holds the "spuId" extra; if it is empty or null, onCreate stops before any request.
     */
    String productId = "";
    String businessTypeId = "";
    /**
     * Set only by onGetProductDetailSuccess and null until then, which buyNow and shareToWx both
     * check.
     */
    ServiceMallProductResultBean productDetail;
    /**
     * Default housekeeping SKU, the product's first feature value; buyNow refuses to open the
     * order dialog while it is null.
     */
    SkuFeatureValueBean skuFeatureValueBean;


    /**
     * Set by onGetWxPathSuccess; shareToWxMini returns without sending while it is null and reads
     * the mini-program user name from it.
     */
    WxPathBean wxPathBean;
    String WxPath;
    String WxUserName;
    private PopupWindow popupWindow;
    private View contentView;
    String phMainUrl = null;
    String skuName = null;
    String spuName = null;
    String spuId = null;

    private List<String> bannerList = new ArrayList<>();
    private BannerAdapter bannerAdapter;

    private MallProductDetailPresenter presenter;

    /**
     * Quantity passed to the order dialog and appended after the feature value; nothing in this
     * class changes it from 1.
     */
    private int selectNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_product_detail;
    }

    /**
     * Button label; initView replaces it per business type before setting the text.
     */
    private String placeOrderBtnStr = "立即购买";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initView, whose business-type switch depends on
        // businessTypeId.
        initIntent();
        initView();
        // initView has already run, so the screen is laid out even for a missing product; only the
        // network requests are skipped.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.showCenterToast("商品不存在或已下架");
            return;
        }
        initData();
    }

    private void initIntent() {
        // phMainUrl and skuName are only forwarded to the order dialog in buyNow.
        productId = getIntent().getStringExtra("spuId");
        businessTypeId = getIntent().getStringExtra("businessTypeId");
        phMainUrl = getIntent().getStringExtra("phMainUrl");
        skuName = getIntent().getStringExtra("skuName");
        spuName = getIntent().getStringExtra("spuName");
    }


    private void initView() {

        // The activity is passed for both view interfaces, so detail, travel-list and mini-program
        // path results all arrive on this object.
        presenter = new MallProductDetailPresenter(this, this);

        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.getLeftIv().setImageResource(R.mipmap.img_back);
        mNavBar.getRightIv().setImageResource(R.mipmap.sever_share);
        // Back closes the screen; each nav-bar click is also reported to the analytics helper.
        mNavBar.setLeftListener((v) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mNavBar.setRightListener((v) -> {
            showDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mNavBar.setTitle("商品详情", "#121212", null);
        // Starts with a transparent background and title over the banner, keeping the left icon
        // fully visible.
        mNavBar.setBAndTAndLAlpha(0.0F);
        mNavBar.setLAlpha(1.0F);

        nestedScrollView = findViewById(R.id.refresh_home);
        bannerView = findViewById(R.id.banner_product_detail);

        initWebView();
        this.mToolbarTopPadding = getResources().getDimensionPixelSize(R.dimen.dp_60);
        this.mGradualChange = getResources().getDimensionPixelSize(R.dimen.dp_200);
        // View scroll listeners need API 23; on older versions the nav bar stays in its initial
        // transparent state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Worked example with a 180 px padding and a 600 px fade distance: oldScrollY
                    // 480 gives 300, which is above 180 and below 600, so the alpha branch runs.
                    int mMoveDistance = oldScrollY - MallProductDetailActivity.this.mToolbarTopPadding;
                    // Near the top the bar stays transparent with the light icons.
                    if (mMoveDistance <= MallProductDetailActivity.this.mToolbarTopPadding) {
                        MallProductDetailActivity.this.mNavBar.setBAndTAndLAlpha(0.0f);
                        MallProductDetailActivity.this.mNavBar.setLAlpha(1f);
                        MallProductDetailActivity.this.mNavBar.getLeftIv().setImageResource(R.mipmap.img_back);
                        MallProductDetailActivity.this.mNavBar.getRightIv().setImageResource(R.mipmap.sever_share);
                    } else if (mMoveDistance < MallProductDetailActivity.this.mGradualChange) {
                        // Alpha is the distance divided by mGradualChange. In the example, 300 /
                        // 600 = 0.5, so as soon as fading starts the bar is already at about
                        // padding / mGradualChange (0.3) instead of 0.
                        float alpha = (float) (mMoveDistance - 0) / MallProductDetailActivity.this.mGradualChange;
                        MallProductDetailActivity.this.mNavBar.setBAndTAndLAlpha(alpha);
                        MallProductDetailActivity.this.mNavBar.getLeftIv().setImageResource(R.mipmap.icon_back);
                        MallProductDetailActivity.this.mNavBar.getRightIv().setImageResource(R.mipmap.server_share_black);
                    } else if (mMoveDistance >= MallProductDetailActivity.this.mGradualChange) {
                        MallProductDetailActivity.this.mNavBar.setBAndTAndLAlpha(1f);
                        MallProductDetailActivity.this.mNavBar.getLeftIv().setImageResource(R.mipmap.icon_back);
                        MallProductDetailActivity.this.mNavBar.getRightIv().setImageResource(R.mipmap.server_share_black);
                    }
                }
            });
        }

        //原价划线
        txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the matching SKU layout is made visible. The travel case also creates
        // listTravelDate and its adapter, which onInitTravelList and buyNow rely on; the adapter's
        // selection callback ignores picks.
        switch (businessTypeId) {
            case TYPE_Housekeeping:
                findViewById(R.id.layout_sku_house_keep).setVisibility(View.VISIBLE);
                placeOrderBtnStr = "立即购买";
                break;
            case TYPE_Travel:
                findViewById(R.id.layout_sku_travel).setVisibility(View.VISIBLE);
                placeOrderBtnStr = "立即预定";
                listTravelDate = new ArrayList<>();
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                // Travel dates scroll horizontally.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                travelList.setLayoutManager(layoutManager);
                travelSkuAdapter = new MallTravelSkuAdapter(this, listTravelDate, new MallTravelSkuAdapter.SkuSelectCallback() {
                    @Override
                    public void callback(SkuFeatureValueBean bean) {
                    }
                });
                travelList.setAdapter(travelSkuAdapter);
                break;
        }

        txtBuyNow.setText(placeOrderBtnStr);

    }


    /**
     * 分享商品到微信小程序
     */
    private void shareToWx() {

        //判断环境，开发/测试 跳转测试环境 ； 生产 跳转生产环境
        int WxMiniEnv = 0;
        // A plain string match on NetResource.BASE_URL decides this, so any host other than the
        // production one counts as test.
        if (!NetResource.BASE_URL.equals("https://m-center-prod.example")) {
            WxMiniEnv = 1;
        } else {
            WxMiniEnv = 0;
        }

        // Checked before the picture list is read, since the share needs the product's pictures
        // and name.
        if (productDetail == null) {
            ToastUtils.showCenterToast("商品不存或已下架");
            return;
        }
        String shareToWxImageUrl = productDetail.getPicUrlJson();
        // Drops a trailing comma of picUrlJson before splitting. For example, "a.jpg,b.jpg,"
        // becomes "a.jpg,b.jpg" and the first URL is "a.jpg".
        if (shareToWxImageUrl.endsWith(",")) {
            shareToWxImageUrl = shareToWxImageUrl.substring(0, shareToWxImageUrl.length() - 1);//去掉最后一个字符
        }

        // Only the first picture becomes the thumbnail.
        String firstShareToWxImgUrl = shareToWxImageUrl.split(",")[0];

        // A URL that has ".jp" but not ".jpg" gets a "g" appended, so "a.jp" becomes "a.jpg".
        if (firstShareToWxImgUrl.contains(".jp")) {
            if (!firstShareToWxImgUrl.contains(".jpg")) {
                firstShareToWxImgUrl = firstShareToWxImgUrl + "g";
            }
        }

        Log.e("xbm", "shareToWxImageUrl2: " + firstShareToWxImgUrl);

        // Adds an image-processing query that asks the host for JPEG at quality 10, keeping the
        // thumbnail download small.
        String shareToWxImageUrlLimit = firstShareToWxImgUrl + "?x-oss-process=image/format,jpg/quality,Q_10";

        Log.e("xbm", "shareToWxImageUrl3: " + shareToWxImageUrlLimit);
        // Copied into a final local because the anonymous Thread can only capture effectively
        // final variables, and WxMiniEnv is reassigned above.
        int finalWxMiniEnv = WxMiniEnv;
        // Glide's get() blocks until the image loads, so it runs on a new thread; the share itself
        // is posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Loads at 150x150 pixels, then recompresses to JPEG at quality 100 for the
                    // message thumbnail.
                    Bitmap bitmap = Glide
                            .with(MallProductDetailActivity.this)
                            .asBitmap()
                            .load(shareToWxImageUrlLimit)
                            .into(150, 150)
                            .get();
                    // If loading throws, the exception is swallowed and no share is sent.
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareToWxMini(finalWxMiniEnv, baos.toByteArray());
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Sends a mini-program card to a chat. It returns without sending when the app id meta-data is
     * missing, no user info is stored, or the path has not arrived.
     */
    private void shareToWxMini(int WxMiniEnv, byte[] imageData) {
        String wxAppid = null;
        try {
            // The app id comes from the manifest meta-data key "wx_appid"; the keys are scanned
            // until that one is found.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String metaKey : appInfo.metaData.keySet()) {
                    if (!TextUtils.isEmpty(metaKey)) {
                        if ("wx_appid".equals(metaKey)) {
                            wxAppid = appInfo.metaData.getString(metaKey);
                            break;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(wxAppid)) {
            return;
        }

        // Taken from the current project in ConfigStore when one is selected.
        String projectCommunityId = null;
        if (ConfigStore.getInstance().getCurrentProject() != null) {
            ProjectBean currentProjectBean = ConfigStore.getInstance().getCurrentProject();
            projectCommunityId = currentProjectBean.getProjectId();
        }

        UserBean userBean = ConfigStore.getInstance().getUserInfo();
        if (userBean == null) {
            return;
        }

        String ph = userBean.getPhone();
        String wxHttpsHost = "";

        // Same production check as shareToWx, here choosing the web host embedded in the share.
        if (!NetResource.BASE_URL.equals("https://m-center-prod.example")) {
            wxHttpsHost = "https://mall-uat-app.example:1443";
        } else {
            wxHttpsHost = "https://mall-prod-app.example:9001";
        }

        String webUrl = "";
        // Travel products link to the tour page and all others to the housekeeping detail page.
        // Both pass productId as spuCode and id, plus the user's phone.
        if (businessTypeId.equals(TYPE_Travel)) {
            webUrl = wxHttpsHost + "/travel/tourPage?spuCode=" + productId + "&id=" + productId +
                    "&businessType=" + businessTypeId + "&projectCommunityId=" + projectCommunityId +
                    "&phone=" + ph + "&isShare=TRUE";
        } else {
            webUrl = wxHttpsHost + "/housekeep/productDetail?spuCode=" + productId + "&id=" + productId +
                    "&businessType=" + businessTypeId + "&projectCommunityId=" + projectCommunityId +
                    "&phone=" + ph + "&isShare=TRUE";
        }

        Log.e("xbm", "shareToWxMiniwebUrl: " + webUrl);

        String webUrlUTF8 = null;

        try {
            // Android's default charset is UTF-8, so this yields the same text.
            webUrlUTF8 = new String(webUrl.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            webUrlUTF8 = URLEncoder.encode(webUrlUTF8, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (wxPathBean == null) {
            return;
        }
        // Server-supplied mini-program path plus the encoded web page as its redirect parameter.
        String WxPathEncode = WxPath + "?redirect=" + webUrlUTF8;

        IWXAPI api = WXAPIFactory.createWXAPI(this, wxAppid);

        //小程序消息 WXMiniProgramObject
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // webpageUrl keeps the unencoded URL.
        miniProgram.webpageUrl = webUrl;
        miniProgram.miniprogramType = WxMiniEnv == 0 ? 0 :
                (WxMiniEnv == 1 ? 1 : 2);// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = wxPathBean.getUserName();// 小程序原始id
        miniProgram.path = WxPathEncode;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        // The product name serves as both title and description.
        msg.title = productDetail.getSpuName();    // 小程序消息title
        msg.description = productDetail.getSpuName();               // 小程序消息desc

        msg.thumbData = imageData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Targets a chat session rather than other share scenes.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /**
     * A new popup and content view are built on each call, replacing the fields.
     */
    private void showDialog() {

        //1.得到LayoutInflater
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        contentView = layoutInflater.inflate(R.layout.server_share_dialog, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //4.设置显示效果
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        //.5.改变背景颜色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 40% while the sheet is shown; reColor sets it back.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        //.6.监听
        contentView.findViewById(R.id.tv_disiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons restore the window alpha before dismissing.
                if (popupWindow != null && popupWindow.isShowing()) {
                    reColor();
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //点击分享到微信
        contentView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    // The share runs on its own thread, so dismissing the popup right after it is
                    // not delayed.
                    shareToWx();
                    //关闭弹框
                    reColor();
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Restores full window opacity after the share sheet closes.
     */
    private void reColor() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Two independent requests; their answers arrive through onGetProductDetailSuccess and
     * onGetWxPathSuccess.
     */
    private void initData() {
        presenter.getMallProductDetail(this, productId, businessTypeId);
        presenter.getWxPath();

    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // Lets scripts inside the product's HTML detail run.
        webSettings.setJavaScriptEnabled(true);
    }

    /**
     * Builds a new adapter each time product data arrives. Each banner entry is one image URL,
     * drawn with rounded corners and a placeholder while loading; titles and clicks are ignored.
     */
    private void initBannerData() {
        bannerAdapter = new BannerAdapter<String>(bannerList) {
            @Override
            public void bindTitle(TextView titleTv, String ad) {

            }

            @Override
            public void bindImage(ImageView imageView, String ad) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder)
                        .transform(new GlideRoundTransform2(0, 0, 15, 3));

                // Glide is bound to the application context rather than the activity.
                Glide.with(TimesCApplication.getMyApplication()).load(ad).apply(options).into(imageView);
            }

            @Override
            public void onItemClicked(int position, String ad) {

            }
        };

        bannerView.setAdapter(bannerAdapter);


    }

    /**
     * 立即购买
     */
    protected void buyNow() {

        // Business types other than the two constants do nothing here.
        switch (businessTypeId) {
            case TYPE_Housekeeping:
                if (productDetail == null) {
                    ToastUtils.showCenterToast("商品不存或已下架");
                    return;
                }

                // Set by the product callback only when the product has at least one feature
                // value; otherwise the dialog never opens.
                if (skuFeatureValueBean == null) {
                    ToastUtils.showCenterToast("请选择规格");

                    return;
                }
                // Carries what the order dialog receives: product, selected SKU, quantity, main
                // image URL, SKU name and product id.
                Bundle bundle = new Bundle();
                bundle.putSerializable("productDetail", productDetail);
                bundle.putSerializable("skuFeatureValueBean", skuFeatureValueBean);
                bundle.putInt("selectNum", selectNum);
                bundle.putString("phMainUrl", phMainUrl);
                bundle.putString("skuName", skuName);
                bundle.putString("spuId", productId);

                ChoicePatternDialog choicePatternDialog = new ChoicePatternDialog();
                // The dialog's result is cast to String and only logged.
                choicePatternDialog.showDialog(getSupportFragmentManager(), bundle, "ChoicePatternDialog", new BaseSheetCallback() {
                    @Override
                    public void call(Object obj) {
                        String orderListsName = (String) obj;
                        Log.e("xbm", "call: " + orderListsName);
                    }
                });
                break;

            case TYPE_Travel:
                if (productDetail == null) {
                    ToastUtils.showCenterToast("商品不存或已下架");
                    return;
                }
                // The date screen gets the SKU list filled by onInitTravelList, which is still
                // empty if the presenter has not answered.
                Intent intent = new Intent(this, SelectTravelDateActivity.class);
                intent.putExtra("list", listTravelDate);
                intent.putExtra("spuName", productDetail.getSpuName());
                intent.putExtra("spuId", productId);
                startActivity(intent);

                break;
        }
    }


    @Override
    public void onGetProductDetailSuccess(ServiceMallProductResultBean productResultBean) {

        // A null result keeps all earlier state.
        if (productResultBean == null) {
            return;
        }

        productDetail = productResultBean;

        if (!TextUtils.isEmpty(productResultBean.getPicUrlJson())) {
            bannerList.clear();
            // picUrlJson is comma-separated, so "a.jpg,b.jpg" gives two banner pages. A trailing
            // comma adds no empty page because String.split drops trailing empty strings.
            bannerList.addAll(Arrays.asList(productDetail.getPicUrlJson().split(",")));

            if (bannerList != null && !bannerList.isEmpty()) {
                this.initBannerData();
            }
        }

        if (!TextUtils.isEmpty(productDetail.getMobileDetail())) {
            // Wraps the HTML fragment in a page that declares UTF-8, stretches images inside
            // paragraphs to full width and sets body text white.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("<html><head><meta http-equiv='content-type' content='text/html; charset=utf-8'>");
            stringBuffer.append("<meta charset='utf-8'  content='1'>");
            stringBuffer.append("<style>");
            stringBuffer.append("body p img{width:" + "100%" + ";}");
            stringBuffer.append("</style>");
            stringBuffer.append("</head><body style='color: white'>");
            stringBuffer.append(productDetail.getMobileDetail());
            stringBuffer.append("</body></html>");
            XEngineWebView webView = this.mWebView;
            String html = stringBuffer.toString();
            // A null base URL makes the WebView use about:blank as the page origin.
            webView.loadDataWithBaseURL((String) null, html, "text/html", "utf-8", (String) null);
            // Hands the same page to the analytics helper.
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, (String) null, html, "text/html", "utf-8", (String) null);
        }

        if (!TextUtils.isEmpty(productDetail.getSpuName())) {
            txtName.setText(productDetail.getSpuName());
            // The product name replaces the default nav bar title.
            mNavBar.setTitle(productDetail.getSpuName(), "#121212", null);
        }

        if (productDetail.getProSkuList() != null && !productDetail.getProSkuList().isEmpty()) {

            // Prices come from the first SKU only.
            ProSkuBean proSkuBean = productDetail.getProSkuList().get(0);

            if (!TextUtils.isEmpty(proSkuBean.getMarketPrice())) {
                txtPrice.setText("￥" + proSkuBean.getMarketPrice());
            }


            if (!TextUtils.isEmpty(proSkuBean.getSalePrice())) {

                // For "129.90", the dot is at index 3, so "129" is drawn at 26sp and ".90" at
                // 18sp. Prices without a dot keep the view's own size.
                if (proSkuBean.getSalePrice().contains(".")) {

                    SpannableString salePriceSpan = new SpannableString(proSkuBean.getSalePrice());
                    AbsoluteSizeSpan spSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(this, 26));
                    AbsoluteSizeSpan spSpan2 = new AbsoluteSizeSpan(DensityUtils.sp2px(this, 18));

                    salePriceSpan.setSpan(spSpan, 0, proSkuBean.getSalePrice().indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    salePriceSpan.setSpan(spSpan2, proSkuBean.getSalePrice().indexOf("."), salePriceSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    txtRealPrice.setText(salePriceSpan);

                } else {
                    txtRealPrice.setText(proSkuBean.getSalePrice());
                }
            }
        }

        switch (businessTypeId) {
            case TYPE_Housekeeping:
                if (productDetail.getProSkuFeatureValueList() != null && !productDetail.getProSkuFeatureValueList().isEmpty()) {
                    // The first feature value becomes the default selection, which lets buyNow
                    // proceed. It is shown as value, "x" and quantity, e.g. "Standardx1".
                    skuFeatureValueBean = productDetail.getProSkuFeatureValueList().get(0);

                    if (!TextUtils.isEmpty(skuFeatureValueBean.getFeatureValue())) {
                        txtSkuFeature.setText(skuFeatureValueBean.getFeatureValue() + "x" + selectNum);
                    }
                }

                break;
            case TYPE_Travel:
                // The presenter builds the travel list from all SKUs and answers through
                // onInitTravelList.
                presenter.initTravelList(productDetail.getProSkuList());
                break;
        }

    }

    /**
     * The housekeeping SKU row, the more-dates link and the buy button all lead to buyNow; the
     * shop-home button returns to HomeActivity.
     */
    @OnClick({R.id.layout_sku_house_keep, R.id.txt_more_date, R.id.txt_buy_now, R.id.layout_shop_home})
    void click(View view) {
        switch (view.getId()) {
            case R.id.layout_sku_house_keep:
            case R.id.txt_buy_now:
            case R.id.txt_more_date:
                //立即购买
                buyNow();
                break;
            case R.id.layout_shop_home:
                ActivityUtils.goBackToIndexActivity(HomeActivity.class);
                break;
        }
    }

    @Override
    public void onGetWxPathSuccess(WxPathBean wxPathBean) {
        // A null result keeps any earlier path.
        if (wxPathBean == null) {
            return;
        }

        this.wxPathBean = wxPathBean;
        // The path is later joined with the encoded redirect URL in shareToWxMini.
        WxPath = wxPathBean.getPath();
        WxUserName = this.wxPathBean.getUserName();
    }

    /**
     * Created only in initView's travel branch and null for other business types.
     */
    private MallTravelSkuAdapter travelSkuAdapter;
    private ArrayList<ProSkuBean> listTravelDate;

    @Override
    public void onInitTravelList(List<ProSkuBean> datas) {
        // Empty results keep the current list.
        if (datas == null || datas.isEmpty()) {
            return;
        }

        listTravelDate.clear();
        listTravelDate.addAll(datas);

        // The adapter refresh is posted to the UI thread.
        runOnUiThread(() -> {
            travelSkuAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Failure leaves the screen as it is, with no message shown.
     */
    @Override
    public void onGetProductDetailFail() {

    }

    /**
     * Without a path, a later share returns before sending.
     */
    @Override
    public void onGetWxPathDetailFail() {

    }
}
