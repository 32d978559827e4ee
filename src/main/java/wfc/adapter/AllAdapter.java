/*
 * Binds each bill record to a list row with its amount, description and time, and a selection
 * radio shown only for bills awaiting payment. A status button's text and colours follow either
 * the payment status or the refund status. A trade-type label joins the bill type name and extra
 * info. The line, img_select and btn_goPay views are registered for child clicks, so taps on them
 * reach the adapter's child-click listener.
 */
package wfc.adapter;

import android.view.View;

import com.payCenter.library.adapter.BaseQuickAdapter;
import com.payCenter.library.adapter.BaseViewHolder;
import com.solrotec.module.util.StringUtils;
import com.solrotec.payproject.R;

import java.math.BigDecimal;
import java.util.List;

import wfc.bean.AllBean;

public class AllAdapter extends BaseQuickAdapter<AllBean.DataBean.RecordsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {


    public AllAdapter(int layoutResId, List<AllBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllBean.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.line);

        // Stays false if the status text cannot be parsed, and the radio is then hidden.
        // BigDecimal accepts decimal text, so "10.00" gives 10 after intValue.
        boolean isWaitPay = false;
        try {
            isWaitPay = StringUtils.isWaitPay(new BigDecimal(item.getStatus()).intValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(isWaitPay){
            helper.setVisible(R.id.img_select,true);
            // The radio is clickable only while shown. Its picture follows the record's select
            // flag, which this method reads but never changes.
            helper.addOnClickListener(R.id.img_select);
            if(item.getSelect()){
                helper.setImageResource(R.id.img_select,R.mipmap.icon_radio_selected);
            }else{
                helper.setImageResource(R.id.img_select,R.mipmap.icon_radio_normal);
            }
        }else{
            helper.setVisible(R.id.img_select,false);
        }

        helper.setText(R.id.tv_billAmount, StringUtils.buildMoney(item.getPayableAmount()+""));
        helper.setText(R.id.txt_remark,item.getShowInfo());                    //账单信息
        helper.setText(R.id.tv_trade_time,item.getBusinessCreateTime());        //账单时间

        String tradeName = StringUtils.optNUllStr(item.getBillTypeName());
        String tradeExt = StringUtils.optNUllStr(item.getShowInfoExt());
        // Stays "" if parsing in the payment branch throws, so the button then gets empty text.
        String payTypeName = "";

        // Whether the bill is a refund decides the branch; a refund row shows its refund status
        // instead of its payment status.
        if(!StringUtils.isRefundBill(item.getRefundStatus())){
            //非退款单
            try {
            int wfcPayStatus = new BigDecimal(item.getStatus()).intValue();
            payTypeName = StringUtils.getPayStatusByID(wfcPayStatus);

            if(StringUtils.isWaitPay(wfcPayStatus)){
                helper.setBackgroundRes(R.id.btn_goPay,R.drawable.shape_rect_red_1);
                helper.setTextColor(R.id.btn_goPay,mContext.getResources().getColor(R.color.white));
                // Waiting bills replace the looked-up status name with the pay prompt, shown on a
                // filled red button with white text.
                payTypeName = "去支付";
            }else if(StringUtils.isPayClose(wfcPayStatus)){
                helper.setBackgroundRes(R.id.btn_goPay,R.drawable.shape_solid_gray_cursor5);
                helper.setTextColor(R.id.btn_goPay,mContext.getResources().getColor(R.color.color_gray6));
            }else{
                helper.setBackgroundRes(R.id.btn_goPay,R.drawable.shape_rect_red);
                helper.setTextColor(R.id.btn_goPay,mContext.getResources().getColor(R.color.color_red6));
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.btn_goPay, payTypeName);

        }else{
            //显示退款

            //状态，如果有退款，显示退款状态；无退款，则显示支付状态
            int wfcPayStatus = new BigDecimal(item.getRefundStatus()).intValue();
            // The refund status is parsed the same way as the payment status, its name comes from
            // getRefundStatusByID, and the row always takes the outlined red style.
            payTypeName = StringUtils.getRefundStatusByID(wfcPayStatus);
            helper.setBackgroundRes(R.id.btn_goPay,R.drawable.shape_rect_red);
            helper.setTextColor(R.id.btn_goPay,mContext.getResources().getColor(R.color.color_red6));
            // Only refund rows pass the trade name through buildRefundWEI, and this happens before
            // the label below is built.
            tradeName = StringUtils.buildRefundWEI(tradeName);
            helper.setText(R.id.btn_goPay, payTypeName);
        }



        // With no extra info the label is the bill type name alone; otherwise it is name and extra
        // joined by a dash, so name A and extra B give "A-B".
        if(StringUtils.strIsNUll(tradeExt)){
            helper.setText(R.id.tv_trade_type,tradeName);
        }else{
            helper.setText(R.id.tv_trade_type,tradeName+"-"+tradeExt);
        }


        helper.addOnClickListener(R.id.btn_goPay);
    }

    /**
     * Returns false without acting on the click.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }
}
