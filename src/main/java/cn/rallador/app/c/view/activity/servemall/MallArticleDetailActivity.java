/*
 * Shows one service-mall article. The article id comes from the intent, and
 * ServiceMallArticlePresenter fetches the content, which returns through
 * onGetArticleContentSuccess. setData then fills the nav bar, the cover image, the title, the
 * visit counts, the HTML body, the neighbour avatars and the optional H5 link. If the article
 * links a goods item, a second presenter request fetches that product, and showProduct fills a
 * product card. After the page finishes loading, the WebView body height is measured. When a
 * product is linked and the body is taller than two screens, the body is folded to two thirds of a
 * screen behind a mask until "show all" is tapped.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.adapter.MallProductListAdapter;
import cn.rallador.app.c.netresp.ProSkuBean;
import cn.rallador.app.c.netresp.ServiceMallArticleGoods;
import cn.rallador.app.c.netresp.ServiceMallArticleResultBean;
import cn.rallador.app.c.netresp.ServiceMallProductResultBean;
import cn.rallador.app.c.presenter.ServiceMallArticlePresenter;
import cn.rallador.app.c.view.iview.IServiceMallArticleView;
import cn.rallador.app.c.view.wdget.PercentImageView;
import cn.rallador.app.c.view.wdget.pileview.PileAvertView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.XEngineWebActivityManager;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.util.DensityUtils;

import java.util.List;

/**
 * @desc 服务商城 文章详情
 */
public class MallArticleDetailActivity extends BaseActivity implements IServiceMallArticleView {
    @BindView(R.id.nav_service_mall_article)
    XEngineNavBar mNavBar;

    /**
     * Read from the "data" intent extra. It is sent both for the content request and for counting
     * a visit.
     */
    private String articleId;
    private ServiceMallArticlePresenter presenter;
    /**
     * Becomes true in setData only when the first linked goods item has a non-empty id. Only then
     * may the page-finished handler fold a long body.
     */
    private boolean needShowAll = false;
    /**
     * Full WebView height measured after the page loads. The "show all" tap restores it.
     */
    private int richHeight;

    private ImageView articleIv;
    private ImageView articleToH5Iv;
    private TextView articleTitle;
    private LinearLayout hotLineLl;
    private TextView articleVisitTv;
    private TextView articleTourRouteTv;
    private TextView articleBottomTip;
    private TextView showAllMaskTv;
    private TextView showAllTv;
    private WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_article_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView creates the presenter and finds the views that initData
        // configures, and initData sends the request using the articleId that initIntent read.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        articleId = getIntent().getStringExtra("data");
    }

    private void initView() {
        // The presenter gets this activity as its view, so every result comes back through the
        // IServiceMallArticleView callbacks below.
        presenter = new ServiceMallArticlePresenter(this);
        mNavBar
                .getLeftIv().setVisibility(View.VISIBLE);
        mNavBar.getLeftIv().setOnClickListener(view -> {
            finish();

            /** $AppClick */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        articleIv = findViewById(R.id.article_iv);
        articleToH5Iv = findViewById(R.id.article_to_h5_iv);
        articleTitle = findViewById(R.id.article_title);
        hotLineLl = findViewById(R.id.hot_line_ll);
        articleVisitTv = findViewById(R.id.article_visit_tv);
        articleTourRouteTv = findViewById(R.id.article_tour_route_tv);
        articleBottomTip = findViewById(R.id.article_bottom_tip);

        webview = findViewById(R.id.webview);
        showAllMaskTv = findViewById(R.id.show_all_mask_tv);
        showAllTv = findViewById(R.id.show_all_tv);
    }

    @Override
    public void onGetArticleContentSuccess(ServiceMallArticleResultBean smarb) {
        // A visit is counted only once the content has loaded; the page is then filled from the
        // result.
        presenter.addArticleVisitTimes(articleId);
        setData(smarb);
    }

    @Override
    public void onGetArticleContentFail() {
    }

    @Override
    public void onGetArticleHotSuccess() {
    }

    @Override
    public void onGetArticleHotFail() {
    }

    @Override
    public void onGetMallProductSuccess(String id, String businessTypeId, ServiceMallProductResultBean smprb) {
        showProduct(id, businessTypeId, smprb);
    }

    @Override
    public void onGetMallProductFail() {
    }

    private void initData() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating to any link tapped inside the
                // article body.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The height is read 300 ms after a fully loaded page rather than at once.
                // Example: with a screen height of 2000 px and needShowAll true, a 4500 px body
                // exceeds 4000 and is set to 1333 px (2 * 2000 / 3 in integer math). A 3500 px
                // body keeps its own height.
                if (view.getProgress() == 100) {
                    Handler handler = new Handler(Looper.myLooper());
                    handler.postDelayed(() -> {
                        int viewHeight = view.getHeight();
                        richHeight = viewHeight;
                        int sh = DensityUtils.getScreenHeight(MallArticleDetailActivity.this);
                        if (needShowAll && richHeight > 2 * sh) {
                            setRichHeight(2 * sh / 3);

                            //遮罩上移，盖住折叠内容的底部
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) showAllMaskTv.getLayoutParams();
                            // The negative top margin of dp_106 pulls the mask up over the bottom
                            // of the folded body.
                            lp.setMargins(0, -getResources().getDimensionPixelSize(R.dimen.dp_106), 0, 0);
                            showAllMaskTv.setLayoutParams(lp);
                            showAllTv.setVisibility(View.VISIBLE);
                            showAllMaskTv.setVisibility(View.VISIBLE);
                        } else {
                            // Re-applies the measured height through setRichHeight, which also
                            // adds the dp_16 margins.
                            setRichHeight(richHeight);
                        }
                    }, 300);
                }
            }
        });


        showAllTv.setOnClickListener(view -> {
            // Restores the full height stored by the page-finished handler. The button is only
            // made visible after that handler has run, so richHeight is set by then.
            setRichHeight(richHeight);

            view.setVisibility(View.GONE);
            showAllMaskTv.setVisibility(View.GONE);

            /** $AppClick */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // These settings are applied here, before the presenter request, so they are in place when
        // setData later loads the HTML.
        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(false);          //不支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        presenter.getArticleContent(articleId);
    }

    private void setData(ServiceMallArticleResultBean smarb) {
        // The second left icon shows the publisher's avatar, cropped to a circle and sized dp_36
        // square.
        mNavBar.getLeftIv2().setVisibility(View.VISIBLE);
        mNavBar.setLeftTitle(smarb.getPublishUserName());

        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop());
        Glide.with(TimesCApplication.getMyApplication())
                .load(smarb.getPublishUserAvatar())
                .apply(options)
                .override(getResources().getDimensionPixelSize(R.dimen.dp_36), getResources().getDimensionPixelSize(R.dimen.dp_36))
                .into(mNavBar.getLeftIv2());

        //load big img
        Glide.with(TimesCApplication.getMyApplication())
                .load(smarb.getMainImg())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false from this listener lets Glide still put the drawable
                        // into articleIv.
                        if (articleIv == null) {
                            return false;
                        }

                        if (articleIv.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            articleIv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        int sh = DensityUtils.getScreenHeight(MallArticleDetailActivity.this);
                        // The aspect ratio gives the height the image would need at the view's
                        // current width. Example: a 1000x2000 drawable gives scaleWh 0.5, so at a
                        // width of 1080 it needs 2160 px. With a screen height of 2400 the cap is
                        // 1600, so params.height becomes 1600. A needed height at or below the cap
                        // leaves the params unchanged.
                        float scaleWh = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();

                        float resourceHeight = articleIv.getWidth() / scaleWh;

                        ViewGroup.LayoutParams params = articleIv.getLayoutParams();
                        if (resourceHeight > 2 * sh / 3f) {//图片高度最多为屏幕高度的2/3
                            params.height = 2 * sh / 3;
                            articleIv.setLayoutParams(params);
                        }
                        return false;
                    }
                }).into(articleIv);
        articleTitle.setText(smarb.getTitle());
        // The count shown is real reads plus virtual reads; the bottom tip uses the same sum.
        articleVisitTv.setText(getString(R.string.service_mall_article_visit, smarb.getReadNum() + smarb.getVirtualReadNum()));

        // When there is no route, the route text and its row keep whatever visibility the layout
        // gives them.
        if (!TextUtils.isEmpty(smarb.getTourRoute())) {
            articleTourRouteTv.setText(smarb.getTourRoute());
            articleTourRouteTv.setVisibility(View.VISIBLE);
            hotLineLl.setVisibility(View.VISIBLE);
        }
        // The presenter turns the raw content detail into the HTML string that is loaded with a
        // null base URL as UTF-8 text.
        String htmlData = presenter.getHtmlData(smarb.getContentDetail());
        webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        /** $WebViewVisit */
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webview, null, htmlData, "text/html", "utf-8", null);

        articleBottomTip.setText(getString(R.string.service_mall_article_visit_bottom, smarb.getReadNum() + smarb.getVirtualReadNum()));

        // Each neighbour URL becomes one avatar in the pile view at the page bottom.
        setAvertImage(smarb.getNeighborUrlList());

        final String httpUrl = smarb.getHttpUrl();
        // The H5 icon appears only when the article has an http URL; tapping it opens that URL in
        // the engine's web activity.
        if (!TextUtils.isEmpty(httpUrl)) {
            articleToH5Iv.setVisibility(View.VISIBLE);
            articleToH5Iv.setOnClickListener(view -> {
                XEngineWebActivityManager.sharedInstance().startH5EngineActivity(this, httpUrl, false, "");

                /** $AppClick */
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        //文章关联商品时请求商品详情
        if (smarb.getGoodList() != null && smarb.getGoodList().size() > 0 && !TextUtils.isEmpty(smarb.getGoodList().get(0).getGoodsId())) {
            // This is set in the same call that started the page load, so it is already true when
            // the page-finished handler checks it. Only the first goods item is used for the
            // product request.
            needShowAll = true;

            ServiceMallArticleGoods smag = smarb.getGoodList().get(0);
            presenter.getMallProduct(smag.getGoodsId(), smag.getBusinessType());
        }
    }

    /**
     * Returns early on an empty list or while the activity is finishing. Otherwise it hands the
     * URLs, along with the value 10, to the pile view.
     */
    private void setAvertImage(List<String> urls) {
        if (urls.isEmpty() || isFinishing()) {
            return;
        }

        PileAvertView vPileAvert = findViewById(R.id.article_bottom_pile_avert_v);
        vPileAvert.setAvertImages(urls, 10);
    }

    /**
     * Replaces the WebView's layout params with a full-width block of the given height, with a
     * dp_16 margin on every side.
     */
    private void setRichHeight(int height) {
        LinearLayout.LayoutParams richParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);

        int marginInt = getResources().getDimensionPixelSize(R.dimen.dp_16);
        richParams.setMargins(marginInt, marginInt, marginInt, marginInt);

        webview.setLayoutParams(richParams);
    }

    /**
     * Fills the product card inside product_sl and makes it visible only at the end. The tap
     * handler opens the product's H5 page using the SPU code, goods id and business type.
     */
    private void showProduct(String id, String businessTypeId, ServiceMallProductResultBean smprb) {
        ShadowLayout sl = findViewById(R.id.product_sl);
        LinearLayout productDetailLl = findViewById(R.id.item_product_detail_ll);
        PercentImageView productImageIv = findViewById(R.id.item_product_detail_image_iv);
        TextView productMainContentTv = findViewById(R.id.item_product_detail_main_content_tv);
        TextView productSingleAmountTv = findViewById(R.id.item_product_detail_single_amount_tv);
        TextView productMarketAmountTv = findViewById(R.id.item_product_detail_market_amount_tv);
        ImageView shoppingCartIv = findViewById(R.id.item_product_detail_shopping_cart_iv);

        String picJson = smprb.getPicUrlJson();
        if (!TextUtils.isEmpty(picJson)) {
            // Only the first comma-separated picture is shown. For example, "a.jpg,b.jpg" loads
            // a.jpg.
            String[] split = picJson.split(",");
            Glide.with(TimesCApplication.getMyApplication()).load(split[0]).into(productImageIv);
        }

        productMainContentTv.setText(smprb.getSpuName());
        productSingleAmountTv.setText(smprb.getSalePrice());
        if (smprb.getProSkuList() != null && smprb.getProSkuList().size() > 0) {
            // The market price comes from the first SKU and is drawn struck through next to the
            // sale price.
            productMarketAmountTv.setText(smprb.getProSkuList().get(0).getMarketPrice());
            productMarketAmountTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        productDetailLl.setOnClickListener(view -> {
            // id and businessTypeId are the goods id and business type that the presenter passed
            // to this callback.
            MallProductListAdapter.toH5(MallArticleDetailActivity.this, smprb.getSpuCode(), id, businessTypeId);
            /** $AppClick */
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        sl.setVisibility(View.VISIBLE);
    }
}
