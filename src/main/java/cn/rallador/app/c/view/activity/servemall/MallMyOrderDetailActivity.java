/*
 * Shows one service-mall order's detail screen. initView looks up every view once into fields and
 * wires the back, copy, cancel and bottom-bar buttons, and initData then fills those fields
 * through testData with fixed literal values. Countdown, count and amount text is built from
 * string resources through formatSpannableStr, which colours the inserted value inside the
 * formatted sentence. The copy button reads the order-number view's current text, so it copies
 * whatever was last set there. Cancel opens a confirmation dialog whose buttons only dismiss it
 * and print which one was pressed.
 */
package cn.rallador.app.c.view.activity.servemall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.app.c.BaseActivity;
import cn.rallador.app.c.R;
import cn.rallador.app.c.TimesCApplication;
import cn.rallador.app.c.utils.GlideRoundTransform2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.privonia.modules.engine.utils.ToastUtils;
import com.privonia.modules.engine.view.XEngineNavBar;
import com.privonia.modules.loaded.widget.dialog.CommonDialog;

/**
 * 商城订单详情
 */
public class MallMyOrderDetailActivity extends BaseActivity {

    /**
     * View fields are grouped by screen section: state header, product detail, order info and
     * bottom action bar. All are assigned in initView and written by testData, so they stay null
     * until initView has run.
     */
    private ImageView stateIconIv;
    private TextView stateTitleTv;
    private TextView stateContentTv;

    private ImageView detailIconIv;
    private TextView detailTitleTv;
    private TextView detailContentTv;
    private ImageView detailImageIv;
    private TextView detailMainContentTv;
    private TextView detailSingleAmountTv;
    private TextView detailSingleNumTv;
    private TextView detailNumTv;
    private TextView detailRemarkTv;
    private TextView detailAmountTv;

    private TextView orderNoTv;
    private TextView orderNoCopyTv;
    private TextView orderTimeTv;
    private TextView orderPayTimeTv;
    private TextView orderPayTypeTv;
    private TextView orderCompleteTimeTv;
    private TextView orderCancelTimeTv;

    private TextView functionAmountTv;
    private TextView functionCancelTv;
    private TextView functionPayTv;
    private TextView functionOtherTv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_my_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three steps must run in this order because initView assigns the view fields that
        // initData writes into. If initData ran first, testData would dereference null fields.
        super.onCreate(savedInstanceState);
        // 初始化意图数据
        initIntent();
        // 初始化View
        initView();
        // 初始化数据
        initData();
    }

    private void initIntent(){

    }

    private void initView(){
        XEngineNavBar mNavBar=findViewById(R.id.nav_service_mall_my_order_detail);
        mNavBar.getLeftIv().setVisibility(View.VISIBLE);
        // The click is still tracked after finish, because finish only schedules the activity's
        // teardown and does not stop this lambda.
        mNavBar.setLeftListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mNavBar.setTitle(getString(R.string.service_mall_my_order_detail_title),"#121212",null);
        stateIconIv=findViewById(R.id.item_state_icon_iv);
        stateTitleTv=findViewById(R.id.item_state_title_tv);
        stateContentTv=findViewById(R.id.item_state_content_tv);
        detailIconIv=findViewById(R.id.item_product_detail_icon_iv);
        detailTitleTv=findViewById(R.id.item_product_detail_title_tv);
        detailContentTv=findViewById(R.id.item_product_detail_content_tv);
        detailImageIv=findViewById(R.id.item_product_detail_image_iv);
        detailMainContentTv=findViewById(R.id.item_product_detail_main_content_tv);
        detailSingleAmountTv=findViewById(R.id.item_product_detail_single_amount_tv);
        detailSingleNumTv=findViewById(R.id.item_product_detail_single_num_tv);
        detailNumTv=findViewById(R.id.item_product_detail_num_tv);
        detailAmountTv=findViewById(R.id.item_product_detail_amount_tv);
        detailRemarkTv=findViewById(R.id.item_product_detail_remark_tv);
        orderNoTv=findViewById(R.id.item_order_no_tv);
        orderNoCopyTv=findViewById(R.id.item_order_no_copy_tv);
        // Copies the order number as it is displayed at click time, not a value kept in a field.
        orderNoCopyTv.setOnClickListener(v -> {
            copyText(orderNoTv);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        orderTimeTv=findViewById(R.id.item_order_time_tv);
        orderPayTimeTv=findViewById(R.id.item_order_pay_time_tv);
        orderPayTypeTv=findViewById(R.id.item_order_pay_type_tv);
        orderCompleteTimeTv=findViewById(R.id.item_order_complete_time_tv);
        orderCancelTimeTv=findViewById(R.id.item_order_cancel_time_tv);
        functionAmountTv=findViewById(R.id.item_function_amount_tv);
        functionCancelTv=findViewById(R.id.item_function_cancel_tv);
        functionCancelTv.setOnClickListener(v -> {
            cancelOrder();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        functionPayTv=findViewById(R.id.item_function_pay_tv);
        functionOtherTv=findViewById(R.id.item_function_other_tv);
        functionOtherTv.setOnClickListener(v -> {
            toModifyContact();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    private void initData(){
        testData();
    }

    /**
     * Puts the view's current text on the system clipboard as a plain-text clip labelled "text",
     * replacing any earlier clip, and then shows a short toast. An empty view copies an empty
     * string.
     */
    private void copyText(TextView txtView){
        ClipboardManager myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        String text = txtView.getText().toString();
        ClipData myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
        ToastUtils.showNormalShortToast("已复制!");
    }
    /**
     * A new dialog is built on every tap. setCanceledOnTouchOutside(true) lets a touch outside
     * close it. Both buttons only dismiss it and print which one was pressed, so no field or view
     * here changes.
     */
    private void cancelOrder(){
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("是否确定取消订单？");//内容
        dialog.setCanceledOnTouchOutside(true);//是否可以取消
        dialog.setCancel("考虑一下");
        dialog.setConfirm("确定");
        dialog.setClickCallback(new CommonDialog.ClickCallback() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                System.out.println("tester 考虑一下");
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                System.out.println("tester 确定");

            }
        });
        dialog.show();
    }
    private void toModifyAddress(){

    }
    private void toModifyContact(){

    }
    /**
     * Returns sourceStr with the first occurrence of targetStr drawn in colorStr. For example, an
     * 8-character target starting at index 5 is coloured over indices 5 to 12, because the end
     * index 13 is exclusive. If targetStr is absent, indexOf returns -1 and setSpan throws
     * IndexOutOfBoundsException. A colour string that Color.parseColor cannot read makes it throw
     * IllegalArgumentException. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start
     * takes the colour and text inserted at its end does not.
     */
    private SpannableString formatSpannableStr(String targetStr,String sourceStr, String colorStr){
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(colorStr));
        SpannableString spannableString = new SpannableString(sourceStr);
        spannableString.setSpan(foregroundColorSpan, sourceStr.indexOf(targetStr), sourceStr.indexOf(targetStr) + targetStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Writes a fixed literal into every view found in initView. The countdown, count and amounts
     * go through formatSpannableStr so that each value, once substituted into its string resource,
     * is shown in #E8374A.
     */
    private void testData(){
        stateTitleTv.setText("待支付");
        String currentTime="00:07:26";
        // The same currentTime string is both the format argument and the search target, so the
        // span covers the substituted time.
        stateContentTv.setText(formatSpannableStr(currentTime,getString(R.string.service_mall_my_order_detail_state_tip1,currentTime),"#E8374A"));
        detailTitleTv.setText("示例省示例市示例区示例街道示例大厦1001");
        detailContentTv.setText("张三  13000000000");
        String iUrl="https://mall-assets.example/8869955a91194d2f958c124ddc890d4b.jpg";
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_placeholder_ad)
                .transform(new GlideRoundTransform2(8, 0, 15, 1));
        // Loading through the application context ties the request to the application's lifecycle
        // rather than this activity's, so Glide does not clear it when the activity stops. The
        // placeholder is shown while the image loads.
        Glide.with(TimesCApplication.getMyApplication()).load(iUrl).apply(options).into(detailImageIv);
        detailMainContentTv.setText("空调清洗，除菌进行到底，全家健康一夏~，非常爽快，太痛快了我都想死了哈哈哈");
        detailSingleAmountTv.setText("69.99");
        detailSingleNumTv.setText("x2");
        int num=2;
        // Because only the first match is coloured, a "2" appearing in the template before the
        // inserted count would be coloured instead of the count.
        detailNumTv.setText(formatSpannableStr(num+"",getString(R.string.service_mall_my_order_detail_state_tip2,num+""),"#E8374A"));
        String amount="¥139.98";
        // The same amount literal feeds both the detail line and the bottom-bar total, so the two
        // figures always match.
        detailAmountTv.setText(formatSpannableStr(amount,getString(R.string.service_mall_my_order_detail_state_tip3,amount),"#E8374A"));
        detailRemarkTv.setText("早点安排人过来清洁");
        orderNoTv.setText("220909090");
        orderTimeTv.setText("2021.01.01 20:12:00");
        orderPayTimeTv.setText("2021.01.01 20:12:00");
        orderPayTypeTv.setText("微信支付");
        orderCompleteTimeTv.setText("2021.01.01 20:12:00");
        orderCancelTimeTv.setText("2021.01.01 20:12:00");
        functionAmountTv.setText(formatSpannableStr(amount,getString(R.string.service_mall_my_order_detail_state_tip4,amount),"#E8374A"));
    }
}
