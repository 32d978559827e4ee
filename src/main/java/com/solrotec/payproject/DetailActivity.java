/*
 * Shows the detail of one bill, either as a payment or as its refund, chosen by the BILL_TYPE
 * extra, and lets the user pay the bill. onCreate and onNewIntent read BILL_ID and BILL_TYPE;
 * getOrderDetail then fetches the detail on an IO thread and delivers it on the main thread into
 * payDetailBean. showContentByType renders that bean through the title, linked-record and
 * row-builder steps. payDetailBean is the shared state that the renderers, the pay click and the
 * countdown handler all read. A Handler message with what 10 ticks once a second to show the
 * remaining payment time, and onDestroy disposes the request and stops the ticks.
 */
package com.solrotec.payproject;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.solrotec.module.BillManager;
import com.solrotec.module.bean.dao.DetailInfoBean;
import com.solrotec.module.constant.AppConstant;
import com.solrotec.module.util.LogTag;
import com.solrotec.module.util.StringUtils;
import com.solrotec.module.util.ToastUtil;
import com.solrotec.module.util.net.Network;
import com.solrotec.module.widget.ModuleWidget;

import core.utils.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both fields are set from intent extras before every fetch; bill_type defaults to normal pay
     * and decides whether the screen renders the bill or its first refund.
     */
    private String bill_id;
    private int bill_type;

    private ImageView iv_back;
    private TextView title_left_textview;
    private LinearLayout linear_pay_detail_area,linear_bill_link_area;
    private TextView txt_bill_type_name,txt_bill_amount,txt_pay_type_name,txt_pay_last_time,txt_bill_amount_orign,txt_bill_time_orign,txt_bill_for_refund;
    private Button but_payfor,but_refunce_bill;
    /**
     * Holds the latest server response; it is replaced on each successful fetch and set to null on
     * failure.
     */
    private DetailInfoBean payDetailBean;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extras replace the current id and type, and the detail is fetched again in this
        // same instance.
        bill_id = intent.getStringExtra("BILL_ID");
        bill_type = intent.getIntExtra("BILL_TYPE", AppConstant.BILL_TYPE_NORMAL_PAY);
        getOrderDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Intent intent = getIntent();
        bill_id = intent.getStringExtra("BILL_ID");
        bill_type = intent.getIntExtra("BILL_TYPE", AppConstant.BILL_TYPE_NORMAL_PAY);
        iv_back = findViewById(R.id.iv_back);
        title_left_textview = findViewById(R.id.title_left_textview);
        txt_bill_type_name = findViewById(R.id.txt_bill_type_name);
        txt_bill_amount = findViewById(R.id.txt_bill_amount);
        txt_pay_type_name = findViewById(R.id.txt_pay_type_name);
        txt_pay_last_time = findViewById(R.id.txt_pay_last_time);
        linear_pay_detail_area = findViewById(R.id.linear_pay_detail_area);
        linear_bill_link_area = findViewById(R.id.linear_bill_link_area);
        txt_bill_amount_orign = findViewById(R.id.txt_bill_amount_orign);
        txt_bill_time_orign = findViewById(R.id.txt_bill_time_orign);
        txt_bill_for_refund = findViewById(R.id.txt_bill_for_refund);
        but_payfor = findViewById(R.id.but_payfor);

        // The result arrives later through the main-thread scheduler, after onCreate returns, so
        // every view and listener is bound before rendering starts.
        getOrderDetail();

        iv_back.setOnClickListener(this);
        but_payfor.setOnClickListener(this);
        linear_bill_link_area.setOnClickListener(this);
    }

    /**
     * Fills the link area that points at the counterpart record. A refund screen shows the
     * original bill's amount in black, and a bill screen shows the first refund's amount in red.
     * The area is hidden when there is no counterpart. This is called only from showContentByType,
     * after payDetailBean and its bill are known to be non-null.
     */
    private void showBillOrign(){

        if (StringUtils.isRefundStatus(bill_type)){
            txt_bill_for_refund.setText("原账单");
            DetailInfoBean.BillBean bill = payDetailBean.getBill();
            if (bill != null){
                linear_bill_link_area.setVisibility(View.VISIBLE);
                txt_bill_amount_orign.setText("账单金额 "+ StringUtils.buildMoney(""+bill.getPayableAmount()));
                txt_bill_amount_orign.setTextColor(getResources().getColor(R.color.color_black1));
                if (!TextUtils.isEmpty(bill.getBusinessCreateTime())){
                    txt_bill_time_orign.setText(bill.getBusinessCreateTime());
                }else {
                    txt_bill_time_orign.setText("");
                }
            }else {
                linear_bill_link_area.setVisibility(View.GONE);
            }
        }else {
            List<DetailInfoBean.RefundBean> refundList = payDetailBean.getRefundList();
            txt_bill_for_refund.setText("退款记录");
            if (refundList != null && !refundList.isEmpty()){
                linear_bill_link_area.setVisibility(View.VISIBLE);
                // Only the first refund in the list is used, here as in the title and the rows.
                DetailInfoBean.RefundBean refundBean = refundList.get(0);
                String money = StringUtils.buildMoney(""+refundBean.getRefundAmount());
                txt_bill_amount_orign.setText("已退款 "+money);
                txt_bill_amount_orign.setTextColor(getResources().getColor(R.color.color_red6));
                if(!TextUtils.isEmpty(refundBean.getBusinessCreateTime())){
                    txt_bill_time_orign.setText(refundBean.getBusinessCreateTime());
                }else {
                    txt_bill_time_orign.setText("");
                }
            }else {
                linear_bill_link_area.setVisibility(View.GONE);
            }
        }
    }

    public void showBillTitle(){
        if (payDetailBean == null)
            return;

        DetailInfoBean.BillBean detailBeanBill = payDetailBean.getBill();
        if (null != detailBeanBill) {
            if ( StringUtils.isWaitPay(detailBeanBill.getStatus()) && !TextUtils.isEmpty(detailBeanBill.getBillCloseTime())) {
                // Queues the first countdown tick, but only for a bill that is waiting for payment
                // and has a close time; timerHandler then keeps reposting it.
                timerHandler.sendEmptyMessageDelayed(10,1000);

                txt_pay_last_time.setVisibility(View.VISIBLE);
            }else {
                txt_pay_last_time.setVisibility(View.INVISIBLE);
            }
            String billTypeName = StringUtils.optNUllStr(detailBeanBill.getBillTypeName());
            String payMoneyNum;
            if (StringUtils.isRefundStatus(bill_type)) {
                billTypeName = StringUtils.buildRefundWEI(billTypeName);
                List<DetailInfoBean.RefundBean> refundList = payDetailBean.getRefundList();
                // With no refunds, the amount falls back to "0.00" and the status text is left as
                // it was.
                if (refundList != null && !refundList.isEmpty()) {
                    DetailInfoBean.RefundBean refundBean = refundList.get(0);
                    payMoneyNum = "" + refundBean.getRefundAmount();

                    String refundStatusByID = StringUtils.getRefundStatusByID(refundBean.getStatus());
                    txt_pay_type_name.setText(refundStatusByID);
                }else {
                    payMoneyNum = "0.00";
                }
            }else {

                payMoneyNum = "" + detailBeanBill.getPayableAmount() ;
                String payStatusByID = StringUtils.getPayStatusByID(detailBeanBill.getStatus());
                txt_pay_type_name.setText(payStatusByID);

            }
            payMoneyNum = StringUtils.buildMoney(payMoneyNum);
            txt_bill_type_name.setText(billTypeName);
            SpannableStringBuilder span = new SpannableStringBuilder(payMoneyNum);
            // The int cast binds before the multiplication, so the text size is truncated and then
            // doubled; a 14.5px size gives 28.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) txt_bill_amount.getTextSize() * 2, false);
            // Everything from index 1 onward is drawn at double size, leaving only the first
            // character at normal size; for a string like "¥2986.00" at 14px, "¥" stays 14px and
            // "2986.00" becomes 28px.
            span.setSpan(sizeSpan, 1, payMoneyNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txt_bill_amount.setText(span);
        }

    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.iv_back){
            finish();
        }else if(v.getId() == R.id.but_payfor){
            // Paying needs a loaded bill, so taps made before the fetch completes do nothing.
            if (payDetailBean != null) {
                DetailInfoBean.BillBean bill = payDetailBean.getBill();
                if (bill != null ) {
                    payForCB(bill);
                }
            }

        }else if(v.getId() == R.id.linear_bill_link_area){

            // Opens the counterpart in a new instance with the same BILL_ID: a refund screen opens
            // the bill as normal pay, and a bill screen opens its refund.
            if (StringUtils.isRefundStatus(bill_type)){
                Intent intent = new Intent(DetailActivity.this,DetailActivity.class);
                intent.putExtra("BILL_TYPE", AppConstant.BILL_TYPE_NORMAL_PAY);
                intent.putExtra("BILL_ID", bill_id);
                startActivity(intent);
            }else {
                Intent intent = new Intent(DetailActivity.this,DetailActivity.class);
                intent.putExtra("BILL_TYPE", AppConstant.BILL_TYPE_REFUND);
                intent.putExtra("BILL_ID", bill_id);
                startActivity(intent);
            }
        }
        // Reports the click to the analytics helper for every view that reaches this listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showPayButton(int status){
        // Only status 10 shows the pay button; any other status hides it.
        if (status == 10) {
            but_payfor.setVisibility(View.VISIBLE);
        }else {
            but_payfor.setVisibility(View.GONE);

        }
    }
    public void showContentByType() {
        if (payDetailBean == null)
            return;
        // A code other than 1, or a missing bill, shows a failure toast and leaves the previous
        // rows and header untouched.
        if (payDetailBean.getCode() != 1){
            ToastUtil.showShort(DetailActivity.this, "账单详情获取失败");
            return;
        }
        DetailInfoBean.BillBean payBeanBill = payDetailBean.getBill();
        DetailInfoBean.DetailBean beanDetail = payDetailBean.getDetail();

        if (payBeanBill == null) {
            ToastUtil.showShort(DetailActivity.this, "账单详情获取失败");
            return;
        }
        showBillTitle();
        showBillOrign();

        // Clearing is needed because a reload through onNewIntent reuses the same container;
        // without it, the rows would pile up.
        linear_pay_detail_area.removeAllViews();
        if (!StringUtils.isRefundStatus(bill_type)){
            // getLeftTitleRightValue adds a row only when its value passes StringUtils.strIsNUll,
            // so missing fields simply produce no row.
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "支付方式", StringUtils.getPayTypeNameByID(payBeanBill.getPaymentChannel()));//支付方式
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "创建时间", payBeanBill.getBusinessCreateTime());//创建时间
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "交易单号", payBeanBill.getOrderFlowNo());//交易单号
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "商户单号", payBeanBill.getBillNo());//商户单号
            ModuleWidget.getLinehorizontal(DetailActivity.this, linear_pay_detail_area);
            //实际支付
            double payMont = 0;
            // The coupon is subtracted only when it is positive; a payable of 100.0 with a coupon
            // of 20.0 gives 80.0, while a coupon of zero or less leaves 100.0.
            if (payBeanBill.getCouponAmount() > 0) {//代金券的金额 大于 0
                payMont = payBeanBill.getPayableAmount() - payBeanBill.getCouponAmount();
            }else {
                payMont = payBeanBill.getPayableAmount();
            }
            // The paid amount appears only once the bill is complete.
            if ( StringUtils.isPayComplete(payBeanBill.getStatus())){
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "实付金额", StringUtils.buildMoneyNoY(""+payMont));
            }

            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "商品说明", payBeanBill.getShowInfo());
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "缴费月份", payBeanBill.getShowInfoExt());

            if(beanDetail != null) {
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "楼盘小区", beanDetail.getBuildings());
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "房屋楼栋", "" + beanDetail.getCommunity());
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "单元号", beanDetail.getUnitNo());
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "门牌房号", "" + beanDetail.getRoom());
                // The months row shows only for a positive count.
                if (beanDetail.getMonths() > 0){
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "续费月数", beanDetail.getMonths() + " 个月");
                }

                // Both period ends are reparsed and reformatted to yyyy/MM/dd, and the row appears
                // only when both results pass strIsNUll.
                String periodStart = DateUtil.dateToStr(DateUtil.parseByAll(beanDetail.getRenewalPeriodStart()), "yyyy/MM/dd");
                String periodEnd = DateUtil.dateToStr(DateUtil.parseByAll(beanDetail.getRenewalPeriodEnd()), "yyyy/MM/dd");

                if (!StringUtils.strIsNUll(periodStart) && ! StringUtils.strIsNUll(periodEnd)){
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "缴费时段", periodStart+ " - "+periodEnd);
                }
                if (beanDetail.getParkingDuration() > 0){
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "停车时长", "" + beanDetail.getParkingDuration());
                }
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "车辆", beanDetail.getVehicle());
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "车场名称", beanDetail.getParkingName());
                ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "入场时间", beanDetail.getParkingEntryTime());

            }
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "业主姓名", payBeanBill.getProprietorName());
            ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "收款员", payBeanBill.getCashierName());
            // The pay button is set only on the bill screen; the refund branch leaves its
            // visibility as it was.
            showPayButton(payBeanBill.getStatus());
        }else {

            List<DetailInfoBean.RefundBean> refundList = payDetailBean.getRefundList();
            // With no refunds, the refund screen shows no detail rows, only the header and link
            // area; the product note still comes from the bill.
            if (refundList != null && !refundList.isEmpty()) {
                DetailInfoBean.RefundBean refundBean = refundList.get(0);
                if (refundBean != null) {
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "支付方式", StringUtils.getPayTypeNameByID(refundBean.getRefundChannel()));//支付方式
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "创建时间", refundBean.getBusinessCreateTime());//创建时间
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "退款单号", refundBean.getRefundOrderFlowNo());//退款单号
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "商户单号", refundBean.getBillRefundNo());//商户单号
                    ModuleWidget.getLeftTitleRightValue(DetailActivity.this, linear_pay_detail_area, "商品说明", payBeanBill.getShowInfo());
                }
            }

        }

    }

    /**
     * Holds the latest request so onDestroy can dispose it; each fetch overwrites it.
     */
    private Disposable subscribe;

    public void getOrderDetail() {

        ToastUtil.showLong(DetailActivity.this,"加载中。。。",Toast.LENGTH_SHORT);
        subscribe = Network.getVisitorManagementApi()
                .getOrderDetail(bill_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objectTaskResponse -> {
                    // Logs the full response as JSON through Gson before rendering.
                    LogTag.e("getOrderDetail:"+new Gson().toJson(objectTaskResponse));
                    payDetailBean = objectTaskResponse;
                    showContentByType();

                }, throwable -> {
                    // On failure, the countdown stops, the bean is cleared and the rows are
                    // emptied, but the header and link area keep their last contents.
                    throwable.printStackTrace();
                    if (timerHandler != null) {
                        timerHandler.removeMessages(10);
                    }
                    payDetailBean = null;
                    linear_pay_detail_area.removeAllViews();
                    ToastUtil.showShort(DetailActivity.this, "账单详情获取失败");

                    LogTag.e("请求失败：" + throwable);
                });
    }


    /**
     * Each tick recomputes the time left until the bill's close time and hides the text once
     * DateUtil.getDatePoor returns "00:00:00". It reads payDetailBean's bill on every tick, so
     * pending ticks are removed before that bean is cleared, as the failure path and onDestroy do.
     * The handler is created on the main thread, so its ticks run there.
     */
    private Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            long billCloseTime = DateUtil.getDateByString(payDetailBean.getBill().getBillCloseTime()).getTime();
            long nowTime =System.currentTimeMillis();
            String datePoor = DateUtil.getDatePoor(billCloseTime, nowTime);
            if ("00:00:00".equals(datePoor)){
                txt_pay_last_time.setVisibility(View.INVISIBLE);
            }else {
                txt_pay_last_time.setVisibility(View.VISIBLE);
                txt_pay_last_time.setText("支付剩余时间 "+datePoor);

            }
            // nowTime is positive wall-clock millis, so the tick always reposts; it stops only
            // through removeMessages.
            if (nowTime>0)
             timerHandler.sendEmptyMessageDelayed(10,1000);
        }
    };
    @Override
    protected void onDestroy() {
        // Disposing stops the response from being delivered to a destroyed activity's views.
        if(subscribe!=null) {
            subscribe.dispose();
            subscribe = null;
        }
        // Pending ticks are removed, and the handler is nulled so the null checks on other paths
        // skip it.
        if (timerHandler != null) {
            timerHandler.removeMessages(10);
            timerHandler = null;
        }
        super.onDestroy();
    }

    public void payForCB(DetailInfoBean.BillBean billBean) {
        // Starts payment through BillManager with the bill's number and merchant codes, passing
        // AppConstant.PAY_MEMBERID twice; the type is payType_2b when AppConstant.PAY_FOR_B is
        // true, and payType_2c otherwise.
        BillManager.getInstance().payBills(AppConstant.PAY_MEMBERID,
                billBean.getBillNo(),
                AppConstant.PAY_MEMBERID,
                billBean.getPlatMerCstNo(),
                billBean.getTradeMerCstNo(),
                AppConstant.PAY_FOR_B ?  AppConstant.payType_2b  :  AppConstant.payType_2c,
                new BillManager.BillPaymentCallBack() {
            @Override
            public void payRsult(JSONObject resultJson) {
                //支付回调


                if (resultJson.optInt("status") == 1) {
                    title_left_textview.post(new Runnable() {
                        @Override
                        public void run() {

                            if (AppConstant.paymentCallback != null)
                                AppConstant.paymentCallback.payRsult(resultJson);
                            finish();

                        }
                    });
                } else {
                    Log.e("tag", resultJson.toString());
                }
                Log.e("TAG", "获得支付结果: " + resultJson.toString());
            }
        });
    }
}
